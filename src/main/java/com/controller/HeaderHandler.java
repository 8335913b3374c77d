/*
 * Builds the HTTP headers that describe the device, the app build and the logged-in session.
 * buildCommonHeader assembles a new map on each call, taking device data from DeviceHelper and
 * session data from the MainApplication singleton. buildHeader returns that same map, and
 * addHeader copies each entry onto an OkHttp request builder.
 */
package com.controller;

import android.os.Build;
import android.support.annotation.NonNull;

import com.fenrovio.BuildConfig;
import com.ev123.activity.MainApplication;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class HeaderHandler {

    private HeaderHandler() {
    }

    public static Request.Builder addHeader(@NonNull Request.Builder builder) {

        // OkHttp's addHeader appends instead of replacing, so calling this twice on one builder
        // leaves each header name twice.
        for (Map.Entry<String, String> entry : buildCommonHeader().entrySet())
            builder.addHeader(entry.getKey(), entry.getValue());

        return builder;
    }

    public static Map<String, String> buildHeader() {

        return buildCommonHeader();
    }

    public static Map<String, String> buildCommonHeader() {

        // A new map is built on every call, so the user id and token are read at call time, not
        // cached.
        return new HashMap<String, String>() {{

            MainApplication application = MainApplication.getInstance();

            // BRAND

            put("device-name", DeviceHelper.generateBrandInfo());

            put("device-alias", Build.USER);

            put("sdk-version", Build.VERSION.RELEASE);
            put("device-id", DeviceHelper.getAppDeviceId());
            put("device-os", "Android");

            // APP

            put("app-official", "ok");
            put("signature", StringHandler.md5To16(BuildConfig.APPLICATION_ID));
            put("app-version-code", String.valueOf(BuildConfig.VERSION_CODE));
            put("app-version-name", BuildConfig.VERSION_NAME);

            put("language", DeviceHelper.getAppLanguage());
            put("user_id",application.getLoginUserId());
            put("token",application.getToken());
        }};
    }
}
