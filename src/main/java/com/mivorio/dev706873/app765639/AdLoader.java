/*
 * Places the ads of each screen: loadAd shows or hides a screen's banner layout and starts the
 * network fallback chain for it, while one interstitial is kept in a static field, created and
 * loaded on the first getInterstitial call and reloaded by onInterstitialFinished.
 */
package com.mivorio.dev706873.app765639;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Puts ads on the screens: the banner layout of each screen and the interstitial shown between
 * screens.
 */
final class AdLoader {
    /**
     * Shared by every screen for the life of the process; null until getInterstitial first runs.
     */
    private static InterstitialHelperBase interstitial;

    private AdLoader() {
    }

    /**
     * Shows the screen's ad layout and fills it from the ad networks when the screen's ads are
     * enabled; otherwise the layout is gone.
     */
    static void loadAd(MivorioActivity activity, LinearLayout adLayout, AdSettings.AdSizes size) {
        if (adLayout == null) {
            return;
        }
        if (activity.isAdEnabled()) {
            adLayout.setVisibility(View.VISIBLE);
            FallbackListener networks = new AdFallbackManager();
            // A fresh manager is built on each call, and its fallback index is reset before the
            // first network is asked for this layout.
            networks.resetFallbackIndex();
            networks.getNextFallbackNetwork(activity, adLayout);
        } else {
            adLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The interstitial, created and loaded on first use.
     */
    static InterstitialHelperBase getInterstitial(Context context) {
        if (interstitial == null) {
            interstitial = new InterstitialHelper(context);
            interstitial.loadAd();
        }
        return interstitial;
    }

    /**
     * Loads the next interstitial once one has been shown or skipped.
     */
    static void onInterstitialFinished() {
        // Does nothing until getInterstitial has created the ad.
        if (interstitial != null) {
            interstitial.loadAd();
        }
    }
}
