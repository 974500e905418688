/*
 * Integer codes for an interstitial's state, compared with what getAdState returns.
 */
package com.mivorio.dev706873.app765639;

/**
 * States of an interstitial ad.
 */
final class AdState {
    static final int LOADING = 0;
    static final int SHOWING = 1;
    static final int CLOSED = 2;
    static final int FINISHED = 3;

    private AdState() {
    }
}
