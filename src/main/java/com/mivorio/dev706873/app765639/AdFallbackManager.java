/*
 * Forwards activity pause, start and stop calls to a fixed set of optional hook objects and a
 * lazily created fallback ad network, skipping any that are null. It also implements the fallback
 * listener callbacks. All state is static, so every instance shares one fallback index and one
 * network. getNextFallbackNetwork moves that index forward to look for the next network, marks the
 * one it finds as active with this object as its listener, and shows it in a view found inside the
 * given container. resetFallbackIndex restarts that search from the beginning.
 */
package com.mivorio.dev706873.app765639;

import android.app.Activity;
import android.view.View;

public final class AdFallbackManager implements FallbackListener
{
    /**
     * Created on first selection in getNextFallbackNetwork and reused afterwards; once non-null it
     * also receives the lifecycle dispatches.
     */
    private static FallbackAdNetwork fallbackNetwork = null;

    /**
     * Shared by all instances because it is static; getNextFallbackNetwork pre-increments it
     * before searching, and resetFallbackIndex sets it back to 0.
     */
    private static int fallbackIndex = 0;

    /**
     * Compile-time switch that gates the selection branch in getNextFallbackNetwork and feeds into
     * maxFallbacks.
     */
    private final static boolean fallbackNetworkEnabled = false;
    private final static boolean alternateNetworkEnabled = false;

    /**
     * Each hook is optional; the dispatch methods null-check every one before calling it.
     */
    private static FirstActivityHook firstHook = null;
    private static SecondActivityHook secondHook = null;
    private static ThirdActivityHook thirdHook = null;
    private static FourthActivityHook fourthHook = null;
    private static FifthActivityHook fifthHook = null;
    private static SixthActivityHook sixthHook = null;
    private static SeventhActivityHook seventhHook = null;
    private static EighthActivityHook eighthHook = null;
    private static NinthActivityHook ninthHook = null;
    private static TenthActivityHook tenthHook = null;

    // per-network state slots, not read in this class
    private static int firstState = -1;
    private static int secondState = -1;
    private static int thirdState = -1;
    private static int fourthState = -1;
    private static int fifthState = -1;
    private static int sixthState = 0;
    private static int seventhState = -1;
    private static int eighthState = -1;
    private static int ninthState = -1;
    private static int tenthState = -1;
    private static int eleventhState = -1;
    private static int twelfthState = -1;
    private static int thirteenthState = -1;
    private static int fourteenthState = -1;
    private static int fifteenthState = -1;
    private static int sixteenthState = -1;
    private static int seventeenthState = -1;
    private static int eighteenthState = -1;
    private static int nineteenthState = -1;
    private static int twentiethState = -1;
    private static int twentyFirstState = -1;
    private static int twentySecondState = -1;
    private static boolean hooksEnabled = false;

    static void reservedFirstCallback() {

    }

    static void reservedSecondCallback() {

    }

    static void reservedThirdCallback() {

    }

    /**
     * With fallbackNetworkEnabled false this is max(0, 9) = 9, and it would still be max(1, 9) = 9
     * if enabled; it is the highest index the search loop will try.
     */
    private static final int maxFallbacks = Math.max(fallbackNetworkEnabled ? 1 : 0, 9);

    /**
     * Order matters to any hooks that depend on one another: tenthHook goes first, then hooks one
     * to four, then the fallback network, then hooks five to nine.
     */
    static void dispatchPause(Activity activity) {
        if (tenthHook != null) tenthHook.dispatchPause(activity);
        if (firstHook != null) firstHook.dispatchPause(activity);
        if (secondHook != null) secondHook.dispatchPause(activity);
        if (thirdHook != null) thirdHook.dispatchPause(activity);
        if (fourthHook != null) fourthHook.dispatchPause(activity);
        if (fallbackNetwork != null) fallbackNetwork.dispatchPause(activity);
        if (fifthHook != null) fifthHook.dispatchPause(activity);
        if (sixthHook != null) sixthHook.dispatchPause(activity);
        if (seventhHook != null) seventhHook.dispatchPause(activity);
        if (eighthHook != null) eighthHook.dispatchPause(activity);
        if (ninthHook != null) ninthHook.dispatchPause(activity);
    }

