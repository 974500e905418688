/*
 * Glide image view target that tints drawables with a color matrix filter, both when a load
 * finishes and when a drawable is passed to setDrawable. It keeps the last ready drawable so that
 * onStart and onStop can start and stop its animation, and so setColorMatrix can re-tint it
 * without reloading. In onResourceReady, near-square static images are squared to the view width
 * before filtering, passed to the superclass, then stored and started.
 */
package com.mivorio.dev706873.app765639;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.SquaringDrawable;

/**
 * Image view target that applies a color filter to the loaded and error drawables.
 */
public class ColorFilterTarget extends GlideDrawableImageViewTarget
{

    private ColorMatrix colorMatrix;
    /**
     * Reapplied each time the stored drawable is started or re-tinted, so it keeps looping without
     * end by default.
     */
    private int loopCount = GlideDrawable.LOOP_FOREVER;
    /**
     * Null until the first onResourceReady; onStart, onStop and setColorMatrix do nothing with it
     * until then.
     */
    private GlideDrawable animation;

    public ColorFilterTarget(ImageView view, ColorMatrix matrix)
    {
        super(view);
        colorMatrix = matrix;
    }


    private void setResourceDrawable(GlideDrawable resource)
    {
        view.setImageDrawable(resource);
    }

    @Override
    public final void onStart()
    {
        if (animation != null)
        {
            animation.start();
        }
    }

    public final void setColorMatrix(ColorMatrix matrix)
    {
        colorMatrix = matrix;
        // A null matrix is stored but leaves the current drawable's filter in place, so clearing
        // the tint only takes effect at the next load or setDrawable.
        if (animation != null && matrix != null)
        {
            final ColorMatrixColorFilter cf = new ColorMatrixColorFilter(matrix);
            // Mutating first gives this drawable its own state, so the filter does not spread to
            // other drawables loaded from the same source.
            animation.mutate();
            animation.setColorFilter(cf);
            animation.setLoopCount(loopCount);
            setResourceDrawable(animation);
        }
    }


    // default implementations
    @Override
    public void onLoadCleared(Drawable placeholder) {
        super.onLoadCleared(placeholder);
    }

    @Override
    public void onResourceReady(GlideDrawable resource,
            GlideAnimation<? super GlideDrawable> transition)
    {
        if (!resource.isAnimated())
        {
            // Example: a 200x205 view has a ratio of about 0.976 and a 100x100 image has a ratio
            // of 1, so both fall within 0.05 of square and the image is wrapped to 200 wide. A
            // zero-height view gives an infinite or NaN ratio, which fails the check and skips
            // squaring.
            float viewRatio = (float) view.getWidth() / view.getHeight();
            float drawableRatio = (float) resource.getIntrinsicWidth() / resource.getIntrinsicHeight();

            if (Math.abs(viewRatio - 1.0f) <= 0.05f && Math.abs(drawableRatio - 1.0f) <= 0.05f) {
                resource = new SquaringDrawable(resource, view.getWidth());
            }
        }

        if (resource != null)
        {
            if (colorMatrix != null)
            {
                final ColorMatrixColorFilter cf = new ColorMatrixColorFilter(colorMatrix);
                resource.mutate();
                resource.setColorFilter(cf);
            }
        }

        // The superclass receives the drawable already squared and filtered, so what it displays
        // matches what is stored below.
        super.onResourceReady(resource, transition);
        // Stored for onStart(), onStop() and setColorMatrix, and it already carries the filter applied above.
        animation = resource;
        animation.setLoopCount(loopCount);
        animation.start();
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
    }

    @Override
    protected final void setResource(GlideDrawable resource)
    {
        setResourceDrawable(resource);
    }

    @Override
    public final void onStop()
    {
        if (animation != null)
        {
            animation.stop();
        }
    }

    @Override
    public final void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
    }

    @Override
    public final void setDrawable(Drawable errorDrawable) {
        // Without a matrix the drawable is shown unfiltered; with one, the drawable must be
        // non-null because it is mutated before display.
        if (colorMatrix != null)
        {
            ColorMatrixColorFilter cf = new ColorMatrixColorFilter(colorMatrix);
            errorDrawable.mutate();
            errorDrawable.setColorFilter(cf);
        }

        view.setImageDrawable(errorDrawable);
    }


}
