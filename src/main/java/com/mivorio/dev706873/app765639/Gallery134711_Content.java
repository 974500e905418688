/*
 * Shows a swipeable gallery of photos bundled as assets, with captions that can be toggled and
 * options to share a photo or set it as wallpaper. Photo file names, titles and captions come from
 * three parallel string-array resources indexed by pager position. PhotoPagerAdapter turns each
 * position into a PhotoViewerFragment, and getPhotoAssetPath maps the same position to an asset
 * path for sharing and wallpaper. The captionsVisible flag is shared by the adapter, the page
 * listener and the options menu, and it survives recreation through the saved-instance bundle.
 * Setting a wallpaper first passes the storage-permission check. It then either streams the asset
 * straight to WallpaperManager or copies it to public Pictures and offers it through an
 * attach-data chooser, and a registered receiver reports success only for the direct path.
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
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Registers itself as the pager's page-change listener in onCreate, so the three listener methods
 * below run on every swipe.
 */
public class Gallery134711_Content extends MivorioActivity implements ViewPager.OnPageChangeListener {

	/**
	 * Static, so a single SettingsHelper is shared by every instance of this activity; isAdEnabled
	 * delegates to it.
	 */
	private static MivorioActivity.SettingsHelper helper = new MivorioActivity.SettingsHelper();
	
	PhotoViewPager pager;
	PhotoPagerAdapter pagerAdapter;
	int selectedIndex = -1;
	
	/**
	 * When true, onCreate opens the pager at the index passed in the starting intent's
	 * "index_position" extra.
	 */
	private boolean readIntentIndex = true;
	/**
	 * Read once at construction. When false, the wallpaper item is removed from the options menu
	 * and left out of the context menu, and setAsWallpaper does nothing.
	 */
	private boolean wallpaperAllowed = !FeatureFlags.isWallpaperDisabled();
	/**
	 * Gates the share item in both menus and the intent built by createShareIntent.
	 */
	private boolean shareAllowed = true;
	/**
	 * Start value for captionsVisible when there is no saved state; when false, the captions
	 * toggle is removed from the options menu.
	 */
	private boolean captionsDefault = true;
	
	private final BroadcastReceiver wallpaperChangedReceiver = new WallpaperChangedReceiver();
	/**
	 * Set just before a wallpaper is written directly through WallpaperManager and cleared on
	 * failure or when the change broadcast arrives, so the success toast belongs only to this
	 * activity's own request.
	 */
	private boolean wallpaperPending = false;
	private boolean captionsVisible = captionsDefault;
	/**
	 * Built in onCreate before the adapter exists, because getItem hands it to every new fragment.
	 */
	private PhotoConfig photoConfig = null;

	/**
	 * Set to 2 before asking for storage permission, so the rationale dialog's listener passes the
	 * same code that onRequestPermissionsResult handles.
	 */
	private int permissionRequestCode;

