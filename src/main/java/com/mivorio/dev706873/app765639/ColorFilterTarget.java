package com.mivorio.dev706873.app765639;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Image view target that applies a color filter to the loaded and error drawables.
 */
public class ColorFilterTarget extends com.bumptech.glide.f.b.c
{

    /**
     * Applied to each new resource and to the error drawable; null means no filter.
     */
    private ColorMatrix colorMatrix;
    private int loopCount = -1;
    private com.bumptech.glide.load.resource.a.b animation;

    public ColorFilterTarget(ImageView view, ColorMatrix matrix)
    {
        super(view);
        colorMatrix = matrix;
    }


    private void setResourceDrawable(com.bumptech.glide.load.resource.a.b resource)
    {
        ((ImageView) h).setImageDrawable(resource);
    }

    /**
     * Starts the stored animation, if one has been delivered.
     */
    @Override
    public final void a()
    {
        if (animation != null)
        {
            animation.start();
        }
    }

    /**
     * The matrix is always stored for later resources. The current animation is re-filtered only
     * when both it and the matrix are non-null, so passing null leaves its old filter in place.
     */
    public final void setColorMatrix(ColorMatrix matrix)
    {
        colorMatrix = matrix;
        if (animation != null && matrix != null)
        {
            final ColorMatrixColorFilter cf = new ColorMatrixColorFilter(matrix);
            // mutate first, so the filter does not reach other drawables sharing the same constant
            // state.
            animation.mutate();
            animation.setColorFilter(cf);
            animation.a(loopCount);
            setResourceDrawable(animation);
        }
    }


    // default implementations
    @Override
    public void a(Drawable var1) {
        super.a(var1);
    }

    @Override
    public void a(Object resource, com.bumptech.glide.f.a.c transition) {
        a((com.bumptech.glide.load.resource.a.b) resource, transition);
    }

    public void a(com.bumptech.glide.load.resource.a.b resource,
            com.bumptech.glide.f.a.c<? super com.bumptech.glide.load.resource.a.b> transition)
    {
        // Both the view and the drawable must be within 0.05 of square; 100x104 gives 0.96 and
        // passes. A view of height 0 yields an infinite or NaN ratio and fails the check.
        if (!resource.a())
        {
            float viewRatio = (float) ((ImageView) h).getWidth() / (float) ((ImageView) h).getHeight();
            float drawableRatio = (float) resource.getIntrinsicWidth() / (float) resource.getIntrinsicHeight();

            if (Math.abs(viewRatio - 1.0f) <= 0.05f && Math.abs(drawableRatio - 1.0f) <= 0.05f) {
                resource = new com.bumptech.glide.f.b.h(resource, ((ImageView) h).getWidth());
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

        super.a(resource, transition);
        // Stored for a(), b() and setColorMatrix, and it already carries the filter applied above.
        animation = resource;
        animation.a(loopCount);
        animation.start();
    }

    @Override
    public void a(Exception e, Drawable errorDrawable) {
        super.a(e, errorDrawable);
    }

    @Override
    protected final void a(Object resource)
    {
        setResourceDrawable((com.bumptech.glide.load.resource.a.b) resource);
    }

    @Override
    public final void b()
    {
        if (animation != null)
        {
            animation.stop();
        }
    }

    @Override
    public final void b(Drawable placeholder) {
        super.b(placeholder);
    }

    @Override
    public final void c(Drawable errorDrawable) {
        if (colorMatrix != null)
        {
            ColorMatrixColorFilter cf = new ColorMatrixColorFilter(colorMatrix);
            // Same mutate-then-filter step as for loaded resources.
            errorDrawable.mutate();
            errorDrawable.setColorFilter(cf);
        }

        ((ImageView) h).setImageDrawable(errorDrawable);
    }


}
