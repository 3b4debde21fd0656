// Stand-in for the app store's billing SDK, written from its callers in this project. It holds no
// purchases of its own: every subscription is unpaid unless a test's own call records a purchase.
package net.melsafen.jhub;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class CharkhoneSdkApp {

    public static final String TAG = "CharkhoneSdk";

    private static final Map<String, String> purchases = new HashMap<>();

    public static void initSdk(Context context, String[] secrets) {
    }

    /**
     * The purchase token of the subscription, or null while it is unpaid.
     */
    public static String getPurchaseToken(String sku) {
        return purchases.get(sku);
    }

    /**
     * For tests only: records a purchase of the subscription.
     */
    public static void setPurchase(String sku, String token) {
        purchases.put(sku, token);
    }
}