	@Override
	public int getThemeResId() {
		// Swaps the two unpinned detail-override styles for their pinned counterparts; any other
		// theme from the superclass is returned unchanged.
		int overrides = super.getThemeResId();
		if (overrides == R.style.DetailOverrides_UnpinnedWithBackgroundImage)
			overrides = R.style.DetailOverrides_PinnedWithBackgroundImage;
		else if (overrides == R.style.DetailOverrides_UnpinnedNoImage)
			overrides = R.style.DetailOverrides_PinnedNoImage;
		return overrides;
	}


	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean handled = false;
		int position = pager.getCurrentItem();
		if (position != -1) {
			Intent shareIntent;
			// Items are told apart by group id, matching onCreateContextMenu, which adds wallpaper
			// as group 1 and share as group 3, both with item id 0; group 2 is consumed with no
			// action.
			switch (item.getGroupId()) {
				case 1:
					if (wallpaperAllowed) {
						requestWallpaperPermission();
					}
					handled = true;
					break;
				case 2:
					handled = true;
					break;
				case 3:
					if (shareAllowed) {
						shareIntent = createShareIntent(position);
						if (shareIntent != null) {
							startActivity(shareIntent);
						}
					}
					handled = true;
					break;
				default:
					handled = super.onContextItemSelected(item);
					break;
			}
		}
		else {
			handled = super.onContextItemSelected(item);
		}
		return handled;
	}


	private void requestWallpaperPermission() {
		this.permissionRequestCode = 2;
		// With permission already granted the wallpaper is set at once; otherwise the result
		// arrives later in onRequestPermissionsResult, which sets it for the page showing then.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			// When a rationale is due, the request is made only if the user presses OK; Cancel
			// leaves everything unchanged and sets no wallpaper.
			if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				String rationale = getString(R.string.file_save_permission_request);
				DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
							case DialogInterface.BUTTON_POSITIVE:
								ActivityCompat.requestPermissions(Gallery134711_Content.this,
										new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
										Gallery134711_Content.this.permissionRequestCode
								);
								break;
							case DialogInterface.BUTTON_NEGATIVE:
								// Nothing to do.
								break;
						}
					}
				};
				new AlertDialog.Builder(this)
						.setMessage(rationale)
						.setPositiveButton(android.R.string.ok, onClickListener)
						.setNegativeButton(android.R.string.cancel, onClickListener)
						.create().show();
			}
			else
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
		}
		else {
			setAsWallpaper(pager.getCurrentItem());
		}
	}


	private void setAsWallpaper(int position) {
		if (wallpaperAllowed) {
			// Direct path, taken only below Gingerbread and when WallpaperHelper reports no
			// attach-data support: the asset bytes go straight to WallpaperManager.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.supportsAttachData()) {
				// For older Android versions set directly as wallpaper.
				String assetPath = getPhotoAssetPath(position);
				if (assetPath != "") {
					try {
						// Flagged before setStream so the ACTION_WALLPAPER_CHANGED broadcast that
						// follows shows the success toast.
						this.wallpaperPending = true;
						InputStream in = getResources().getAssets().open(assetPath);
						WallpaperManager manager = WallpaperManager.getInstance(this);
						// The inner finally closes the asset stream whether or not setStream
						// throws; an IOException from either lands in the catch below.
						try { manager.setStream(in); } finally { in.close(); }
					}
					catch (IOException e) {
						// Failed to set as wallpaper.
						wallpaperPending = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
			}
			else if (wallpaperAllowed) {
				// For newer Android versions extract image to public pictures folder and launch set wallpaper intent.
				String assetPath = getPhotoAssetPath(position);

				if (assetPath != "") {
					// Extract asset image to public folder.
					Uri imageUri = saveImageToPictures(position, wallpaperAllowed);

					// Try to get media provider URI for this image.
					File newImageFile = new File(imageUri.getPath());
					String newImagePath = newImageFile.getAbsolutePath();
					Uri mediaUri = null;
					// Looks for an existing MediaStore row whose DATA column equals the copied
					// file's absolute path, so a file already indexed is reused rather than
					// inserted again.
					Cursor c = getContentResolver().query(
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
							new String[] { MediaStore.Images.Media._ID },
							MediaStore.Images.Media.DATA + "=? ", new String[] { newImagePath }, null);
					if (c != null && c.moveToFirst()) {
						int id = c.getInt(c.getColumnIndex(MediaStore.MediaColumns._ID));
						mediaUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
					} else if (newImageFile.exists()) {
						ContentValues values = new ContentValues();
						values.put(MediaStore.Images.Media.DATA, newImagePath);
						mediaUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
					}
					if (c != null)
						c.close();

					if (mediaUri != null) {
						// Show wallpaper chooser.
						Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
						// The content URI carries read and write grants so the chosen app can open
						// the image, and "mimeType" repeats the type as an extra.
						intent.setDataAndType(mediaUri, "image/*");
						intent.putExtra("mimeType", "image/*");
						intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
						Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
						chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						try {
							startActivity(chooser);
						} catch (ActivityNotFoundException exception) {
							// When no app accepts ACTION_ATTACH_DATA, falls back to
							// WallpaperHelper's picker if it offers one, or else writes the asset
							// directly, as on old devices.
							if (WallpaperHelper.canPickWallpaper())
								WallpaperHelper.pickWallpaper(this);
							else if (assetPath != "") {
								try {
									// Failed to find activity taking intent.
									this.wallpaperPending = true;
									InputStream in = getResources().getAssets().open(assetPath);
									WallpaperManager manager = WallpaperManager.getInstance(this);
									try { manager.setStream(in); } finally { in.close(); }
								} catch (IOException e) {
									// Failed to set.
									this.wallpaperPending = false;
									Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
								}
								catch (NullPointerException e) {
									// Failed to set.
								}
							}
						}
					}
				}
			}
		}
	}


	private Uri saveImageToPictures(int position, boolean forWallpaper) {
		// Get selected image path from assets.
		final String assetPath = getPhotoAssetPath(position);

		if (assetPath != "") {
			// Copy image asset to SD card.
			Uri imageUri = Uri.parse(assetPath);
			if (imageUri != null) {
				// Parse image URI to get file name & extension.
				String fileName = imageUri.getLastPathSegment();
				// Takes the extension from the last dot of the last path segment: a segment such
				// as owl.png gives .png, and a name with no dot gives an empty extension.
				String fileExt = (fileName == null || fileName.lastIndexOf(".") < 0) ? "" : fileName.substring(fileName.lastIndexOf("."));
				// For wallpaper, the base name is always replaced by wallpaper, keeping the
				// asset's extension, with .jpg when there is no name. Otherwise the asset's name
				// is kept, with image.jpg as the fallback.
				if (forWallpaper) {
					if (fileName != null && !"".equals(fileName)) {
						fileExt = fileName.lastIndexOf(".") < 0 ? "" : fileName.substring(fileName.lastIndexOf("."));
						fileName = "wallpaper";
					} else {
						fileName = "wallpaper";
						fileExt = ".jpg";
					}
				} else if (fileName == null || "".equals(fileName)) {
					fileName = "image";
					fileExt = ".jpg";
				}

				// Create folder in public Pictures if it doesn't exist.
				File pictureDir;
				// getExternalStoragePublicDirectory needs Froyo; older versions build the same
				// Pictures/Bird Wallpaper path by hand under external storage.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
					pictureDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator+"Bird Wallpaper");
				else
					pictureDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Bird Wallpaper");
				// mkdirs also creates missing parents; its result is not checked, so a failure
				// surfaces as an IOException from the copy.
				if (!pictureDir.exists())
					pictureDir.mkdirs();

				// Get Pictures folder and build new filename for new wallpaper to be created.
				String folderPath = pictureDir.getAbsolutePath();
				if (folderPath != null)
					folderPath = buildUniqueFilePath(folderPath, fileName, fileExt);

				// Convert file path to URI.
				File newWallpaperFile;
				Uri newWallpaperUri = folderPath != null ? Uri.parse(folderPath) : null;
				if (newWallpaperUri != null)
					newWallpaperFile = new File(newWallpaperUri.getPath());
				else
					newWallpaperFile = null;

				if (newWallpaperFile != null) {
					// Copy wallpaper from asset to public folder.
					try {
						AssetManager assets = getResources().getAssets();
						AssetFileDescriptor desc = assets.openFd(assetPath);
						copyAssetToFile(desc, newWallpaperFile);
						// Asks the media scanner to index the new file so it can appear in
						// galleries and in the MediaStore query in setAsWallpaper.
						Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, newWallpaperUri);
						sendBroadcast(intent);
					} catch (IOException e) {
						e.printStackTrace();
						// No partial copy is left to be registered and offered as wallpaper.
						newWallpaperFile.delete();
					}
				}
				return newWallpaperUri;
			}
		}
		return null;
	}


	private static String buildUniqueFilePath(String dirName, String filename, String extension)
	{
		String newFilename = filename + extension;
		File file = new File(dirName, newFilename);
		int numberAppend = 0;
		while(file.exists())
		{
		    newFilename = filename + (++numberAppend) + extension;
		    file = new File(dirName, newFilename);
		}
		return "file://" + dirName + File.separator + newFilename;
	}


	/**
	 * Out-of-range indexes are ignored, which lets onPageScrolled pass position + 1 on the last
	 * page. instantiateItem returns the fragment the adapter already holds for that position, or
	 * creates one through getItem.
	 */
	private void setFragmentCaptionState(int index, boolean captionsVisible, boolean animated) {
		if (index >= 0 && index < pagerAdapter.getCount()) {
			PhotoViewerFragment fragment = (PhotoViewerFragment) pagerAdapter.instantiateItem(pager, index);
			if (fragment != null) {
				fragment.setCaptionVisible(captionsVisible, animated);
			}
		}
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setupActivityViews();

		// Restore UI state.
		if (savedInstanceState != null) {
			// Restored before the adapter is created, because getItem passes captionsVisible into
			// each new fragment; a missing key defaults to true.
			captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
		}
		else {
			captionsVisible = captionsDefault;
		}

		photoConfig = PhotoConfig.create(this);

		IntentFilter wallpaperChangedFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Registered for the activity's whole life and unregistered in onDestroy; the receiver
		// acts only while wallpaperPending is set.
		registerReceiver(wallpaperChangedReceiver, wallpaperChangedFilter);

		pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());

		pager = findViewById(R.id.pager);
		// Converts 16 dp to pixels for the current density; at a density of 2.0 this gives 32 px.
		int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
		pager.setPageMargin(pageMargin);
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(this);

		if (readIntentIndex) {
			final Bundle extras = getIntent().getExtras();
			int detailIndex = -1;
			if (extras != null) {
	 			detailIndex = extras.getInt("index_position", -1);
			}
			// Without the extra, or with -1, the pager stays on its first page; passing false
			// jumps to the page without the slide animation.
			if (detailIndex != -1) {
				pager.setCurrentItem(detailIndex, false);
			}
		}

		AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdSettings.AdSizes.CONTENT);
	}


	@Override
	protected boolean isAdEnabled() {
		return helper.isAdEnabled(this, "none");
	}


	@Override
	protected boolean isBackEnabled() {
		return true;
	}


	@Override
	public String[] getActivityClasses() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}


	@Override
	protected String getScreenTitle() {
		return "Photo";
	}


	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Pairs with registerReceiver in onCreate.
		unregisterReceiver(wallpaperChangedReceiver);
	}


	@Override
	protected void onStart()
	{
		super.onStart();
	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}


	@Override
	protected void onPause()
	{
		super.onPause();
	}


	@Override
	protected void onStop()
	{
		super.onStop();
	}


	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Uses the same "CaptionState" key that onCreate and onRestoreInstanceState read back.
		if (outState != null) {
			// Save UI state.
			outState.putBoolean("CaptionState", captionsVisible);
		}
	}


	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Restore UI state.
		if (savedInstanceState != null) {
			captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
		}
		super.onRestoreInstanceState(savedInstanceState);
	}


	private class WallpaperChangedReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Fires for any wallpaper change, including ones made elsewhere, so the flag decides
			// whether this activity started it; clearing the flag keeps later changes silent.
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}


	public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

		/**
		 * Weak references keyed by pager position let the captions toggle reach live fragments
		 * without keeping destroyed ones in memory; a cleared entry stays in the map and yields
		 * null.
		 */
		Map<Integer, WeakReference<Fragment>> pageFragments = new HashMap<>();

		public PhotoPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			// The file array sets the page count; getItem also indexes the title and caption
			// arrays at the same position, so those arrays must be at least as long.
			return getResources().getStringArray(R.array.Gallery134711_photo_files).length;
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;
			Resources res = getResources();
			if (res != null) {
				String[] photoPaths = res.getStringArray(R.array.Gallery134711_photo_files);
				String[] photoTitles = res.getStringArray(R.array.Gallery134711_photo_titles);
				String[] photoDescriptions = res.getStringArray(R.array.Gallery134711_photo_captions);
				// The asset path is the fixed gallery folder plus the file name, the same form
				// getPhotoAssetPath builds; each new fragment starts with the current caption
				// state.
				if (photoPaths != null && photoTitles != null && photoDescriptions != null)
					fragment = PhotoViewerFragment.newInstance("Gallery134711/gallery_765639_706873_134711/" + photoPaths[position],
						photoTitles[position], photoDescriptions[position], captionsVisible, photoConfig);
			}
			return fragment;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Object object = super.instantiateItem(container, position);
			if (object != null) {
				PhotoViewerFragment fragment = (PhotoViewerFragment) object;
				// Clears the previous reference for this position before storing the new one, so
				// the map holds one reference per page.
				WeakReference<Fragment> oldFragmentRef = this.pageFragments.get(position);
				if (oldFragmentRef != null)
					oldFragmentRef.clear();
				this.pageFragments.put(position, new WeakReference<Fragment>(fragment));
			}
			return object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
			// The map entry is kept but cleared, so later lookups get a reference whose get()
			// returns null.
			WeakReference<Fragment> fragmentRef = this.pageFragments.get(position);
			if (fragmentRef != null)
				fragmentRef.clear();
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// During a drag, the page at position and the one to its right can both be on screen, so
		// both get the current caption state without animation.
		setFragmentCaptionState(position, captionsVisible, false);
		setFragmentCaptionState(position + 1, captionsVisible, false);
	}

	@Override
	public void onPageSelected(int position) {
		pager.activeView = null;
		setFragmentCaptionState(position, captionsVisible, false);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}


	/**
	 * Builds an ACTION_SEND for the asset, addressed through a content URI made of the provider
	 * authority plus the asset path, and wraps it in a chooser; returns null when the position has
	 * no photo.
	 */
	private Intent createShareIntent(int position)
	{
		Intent shareIntent = null;

		if (shareAllowed) {
			if (shareAllowed) {
				Intent sendIntent = new Intent(Intent.ACTION_SEND);
				sendIntent.setType("image/jpeg");

				String assetPath = getPhotoAssetPath(position);

				if (assetPath != "") {
					Uri photoUri = Uri.parse("content://com.mivorio.dev706873.app765639.provider.FileAssetProvider/" + assetPath);
					sendIntent.putExtra(Intent.EXTRA_STREAM, photoUri);
					shareIntent = sendIntent;
				} else {
					shareIntent = null;
				}
			}
		}
		if (shareIntent != null)
		{
			shareIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
		}
		return shareIntent;
	}

	
	/**
	 * Maps a pager position to its asset path, so an entry owl.png becomes
	 * Gallery134711/gallery_765639_706873_134711/owl.png; an out-of-range position or an empty
	 * entry gives an empty string, which callers treat as no photo.
	 */
	private String getPhotoAssetPath(int position) {
		final Resources res = getResources();
		final String[] photoPaths = res.getStringArray(R.array.Gallery134711_photo_files);
		String assetPath = "";
		if (position >= 0 && position < photoPaths.length) {
			if (!"".equals(photoPaths[position])) {
				assetPath = "Gallery134711/gallery_765639_706873_134711/" + photoPaths[position];
			} else {
				assetPath = "";
			}
		}
		return assetPath;
	}


	/**
	 * Streams the asset through an 8 KB buffer, writing only the bytesRead from each read so a
	 * short final chunk is not padded; errors are printed and rethrown, and both streams are
	 * closed in finally.
	 */
	private static void copyAssetToFile(AssetFileDescriptor desc, File file) throws IOException
	{
		BufferedInputStream bis = null;
		BufferedOutputStream bos = null;
		try {
			byte[] buffer = new byte[8192];
			int bytesRead;
			bis = new BufferedInputStream(desc.createInputStream());
			bos = new BufferedOutputStream(new FileOutputStream(file));
			while ((bytesRead = bis.read(buffer)) != -1) {
				bos.write(buffer, 0, bytesRead);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (bis != null)
					bis.close();
				if (bos != null)
					bos.close();
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
		if (menu != null) {
			// The share item is not taken from the menu resource; it is added in code below and
			// always shown as an action.
			if (!captionsDefault) {
				menu.removeItem(R.id.captions);
			}
			if (!wallpaperAllowed) {
				menu.removeItem(R.id.set_as_wallpaper);
			}
		}
		if (shareAllowed) {
			MenuItem shareItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
			if (shareItem != null) {
				shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				shareItem.setIcon(R.drawable.ic_share_black_24dp);
			}
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean isHandled = true;
		switch (item.getItemId())
		{
		case R.id.captions:
			// Flips the shared flag and animates only the visible page, then updates every other
			// live fragment without animation; fragments created later read the new flag in
			// getItem.
			captionsVisible = !captionsVisible;
			int index = pager.getCurrentItem();
			setFragmentCaptionState(index, captionsVisible, true);
			for (int i = 0; i < pagerAdapter.getCount(); ++i) {
				PhotoViewerFragment fragment = null;
				WeakReference<Fragment> fragmentRef = pagerAdapter.pageFragments.get(i);
				if (fragmentRef != null)
					fragment = (PhotoViewerFragment) fragmentRef.get();
				if (i != index && fragment != null) {
					fragment.setCaptionVisible(captionsVisible, false);
				}
			}
			break;
		case R.id.set_as_wallpaper:
			// Uses the same permission flow as the context menu's wallpaper item.
			requestWallpaperPermission();
			break;
		case R.id.share:
			Intent intent = createShareIntent(pager.getCurrentItem());
			startActivity(intent);

			break;
		default:
			isHandled = super.onOptionsItemSelected(item);
		}
		return isHandled;
	}


	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
	{
		// Every item id is 0, so onContextItemSelected tells the choices apart by group id.
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle(R.string.photo_context_menu_title);
		if (wallpaperAllowed) {
			menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
		}
		if (shareAllowed) {
			menu.add(3, 0, 0, R.string.photo_context_menu_share);
		}
	}


	@Override
	protected void onResume() {
		super.onResume();
	}


	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			// Code 2 is the one requestWallpaperPermission uses; on grant, the wallpaper is set
			// for the page showing now.
			case 2:
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					setAsWallpaper(pager.getCurrentItem());
				}
				break;
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				break;
		}
	}


	@Override
	protected void inflateContentView() {
		setContentView(R.layout.photo_main);
	}


	@Override
	protected String getActivityTitle() {
		return getString(R.string.Gallery134711_activity_title);
	}

}
