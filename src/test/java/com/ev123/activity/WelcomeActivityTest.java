/*
 * Starts the app the way the launcher does and checks the welcome screen's permission flow. A full
 * grant must open the main screen after a three-second wait, pass the URL on, start MainService
 * and close the welcome screen. An interrupted or partly denied answer must only show a toast and
 * keep the screen.
 */
package com.ev123.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.ev123.service.MainService;
import com.fenrovio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: the launcher's intent opens the welcome screen, which asks for permissions.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private WelcomeActivity launch() {
        // Resolves the launcher entry for the package, which shows the manifest points it at
        // WelcomeActivity.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.fenrovio");
        assertEquals(WelcomeActivity.class.getName(), intent.getComponent().getClassName());
        intent.putExtra("url", "http://localhost:8080/news");
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
        // Android starts the permission dialog as an activity with this action. Taking it off the
        // started-activity queue here lets later checks see the main screen as the next start.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        return activity;
    }

    @Test
    public void grantOpensMainScreenAfterThreeSeconds() {
        WelcomeActivity activity = launch();
        ShadowActivity shadow = shadowOf(activity);
        String[] asked = shadow.getLastRequestedPermission().requestedPermissions;
        // The welcome screen asks for seven permissions at once.
        assertEquals(7, asked.length);
        // A new int array is all zeros, which equals PERMISSION_GRANTED, so every permission
        // counts as granted.
        activity.onRequestPermissionsResult(WelcomeActivity.PERMISSIONS_REQUEST_CODE, asked, new int[asked.length]);
        // Moves the main looper's clock on three seconds, so the delayed start of the main screen
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Intent main = shadow.getNextStartedActivity();
        assertEquals(EV123Activity.class.getName(), main.getComponent().getClassName());
        // The launcher intent's "url" extra is passed on as "imgurl", which EV123Activity loads.
        assertEquals("http://localhost:8080/news", main.getStringExtra("imgurl"));
        assertEquals(MainService.class.getName(), shadow.getNextStartedService().getComponent().getClassName());
        // The welcome screen closes itself after handing over.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void interruptedOrPartlyDeniedRequestStays() {
        WelcomeActivity activity = launch();
        String denied = activity.getString(R.string.permission);
        String[] two = {android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.READ_PHONE_STATE};

        // An interrupted request arrives as empty arrays and counts as denied.
        activity.onRequestPermissionsResult(WelcomeActivity.PERMISSIONS_REQUEST_CODE, new String[0], new int[0]);
        assertEquals(denied, ShadowToast.getTextOfLatestToast());
        // Clears the first toast, so the next assertion can only pass on a new one.
        ShadowToast.reset();
        // One denial among the results is enough to refuse.
        activity.onRequestPermissionsResult(WelcomeActivity.PERMISSIONS_REQUEST_CODE, two, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals(denied, ShadowToast.getTextOfLatestToast());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After the same three-second wait, nothing has been started and the screen is still open.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
