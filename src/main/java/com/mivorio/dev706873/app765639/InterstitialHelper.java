/*
 * Interstitial with no ad source: loadAd does nothing, isLoaded and showAd return false and the
 * state is always CLOSED, so canShow is false whatever enabled holds and nothing ever holds back
 * navigation. The constructor registers a single audio receiver for the whole process.
 */
package com.mivorio.dev706873.app765639;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Stand-in for the interstitial ad network, which is not rebuilt here: no ad is ever filled, so
 * requestShow runs its action at once. It registers the audio receiver, once, on the
 * application context.
 */
final class InterstitialHelper extends InterstitialHelperBase {

    InterstitialHelper(Context context) {
        // The static receiver guards registration, so a second helper registers nothing more; the
        // application context is used because it outlives the activity that created the helper.
        if (audioReceiver == null) {
            appContext = context.getApplicationContext();
            audioReceiver = new AudioServiceReceiver();
            IntentFilter filter = new IntentFilter("");
            // From API 33 a receiver registered at run time must state whether it is exported; as
            // not exported, other apps cannot send to it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                appContext.registerReceiver(audioReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                appContext.registerReceiver(audioReceiver, filter);
            }
        }
    }

    @Override
    protected boolean showAd(Activity activity) {
        return false;
    }

    @Override
    protected boolean isLoaded() {
        return false;
    }

    @Override
    protected boolean canShow() {
        return enabled && isLoaded();
    }

    @Override
    protected int getAdState() {
        return AdState.CLOSED;
    }

    @Override
    protected void loadAd() {
        // No ad network answers here, so nothing is ever filled.
    }
}
