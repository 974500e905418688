/*
 * Life-cycle hooks an ad network implements to follow an activity's start, pause and stop.
 */
package com.mivorio.dev706873.app765639;

import android.app.Activity;

/**
 * An ad network's hooks into the activity life cycle.
 */
interface NinthActivityHook {
    void dispatchPause(Activity activity);

    void dispatchStart(Activity activity);

    void dispatchStop(Activity activity);
}
