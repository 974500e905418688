/*
 * Runnable that starts an animation on a view when it runs. It holds the view weakly so a queued
 * run does not keep it alive, and it skips the start if the view is gone, the animation is null,
 * or the view is GONE.
 */
package com.mivorio.dev706873.app765639;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class DelayedAnimationStarter implements Runnable
{
    private final Animation animation;
    private final WeakReference<View> viewRef;

    public DelayedAnimationStarter(View view, Animation anim)
    {
        viewRef = new WeakReference<View>(view);
        this.animation = anim;
    }

    @Override
    public final void run()
    {
        View v = viewRef.get();

        if (v != null && animation != null && v.getVisibility() != View.GONE)
        {
            v.startAnimation(animation);
        }
    }
}
