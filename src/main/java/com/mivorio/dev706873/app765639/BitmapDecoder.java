/*
 * Decodes a whole image stream at full size with BitmapFactory's default options; the caller keeps
 * ownership of the stream.
 */
package com.mivorio.dev706873.app765639;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

/**
 * Decodes image streams.
 */
final class BitmapDecoder {
    private BitmapDecoder() {
    }

    /**
     * The decoded bitmap, or null when the stream holds no image that can be decoded.
     */
    static Bitmap decode(InputStream in) {
        return BitmapFactory.decodeStream(in);
    }
}
