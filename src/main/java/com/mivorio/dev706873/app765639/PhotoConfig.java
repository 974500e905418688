/*
 * Caps each axis at the smaller of the display size and the recorded texture limit; a 1080 x 1920
 * display with limits of 2048 gives 1080 x 1920, and a 2560-wide one gives 2048.
 */
package com.mivorio.dev706873.app765639;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The largest size a photo is loaded at: the display's, within the texture limits.
 */
final class PhotoConfig {
    final int maxWidth;
    final int maxHeight;

    private PhotoConfig(int maxWidth, int maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    static PhotoConfig create(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new PhotoConfig(Math.min(metrics.widthPixels, TextureLimits.maxWidth),
            Math.min(metrics.heightPixels, TextureLimits.maxHeight));
    }
}
