/*
 * Splash page that asks for location, Wi-Fi, network, storage and phone-state permissions when it
 * starts. The request goes through PermissionHelper with a listener kept in a field, and
 * onRequestPermissionsResult hands the system's answer to that listener. On a grant it waits three
 * seconds, starts MainService and opens EV123Activity, passing any "url" extra on as "imgurl". On
 * a denial it only shows a toast and stays on this page.
 */
package com.ev123.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.base.FullScreenActivity;
import com.fenrovio.R;
import com.ev123.service.MainService;
import com.ev123.service.OnPermissionsListener;
import com.ev123.service.PermissionHelper;

/**
 * 欢迎界面
 */
public class WelcomeActivity extends FullScreenActivity {

    private OnPermissionsListener mOnPermissionsListener;
    /**
     * Must match the code given to requestPermissions, because results with any other code are
     * ignored.
     */
    public static final int PERMISSIONS_REQUEST_CODE = 9;

    @Override
    protected void setContent() {

        super.setContent();
        setContentView(R.layout.welcome);
        // The listener is kept in a field so that onRequestPermissionsResult can route the
        // PERMISSIONS_REQUEST_CODE result back to it.
        PermissionHelper.requestPermissions(this, getResources().getString(R.string.tips_permission), PERMISSIONS_REQUEST_CODE, mOnPermissionsListener = new OnPermissionsListener() {
            @Override
            public void onPermissionGranted() {
                // The Handler posts to the looper of the thread that calls onPermissionGranted,
                // and the 3000 ms delay keeps the splash visible.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MainService.serStart(WelcomeActivity.this);
                        Intent intent = new Intent();
                        intent.setClass(WelcomeActivity.this, EV123Activity.class);
                        String url = getIntent().getStringExtra("url");
                        // A missing url extra is sent as an empty string, so the next page never
                        // receives a null imgurl.
                        if (url == null) url = "";
                        intent.putExtra("imgurl", url);
                        startActivity(intent);
                        // Finishing removes the splash from the back stack, so pressing back on
                        // the main page does not return here.
                        finish();
                    }
                }, 3000);
            }

            @Override
            public void onPermissionDenied() {
                Toast.makeText(WelcomeActivity.this.getApplicationContext(), R.string.permission, Toast.LENGTH_LONG).show();
            }
        },
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                //Wi-Fi状态
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSIONS_REQUEST_CODE && mOnPermissionsListener != null) {
            // A denial calls onPermissionDenied, which shows a toast and does not ask again.
            if (PermissionHelper.checkEachPermissionsGranted(grantResults)) {
                mOnPermissionsListener.onPermissionGranted();
            } else mOnPermissionsListener.onPermissionDenied();
        }
    }
}
