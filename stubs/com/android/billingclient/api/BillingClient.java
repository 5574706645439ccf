/*
 * Stand-in for Google Play Billing's client. The served client only talks to the store's billing
 * service, which no machine here has, so this one plays the store in the process: it connects at
 * once, has details for every SKU asked for, and keeps the purchases paid and not yet consumed.
 * It answers unpaid: a billing flow stays open until finishOpenFlow, which only tests call.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    private static final String TAG = "BillingClient";

    public interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_NOT_OWNED = 8;
    }

    public interface SkuType {
        String INAPP = "inapp";
    }

    /** The store's record: purchases paid and not yet consumed, kept across connections. */
    private static final List<Purchase> paidPurchases = new ArrayList<>();
    private static BillingClient openFlowClient = null;
    private static SkuDetails openFlowSku = null;
    private static int purchaseCount = 0;

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready = false;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    private static BillingResult result(int responseCode) {
        return new BillingResult(responseCode, "");
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Answers at once, within this call, unlike Play Billing, which reports setup later through
     * the listener.
     */
    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        listener.onBillingSetupFinished(result(BillingResponseCode.OK));
    }

    public void endConnection() {
        ready = false;
    }

    /**
     * Gives details for every SKU asked for, unlike Play Billing, which gives only the products
     * set up in the store.
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> skuDetailsList = new ArrayList<>();
        for (String sku : params.skus) {
            skuDetailsList.add(new SkuDetails(sku));
        }
        listener.onSkuDetailsResponse(result(BillingResponseCode.OK), skuDetailsList);
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), new ArrayList<>(paidPurchases));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        Log.i(TAG, "launchBillingFlow " + params.skuDetails.getSku());
        openFlowClient = this;
        openFlowSku = params.skuDetails;
        return result(BillingResponseCode.OK);
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        Log.i(TAG, "consumeAsync " + params.purchaseToken);
        boolean paid = paidPurchases.removeIf(purchase -> purchase.getPurchaseToken().equals(params.purchaseToken));
        listener.onConsumeResponse(result(paid ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED),
                params.purchaseToken);
    }

    /**
     * Test only: the user ends the open billing flow with a purchase in the given state. A
     * PURCHASED one is paid and kept until consumed; the client that opened the flow hears of it
     * while still connected.
     */
    public static void finishOpenFlow(int purchaseState) {
        Purchase purchase = new Purchase(openFlowSku.getSku(), "token" + (++purchaseCount), purchaseState);
        if (purchaseState == Purchase.PurchaseState.PURCHASED) {
            paidPurchases.add(purchase);
        }
        BillingClient client = openFlowClient;
        openFlowClient = null;
        if (client.ready) {
            client.purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.OK),
                    Collections.singletonList(purchase));
        }
    }
}
