/*
 * Callers reset the index first, then ask for the next network to fill the given container.
 */
package com.mivorio.dev706873.app765639;

import android.app.Activity;
import android.view.View;

/**
 * Picks the ad networks to try, one after another, for an ad layout.
 */
interface FallbackListener {
    void resetFallbackIndex();

    void getNextFallbackNetwork(Activity activity, View container);
}
