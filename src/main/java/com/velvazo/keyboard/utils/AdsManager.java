/*
 * Keeps one process-wide instance that holds at most one interstitial, plus a flag that asks for
 * that interstitial to be shown as soon as it loads. loadAds starts a request only when no
 * interstitial is held. showAds shows a loaded one, drops it and starts the next load. showads_
 * either shows at once, or sets the flag and starts a load or joins one already running. Native
 * banners are independent: each call requests a new one and renders it into the given layout when
 * it arrives.
 */
package com.velvazo.keyboard.utils;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;

/**
 * The app's ads over the Audience Network SDK: one interstitial at a time, and native banners in
 * the pages.
 */
public class AdsManager {
    private static final String TAG = "AdsManager";
    private static AdsManager sharedInstance;
    /** The interstitial that is loading or loaded; null when there is none. */
    private InterstitialAd interstitialAd;
    /**
     * Set by showads_ when nothing is ready; onAdLoaded of the pending ad clears it and shows that
     * ad.
     */
    private boolean showWhenLoaded;

    public static synchronized AdsManager getSharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new AdsManager();
        }
        return sharedInstance;
    }

    public void loadAds(Context context) {
        // An ad that is already loading or loaded is kept, so repeated calls do not start a second
        // request.
        if (interstitialAd != null) {
            return;
        }
        final InterstitialAd ad = new InterstitialAd(context, Constants.INTERSTITIAL_PLACEMENT_ID);
        interstitialAd = ad;
        ad.setAdListener(new AbstractAdListener() {
            @Override
            public void onAdLoaded(Ad loaded) {
                if (showWhenLoaded) {
                    showWhenLoaded = false;
                    ad.show();
                }
            }

            @Override
            public void onError(Ad failed, AdError error) {
                Log.w(TAG, "Interstitial: " + error.getErrorMessage());
                // Compared with this listener's own ad so that a late error from an older request
                // does not clear a newer ad.
                if (interstitialAd == ad) {
                    interstitialAd = null;
                }
            }
        });
        ad.loadAd();
    }

    /**
     * Shows the loaded interstitial and loads the next one; does nothing while none is ready.
     */
    public void showAds(Context context) {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
            // Cleared before loadAds, which would otherwise return early because of the ad just
            // shown.
            interstitialAd = null;
            loadAds(context);
        }
    }

    /**
     * For a page opened from the keyboard: the interstitial shows as soon as it has loaded.
     */
    public void showads_(Context context) {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            showAds(context);
        } else {
            showWhenLoaded = true;
            // If a load is already running, loadAds returns early and the running ad's listener
            // acts on showWhenLoaded.
            loadAds(context);
        }
    }

    public void loadNativeBannerAd(final Context context, final NativeAdLayout layout) {
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(context, Constants.NATIVE_BANNER_PLACEMENT_ID);
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // Clearing first means a second banner loaded into the same layout replaces the
                // first instead of being added beside it.
                layout.removeAllViews();
                layout.addView(NativeBannerAdView.render(context, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100));
            }

            @Override
            public void onError(Ad ad, AdError error) {
                // Only logged, so the layout keeps what it held, which is nothing if no banner has
                // loaded.
                Log.w(TAG, "Native banner: " + error.getErrorMessage());
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeBannerAd.loadAd();
    }
}
