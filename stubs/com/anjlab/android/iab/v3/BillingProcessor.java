/*
 * Stand-in for the billing library's BillingProcessor (not served by the registries here).
 * Its store takes no payment: every purchase answers onBillingError, and nothing is owned.
 * Only test code in this package can record an owned product or set the store to paid.
 */
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class BillingProcessor {
    public interface IBillingHandler {
        void onProductPurchased(String productId, PurchaseInfo details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    private static final int BILLING_UNAVAILABLE = 3;
    static final Set<String> owned = new HashSet<>();
    static boolean paid = false;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IBillingHandler eventHandler;

    /**
     * The key and merchant id are ignored and initialisation always reports success, where the
     * library connects to Google Play's billing service.
     */
    public BillingProcessor(Context context, String licenseKey, String merchantId, IBillingHandler handler) {
        eventHandler = handler;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    eventHandler.onBillingInitialized();
                }
            }
        });
    }

    public boolean isPurchased(String productId) {
        return owned.contains(productId);
    }

    /**
     * Ignores the activity and shows no purchase screen, where the library launches Google Play's
     * purchase flow from it.
     */
    public void purchase(Activity activity, final String productId) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler == null) {
                    return;
                }
                if (paid) {
                    owned.add(productId);
                    eventHandler.onProductPurchased(productId, new PurchaseInfo());
                } else {
                    eventHandler.onBillingError(BILLING_UNAVAILABLE, new IllegalStateException("No store here takes payment"));
                }
            }
        });
    }

    public void release() {
        eventHandler = null;
    }
}
