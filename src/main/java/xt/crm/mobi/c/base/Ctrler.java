/*
 * Lazily created singleton holding the key/value pairs read from assets/system.properties.
 * getSystemProperty returns the raw value for a key, or null when the key is absent.
 */
package xt.crm.mobi.c.base;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 读取应用的配置文件 assets/system.properties（只读一次）。
 */
public class Ctrler {

    /**
     * Guarded by the synchronized getInstance, so the file is loaded once per process.
     */
    private static Ctrler instance;
    private final Properties properties = new Properties();

    private Ctrler(Context context) {
        try (InputStream in = context.getAssets().open("system.properties")) {
            properties.load(in);
        } catch (IOException e) {
            // A missing or unreadable file is only logged; properties stay empty, and every lookup
            // returns null.
            e.printStackTrace();
        }
    }

    public static synchronized Ctrler getInstance(Context context) {
        // Only the application context is passed, so the singleton never holds on to the activity
        // that first asked. Later context arguments are ignored.
        if (instance == null) instance = new Ctrler(context.getApplicationContext());
        return instance;
    }

    public String getSystemProperty(String key) {
        return properties.getProperty(key);
    }
}
