package com.fenrelia.x7_2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.fenrelia.IFenreliaSDK;
import com.fenrelia.KYPlatform;
import com.fenrelia.RecordingListener;
import com.quicksdk.QuickSdkSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Random;

/**
 * Starts the app under Robolectric, which stands for the device, and plays the engine's part:
 * mvn -B test -Dtest=RunGame -Dcalls=FILE. The app is launched as Android launches it, the
 * permission request is answered as a user tapping Allow, and once the game screen is up each
 * line of FILE, "method argument", calls that method of the SDK with the rest of the line.
 */
@RunWith(RobolectricTestRunner.class)
public class RunGame {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        KYPlatform.getInstance().setListener(new RecordingListener());
        Application app = RuntimeEnvironment.getApplication();
        // The device's own id, which a real device has from its first boot.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, Long.toHexString(new Random().nextLong()));
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(QuickSdkSplashActivity.SPLASH_MILLIS));
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            if (request != null) {
                // The permission dialog itself; then Allow.
                shadowOf(activity).getNextStartedActivity();
                shadowOf(app).grantPermissions(request.requestedPermissions);
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                        new int[request.requestedPermissions.length]);
            }
            intent = shadowOf(activity).getNextStartedActivity();
        }

        IFenreliaSDK sdk = KYPlatform.getInstance().getSDK();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            String[] call = line.trim().split(" ", 2);
            Method method = findCall(call[0]);
            if (method == null) {
                System.out.println("no such call, skipped: " + line);
                continue;
            }
            Object result = method.getParameterCount() == 0 ? method.invoke(sdk) : method.invoke(sdk, call.length > 1 ? call[1] : "");
            System.out.println(call[0] + " returned " + result);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The game's call of that name: no parameters, or one String.
     */
    private static Method findCall(String name) {
        for (Method method : IFenreliaSDK.class.getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (method.getName().equals(name) && (types.length == 0 || (types.length == 1 && types[0] == String.class))) {
                return method;
            }
        }
        return null;
    }
}
