/* Stand-in for the channel SDK (com.quicksdk), which no registry serves: only what this project calls. */
package com.quicksdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;

/**
 * Init, the exit dialog and the activity's lifecycle, which the stand-in only logs.
 */
public class Sdk {
    private static final Sdk INSTANCE = new Sdk();

    private boolean initialized;

    public static Sdk getInstance() {
        return INSTANCE;
    }

    boolean isInitialized() {
        return initialized;
    }

    public void init(Activity activity, String productCode, String productKey) {
        initialized = productCode != null && !productCode.isEmpty() && productKey != null && !productKey.isEmpty();
        if (initialized) {
            QuickSDK.getInstance().getInitNotifier().onSuccess();
        } else {
            QuickSDK.getInstance().getInitNotifier().onFailed("product code or key is empty", "");
        }
    }

    /**
     * Shows the channel's exit dialog: confirming reports success, cancelling failure.
     */
    public void exit(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton(android.R.string.ok, (dialog, which) -> QuickSDK.getInstance().getExitNotifier().onSuccess())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> QuickSDK.getInstance().getExitNotifier().onFailed("cancelled", ""))
                .show();
    }

    public void onCreate(Activity activity) {
        Log.i(QuickSDK.TAG, "onCreate");
    }

    public void onStart(Activity activity) {
        Log.i(QuickSDK.TAG, "onStart");
    }

    public void onResume(Activity activity) {
        Log.i(QuickSDK.TAG, "onResume");
    }

    public void onPause(Activity activity) {
        Log.i(QuickSDK.TAG, "onPause");
    }

    public void onStop(Activity activity) {
        Log.i(QuickSDK.TAG, "onStop");
    }

    public void onRestart(Activity activity) {
        Log.i(QuickSDK.TAG, "onRestart");
    }

    public void onDestroy(Activity activity) {
        Log.i(QuickSDK.TAG, "onDestroy");
    }

    public void onNewIntent(Intent intent) {
        Log.i(QuickSDK.TAG, "onNewIntent " + intent);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(QuickSDK.TAG, "onActivityResult " + requestCode + " " + resultCode);
    }
}
