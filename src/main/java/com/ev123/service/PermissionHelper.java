/*
 * Runtime permission requests. requestPermissions checks each permission and calls the listener at
 * once when all are held. Otherwise it shows a tip and asks only for the missing ones. The answer
 * then arrives in the activity's onRequestPermissionsResult, where checkEachPermissionsGranted
 * decides the outcome.
 */
package com.ev123.service;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请；结果经 Activity 的 onRequestPermissionsResult 交回。
 */
public class PermissionHelper {

    private PermissionHelper() {
    }

    /**
     * The listener is called only on the all-granted path. When permissions are missing, the
     * result goes to the activity under requestCode.
     */
    public static void requestPermissions(Activity activity, String tips, int requestCode, OnPermissionsListener listener, String... permissions) {

        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // No permissions passed, or all already held: granted synchronously, with no tip and no
        // dialog.
        if (missing.isEmpty()) {
            listener.onPermissionGranted();
            return;
        }
        Toast.makeText(activity, tips, Toast.LENGTH_LONG).show();
        // Only the missing permissions are asked for, so grantResults will cover just these.
        activity.requestPermissions(missing.toArray(new String[0]), requestCode);
    }

    /**
     * 只有至少一个结果且全部为 PERMISSION_GRANTED 时才算授权（被打断的请求返回空数组）。
     */
    public static boolean checkEachPermissionsGranted(int[] grantResults) {

        // Example: an empty array gives false; {GRANTED, DENIED} stops at the second entry and
        // gives false.
        if (grantResults.length == 0) return false;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }
}
