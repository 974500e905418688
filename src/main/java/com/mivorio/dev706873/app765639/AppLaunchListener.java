package com.mivorio.dev706873.app765639;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs the app launch event together with the package name.
 */
final class AppLaunchListener implements com.flurry.android.b
{
    @Override
	public final void a()
	{
        // The package name is passed twice: once as two strings, then inside the app_launch
        // parameters.
        com.flurry.android.a.a("package_name", "com.mivorio.dev706873.app765639");
        Map<String, String> params = new HashMap<String, String>();
        params.put("package_name", "com.mivorio.dev706873.app765639");
        com.flurry.android.a.a("app_launch", params);
    }
}
