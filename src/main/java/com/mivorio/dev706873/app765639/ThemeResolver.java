/*
 * Starts from the application theme and, for an activity, replaces it with the theme the package
 * manager reports for that component, which already falls back to the application's.
 */
package com.mivorio.dev706873.app765639;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Finds the theme that the manifest gives an activity.
 */
final class ThemeResolver {
    private ThemeResolver() {
    }

    /**
     * The activity's theme from the manifest, else the application's.
     */
    static int resolveTheme(Context context) {
        int theme = context.getApplicationInfo().theme;
        if (context instanceof Activity) {
            try {
                // A component that is not found keeps the application theme.
                theme = context.getPackageManager()
                    .getActivityInfo(((Activity) context).getComponentName(), 0).getThemeResource();
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return theme;
    }
}
