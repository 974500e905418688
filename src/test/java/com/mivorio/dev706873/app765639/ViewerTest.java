/*
 * Robolectric tests of the photo viewer activity Gallery134711_Content, started with an
 * index_position extra. openViewer and page are shared with WallpaperShareTest; page asks the
 * pager adapter for the fragment at a position and returns its view, so neighbours off screen can
 * be reached too. The tests cover paging, hiding captions from the menu and across recreation,
 * caption state during a scroll, the config and size of the bitmap Glide loads, and how the photo
 * layout records texture limits in the static TextureLimits fields.
 */
package com.mivorio.dev706873.app765639;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.GlideReset;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewerTest {

    @After
    public void tearDown() {
        // Runs after every test, failed ones included, so whatever Glide state it clears cannot
        // carry into the next test.
        GlideReset.reset();
    }

    static ActivityController<Gallery134711_Content> openViewer(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Gallery134711_Content.class)
            .putExtra("index_position", position);
        // The controller is returned rather than the activity so callers can recreate it; setup
        // has already created the pager and its adapter.
        return Robolectric.buildActivity(Gallery134711_Content.class, intent).setup();
    }

    static View page(Gallery134711_Content viewer, int position) {
        // The adapter is asked directly instead of reading the pager's children, which works for
        // positions other than the current one, such as 3 while 2 is shown.
        return ((PhotoViewerFragment) viewer.pagerAdapter.instantiateItem(viewer.pager, position)).getView();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThePhotoItWasOpenedOnAndSwipesToTheNext() {
        Gallery134711_Content viewer = openViewer(1).get();

        assertEquals(1, viewer.pager.getCurrentItem());
        // Position 1 holds the Owl photo and position 2 the Kingfisher, so the tests depend on the
        // order of the app's photo data.
        assertEquals("Owl", text(page(viewer, 1), R.id.title));
        assertEquals("An owl at dusk.", text(page(viewer, 1), R.id.caption));

        viewer.pager.setCurrentItem(2);
        assertEquals(2, viewer.pager.getCurrentItem());
        assertEquals("Kingfisher", text(page(viewer, 2), R.id.title));
    }

    @Test
    public void captionsMenuHidesAnimatedOnTheVisiblePageAndAtOnceElsewhereAndSurvivesRecreation() {
        ActivityController<Gallery134711_Content> controller = openViewer(2);
        Gallery134711_Content viewer = controller.get();

        // clickMenuItem calls the activity's options item handler directly, with no menu opened.
        shadowOf(viewer).clickMenuItem(R.id.captions);

        View visible = page(viewer, 2).findViewById(R.id.captionLayout);
        View neighbour = page(viewer, 3).findViewById(R.id.captionLayout);
        // The fade starts from a posted DelayedAnimationStarter; idling would also run it to its end.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Runs posted tasks one at a time and stops once an animation is attached or the queue is
        // empty, so the assertions below see the fade still attached.
        while (visible.getAnimation() == null && !looper.isIdle()) {
            looper.runOneTask();
        }
        assertEquals(View.INVISIBLE, visible.getVisibility());
        assertNotNull(visible.getAnimation());
        // The neighbour page, made but not shown, is expected to hide at once with no animation.
        assertEquals(View.INVISIBLE, neighbour.getVisibility());
        assertNull(neighbour.getAnimation());

        // A page made after the change starts hidden.
        viewer.pager.setCurrentItem(0, false);
        assertEquals(View.INVISIBLE, page(viewer, 0).findViewById(R.id.captionLayout).getVisibility());

        // recreate destroys and rebuilds the activity, so the hidden state has to outlive the old
        // instance; the second click then shows captions again, proving the item toggles.
        Gallery134711_Content recreated = controller.recreate().get();
        assertEquals(View.INVISIBLE,
            page(recreated, recreated.pager.getCurrentItem()).findViewById(R.id.captionLayout).getVisibility());

        shadowOf(recreated).clickMenuItem(R.id.captions);
        assertEquals(View.VISIBLE,
            page(recreated, recreated.pager.getCurrentItem()).findViewById(R.id.captionLayout).getVisibility());
    }

    @Test
    public void scrollingGivesTheNextPageTheCaptionState() {
        Gallery134711_Content viewer = openViewer(0).get();
        View next = page(viewer, 1).findViewById(R.id.captionLayout);
        // Hides the next page's captions by hand so the scroll callback has a state to change.
        next.setVisibility(View.INVISIBLE);

        // Position 0 at offset 0.5 is halfway between pages 0 and 1; the activity is expected to
        // copy its current caption state, visible here, onto page 1.
        viewer.onPageScrolled(0, 0.5f, 100);

        assertEquals(View.VISIBLE, next.getVisibility());
    }

    @Test
    public void photoIsLoadedWithGlideInArgb8888NoLargerThanPhotoConfig() throws Exception {
        Gallery134711_Content viewer = openViewer(0).get();
        ImageView photo = page(viewer, 0).findViewById(R.id.photo);

        // The load finishes on Glide's threads and posts back, so the looper is idled in rounds; a
        // timeout fails the test here.
        assertTrue(Loops.idleUntil(() -> photo.getDrawable() != null));

        Drawable drawable = photo.getDrawable();
        // A crossfade leaves a TransitionDrawable whose second layer, index 1, holds the loaded
        // photo; without one the drawable is used as it is.
        if (drawable instanceof TransitionDrawable) {
            drawable = ((TransitionDrawable) drawable).getDrawable(1);
        }
        Bitmap bitmap = ((GlideBitmapDrawable) drawable).getBitmap();
        // The bitmap must fit within the maxWidth and maxHeight that PhotoConfig gives for this
        // same activity.
        PhotoConfig config = PhotoConfig.create(viewer);
        assertEquals(Bitmap.Config.ARGB_8888, bitmap.getConfig());
        assertTrue(bitmap.getWidth() <= config.maxWidth && bitmap.getHeight() <= config.maxHeight);
    }

    @Test
    public void photoLayoutRecordsTextureLimitsOnlyFromAHardwareCanvas() {
        Gallery134711_Content viewer = openViewer(0).get();
        // The pager's parent is expected to be a MaxTextureSizeLinearLayout, and onDraw is called
        // directly rather than through a draw pass.
        MaxTextureSizeLinearLayout root = (MaxTextureSizeLinearLayout) viewer.pager.getParent();
        try {
            // A bitmap canvas is not hardware accelerated, so the 2048 default is expected to
            // stay.
            root.onDraw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
            assertEquals(2048, TextureLimits.maxWidth);

            // This canvas claims hardware acceleration and reports 4096 by 8192, the only case
            // expected to change the limits.
            root.onDraw(new Canvas() {
                @Override
                public boolean isHardwareAccelerated() {
                    return true;
                }

                @Override
                public int getMaximumBitmapWidth() {
                    return 4096;
                }

                @Override
                public int getMaximumBitmapHeight() {
                    return 8192;
                }
            });
            assertEquals(4096, TextureLimits.maxWidth);
            assertEquals(8192, TextureLimits.maxHeight);
            // With willNotDraw set, later draw passes skip onDraw, so the limits are recorded from
            // the first hardware draw only.
            assertTrue(root.willNotDraw());
        } finally {
            // The fields are static and outlive this test, so they are put back to 2048 even when
            // an assertion fails, keeping other tests' first-draw value right.
            TextureLimits.maxWidth = 2048;
            TextureLimits.maxHeight = 2048;
        }
    }
}
