// Stand-in for the analytics SDK's agent, with the members the app calls. There is no analytics
// service here: a session is a flag, and each event is written to Logcat.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class FlurryAgent {
    private static final String TAG = "Analytics";
    private static boolean sessionActive;
    private static FlurryAgentListener listener;

    private FlurryAgent() {
    }

    /** The listener told when a session starts. */
    public static void registerListener(FlurryAgentListener sessionListener) {
        listener = sessionListener;
    }

    /** Starts the session for the application, then tells the listener. */
    public static void onStartSession(Context context) {
        // Here a session is only this flag and a Logcat line, unlike the real agent, which reports
        // sessions to the Flurry service.
        sessionActive = true;
        Log.i(TAG, "session started: " + context.getPackageName());
        if (listener != null) {
            listener.onSessionStarted();
        }
    }

    /** Whether a session is active. */
    public static boolean isSessionActive() {
        return sessionActive;
    }

    /** Ends the session. */
    public static void onEndSession(Context context) {
        sessionActive = false;
        Log.i(TAG, "session ended");
    }

    /** Logs an event with its parameters. */
    public static void logEvent(String event, Map<String, String> params) {
        Log.i(TAG, event + " " + params);
    }

    /** Logs one named value of the session. */
    public static void addSessionProperty(String name, String value) {
        Log.i(TAG, name + "=" + value);
    }
}
