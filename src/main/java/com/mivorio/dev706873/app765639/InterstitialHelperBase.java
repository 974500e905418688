package com.mivorio.dev706873.app765639;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import com.mivorio.dev706873.app765639.Playback.PlaybackState;

/**
 * Wrapper for the interstitial ad.
 * <p/>
 * Runs a pending action once the ad is skipped or done, and keeps track of the paused audio item.
 */
public abstract class InterstitialHelperBase {

    /**
     * Allows an ad to be disabled.
     */
    boolean enabled = true;

    /**
     * These are static, so they are shared by every helper instance.
     */
    static AudioItem currentAudio;
    static boolean audioPaused;
    static Context appContext;

    static AudioServiceReceiver audioReceiver;

    private Runnable pendingAction;

    /**
     * The action runs at most once. The field is cleared after running, so later ad callbacks find
     * nothing to run.
     */
    private void runPendingAction() {
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    /**
     * Shows the ad.
     *
     * @param activity {@link Activity}
     */
    protected abstract boolean showAd(Activity activity);

    /**
     * Gets a value indicating whether the ad is loaded.
     *
     * @return True if ad is loaded, otherwise false.
     */
    protected abstract boolean isLoaded();

    /**
     * Gets a value indicating whether the ad can be displayed when {@link #requestShow(Runnable)} is called.
     *
     * @return True if the ad should be displayed, otherwise false.
     */
    protected abstract boolean canShow();

    /**
     * Current state of the ad, one of the {@link AdState} values.
     */
    protected abstract int getAdState();

    /**
     * Loads the ad.
     */
    protected abstract void loadAd();

    /**
     * Hook for subclasses; does nothing by default.
     */
    protected void onAdClosed() {
    }

    /**
     * Runs the pending action if the ad is closed or finished.
     */
    protected final void onAdShown() {
        // AdLoader is notified whatever the state; the action runs only when the ad is closed or
        // finished.
        if (getAdState() == AdState.CLOSED || getAdState() == AdState.FINISHED) {
            runPendingAction();
        }
        AdLoader.onInterstitialFinished();
    }

    /**
     * Runs the pending action if the ad is finished.
     */
    protected final void onAdFinished() {
        if (getAdState() == AdState.FINISHED) {
            runPendingAction();
        }
        AdLoader.onInterstitialFinished();
    }

    /**
     * Stores the action to run after the ad; runs it right away while the ad is loading,
     * when the ad cannot be shown, or when it is already showing.
     *
     * @param action {@link Runnable}
     * @return The value of {@link #canShow()}.
     */
    public final boolean requestShow(Runnable action) {
        pendingAction = action;
        // While the ad is still loading the action runs at once. The later check then finds no
        // action left, though AdLoader is notified again.
        if (getAdState() == AdState.LOADING) {
            runPendingAction();
            AdLoader.onInterstitialFinished();
        }
        boolean result = canShow();
        if (!result || getAdState() == AdState.SHOWING) {
            runPendingAction();
            AdLoader.onInterstitialFinished();
        }
        return result;
    }

    /**
     * Stores the current audio item when playback is reported paused.
     */
    public static class AudioServiceReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && "".equals(intent.getAction())) {
                final String stateValue = intent.getStringExtra("");
                // valueOf throws on a null or unrecognised name, so the extra must hold an exact
                // PlaybackState constant name.
                switch (PlaybackState.valueOf(stateValue)) {
                    case Paused:
                        // The item is captured only when audioPaused was set. The flag is cleared,
                        // so only the first Paused report after that is recorded.
                        if (audioPaused) {
                            currentAudio = intent.getParcelableExtra("");
                            audioPaused = false;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

}
