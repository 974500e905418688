/*
 * Shows the gallery's photos as square thumbnails in a grid (or list) and lets the user open a
 * photo, share it, or set it as wallpaper from a long-press context menu. onCreate derives the
 * thumbnail size and column count from the display before building the RecyclerView with
 * PhotoAdapter, whose holders read that size and the canSetWallpaper/canShare flags. Sharing sends
 * a FileAssetProvider content URI to a chooser. Setting a wallpaper first checks storage
 * permission; setAsWallpaper then either streams the asset into WallpaperManager or exports it to
 * the public Pictures directory, registers it with MediaStore and offers an ATTACH_DATA chooser.
 * wallpaperPending ties those paths to WallpaperSetReceiver's success toast.
 */
package com.mivorio.dev706873.app765639;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Photo index screen showing the gallery thumbnails.
 */
public class Gallery134711 extends MivorioActivity {
    /**
     * Static, so every instance of this screen shares one helper; here it only decides whether ads
     * are shown.
     */
    private static MivorioActivity.SettingsHelper sharedHelper = new MivorioActivity.SettingsHelper();
    PhotoAdapter adapter;
    /**
     * Request code for the permission request made from the rationale dialog; set to 2 to match
     * the case handled in onRequestPermissionsResult.
     */
    int pendingRequestCode;
    protected RecyclerView.LayoutManager layoutManager;
    protected RecyclerView recyclerView;
    /**
     * -1 means the theme is not resolved yet; onCreate resolves it once via ThemeResolver.
     */
    int themeResId = -1;
    private int pendingPosition = -1;
    /**
     * Holds the photo position across the asynchronous permission request, so
     * onRequestPermissionsResult can set the wallpaper the user picked.
     */
    private int selectedItemId;
    /**
     * Read once when the activity object is built; when false, the wallpaper menu entry is never
     * added and setAsWallpaper does nothing.
     */
    private boolean canSetWallpaper = !FeatureFlags.isWallpaperDisabled();
    private boolean canShare = true;
    /**
     * True only while this screen has started a wallpaper change; WallpaperSetReceiver shows the
     * success toast on the next change broadcast and clears it.
     */
    private boolean wallpaperPending = false;
    private final BroadcastReceiver wallpaperChangeReceiver = new WallpaperSetReceiver();
    /**
     * Side length of each square thumbnail in pixels; it stays 0 until onCreate computes it from
     * the display, as does columnCount.
     */
    private int thumbnailSize = 0;
    private int columnCount = 0;

