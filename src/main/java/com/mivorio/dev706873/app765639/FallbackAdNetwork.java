/*
 * Its view id is the content ad layout itself, so show makes that whole layout visible.
 */
package com.mivorio.dev706873.app765639;

/**
 * Stand-in for the last-resort ad network, which is not rebuilt here: its banner is the ad layout
 * itself.
 */
final class FallbackAdNetwork extends AdNetwork {
    @Override
    int getViewId() {
        return R.id.contentAdLayout;
    }
}
