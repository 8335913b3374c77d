/*
 * Application subclass that exposes itself through a static getter and reads the logged-in user's
 * id and token from the private "user" preferences.
 */
package com.ev123.activity;

import android.app.Application;
import android.content.SharedPreferences;

public class MainApplication extends Application {

    /**
     * Null until onCreate runs. Static helpers elsewhere call getInstance, so they must not run
     * before the application is created.
     */
    private static MainApplication instance;

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {

        super.onCreate();
        instance = this;
    }

    /**
     * 登录用户的 id，未登录时为 ""
     */
    public String getLoginUserId() {
        // Read fresh on every call, so a token stored later is seen at once.
        return getUserPreferences().getString("user_id", "");
    }

    /**
     * 登录用户的 token，未登录时为 ""
     */
    public String getToken() {
        return getUserPreferences().getString("token", "");
    }

    private SharedPreferences getUserPreferences() {
        return getSharedPreferences("user", MODE_PRIVATE);
    }
}
