/*
 * Game screen: on creation it makes a FenreliaSDK, binds it with this activity into the KYPlatform
 * singleton so the game's calls and reports reach it, and then passes each lifecycle callback on
 * to the SDK after the framework's own handling has run. For key and back events the SDK answers
 * first. Only a TRUE answer makes the activity skip its default; null or false fall through to the
 * superclass.
 */
package com.fenrelia.x7_2;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.fenrelia.IFenreliaSDK;
import com.fenrelia.KYPlatform;

/**
 * The game screen, where the engine's activity stands: it binds the channel SDK in KYPlatform and
 * forwards its lifecycle and events to it. Where the SDK does not handle an event, the activity
 * does its default.
 */
public class FenreliaActivity extends Activity {
    /**
     * Set only in onCreate, and every other callback uses it, so they rely on the framework
     * calling onCreate first.
     */
    private IFenreliaSDK sdk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sdk = new FenreliaSDK();
        // Binding has to come before sdk.onCreate so the SDK's getActivity() already returns this
        // screen while its own onCreate runs, and so KYPlatform.getSDK() answers this instance.
        KYPlatform.getInstance().bind(this, sdk);
        // The answer is ignored here because onCreate has no default that could be skipped.
        sdk.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        sdk.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sdk.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        sdk.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        sdk.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        sdk.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sdk.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        sdk.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        sdk.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        sdk.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        sdk.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        sdk.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        sdk.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        sdk.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Boolean.TRUE.equals treats null and FALSE alike, so only a TRUE answer consumes the key;
        // by short-circuit it also stops super.onKeyDown from running.
        return Boolean.TRUE.equals(sdk.onKeyDown(keyCode, event)) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // When the SDK answers TRUE, the default back handling never runs; when it answers null or
        // false, the superclass handles back as usual.
        if (!Boolean.TRUE.equals(sdk.onBackPressed())) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The SDK sees every key event first. If it answers true, super.dispatchKeyEvent is
        // skipped, and so is the onKeyDown call that the superclass would otherwise make.
        return sdk.dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
    }
}
