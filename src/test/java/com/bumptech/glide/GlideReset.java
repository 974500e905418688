/*
 * Clears Glide's static instance between tests, so each test's application builds its own.
 */
package com.bumptech.glide;

/**
 * Drops Glide's singleton, which would otherwise outlive a test's application.
 */
public final class GlideReset {
    private GlideReset() {
    }

    public static void reset() {
        Glide.tearDown();
    }
}
