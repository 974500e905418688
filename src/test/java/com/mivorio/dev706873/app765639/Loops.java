/*
 * Waits for work on other threads to post back to the main thread: each round idles the
 * Robolectric main looper, checks the condition, then sleeps 10 ms.
 */
package com.mivorio.dev706873.app765639;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * Runs the main looper until work done on other threads (thumbnail and Glide loads) has arrived.
 */
final class Loops {
    private Loops() {
    }

    static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int round = 0; round < 200; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(10);
        }
        // After 200 rounds, about two seconds of sleeping, this gives false rather than throwing,
        // so each caller decides whether a timeout fails.
        return false;
    }
}
