/*
 * Covers the start chain from splash to permission screen to game screen. Each test builds one
 * activity with Robolectric and reads what it started from its shadow. The last two tests check
 * that the game screen's SDK reports to the listener set in KYPlatform and hears the resume.
 */
package com.fenrelia.x7_2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.fenrelia.KYPlatform;
import com.fenrelia.RecordingListener;
import com.quicksdk.QuickSdkSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashShowsImageThenOpensPermissionScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // QuickSdkSplashActivity.onCreate paints the decor view with getBackgroundColor(), which
        // is expected to be white.
        assertEquals(Color.WHITE, ((ColorDrawable) splash.getWindow().getDecorView().getBackground()).getColor());
        ImageView image = (ImageView) splash.mRl.getChildAt(0);
        assertEquals(64, ((BitmapDrawable) image.getBackground()).getBitmap().getWidth());
        // Nothing has started yet, because the splash moves on only from its delayed post.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Advancing the clock by SPLASH_MILLIS (2000 ms) runs the onSplashStop posted in onCreate.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(QuickSdkSplashActivity.SPLASH_MILLIS));
        assertEquals(FenreliaRequestPermissionActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void permissionScreenAsksThenOpensGameScreen() {
        FenreliaRequestPermissionActivity screen = Robolectric.buildActivity(FenreliaRequestPermissionActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE}, request.requestedPermissions);
        // Robolectric records the permission prompt as a started activity with this action.
        // Reading it removes it from the queue, so the null on the next read shows that the game
        // screen waits for the answer.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(screen).getNextStartedActivity().getAction());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Even a denial leads on to the game screen, because onRequestPermissionsResult ignores
        // grantResults.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(FenreliaActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void gameScreenReportsInit() {
        RecordingListener game = new RecordingListener();
        // The listener has to be set before the build, because the init report arrives during
        // setup.
        KYPlatform.getInstance().setListener(game);
        Robolectric.buildActivity(FenreliaActivity.class).setup();
        assertEquals("callback 2000 success", game.calls.get(0));
    }

    @Test
    public void resumeReachesChannelSdk() {
        ActivityController<FenreliaActivity> screen = Robolectric.buildActivity(FenreliaActivity.class).create().start();
        // Clearing after create and start leaves resume's entry first under that tag.
        ShadowLog.clear();
        screen.resume();
        assertEquals("onResume", ShadowLog.getLogsForTag("QuickSDK").get(0).msg);
    }
}
