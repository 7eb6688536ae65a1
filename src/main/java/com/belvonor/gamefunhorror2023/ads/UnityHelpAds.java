/*
 * Keeps one lazily created helper that initialises Unity Ads, loads one interstitial and shows it
 * on request. Control runs as a callback chain: the completed init calls loadAd, whose listener
 * sets adLoaded, and showAd reads and clears that flag. Every path out of showAd ends in the
 * caller's onAdClosed. It is called at once when nothing is loaded, or after the show completes or
 * fails, when adClosed first requests the next ad. Callers therefore put what follows the ad
 * inside onAdClosed, and init must have run, with its load answered, before showAd will show
 * anything.
 */
package com.belvonor.gamefunhorror2023.ads;

import android.app.Activity;
import android.content.Context;

import com.belvonor.gamefunhorror2023.ina.Config;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public class UnityHelpAds {
    private static UnityHelpAds instance;
    /**
     * Stays false after a failed init or load, so showAd then skips straight to the listener.
     */
    private boolean adLoaded = false;

    public interface AdCalbackListener {
        void onAdClosed();
    }

    public static UnityHelpAds getInstance() {
        if (instance == null) {
            instance = new UnityHelpAds();
        }
        return instance;
    }

    public void init(Context context) {
        UnityAds.initialize(context.getApplicationContext(), Config.UNITY_GAME_ID, false,
                new IUnityAdsInitializationListener() {
                    @Override
                    public void onInitializationComplete() {
                        loadAd();
                    }

                    @Override
                    public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
                    }
                });
    }

    private void loadAd() {
        UnityAds.load(Config.UNITY_INTERSTITIAL_ID, new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                adLoaded = true;
            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                adLoaded = false;
            }
        });
    }

    public void showAd(Activity activity, final AdCalbackListener listener) {
        if (!adLoaded) {
            listener.onAdClosed();
            return;
        }
        // Cleared before the show, so a second showAd during it skips rather than reusing the same
        // load.
        adLoaded = false;
        UnityAds.show(activity, Config.UNITY_INTERSTITIAL_ID, new IUnityAdsShowListener() {
            @Override
            public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                adClosed(listener);
            }

            @Override
            public void onUnityAdsShowStart(String placementId) {
            }

            @Override
            public void onUnityAdsShowClick(String placementId) {
            }

            @Override
            public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                adClosed(listener);
            }
        });
    }

    private void adClosed(AdCalbackListener listener) {
        loadAd();
        listener.onAdClosed();
    }
}
