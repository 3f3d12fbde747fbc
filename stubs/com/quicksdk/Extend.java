/* Stand-in for the channel SDK (com.quicksdk), which no registry serves: only what this project calls. */
package com.quicksdk;

import android.content.Context;
import android.provider.Settings;

public class Extend {
    /**
     * The stand-in channel's type number.
     */
    public static final int CHANNEL_TYPE = 9;

    private static final Extend INSTANCE = new Extend();

    public static Extend getInstance() {
        return INSTANCE;
    }

    public int getChannelType() {
        return CHANNEL_TYPE;
    }

    public String getDeviceID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
