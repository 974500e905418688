/*
 * Flurry session listener that, on every session start, attaches the package name as a session
 * property and also logs an app_launch event carrying it.
 */
package com.mivorio.dev706873.app765639;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryAgentListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs the app launch event together with the package name.
 */
final class AppLaunchListener implements FlurryAgentListener
{
    @Override
	public final void onSessionStarted()
	{
        FlurryAgent.addSessionProperty("package_name", "com.mivorio.dev706873.app765639");
        Map<String, String> params = new HashMap<String, String>();
        params.put("package_name", "com.mivorio.dev706873.app765639");
        FlurryAgent.logEvent("app_launch", params);
    }
}
