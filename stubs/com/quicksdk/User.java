/* Stand-in for the channel SDK (com.quicksdk), which no registry serves: only what this project calls. */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

/**
 * Signs in a guest of this device, and keeps the game's role reports.
 */
public class User {
    private static final User INSTANCE = new User();

    private UserInfo user;
    private GameRoleInfo roleInfo;

    public static User getInstance() {
        return INSTANCE;
    }

    public void login(Activity activity) {
        if (!Sdk.getInstance().isInitialized()) {
            QuickSDK.getInstance().getLoginNotifier().onFailed("not initialized", "");
            return;
        }
        user = new UserInfo(Extend.getInstance().getDeviceID(activity), UUID.randomUUID().toString());
        QuickSDK.getInstance().getLoginNotifier().onSuccess(user);
    }

    public void logout(Activity activity) {
        if (user == null) {
            QuickSDK.getInstance().getLogoutNotifier().onFailed("nobody is signed in", "");
            return;
        }
        user = null;
        QuickSDK.getInstance().getLogoutNotifier().onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreate) {
        this.roleInfo = roleInfo;
        Log.i(QuickSDK.TAG, "setGameRoleInfo " + isCreate + " " + roleInfo);
    }
}
