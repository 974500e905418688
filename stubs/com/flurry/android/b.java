// Stand-in for the analytics SDK's session listener, under the name the app calls: told once a
// session has started.
package com.flurry.android;

public interface b {
    void a();
}
