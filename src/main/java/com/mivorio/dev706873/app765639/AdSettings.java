/*
 * Holds the ad size enum; the private constructor keeps it from being instantiated.
 */
package com.mivorio.dev706873.app765639;

/**
 * Ad settings.
 */
public final class AdSettings {
    private AdSettings() {
    }

    /**
     * The ad sizes a screen's ad layout takes.
     */
    public enum AdSizes {
        CONTENT
    }
}
