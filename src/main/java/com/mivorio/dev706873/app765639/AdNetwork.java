/*
 * Base of a banner network: a subclass gives the id of its view inside the ad layout, show makes
 * that view visible and logs a banner impression, and the life-cycle hooks do nothing unless
 * overridden.
 */
package com.mivorio.dev706873.app765639;

import android.app.Activity;
import android.view.View;

/**
 * An ad network that fills a banner view. The networks themselves are not rebuilt here.
 */
abstract class AdNetwork {
    /**
     * Told when this network has no ad, so the next one is tried.
     */
    FallbackListener listener;
    boolean active;

    /**
     * The id of the view, inside the ad layout, that this network's banner goes into.
     */
    abstract int getViewId();

    /**
     * Shows the banner in the view.
     */
    void show(Activity activity, View adView) {
        adView.setVisibility(View.VISIBLE);
        Analytics.logBannerAd();
    }

    void dispatchPause(Activity activity) {
    }

    void dispatchStart(Activity activity) {
    }

    void dispatchStop(Activity activity) {
    }
}
