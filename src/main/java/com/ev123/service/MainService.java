/*
 * Background service with no work of its own here. serStart starts it, and onBind returns null, so
 * clients cannot bind to it.
 */
package com.ev123.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class MainService extends Service {

    public static void serStart(Context context) {
        context.startService(new Intent(context, MainService.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
