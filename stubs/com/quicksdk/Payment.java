/* Stand-in for the channel SDK (com.quicksdk), which no registry serves: only what this project calls. */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import java.util.UUID;

/**
 * Billing answers unpaid, unless a test has set it to pay.
 */
public class Payment {
    private static final Payment INSTANCE = new Payment();

    private boolean pays;

    public static Payment getInstance() {
        return INSTANCE;
    }

    /**
     * For tests only: makes the following payments succeed.
     */
    public void setPaysForTest(boolean pays) {
        this.pays = pays;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        Log.i(QuickSDK.TAG, "pay " + orderInfo + " " + roleInfo);
        if (pays) {
            QuickSDK.getInstance().getPayNotifier().onSuccess(UUID.randomUUID().toString(), orderInfo.getCpOrderID(), orderInfo.getExtrasParams());
        } else {
            QuickSDK.getInstance().getPayNotifier().onFailed(orderInfo.getCpOrderID(), "unpaid", "");
        }
    }
}
