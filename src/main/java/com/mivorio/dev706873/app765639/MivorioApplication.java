/*
 * Set up once per process: getInstance returns null until onCreate runs, and the launch listener
 * is registered before the analytics session is started.
 */
package com.mivorio.dev706873.app765639;

import android.app.Application;

import com.flurry.android.FlurryAgent;

/**
 * The application: keeps its instance for classes without a context, and starts the analytics
 * session, whose listener logs the app launch.
 */
public class MivorioApplication extends Application {
    private static MivorioApplication instance;

    public static MivorioApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        FlurryAgent.registerListener(new AppLaunchListener());
        FlurryAgent.onStartSession(this);
    }
}
