/*
 * Compile-time feature switches; the wallpaper check returns false, so wallpaper options stay
 * offered.
 */
package com.mivorio.dev706873.app765639;

/**
 * Switches for the app's optional features.
 */
final class FeatureFlags {
    private FeatureFlags() {
    }

    /**
     * Setting photos as wallpaper is offered in this app.
     */
    static boolean isWallpaperDisabled() {
        return false;
    }
}
