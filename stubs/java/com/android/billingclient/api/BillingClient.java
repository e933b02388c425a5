// Stand-in for the Play Billing Library 1.x client: connects to a store that holds the purchases
// of PAID (none: nothing in the program adds to it, only a test may, to play a player who has
// paid). The purchase history answers with them; a purchase flow opens the store's purchase
// screen and ends with the purchase of the product when it is among them, else cancelled without
// one. Answers come on the main thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BillingClient {
    /** The in-app purchases this device's account has paid for. */
    public static final List<Purchase> PAID = new ArrayList<>();

    @Retention(RetentionPolicy.SOURCE)
    public @interface BillingResponse {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SkuType {
        String INAPP = "inapp";
    }

    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        main.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(BillingResponse.OK);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return BillingResponse.SERVICE_DISCONNECTED;
        }
        final List<Purchase> bought = new ArrayList<>();
        for (Purchase purchase : PAID) {
            if (purchase.getSku().equals(params.sku) && SkuType.INAPP.equals(params.type)) {
                bought.add(purchase);
            }
        }
        activity.startActivity(new Intent().setClassName(activity, "com.android.billingclient.api.ProxyBillingActivity")
                .putExtra("sku", params.sku));
        main.post(() -> {
            if (bought.isEmpty()) {
                listener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null);
            } else {
                listener.onPurchasesUpdated(BillingResponse.OK, bought);
            }
        });
        return BillingResponse.OK;
    }

    public void queryPurchaseHistoryAsync(String skuType, final PurchaseHistoryResponseListener historyListener) {
        final boolean connected = ready;
        final List<Purchase> history = SkuType.INAPP.equals(skuType) ? new ArrayList<>(PAID) : Collections.<Purchase>emptyList();
        main.post(() -> {
            if (connected) {
                historyListener.onPurchaseHistoryResponse(BillingResponse.OK, history);
            } else {
                historyListener.onPurchaseHistoryResponse(BillingResponse.SERVICE_DISCONNECTED, null);
            }
        });
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }
}
