/*
 * Stand-in for the Unity Ads SDK (an ad service the registries here do not serve), with only
 * what UnityHelpAds calls. There is no network here: it initialises, loads and shows nothing,
 * and reports each step as done at once, on the main thread.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UnityAds {
    public enum UnityAdsInitializationError { INTERNAL_ERROR }

    public enum UnityAdsLoadError { NO_FILL }

    public enum UnityAdsShowError { NOT_READY }

    /**
     * Only COMPLETED exists here, so every show ends completed; the SDK can also report SKIPPED.
     */
    public enum UnityAdsShowCompletionState { COMPLETED }

    public static void initialize(Context context, String gameId, boolean testMode,
                                  final IUnityAdsInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationComplete();
            }
        });
    }

    public static void load(final String placementId, final IUnityAdsLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onUnityAdsAdLoaded(placementId);
            }
        });
    }

    /**
     * Ignores the activity and displays nothing, where the SDK shows a full-screen ad in it.
     */
    public static void show(Activity activity, final String placementId, final IUnityAdsShowListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
            }
        });
    }
}
