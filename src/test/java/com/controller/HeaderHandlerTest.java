/*
 * Checks the common headers that HeaderHandler adds to an OkHttp request. It also checks that user
 * data is read again per request while the device id stays fixed.
 */
package com.controller;

import com.ev123.activity.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.Request;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HeaderHandlerTest {

    /**
     * Any URL will do; the request is only built and inspected, never sent.
     */
    private static Request request() {
        return HeaderHandler.addHeader(new Request.Builder().url("http://localhost:8080/")).build();
    }

    @Test
    public void requestCarriesTheCommonHeaders() {
        // commit() writes synchronously, so the next header build is sure to read these values.
        MainApplication.getInstance().getSharedPreferences("user", 0).edit().putString("user_id", "42").putString("token", "t1").commit();
        Request first = request();
        // MD5 of "com.fenrovio" is 50a7f1f0ac187f9b4e34c9fe684c806a (computed outside the code)
        assertEquals("ac187f9b4e34c9fe", first.header("signature"));
        assertEquals("16", first.header("app-version-code"));
        assertEquals("Android", first.header("device-os"));
        assertEquals("42", first.header("user_id"));
        assertEquals("t1", first.header("token"));

        MainApplication.getInstance().getSharedPreferences("user", 0).edit().putString("token", "t2").commit();
        Request second = request();
        // The device id is kept for the install, so two requests carry the same value.
        assertEquals(first.header("device-id"), second.header("device-id"));
        // The token is re-read on each request, so the change to "t2" shows up without any reset.
        assertEquals("t2", second.header("token"));
    }
}
