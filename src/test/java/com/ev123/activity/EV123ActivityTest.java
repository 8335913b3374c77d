/*
 * Drives the main screen and the network screen under Robolectric. Each test fakes the connection
 * state, opens an activity, and checks which URL and headers the WebView shadow recorded or what
 * the network screen did. setNetwork changes the state mid-test, so the same activity can be
 * checked offline and then online.
 */
package com.ev123.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;

import com.fenrovio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen's page and the network screen that stands before it when no network is up.
 */
@RunWith(RobolectricTestRunner.class)
public class EV123ActivityTest {

    /**
     * Rewrites every network the shadow ConnectivityManager knows as connected or disconnected.
     * The tests expect the screens' network check to follow this state.
     */
    static void setNetwork(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.State state = connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
        NetworkInfo.DetailedState detail = connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED;
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            shadowOf(cm).setNetworkInfo(info.getType(), ShadowNetworkInfo.newInstance(detail, info.getType(), 0, true, state));
        }
    }

    private static EV123Activity open(String imgurl) {
        // setup() runs create, start and resume, so setContent has finished and any load or
        // NetActivity request has happened.
        return Robolectric.buildActivity(EV123Activity.class, new Intent().putExtra("imgurl", imgurl)).setup().get();
    }

    private static ShadowWebView page(EV123Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webview));
    }

    @Test
    public void loadsImgurlWithHeadersOrTheHomePage() {
        // No setNetwork call: the test environment's default connected state lets the page load at
        // once.
        ShadowWebView page = page(open("http://localhost:8080/news"));
        assertEquals("http://localhost:8080/news", page.getLastLoadedUrl());
        assertEquals("Android", page.getLastAdditionalHttpHeaders().get("device-os"));

        // An empty extra falls back to the "URL" property, which the test assets set to this
        // address.
        assertEquals("http://localhost:8080/", page(open("")).getLastLoadedUrl());
    }

    @Test
    public void withoutNetworkWaitsForNetActivity() {
        setNetwork(false);
        EV123Activity activity = open("http://localhost:8080/news");
        // Offline, setContent starts NetActivity for a result instead of loading.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(NetActivity.class.getName(), request.getComponent().getClassName());
        // No URL was loaded while offline.
        assertNull(page(activity).getLastLoadedUrl());

        setNetwork(true);
        // The network is turned on before the result is delivered. RESULT_OK with the same request
        // triggers load, and the passed data is not used.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, request);
        assertEquals("http://localhost:8080/news", page(activity).getLastLoadedUrl());
    }

    @Test
    public void netButtonReturnsOnlyWithNetwork() {
        setNetwork(false);
        NetActivity activity = Robolectric.buildActivity(NetActivity.class).setup().get();
        activity.findViewById(R.id.net_btn).performClick();
        // Offline, the button only shows a toast and the screen stays open.
        assertEquals("网络不给力，请检查网络设置", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        setNetwork(true);
        activity.findViewById(R.id.net_btn).performClick();
        // Once online, the same click sets RESULT_OK and finishes, which is the result
        // EV123Activity waits for.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
