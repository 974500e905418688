/*
 * Robolectric tests of analytics and ads: they read the messages logged under the Analytics tag,
 * check that both screens keep their ad layouts gone and that navigation is not held back, drive
 * requestShow through every ad state with a scripted interstitial, and check that the audio
 * receiver is registered once and reacts only to a paused state.
 */
package com.mivorio.dev706873.app765639;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsAdsTest {
    /**
     * The package parameter that every analytics line carries.
     */
    private static final String PACKAGE = "package_name=com.mivorio.dev706873.app765639";

    /**
     * Collects only messages logged under the Analytics tag, in order, so other tags never affect
     * the assertions.
     */
    private static List<String> analyticsLog() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** An interstitial whose state and readiness the test sets. */
    private static final class ScriptedAd extends InterstitialHelperBase {
        int state = AdState.CLOSED;
        boolean ready = true;

        @Override
        protected boolean showAd(Activity activity) {
            return true;
        }

        @Override
        protected boolean isLoaded() {
            return ready;
        }

        @Override
        protected boolean canShow() {
            return ready;
        }

        @Override
        protected int getAdState() {
            return state;
        }

        @Override
        protected void loadAd() {
        }
    }

    @Test
    public void logsLaunchPageViewsAndBannersAndEndsTheSessionWithTheIndex() {
        // setup runs create, start and resume, so the launch and the index's page view are logged
        // before the assertions.
        ActivityController<Gallery134711> controller = Robolectric.buildActivity(Gallery134711.class).setup();
        Gallery134711_Content viewer = ViewerTest.openViewer(0).get();
        // Shows a banner directly, since ads are off on these screens and no network would log
        // one.
        new FallbackAdNetwork().show(viewer, viewer.findViewById(R.id.contentAdLayout));

        List<String> log = analyticsLog();
        assertTrue(log.contains("app_launch {" + PACKAGE + "}"));
        assertTrue(log.contains("page_view {activity_type=Photo Index, " + PACKAGE + "}"));
        assertTrue(log.contains("page_view {activity_type=Photo, " + PACKAGE + "}"));
        assertTrue(log.contains("banner_ad {" + PACKAGE + "}"));
        assertTrue(Analytics.isAnalyticsEnabled());

        // finish before destroy makes the index a finishing task root, which ends the analytics
        // session.
        controller.get().finish();
        controller.pause().stop().destroy();
        assertFalse(Analytics.isAnalyticsEnabled());
    }

    @Test
    public void pageViewLeavesOutAnEmptyScreenTitle() {
        ShadowLog.clear();
        // Empty and null titles both log only the package parameter, with no activity_type.
        Analytics.logPageView("");
        Analytics.logPageView(null);
        assertEquals(List.of("page_view {" + PACKAGE + "}", "page_view {" + PACKAGE + "}"), analyticsLog());
    }

    @Test
    public void adLayoutsAreGoneWhereAdsAreOffAndNavigationIsNotHeldBack() {
        Gallery134711 index = IndexTest.startIndex();
        Gallery134711_Content viewer = ViewerTest.openViewer(0).get();
        assertEquals(View.GONE, index.findViewById(R.id.contentAdLayout).getVisibility());
        assertEquals(View.GONE, viewer.findViewById(R.id.contentAdLayout).getVisibility());

        Intent intent = new Intent(index, Gallery134711_Content.class);
        // The default interstitial has nothing loaded, so the intent is started at once and is the
        // next one recorded.
        Navigator.launch(index, intent);
        assertEquals(intent, shadowOf(index).getNextStartedActivity());
    }

    @Test
    public void requestShowRunsTheActionAtOnceOnlyWhileLoadingShowingOrUnable() {
        int[] runs = {0};
        Runnable action = () -> runs[0]++;
        ScriptedAd ad = new ScriptedAd();

        // LOADING and SHOWING never hold the action back; each call runs it at once.
        ad.state = AdState.LOADING;
        ad.requestShow(action);
        assertEquals(1, runs[0]);

        ad.state = AdState.SHOWING;
        ad.requestShow(action);
        assertEquals(2, runs[0]);

        ad.state = AdState.CLOSED;
        ad.ready = false;
        // requestShow returns false when nothing can show, yet still runs the action.
        assertFalse(ad.requestShow(action));
        assertEquals(3, runs[0]);

        // A ready ad holds the action back until it is closed, and runs it once.
        ad.ready = true;
        assertTrue(ad.requestShow(action));
        assertEquals(3, runs[0]);
        // The second onAdShown must not run the action again: the count goes from 3 to 4 only
        // once.
        ad.onAdShown();
        ad.onAdShown();
        assertEquals(4, runs[0]);

        // Held again with state CLOSED; onAdFinished runs it only once the state reads FINISHED,
        // taking the count from 4 to 5.
        ad.requestShow(action);
        ad.state = AdState.SHOWING;
        ad.onAdFinished();
        assertEquals(4, runs[0]);
        ad.state = AdState.FINISHED;
        ad.onAdFinished();
        assertEquals(5, runs[0]);
    }

    @Test
    public void audioReceiverIsRegisteredOnceAndClearsTheFlagOnlyOnPaused() {
        Application app = RuntimeEnvironment.getApplication();
        // Cleared first, because a receiver left in the static field by another test would block
        // registration.
        InterstitialHelperBase.audioReceiver = null;
        new InterstitialHelper(app);
        new InterstitialHelper(app);
        // Two helpers, one receiver: the static guard stops the second registration.
        assertEquals(1, shadowOf(app).getReceiversForIntent(new Intent("")).size());

        InterstitialHelperBase.audioPaused = true;
        // A Playing state leaves the paused flag set; idling the main looper delivers the
        // broadcast before the check.
        app.sendBroadcast(new Intent("").putExtra("", Playback.PlaybackState.Playing.name()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(InterstitialHelperBase.audioPaused);

        // A Paused state clears it.
        app.sendBroadcast(new Intent("").putExtra("", Playback.PlaybackState.Paused.name()));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(InterstitialHelperBase.audioPaused);
    }
}
