package com.fenrelia;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the channel adapters. KYPlatform binds it to the game screen's activity; the activity
 * forwards its lifecycle here, and the game makes its calls here. A lifecycle method answers null
 * when it leaves the activity's default alone.
 */
public abstract class IFenreliaSDK {
    private Activity activity;

    public Activity getActivity() {
        return activity;
    }

    void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * The object that the text holds, or null when the text is not a JSON object.
     */
    protected JSONObject str2Json(String data) {
        try {
            return new JSONObject(data);
        } catch (JSONException e) {
            return null;
        }
    }

    public abstract Boolean onCreate(Bundle savedInstanceState);

    public abstract Boolean onNewIntent(Intent intent);

    public abstract Boolean onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract Boolean onResume();

    public abstract Boolean onDestroy();

    public abstract Boolean onRestart();

    public abstract Boolean onPause();

    public abstract Boolean onStop();

    public abstract Boolean onStart();

    public abstract Boolean onWindowFocusChanged(boolean hasFocus);

    public Boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        return null;
    }

    public abstract Boolean onRestoreInstanceState(Bundle savedInstanceState);

    /**
     * No property is supported unless an adapter says so.
     */
    public Boolean isSupport(int property) {
        return false;
    }

    public abstract boolean dispatchKeyEvent(KeyEvent event);

    public abstract Boolean onConfigurationChanged(Configuration newConfig);

    public abstract Boolean onSaveInstanceState(Bundle outState);

    public abstract Boolean onKeyDown(int keyCode, KeyEvent event);

    public abstract Boolean onBackPressed();

    public abstract String callInit(String para);

    public abstract String showLogin(String loginInfo);

    public abstract String showPay(String data);

    public abstract String switchAccount(String para);

    public abstract String sendData(String data);

    public abstract String loginOut(String para);

    public abstract String loginInfo(String para);

    public abstract String getSuffix(String versionname);

    public abstract String confirmUserName(String u);

    public abstract Boolean PressBack(String para);

    public abstract String SetCallback(String para);

    public abstract String getSDKId();

    public abstract String userCenter(String para);

    public abstract String customExtraData(String s);
}