    // Layout of the index: 0 = list, 1 = grid
    private int layoutType = 1;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    private Uri exportPhoto(int position, boolean toWallpaper) {
        String assetName = getAssetPath(position);
        if (assetName != "") {
            Uri sourceUri = Uri.parse(assetName);
            if (sourceUri != null) {
                String fileName = sourceUri.getLastPathSegment();
                String baseName = fileName;
                String suffix = (fileName == null || fileName.lastIndexOf(".") < 0) ? "" : fileName.substring(fileName.lastIndexOf("."));
                if (toWallpaper) {
                    baseName = "wallpaper";
                    if ((fileName != null) && (!"".equals(fileName))) {
                        suffix = fileName.lastIndexOf(".") < 0 ? "" : fileName.substring(fileName.lastIndexOf("."));
                    } else {
                        suffix = ".jpg";
                    }
                } else if ((fileName == null) || ("".equals(fileName))) {
                    baseName = "image";
                    suffix = ".jpg";
                }
                File pictureDir = null;
                // API 8 and later use the public Pictures directory; older versions build the same
                // path by hand from the external storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
                    pictureDir = new File(Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                        File.separator + "Bird Wallpaper");
                else
                    pictureDir = new File(Environment
                        .getExternalStorageDirectory()
                        + File.separator
                        + "Pictures"
                        + File.separator
                        + "Bird Wallpaper");
                if (!pictureDir.exists())
                    pictureDir.mkdirs();
                String exportFolder = pictureDir.getAbsolutePath();
                if (exportFolder != null)
                    exportFolder = uniqueFileUri(exportFolder, baseName, suffix);
                Uri outputUri = null;
                File exportedFile = null;
                if (exportFolder != null) {
                    outputUri = Uri.parse(exportFolder);
                    if (outputUri != null) {
                        exportedFile = new File(outputUri.getPath());
                    }
                }
                if (exportedFile != null) {
                    AssetManager assets = this.getResources().getAssets();
                    try {
                        AssetFileDescriptor descriptor = assets.openFd(assetName);
                        copyAssetToFile(descriptor, exportedFile);


                        // Indexing the new file puts it in MediaStore, where setAsWallpaper then
                        // looks it up by path.
                        sendBroadcast(new Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, outputUri));
                    } catch (IOException e) {
                        e.printStackTrace();
                        // No partial copy is left to be registered and offered as wallpaper.
                        exportedFile.delete();
                    }
                }
                return outputUri;
            }
        }
        return null;
    }

    // Gets the asset file path for the specified photo, or an empty string if not found
    private String getAssetPath(int photoId) {
        // photoId must be a valid index into the photo_files array, or the array access throws.
        // This array is separate from the thumbnail array PhotoAdapter reads; both use the same
        // asset folder prefix.
        String[] photoFiles = this.getResources().getStringArray(
            R.array.Gallery134711_photo_files);
        if (!"".equals(photoFiles[photoId]))
            return "Gallery134711/gallery_765639_706873_134711/" + photoFiles[photoId];
        else
            return "";
    }

    // Builds a file URI in the folder whose name does not exist yet, numbering it if needed
    private static String uniqueFileUri(String folder, String baseName, String suffix) {
        String name = baseName + suffix;
        File file = new File(folder, name);
        int counter = 0;
        for (; file.exists(); file = new File(folder, name)) {
            counter++;
            name = baseName + counter + suffix;
        }
        return "file://" + folder + File.separator + name;
    }

    private static void copyAssetToFile(AssetFileDescriptor desc, File dest) throws IOException {
        // Copies in 8 KB chunks through buffered streams. Closing the output in the finally block
        // also flushes its buffer, so an IOException from close is rethrown to the caller and not
        // treated as success.
        byte[] buf = new byte[8192];
        InputStream stream = null;
        OutputStream output = null;

        try {
            stream = new BufferedInputStream(desc.createInputStream());
            output = new BufferedOutputStream(new FileOutputStream(dest));
            int read = 0;
            while ((read = stream.read(buf)) != -1) {
                output.write(buf, 0, read);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            throw ex;
        } finally {
            try {
                if (stream != null)
                    stream.close();
                if (output != null)
                    output.close();
            } catch (IOException ex) {
                ex.printStackTrace();
                throw ex;
            }
        }
    }

    // Sets the photo as the wallpaper
    private void setAsWallpaper(int photoId) {
        // There are two paths. Before Gingerbread, when WallpaperHelper reports no attach-data
        // support, the asset is streamed straight into WallpaperManager. Otherwise the photo is
        // exported to a file and handed to other apps through a chooser.
        if (canSetWallpaper) {
            if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) && (!WallpaperHelper.supportsAttachData())) {
                String assetName = getAssetPath(photoId);
                if (assetName != "") {
                    try {
                        // Set before setStream so the resulting wallpaper-changed broadcast
                        // triggers the success toast; reset on failure so a later, unrelated
                        // change does not.
                        wallpaperPending = true;
                        AssetManager assets = this.getResources().getAssets();
                        InputStream stream = assets.open(assetName);
                        try { WallpaperManager.getInstance(this).setStream(stream); } finally { stream.close(); }
                    } catch (IOException e) {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                if (canSetWallpaper) {
                    String assetName = getAssetPath(photoId);
                    if (assetName != "") {
                        // canSetWallpaper is true here, so it is passed as toWallpaper and the
                        // exported file is named "wallpaper" plus the extension.
                        Uri wallpaperUri = exportPhoto(photoId, canSetWallpaper);
                        File wallpaperFile = new File(wallpaperUri.getPath());
                        String path = wallpaperFile.getAbsolutePath();
                        // Looks for an existing MediaStore row by file path. If the scanner has
                        // not indexed the file yet, a row is inserted by hand so a content URI can
                        // still be produced as long as the file exists.
                        Cursor c = getContentResolver().query(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            new String[]{MediaStore.Images.Media._ID},
                            MediaStore.Images.Media.DATA + "=? ",
                            new String[]{path}, null);
                        Uri imageUri = null;
                        if (c != null && c.moveToFirst()) {
                            int id = c.getInt(c.getColumnIndex(MediaStore.Images.Media._ID));
                            imageUri = Uri.withAppendedPath(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                        } else if (wallpaperFile.exists()) {
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Images.Media.DATA, path);
                            imageUri = getContentResolver().insert(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        }
                        if (c != null)
                            c.close();
                        if (imageUri != null) {
                            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                            intent.setDataAndType(imageUri, "image/*");
                            intent.putExtra("mimeType", "image/*");
                            // The grants let the receiving app read the MediaStore URI. NEW_TASK
                            // makes the chooser start in a task of its own.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            Intent chooserIntent = Intent.createChooser(intent, getResources().getString(R.string.set_as_chooser_title));
                            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                startActivity(chooserIntent);
                            } catch (ActivityNotFoundException e) {
                                // Runs when no app handles ATTACH_DATA. The system wallpaper
                                // picker is opened if available; otherwise the asset is written
                                // straight into WallpaperManager, as in the pre-Gingerbread path.
                                if (WallpaperHelper.canPickWallpaper()) {

                                    WallpaperHelper.pickWallpaper(this);
                                } else {
                                    try {
                                        if (assetName != "") {
                                            try {
                                                wallpaperPending = true;
                                                AssetManager assets = this.getResources().getAssets();
                                                InputStream stream = assets.open(assetName);
                                                try { WallpaperManager.getInstance(this).setStream(stream); } finally { stream.close(); }
                                            } catch (IOException ex) {
                                                wallpaperPending = false;
                                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    } catch (NullPointerException e1) {
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // onContextItemSelected is called when the user selects a menu item
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Get the item id, which is the same as the position of the photo
        int position = item.getItemId();
        // -1 is RecyclerView.NO_POSITION, which getAdapterPosition returns when the holder was not
        // bound. Group 1 (wallpaper) and group 3 (share) come from onCreateContextMenu.
        if (position != -1) {
            // Do something with the selected item
            switch (item.getGroupId()) {
                case 1:
                    if (canSetWallpaper) {
                        pendingRequestCode = 2;
                        // If WRITE_EXTERNAL_STORAGE is already granted, the wallpaper is set at
                        // once. Otherwise a request is made, optionally after a rationale dialog,
                        // and it returns through onRequestPermissionsResult with code 2, which
                        // reads selectedItemId.
                        selectedItemId = position;
                        // Saving the wallpaper needs write access to external storage
                        if (ContextCompat.checkSelfPermission(this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                String message = getString(R.string.file_save_permission_request);
                                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public final void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                ActivityCompat.requestPermissions(Gallery134711.this,
                                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                        pendingRequestCode);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                };
                                // Both buttons share one listener; only OK requests the
                                // permission, and Cancel just closes the dialog.
                                new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
                                return true;
                            }
                            ActivityCompat.requestPermissions(this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                            return true;
                        }
                        setAsWallpaper(selectedItemId);
                    }
                    return true;
                // onCreateContextMenu never adds group 2, so this case is consumed without action.
                case 2:
                    return true;
                case 3:
                    if (canShare) {
                        Intent intent = null;
                        if (canShare) {
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("image/jpeg");
                            String assetName = getAssetPath(position);
                            if (assetName != "") {
                                // The authority points at FileAssetProvider, which strips the
                                // leading slash from this path to recover the same asset name.
                                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev706873.app765639.provider.FileAssetProvider/" + assetName));
                                intent = Intent.createChooser(shareIntent, getResources().getString(R.string.share_using));
                            }
                        }
                        if (intent != null) startActivity(intent);
                    }
                    return true;
                default:
                    return super.onContextItemSelected(item);
            }
        }
        return super.onContextItemSelected(item);
    }

    /**
     * Binds thumbnail assets listed in the photo_index_files array into ThumbnailHolder views, and
     * the item count is that array's length. Positions are passed unchanged to getAssetPath and to
     * the content screen.
     */
    public final class PhotoAdapter extends RecyclerView.Adapter {
        private BitmapLoader imageLoader = null;
        int arrayResId = R.array.Gallery134711_photo_index_files;
        Resources resources = getResources();
        /**
         * These field initializers run while the adapter is constructed and read the enclosing
         * activity's resources.
         */
        String[] thumbnailFiles = resources.getStringArray(arrayResId);
        private Context context;
        private final LayoutInflater inflater;

        public final class ThumbnailHolder
        extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;

            public ThumbnailHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                // The context menu listener is attached only when at least one of its two entries
                // would be added.
                if ((canSetWallpaper) || (canShare)) {
                    itemView.setOnCreateContextMenuListener(this);
                }
                thumbnail = itemView.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // Every thumbnail is a thumbnailSize square, so holders must be created after
                    // onCreate has computed that size.
                    LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize);
                    thumbnail.setLayoutParams(imageParams);
                }
            }

            @Override
            public final void onClick(View v) {
                // Opens the content screen by class name and passes this position as
                // "index_position". CLEAR_TOP brings back an existing instance by clearing the
                // activities above it. If the class can't be loaded, the tap does nothing.
                int position = getAdapterPosition();
                try {
                    // Get the content activity class name
                    String activityClass = "com.mivorio.dev706873.app765639.Gallery134711_Content";

                    // Start the content activity class
                    Intent intent = new Intent(Gallery134711.this, Class.forName(activityClass));
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("index_position", position);

                    // Make the transition
                    Navigator.launch(Gallery134711.this, intent);
                } catch (ClassNotFoundException ignored) {
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v,
                                                  ContextMenu.ContextMenuInfo menuInfo) {
                // The position is the same as the id of the item
                int position = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                // The adapter position is used as the item id, which lets onContextItemSelected
                // find out which photo was pressed.
                if (canSetWallpaper)
                    menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
                if (canShare)
                    menu.add(3, position, 0, R.string.photo_context_menu_share);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.index_grid_entry, parent, false);
            return new ThumbnailHolder(item);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            ThumbnailHolder thumbnailView = (ThumbnailHolder) viewHolder;
            if (thumbnailView != null) {
                if (thumbnailView.thumbnail != null) {
                    // The view is tagged with the asset path before loading starts. If loadBitmap
                    // returns a drawable at once, it is shown and the tag is cleared; otherwise
                    // the tag stays while the target waits for the bitmap.
                    final String assetFile = "Gallery134711/gallery_765639_706873_134711/" + thumbnailFiles[position];
                    final ImageTarget target = new ImageTarget(thumbnailView.thumbnail, assetFile);
                    thumbnailView.thumbnail.setTag(assetFile);

                    BitmapDrawable bitmap = imageLoader.loadBitmap(assetFile, target);
                    if (bitmap != null) {
                        thumbnailView.thumbnail.setImageDrawable(bitmap);
                        thumbnailView.thumbnail.setTag(null);
                    }
                }
            }
        }

        /**
         * Creates the adapter for the photo index thumbnails.
         */
        public PhotoAdapter(Context ctx) {
            context = ctx;
            inflater = LayoutInflater.from(ctx);
            imageLoader = BitmapLoader.create(ctx);
        }

        /**
         * Return the size of your dataset (invoked by the layout manager)
         */
        @Override
        public final int getItemCount() {
            return thumbnailFiles.length;
        }
    }

    /**
     * Registered for ACTION_WALLPAPER_CHANGED in onCreate and unregistered in onDestroy. It reacts
     * only while wallpaperPending is set, so wallpaper changes made elsewhere show no toast.
     */
    private final class WallpaperSetReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {

            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    @Override
    public final String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Gallery134711_activity_title);
    }

    @Override
    protected final String getScreenTitle() {
        return "Photo Index";
    }

    @Override
    protected final boolean isAdEnabled() {
        return sharedHelper.isAdEnabled(this, "none");
    }

    @Override
    protected final boolean isBackEnabled() {
        return false;
    }

    @Override
    protected final void inflateContentView() {
        setContentView(R.layout.photo_index_main);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Code 2 is used by both permission requests in onContextItemSelected. A denied or
            // cancelled request, which can arrive with empty results, does nothing.
            case 2: {
                if ((grantResults.length > 0)
                    && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    setAsWallpaper(selectedItemId);
                }
                return;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered before any wallpaper can be set here, so no change broadcast
        // is missed.
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperChangeReceiver, filter);
        if (themeResId == -1) {
            themeResId = ThemeResolver.resolveTheme(this);
        }
        setupActivityViews();
        recyclerView = findViewById(R.id.recycler);
        if (recyclerView != null) {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            // Starts from a third of the shorter display side, rounds the column count up to fill
            // the width, then divides the width evenly. For example, at 1000x1920: min(333, 640) =
            // 333; 1000/333 = 3 columns, but 3 < 3.003, so there are 4 columns; thumbnailSize =
            // 1000/4 = 250. At 1080x1920 it gives 360 and 3 columns.
            thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            columnCount = display.getWidth() / thumbnailSize;
            if (columnCount < (double) display.getWidth() / thumbnailSize)
                columnCount++;
            thumbnailSize = display.getWidth() / columnCount;

            // use this setting to improve performance if you know that changes in content
            // do not change the layout size of the RecyclerView
            recyclerView.setHasFixedSize(true);

            // use the appropriate layout manager, for the specified layout type
            switch (layoutType) {
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    // The grid uses the same columnCount as the sizing, so the thumbnails fill the
                    // width exactly.
                    layoutManager = new GridLayoutManager(this, columnCount);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
            }
            recyclerView.setLayoutManager(layoutManager);

            // specify an adapter
            adapter = new PhotoAdapter(this);

            // Add a spacing decoration for the grid layout
            if (layoutType == 1) {
                // The spacing decoration is added only in grid mode; the list layout gets none.
                recyclerView.addItemDecoration(new GridSpacingDecoration(this));
            }
            // set adapter to the list
            recyclerView.setAdapter(adapter);
        }
        // Load the ads into the content ad layout
        AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdSettings.AdSizes.CONTENT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregister the change receiver
        unregisterReceiver(wallpaperChangeReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
