/*
 * Writes and reads BillingProcessor's package-private static owned set and paid flag so tests can
 * set up purchases; reset exists because those statics outlive each test.
 */
package com.anjlab.android.iab.v3;

/** Test-only access to the billing stand-in's store: the app itself cannot reach it. */
public class TestStore {
    public static void own(String productId) {
        BillingProcessor.owned.add(productId);
    }

    public static void pay() {
        BillingProcessor.paid = true;
    }

    public static boolean owns(String productId) {
        return BillingProcessor.owned.contains(productId);
    }

    public static void reset() {
        BillingProcessor.owned.clear();
        BillingProcessor.paid = false;
    }
}
