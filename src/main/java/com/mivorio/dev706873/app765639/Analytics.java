package com.mivorio.dev706873.app765639;

import java.util.HashMap;
import java.util.Map;

/**
 * Each method does nothing when the check behind isAnalyticsEnabled is false, and every event
 * carries package_name.
 */
public final class Analytics
{

	public static boolean isAnalyticsEnabled() {
		return com.flurry.android.a.a();
	}

    public static void endAnalyticsSession() {
        if (com.flurry.android.a.a())
        {
            com.flurry.android.a.b();
        }
    }

    public static void logBannerAd() {
        if (com.flurry.android.a.a())
        {
            Map<String, String> params = new HashMap<String, String>();
            params.put("package_name", "com.mivorio.dev706873.app765639");


            com.flurry.android.a.a("banner_ad", params);
        }
    }

    public static void logPageView(String activityKey) {
        if (com.flurry.android.a.a())
        {
            Map<String, String> params = new HashMap<String, String>();
            params.put("package_name", "com.mivorio.dev706873.app765639");

            // A null or empty key leaves activity_type out of the event.
            if (activityKey != null && !activityKey.equals(""))
            {
                params.put("activity_type", activityKey);
            }

            com.flurry.android.a.a("page_view", params);
        }
    }
}
