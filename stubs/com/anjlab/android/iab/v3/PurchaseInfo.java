/*
 * Stand-in for the billing library's PurchaseInfo (not served by the registries here):
 * the activities only receive it, so it carries nothing.
 */
package com.anjlab.android.iab.v3;

/**
 * The library's PurchaseInfo holds the purchase data and signature; this one has no fields.
 */
public class PurchaseInfo {
}
