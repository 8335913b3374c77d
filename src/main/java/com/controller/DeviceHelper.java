/*
 * Static helpers that describe the device and app install for other code: brand and model, a
 * per-install random id kept in private preferences, and the default locale's language.
 */
package com.controller;

import android.content.SharedPreferences;
import android.os.Build;

import com.ev123.activity.MainApplication;

import java.util.Locale;
import java.util.UUID;

public class DeviceHelper {

    private DeviceHelper() {
    }

    /**
     * 品牌和型号，如 "Xiaomi MI 8"
     */
    public static String generateBrandInfo() {
        return Build.BRAND + " " + Build.MODEL;
    }

    /**
     * 本次安装的 id：首次使用时生成并保存在 SharedPreferences 中
     */
    public static String getAppDeviceId() {

        // This relies on MainApplication.onCreate having already stored the instance; before that,
        // getInstance returns null.
        SharedPreferences preferences = MainApplication.getInstance().getSharedPreferences("device", MainApplication.MODE_PRIVATE);
        String deviceId = preferences.getString("device_id", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            // apply() writes to disk in the background, but the in-memory preferences already hold
            // the id, so later calls in this process return the same value.
            preferences.edit().putString("device_id", deviceId).apply();
        }
        return deviceId;
    }

    public static String getAppLanguage() {
        // Only the language code, such as "en", with no country part.
        return Locale.getDefault().getLanguage();
    }
}
