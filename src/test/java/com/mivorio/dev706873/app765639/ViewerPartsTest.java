/*
 * Tests three viewer parts on their own: how ColorFilterTarget chooses a squaring wrapper and
 * applies its colour matrix, and when DelayedAnimationStarter starts an animation. The helpers
 * build a solid red Glide drawable and an ImageView given bounds by layout alone. drawn renders a
 * drawable into a 10 by 10 bitmap and reads the centre pixel, which shows the colour painted after
 * any colour filter.
 */
package com.mivorio.dev706873.app765639;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.request.target.SquaringDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewerPartsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** A matrix that paints every pixel in the given opaque colour. */
    private static ColorMatrix paintAll(int color) {
        // Each row is R, G, B, A with four multipliers and an offset; zeroing the colour
        // multipliers and putting the colour in the offsets replaces every RGB value while alpha
        // passes through, so BLUE turns the opaque red photo into 0, 0, 255.
        return new ColorMatrix(new float[]{
            0, 0, 0, 0, Color.red(color),
            0, 0, 0, 0, Color.green(color),
            0, 0, 0, 0, Color.blue(color),
            0, 0, 0, 1, 0});
    }

    /**
     * Pixel (5, 5) lies inside the bounds, away from the edges, so it shows the drawable's fill.
     */
    private static int drawn(Drawable drawable) {
        Bitmap out = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 10, 10);
        drawable.draw(new Canvas(out));
        return out.getPixel(5, 5);
    }

    private GlideBitmapDrawable photo(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        return new GlideBitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * layout sets the bounds directly, so width and height are known without measuring or
     * attaching the view to a window.
     */
    private ImageView laidOut(int width, int height) {
        ImageView view = new ImageView(context);
        view.layout(0, 0, width, height);
        return view;
    }

    @Test
    public void squaresOnlyASquarePhotoInASquareView() {
        // 100 by 104 is not exactly square, yet the test expects a SquaringDrawable, so the target
        // counts it as square; 100 by 200 is expected to get the resource unwrapped.
        ImageView square = laidOut(100, 104);
        new ColorFilterTarget(square, null).onResourceReady(photo(100, 100), null);
        assertTrue(square.getDrawable() instanceof SquaringDrawable);

        ImageView tall = laidOut(100, 200);
        GlideBitmapDrawable resource = photo(100, 100);
        new ColorFilterTarget(tall, null).onResourceReady(resource, null);
        assertSame(resource, tall.getDrawable());
    }

    @Test
    public void filtersPhotoAndErrorDrawableAndKeepsTheFilterWhenTheMatrixIsCleared() {
        // The tall view keeps the photo unwrapped, so the filter acts on the GlideBitmapDrawable
        // itself.
        ImageView view = laidOut(100, 200);
        ColorFilterTarget target = new ColorFilterTarget(view, paintAll(Color.BLUE));

        target.onResourceReady(photo(100, 100), null);
        assertEquals(Color.BLUE, drawn(view.getDrawable()));

        // Clearing the matrix is expected to leave the last filter in place rather than restore
        // the red photo.
        target.setColorMatrix(null);
        assertEquals(Color.BLUE, drawn(view.getDrawable()));

        target.setColorMatrix(paintAll(Color.GREEN));
        assertEquals(Color.GREEN, drawn(view.getDrawable()));

        // A drawable set later, such as an error drawable, is expected to pick up the current
        // green filter as well.
        target.setDrawable(new ColorDrawable(Color.RED));
        assertEquals(Color.GREEN, drawn(view.getDrawable()));
    }

    @Test
    public void delayedAnimationSkipsGoneViewsAndMissingAnimations() {
        View view = new View(context);
        Animation fade = new AlphaAnimation(0f, 1f);

        // A GONE view gets no animation, and neither does a null animation; the INVISIBLE view
        // below does get one.
        view.setVisibility(View.GONE);
        new DelayedAnimationStarter(view, fade).run();
        assertNull(view.getAnimation());

        view.setVisibility(View.INVISIBLE);
        new DelayedAnimationStarter(view, null).run();
        assertNull(view.getAnimation());

        new DelayedAnimationStarter(view, fade).run();
        assertSame(fade, view.getAnimation());
        // Nothing idles the looper here, so the fade has started but not run to its end.
        assertFalse(fade.hasEnded());
    }
}
