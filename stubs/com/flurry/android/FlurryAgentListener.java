// Stand-in for the analytics SDK's session listener: told once a session has started.
package com.flurry.android;

public interface FlurryAgentListener {
    void onSessionStarted();
}
