/*
 * Names of custom permissions as string constants. All are fixed text except JPUSH_MESSAGE, which
 * is built from the application id.
 */
package com.fenrovio;

public final class Manifest {
    /**
     * Lives in the app's own package, so it is a separate class from android.Manifest.
     */
    public static final class permission {
        /**
         * 定位广播权限
         */
        public static final String GetLocationReceiver = "com.ev123.broadcast.GetLocationReceiver";
        /**
         * 消息广播权限
         */
        public static final String GetMessageReceiver = "com.ev123.broadcast.GetMessageReceiver";
        /**
         * JPush message permission
         */
        public static final String JPUSH_MESSAGE = BuildConfig.APPLICATION_ID + ".permission.JPUSH_MESSAGE";
        /**
         * 版本广播权限
         */
        public static final String VersionCheckReceiver = "com.ev123.broadcast.VersionCheckReceiver";
    }
}
