/*
 * Robolectric tests of the wallpaper and share actions reached from the index grid and the viewer.
 * Setting a wallpaper needs WRITE_EXTERNAL_STORAGE, asked for with request code 2 and possibly
 * after a rationale dialog; once it is granted, the photo asset is copied under the first free
 * wallpaper name, inserted into the media store and offered in an ATTACH_DATA chooser. Sharing
 * sends a content URI from the app's FileAssetProvider, which serves assets without copying them.
 * MediaStoreDouble takes the media store's place so inserts can be checked, and the helpers open
 * context menus, locate exported files and unwrap chooser intents.
 */
package com.mivorio.dev706873.app765639;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WallpaperShareTest {
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * Asset path of the photo at position 1; a share URI is PROVIDER followed by this path.
     */
    private static final String OWL = "Gallery134711/gallery_765639_706873_134711/owl.jpg";
    private static final String PROVIDER = "content://com.mivorio.dev706873.app765639.provider.FileAssetProvider/";

    /**
     * The device's media store, which takes the _data path of a file the app wrote. Robolectric's
     * own refuses every _data insert, so the tests that set a wallpaper put this one in its place.
     */
    public static final class MediaStoreDouble extends ContentProvider {
        /**
         * Every insert's values, in order; the row id given back is the list size after adding, so
         * the first insert gets id 1.
         */
        final List<ContentValues> inserted = new ArrayList<>();

        static MediaStoreDouble install() {
            // Registering under MediaStore.AUTHORITY makes the app's content resolver reach this
            // provider in place of the media store.
            return Robolectric.buildContentProvider(MediaStoreDouble.class).create(MediaStore.AUTHORITY).get();
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query gets an empty cursor with the requested columns, so a lookup never finds
            // an existing entry.
            return new MatrixCursor(projection);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            inserted.add(values);
            return ContentUris.withAppendedId(uri, inserted.size());
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Long-presses the view and picks the item of the menu that opens. */
    static void chooseFromContextMenu(Activity activity, View view, String item) {
        // The context menu opens as an AlertDialog; idling lets it show so getLatestDialog returns
        // it.
        activity.openContextMenu(view);
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are matched by title text, and the first equal title wins.
            if (item.equals(list.getAdapter().getItem(i).toString())) {
                // Child i stands for item i only while the list starts at its first item.
                list.performItemClick(list.getChildAt(i), i, i);
                return;
            }
        }
        // A title that is not found fails the test instead of returning silently.
        fail("no menu item " + item);
    }

    private static View cell(Gallery134711 index, int position) {
        // findViewHolderForAdapterPosition gives null for a cell that is not laid out, so such a
        // position throws NullPointerException here.
        return index.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static File exported(String name) {
        // Exports go to a Bird Wallpaper folder inside the public Pictures directory.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            "Bird Wallpaper/" + name);
    }

    private static byte[] asset(String path) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(path)) {
            // The whole asset is read into memory so copies and streams can be compared byte for
            // byte.
            return in.readAllBytes();
        }
    }

    /** The intent inside the chooser that the activity started last. */
    private static Intent chosen(Activity activity) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each call gives the
        // next start and null once none remain.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The action is checked first, so a start that is not a chooser fails here; the real
        // intent is then taken from EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void wallpaperFromTheIndexAsksForStorageThenCopiesThePhotoUnderANewNameAndOpensSetAs()
            throws Exception {
        // Installed before the index starts, so the first copy inserted gets id 1.
        MediaStoreDouble media = MediaStoreDouble.install();
        Gallery134711 index = IndexTest.startIndex();

        chooseFromContextMenu(index, cell(index, 1), "Set as wallpaper");
        // Without the permission the menu only asks for it; request code 2 is the code the result
        // is delivered with below.
        assertEquals(2, shadowOf(index).getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[]{STORAGE}, shadowOf(index).getLastRequestedPermission().requestedPermissions);
        assertFalse(exported("wallpaper.jpg").exists());

        // Robolectric does not answer the request itself, so the test grants the permission and
        // then calls onRequestPermissionsResult by hand.
        shadowOf(index.getApplication()).grantPermissions(STORAGE);
        // Drops the start made by the permission request, so chosen reads the chooser that
        // follows.
        shadowOf(index).getNextStartedActivity();
        index.onRequestPermissionsResult(2, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent attach = chosen(index);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals("image/*", attach.getType());
        // The data is the media-store row the copy was inserted as, id 1 from the double, rather
        // than a file URI.
        assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), attach.getData());
        assertEquals(exported("wallpaper.jpg").getAbsolutePath(), media.inserted.get(0).getAsString("_data"));
        // The exported copy is byte for byte the owl asset.
        assertArrayEquals(asset(OWL), Files.readAllBytes(exported("wallpaper.jpg").toPath()));

        // Once granted, the menu goes straight on, and the next copy gets the next free name.
        chooseFromContextMenu(index, cell(index, 1), "Set as wallpaper");
        // With the permission held the menu goes straight to the chooser, and since wallpaper.jpg
        // exists the copy becomes wallpaper1.jpg.
        assertEquals(Intent.ACTION_ATTACH_DATA, chosen(index).getAction());
        assertTrue(exported("wallpaper1.jpg").exists());
    }

    @Test
    public void rationaleDialogRequestsStorageOnlyFromItsPositiveButton() {
        Gallery134711 index = IndexTest.startIndex();
        // Makes the activity show its rationale dialog before it asks.
        shadowOf(index.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);

        chooseFromContextMenu(index, cell(index, 0), "Set as wallpaper");
        // The rationale is a support-library AlertDialog, not the framework one the context menu
        // uses, so it is cast to that type.
        android.support.v7.app.AlertDialog rationale =
            (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        rationale.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The negative button ends the attempt without any permission request.
        assertNull(shadowOf(index).getLastRequestedPermission());

        // The menu is chosen again because the first attempt ended at the negative button.
        chooseFromContextMenu(index, cell(index, 0), "Set as wallpaper");
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shadowOf(index).getLastRequestedPermission().requestCode);
        // Drops the permission request's own start so the null check below sees only what the
        // result causes.
        shadowOf(index).getNextStartedActivity();

        // Refused: nothing is copied or opened.
        index.onRequestPermissionsResult(2, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        // After a denial no chooser starts and no file is written.
        assertNull(shadowOf(index).getNextStartedActivity());
        assertFalse(exported("wallpaper.jpg").exists());
    }

    @Test
    public void aWallpaperChangeTheAppDidNotStartShowsNoToast() {
        // Robolectric 4.18.1 cannot load WallpaperManager's shadow at SDK 35, so the branches that
        // set the wallpaper themselves, and the toast they wait for, are not reached here.
        Application app = RuntimeEnvironment.getApplication();
        // Starting the index is expected to register a receiver for wallpaper changes, which the
        // receiver check below confirms.
        IndexTest.startIndex();

        // This broadcast does not follow a wallpaper set by the app, so the receiver is expected
        // to stay silent.
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_WALLPAPER_CHANGED)).isEmpty());
        // getLatestToast is null when no toast was shown during the test.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void viewerSetsWallpaperFromItsMenuAndSharesFromTheLongPressMenu() {
        // Granting up front skips the permission request, so the menu item goes straight to
        // copying.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        MediaStoreDouble.install();
        Gallery134711_Content viewer = ViewerTest.openViewer(1).get();

        // The viewer's menu item copies the photo it was opened on, position 1, as the index flow
        // does.
        shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
        assertEquals(Intent.ACTION_ATTACH_DATA, chosen(viewer).getAction());
        assertTrue(exported("wallpaper.jpg").exists());

        // The long-press menu belongs to the page's photo view, so it is opened on that view.
        chooseFromContextMenu(viewer, ViewerTest.page(viewer, 1).findViewById(R.id.photo), "Share");
        Intent send = chosen(viewer);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Sharing needs no permission and no copy: the URI names the asset path under the
        // provider.
        assertEquals(Uri.parse(PROVIDER + OWL), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void shareFromTheIndexSendsAUriThatOtherAppsCanRead() throws Exception {
        Gallery134711 index = IndexTest.startIndex();

        chooseFromContextMenu(index, cell(index, 1), "Share");
        Intent send = chosen(index);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);

        // Reading through the resolver, as a receiving app would, shows the URI gives the asset's
        // bytes.
        try (InputStream in = index.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(asset(OWL), in.readAllBytes());
        }
    }

    @Test
    public void providerDescribesItsPhotosAndRefusesMissingOnes() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri owl = Uri.parse(PROVIDER + OWL);
        assertEquals("image/jpeg", resolver.getType(owl));
        try (Cursor cursor = resolver.query(owl, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            // The columns follow OpenableColumns: _display_name is the file name, _size the asset
            // length in bytes.
            assertEquals("owl.jpg", cursor.getString(cursor.getColumnIndex("_display_name")));
            assertEquals(asset(OWL).length, cursor.getLong(cursor.getColumnIndex("_size")));
            assertEquals("image/jpeg", cursor.getString(cursor.getColumnIndex("mime_type")));
        }

        Uri missing = Uri.parse(PROVIDER + "Gallery134711/missing.jpg");
        try (Cursor cursor = resolver.query(missing, null, null, null, null)) {
            // A missing asset still gives a cursor, but one without a _size column, so
            // getColumnIndex returns -1.
            assertEquals(-1, cursor.getColumnIndex("_size"));
        }
        try {
            resolver.openInputStream(missing);
            fail("a missing photo was opened");
        } catch (FileNotFoundException expected) {
            // The exception message is expected to hold the whole URI.
            assertEquals("Unable to open file: " + missing, expected.getMessage());
        }
    }
}
