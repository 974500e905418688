// Stand-in for the analytics SDK's session class, under the names the app calls. There is no
// analytics service here: a session is a flag, and each event is written to Logcat.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class a {
    private static final String TAG = "Analytics";
    private static boolean sessionActive;

    private a() {
    }

    /** Starts the session for the application, then tells the listener. */
    public static void a(Context context, b listener) {
        sessionActive = true;
        Log.i(TAG, "session started: " + context.getPackageName());
        if (listener != null) {
            listener.a();
        }
    }

    /** Whether a session is active. */
    public static boolean a() {
        return sessionActive;
    }

    /** Ends the session. */
    public static void b() {
        sessionActive = false;
        Log.i(TAG, "session ended");
    }

    /** Logs an event with its parameters. */
    public static void a(String event, Map<String, String> params) {
        Log.i(TAG, event + " " + params);
    }

    /** Logs one named value. */
    public static void a(String name, String value) {
        Log.i(TAG, name + "=" + value);
    }
}
