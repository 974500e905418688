/*
 * Robolectric tests of the index screen: its title and Up state, one loaded thumbnail per listed
 * photo, opening the viewer from a tap and returning with Up, the grid's column count on two
 * screen sizes, BitmapLoader's queue and cache, and ImageTarget's tag guard. startIndex and
 * thumbnail are shared with other tests.
 */
package com.mivorio.dev706873.app765639;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IndexTest {
    /**
     * Asset folder whose file list drives the chained-load test.
     */
    private static final String PHOTOS = "Gallery134711/gallery_765639_706873_134711";

    static Gallery134711 startIndex() {
        // setup runs create, start and resume, so the grid is laid out when this returns.
        return Robolectric.buildActivity(Gallery134711.class).setup().get();
    }

    static ImageView thumbnail(Gallery134711 index, int position) {
        // Only for a position that is laid out; otherwise the holder is null and this throws.
        return index.recyclerView.findViewHolderForAdapterPosition(position)
            .itemView.findViewById(R.id.thumbnail);
    }

    @Test
    public void startsOnTheIndexWithOneLoadedThumbnailPerPhoto() throws Exception {
        Gallery134711 index = startIndex();

        assertTrue(RuntimeEnvironment.getApplication() instanceof MivorioApplication);
        assertEquals("Bird Wallpaper", index.getTitle().toString());
        ActionBar actionBar = index.getSupportActionBar();
        assertTrue(actionBar.isShowing());
        // The index shows no Up arrow.
        assertEquals(0, actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);

        int photos = index.getResources().getStringArray(R.array.Gallery134711_photo_index_files).length;
        RecyclerView grid = index.recyclerView;
        assertEquals(photos, grid.getAdapter().getItemCount());
        // Every cell is bound at once, so all the photos fit on the test screen.
        assertEquals(photos, grid.getChildCount());
        // Thumbnails arrive asynchronously, so Loops.idleUntil polls until every cell has a
        // drawable.
        assertTrue(Loops.idleUntil(() -> {
            for (int i = 0; i < photos; i++) {
                if (thumbnail(index, i).getDrawable() == null) {
                    return false;
                }
            }
            return true;
        }));
        // A delivered thumbnail clears its cell's tag, as ImageTarget does.
        assertNull(thumbnail(index, 0).getTag());
    }

    @Test
    public void tappingAThumbnailOpensTheViewerOnThatPhoto() {
        Gallery134711 index = startIndex();

        index.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();

        Intent started = shadowOf(index).getNextStartedActivity();
        assertEquals(Gallery134711_Content.class.getName(), started.getComponent().getClassName());
        // The tapped position travels as the index_position extra; -1 would mean it is missing.
        assertEquals(2, started.getIntExtra("index_position", -1));
    }

    @Test
    public void upInTheViewerReturnsToTheIndex() {
        Gallery134711_Content viewer = ViewerTest.openViewer(1).get();
        // The viewer, unlike the index, shows the Up arrow.
        assertNotEquals(0, viewer.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);

        shadowOf(viewer).clickMenuItem(android.R.id.home);

        Intent started = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Gallery134711.class.getName(), started.getComponent().getClassName());
        // Up must carry CLEAR_TOP, so an existing index is brought back instead of stacked again.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    @Config(qualifiers = "w500dp-h960dp-xhdpi")
    public void columnCountIsRoundedUpAndCellsShrunkToFillTheWidth() {
        // 1000 x 1920 px: a third of the width is 333, which fits 3.003 times, so 4 columns of 250.
        Gallery134711 index = startIndex();

        assertEquals(4, ((GridLayoutManager) index.layoutManager).getSpanCount());
        assertEquals(250, thumbnail(index, 0).getLayoutParams().width);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void columnCountStaysWhenAThirdOfTheWidthFitsExactly() {
        // 720 x 1280 px: cells of 240 fit exactly 3 times.
        Gallery134711 index = startIndex();

        assertEquals(3, ((GridLayoutManager) index.layoutManager).getSpanCount());
        assertEquals(240, thumbnail(index, 0).getLayoutParams().width);
    }

    @Test
    public void bitmapLoaderQueuesEachRequestThenServesFromTheCache() throws Exception {
        BitmapLoader loader = BitmapLoader.create(RuntimeEnvironment.getApplication());
        String path = "Gallery134711/gallery_765639_706873_134711/owl_thumb.jpg";
        List<BitmapDrawable> delivered = new ArrayList<>();

        // The missing asset is queued first, so by the time both requests for the photo are
        // answered the worker has passed it without an answer.
        assertNull(loader.loadBitmap("Gallery134711/missing.jpg", delivered::add));
        assertNull(loader.loadBitmap(path, delivered::add));
        assertNull(loader.loadBitmap(path, delivered::add));
        // Only the two photo requests are answered; the missing asset adds nothing to the list.
        assertTrue(Loops.idleUntil(() -> delivered.size() == 2));

        // The third request is answered from the cache: returned at once, with the same bitmap.
        BitmapDrawable cached = loader.loadBitmap(path, delivered::add);
        assertSame(delivered.get(0).getBitmap(), cached.getBitmap());
        // Idling afterwards shows the cached call posts no extra callback, so the count stays at
        // 2.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, delivered.size());
    }

    @Test
    public void aRequestQueuedAsTheWorkerFinishesIsStillAnswered() throws Exception {
        // Each answer asks for the next asset at once, often while the worker is just ending.
        String[] assets = RuntimeEnvironment.getApplication().getAssets().list(PHOTOS);
        // Repeated 100 times with a fresh loader each round, since a request arriving just as the
        // worker ends happens only in some runs.
        for (int round = 0; round < 100; round++) {
            BitmapLoader loader = BitmapLoader.create(RuntimeEnvironment.getApplication());
            int[] answered = {0};
            BitmapLoader.LoadCallback next = new BitmapLoader.LoadCallback() {
                @Override public void onBitmapLoaded(BitmapDrawable drawable) {
                    // Each answer bumps the count and queues the next file, so the chain stops
                    // after the last asset.
                    if (++answered[0] < assets.length) {
                        loader.loadBitmap(PHOTOS + "/" + assets[answered[0]], this);
                    }
                }
            };
            loader.loadBitmap(PHOTOS + "/" + assets[0], next);
            // The round number in the message shows which repetition lost a request.
            assertTrue("round " + round, Loops.idleUntil(() -> answered[0] == assets.length));
        }
    }

    @Test
    public void imageTargetSetsTheBitmapOnlyWhileTheViewWaitsForThatFile() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        BitmapDrawable drawable = new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(),
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888));

        view.setTag("b.jpg");
        // A tag naming another file leaves the view untouched.
        new ImageTarget(view, "a.jpg").onBitmapLoaded(drawable);
        assertNull(view.getDrawable());
        assertEquals("b.jpg", view.getTag());

        new ImageTarget(view, "b.jpg").onBitmapLoaded(drawable);
        assertSame(drawable, view.getDrawable());
        // The matching path sets the drawable and clears the tag.
        assertNull(view.getTag());
    }
}
