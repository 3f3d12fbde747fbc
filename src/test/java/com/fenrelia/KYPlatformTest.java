/*
 * Checks KYPlatform's asset reader, device id and main-thread helper under Robolectric. Each test
 * first starts the game screen, because stream() and info() read the activity that the screen
 * binds into the singleton.
 */
package com.fenrelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.telephony.TelephonyManager;

import com.fenrelia.x7_2.FenreliaActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KYPlatformTest {
    private FenreliaActivity activity;

    @Before
    public void startGameScreen() {
        // setup() runs create, start and resume, so onCreate has bound this activity before any
        // test runs.
        activity = Robolectric.buildActivity(FenreliaActivity.class).setup().get();
    }

    @Test
    public void missingAssetGivesNull() {
        // open throws IOException for a missing asset, and loadFileContent turns that into null.
        assertNull(KYPlatform.stream().loadFileContent("no-such-file.txt"));
    }

    @Test
    public void imeiWithoutPermissionIsEmpty() {
        ShadowTelephonyManager telephony = shadowOf(activity.getSystemService(TelephonyManager.class));
        telephony.setImei("490154203237518");
        // The device refuses the IMEI to an app without READ_PHONE_STATE.
        telephony.setReadPhoneStatePermission(false);
        assertEquals("", KYPlatform.info().getImei());
    }

    @Test
    public void runOnMainWaitsForMainLooper() {
        List<String> ran = new ArrayList<>();
        KYPlatform.getInstance().runOnMain(msg -> ran.add("ran"));
        // Still empty: runOnMain only queues a message, which waits on the main looper until
        // idle() runs it.
        assertEquals(0, ran.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ran.size());
    }
}
