/*
 * Static checks and a launcher for wallpaper: one gates on the API level, one asks the package
 * manager whether any activity handles the set-wallpaper action, and one opens a titled chooser
 * for that action.
 */
package com.mivorio.dev706873.app765639;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

/**
 * Ways to hand a photo to the system's wallpaper setting.
 */
final class WallpaperHelper {
    private WallpaperHelper() {
    }

    /**
     * Whether apps can be asked to use a photo through ACTION_ATTACH_DATA (API 9 on).
     */
    static boolean supportsAttachData() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    /**
     * Whether an activity takes ACTION_SET_WALLPAPER.
     */
    static boolean canPickWallpaper() {
        // Relies on MivorioApplication.onCreate having run, since getInstance returns null before
        // it.
        return MivorioApplication.getInstance().getPackageManager()
            .resolveActivity(new Intent(Intent.ACTION_SET_WALLPAPER), 0) != null;
    }

    /**
     * Opens a chooser of the wallpaper pickers.
     */
    static void pickWallpaper(Activity activity) {
        activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER),
            activity.getString(R.string.set_as_chooser_title)));
    }
}
