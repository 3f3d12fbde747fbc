package com.fenrelia;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The platform that the game talks to: it holds the game screen's activity and its channel SDK,
 * and hands the SDK's results to the game's listener.
 */
public class KYPlatform {

    /**
     * The game's side: callback carries the results of its calls, ucall the requests to the game.
     */
    public interface Listener {
        void callback(int code, String data);

        void ucall(int code, String data);
    }

    private static final KYPlatform INSTANCE = new KYPlatform();

    private Activity activity;
    private IFenreliaSDK sdk;
    private Listener listener;

    public static KYPlatform getInstance() {
        return INSTANCE;
    }

    public void bind(Activity activity, IFenreliaSDK sdk) {
        this.activity = activity;
        this.sdk = sdk;
        sdk.setActivity(activity);
    }

    public IFenreliaSDK getSDK() {
        return sdk;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void callback(int code, String data) {
        if (listener != null) listener.callback(code, data);
    }

    public void ucall(int code, String data) {
        if (listener != null) listener.ucall(code, data);
    }

    /**
     * Runs the callback on the main looper, after the work already queued there.
     */
    public void runOnMain(Handler.Callback callback) {
        new Handler(Looper.getMainLooper(), callback).sendEmptyMessage(0);
    }

    public static Stream stream() {
        return new Stream(INSTANCE.activity);
    }

    public static Info info() {
        return new Info(INSTANCE.activity);
    }

    public static class Stream {
        private final Context context;

        Stream(Context context) {
            this.context = context;
        }

        /**
         * The trimmed text of the asset, or null when it cannot be read.
         */
        public String loadFileContent(String name) {
            try (InputStream in = context.getAssets().open(name)) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            } catch (IOException e) {
                return null;
            }
        }
    }

    public static class Info {
        private final Context context;

        Info(Context context) {
            this.context = context;
        }

        /**
         * The device's IMEI, or empty text when it cannot be read (no READ_PHONE_STATE granted).
         */
        public String getImei() {
            try {
                String imei = context.getSystemService(TelephonyManager.class).getImei();
                return imei == null ? "" : imei;
            } catch (SecurityException e) {
                return "";
            }
        }
    }
}
