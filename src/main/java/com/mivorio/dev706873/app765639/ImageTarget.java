/*
 * BitmapLoader callback that binds a loaded thumbnail to an ImageView, guarded by the view's tag.
 */
package com.mivorio.dev706873.app765639;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * Sets a loaded thumbnail on its view while the view's tag still names the asset, so a recycled
 * cell never shows the bitmap of the file it waited for before.
 */
final class ImageTarget implements BitmapLoader.LoadCallback {
    private final ImageView view;
    private final String assetPath;

    ImageTarget(ImageView view, String assetPath) {
        this.view = view;
        this.assetPath = assetPath;
    }

    @Override
    public void onBitmapLoaded(BitmapDrawable drawable) {
        if (assetPath.equals(view.getTag())) {
            view.setImageDrawable(drawable);
            // Clearing the tag marks the request done, so a later answer for the same path is
            // ignored.
            view.setTag(null);
        }
    }
}