    /**
     * Uses the same call order as dispatchPause, so every hook sees start and pause in the same
     * relative sequence.
     */
    static void dispatchStart(Activity activity) {
        if (tenthHook != null) tenthHook.dispatchStart(activity);
        if (firstHook != null) firstHook.dispatchStart(activity);
        if (secondHook != null) secondHook.dispatchStart(activity);
        if (thirdHook != null) thirdHook.dispatchStart(activity);
        if (fourthHook != null) fourthHook.dispatchStart(activity);
        if (fallbackNetwork != null) fallbackNetwork.dispatchStart(activity);
        if (fifthHook != null) fifthHook.dispatchStart(activity);
        if (sixthHook != null) sixthHook.dispatchStart(activity);
        if (seventhHook != null) seventhHook.dispatchStart(activity);
        if (eighthHook != null) eighthHook.dispatchStart(activity);
        if (ninthHook != null) ninthHook.dispatchStart(activity);
    }

    /**
     * Uses the same call order as dispatchPause and dispatchStart.
     */
    static void dispatchStop(Activity activity) {
        if (tenthHook != null) tenthHook.dispatchStop(activity);
        if (firstHook != null) firstHook.dispatchStop(activity);
        if (secondHook != null) secondHook.dispatchStop(activity);
        if (thirdHook != null) thirdHook.dispatchStop(activity);
        if (fourthHook != null) fourthHook.dispatchStop(activity);
        if (fallbackNetwork != null) fallbackNetwork.dispatchStop(activity);
        if (fifthHook != null) fifthHook.dispatchStop(activity);
        if (sixthHook != null) sixthHook.dispatchStop(activity);
        if (seventhHook != null) seventhHook.dispatchStop(activity);
        if (eighthHook != null) eighthHook.dispatchStop(activity);
        if (ninthHook != null) ninthHook.dispatchStop(activity);
    }




    // FallbackListener
    /**
     * Resets the fallback index to 0.
     */
    @Override
    public final void resetFallbackIndex()
    {
        // Because the search pre-increments, the next getNextFallbackNetwork call begins its
        // candidates at index 1.
        fallbackIndex = 0;
    }

    /**
     * Picks the next fallback ad network after the current index, registers this class as its
     * listener and shows it in the given view.
     */
    @Override
    public final void getNextFallbackNetwork(Activity activity, View container)
    {
        // With a null container the method returns without touching fallbackIndex, so no candidate
        // is consumed.
        if (container != null)
        {
            int i;
            AdNetwork adNet = null;

            // The first candidate is fallbackIndex + 1; for example, right after a reset it tries
            // 1. The loop ends at the first match or once i passes maxFallbacks (9), and
            // fallbackIndex only rises by one per call unless a match stores a different index.
            for (i = ++fallbackIndex; adNet == null && i <= maxFallbacks; ++i)
            {
                // A match records its index so the next call continues after it, and it creates
                // the shared network the first time one is needed.
                if (fallbackNetworkEnabled && i == -1) {fallbackIndex = i;
                if (fallbackNetwork == null)
                {
                    fallbackNetwork = new FallbackAdNetwork();
                }

                adNet = fallbackNetwork;
                }
            }

            // The listener and active flag are set only when a network was chosen; otherwise the
            // method ends with nothing shown.
            if (adNet != null)
            {
                adNet.listener = this;
                adNet.active = true;
            }

            // show the selected ad network
            if (adNet != null)
            {
                // The view is looked up by the network's own view id inside the container; if the
                // lookup returns null, the network stays marked active but is not shown.
                View adView = ViewFinder.find(container, adNet.getViewId());

                if (adView != null)
                {
                    adNet.show(activity, adView);
                }
            }
        }
    }
}
