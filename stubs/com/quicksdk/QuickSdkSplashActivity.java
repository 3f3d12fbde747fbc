/* Stand-in for the channel SDK (com.quicksdk), which no registry serves: only what this project calls. */
package com.quicksdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Paints the window in the background colour and stops the splash after SPLASH_MILLIS.
 */
public abstract class QuickSdkSplashActivity extends Activity {
    public static final long SPLASH_MILLIS = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setBackgroundColor(getBackgroundColor());
        new Handler(Looper.getMainLooper()).postDelayed(this::onSplashStop, SPLASH_MILLIS);
    }

    public abstract void onSplashStop();

    public abstract int getBackgroundColor();
}
