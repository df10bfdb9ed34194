/*
 * Stand-in for the client of the store's in-app billing service, which this machine cannot have.
 * It holds only the members that the app calls, and it always answers unpaid: setup succeeds,
 * the inventory holds no purchase, every purchase flow fails, and no activity result is its own.
 */
package com.dortevik.english.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class BillingHelper {
    static final int RESULT_OK = 0;
    static final int RESULT_BILLING_UNAVAILABLE = 3;
    private static final String TAG = "BillingHelper";

    private boolean debugLogging;

    public interface SetupListener {
        void onSetupComplete(BillingResult result);
    }

    public interface QueryInventoryListener {
        void onInventoryLoaded(BillingResult result, Inventory inventory);
    }

    public interface PurchaseListener {
        void onPurchaseComplete(BillingResult result, Purchase info);
    }

    public BillingHelper(Context context, String base64PublicKey) {
    }

    public void enableDebugLogging(boolean enable) {
        debugLogging = enable;
    }

    public void startSetup(SetupListener listener) {
        log("setup");
        listener.onSetupComplete(new BillingResult(RESULT_OK));
    }

    public void queryInventoryAsync(QueryInventoryListener listener) {
        log("query inventory");
        listener.onInventoryLoaded(new BillingResult(RESULT_OK), new Inventory());
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   PurchaseListener listener, String extraData) {
        log("purchase " + sku);
        listener.onPurchaseComplete(new BillingResult(RESULT_BILLING_UNAVAILABLE), null);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
        // Nothing is bound to a service here.
    }

    private void log(String message) {
        if (debugLogging) {
            Log.d(TAG, message);
        }
    }
}
