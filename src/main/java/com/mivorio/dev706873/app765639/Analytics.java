/*
 * Thin layer over the Flurry agent that reports whether a session is active, ends the session, and
 * logs banner and page-view events tagged with the app's package name. Every method other than
 * isAnalyticsEnabled does nothing when no session is active.
 */
package com.mivorio.dev706873.app765639;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

public final class Analytics
{

	public static boolean isAnalyticsEnabled() {
		return FlurryAgent.isSessionActive();
	}

    public static void endAnalyticsSession() {
        if (FlurryAgent.isSessionActive())
        {
            FlurryAgent.onEndSession(MivorioApplication.getInstance());
        }
    }

    public static void logBannerAd() {
        if (FlurryAgent.isSessionActive())
        {
            Map<String, String> params = new HashMap<String, String>();
            params.put("package_name", "com.mivorio.dev706873.app765639");


            FlurryAgent.logEvent("banner_ad", params);
        }
    }

    public static void logPageView(String activityKey) {
        if (FlurryAgent.isSessionActive())
        {
            Map<String, String> params = new HashMap<String, String>();
            params.put("package_name", "com.mivorio.dev706873.app765639");

            // A null or empty key is left out, so the page_view event then carries only
            // package_name.
            if (activityKey != null && !activityKey.equals(""))
            {
                params.put("activity_type", activityKey);
            }

            FlurryAgent.logEvent("page_view", params);
        }
    }
}
