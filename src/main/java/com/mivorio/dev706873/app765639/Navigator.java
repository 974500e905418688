/*
 * Every screen change goes through the shared interstitial: the intent is wrapped in a Runnable
 * that requestShow either runs at once or holds until the ad closes.
 */
package com.mivorio.dev706873.app765639;

import android.app.Activity;
import android.content.Intent;

/**
 * Moves between screens, letting the interstitial ad show first when one is ready.
 */
final class Navigator {
    private Navigator() {
    }

    static void launch(final Activity activity, final Intent intent) {
        AdLoader.getInterstitial(activity).requestShow(new Runnable() {
            @Override
            public void run() {
                activity.startActivity(intent);
            }
        });
    }
}
