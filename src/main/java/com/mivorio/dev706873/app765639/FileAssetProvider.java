/*
 * Serves the app's bundled assets through content URIs whose path, minus its leading slash, is an
 * asset name, so other apps can read a photo that the gallery shares. openAssetFile and
 * openTypedAssetFile both open the asset with AssetManager.openFd. query returns a single row with
 * name, optional size, type and data. getType reports JPEG for every URI, and delete, insert and
 * update change nothing and return 0 or null.
 */
package com.mivorio.dev706873.app765639;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * FileAssetProvider exposes the assets in the app as content, so they can be
 * attached to intents such as sharing.
 */
public class FileAssetProvider extends ContentProvider {
    /**
     * Set once in onCreate; every open and query reads assets through it.
     */
    private AssetManager assets;

    @Override
    public boolean onCreate() {
        assets = getContext().getAssets();
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        return null;
    }

    @Override
    public AssetFileDescriptor openAssetFile(final Uri uri, final String mode) throws FileNotFoundException {
        // The URI path begins with "/", so dropping the first character gives the asset name the
        // gallery appended after the authority. Any IOException from openFd, such as a missing
        // asset, is rethrown as FileNotFoundException with a localized message.
        String assetName = uri.getPath().substring(1);
        if (assetName != null) {
            try
            {
                return assets.openFd(assetName);
            }
            catch( final IOException ex ) {
                throw new FileNotFoundException( fileErrorMessage(uri) );
            }
        } else {
            throw new FileNotFoundException( fileErrorMessage(uri) );
        }
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
        // Same lookup as openAssetFile; the MIME filter and options are not consulted.
        String assetName = uri.getPath().substring(1);
        if (assetName != null) {
            try
            {
                return assets.openFd(assetName);
            }
            catch( final IOException ex ) {
                throw new FileNotFoundException( fileErrorMessage(uri) );
            }
        } else {
            throw new FileNotFoundException( fileErrorMessage(uri) );
        }
    }

    @Override
    public Cursor query(final Uri uri, final String[] projection, final String selection,
                        final String[] selectionArgs, final String sortOrder)
    {
        // If the asset can't be opened, the error is swallowed and length stays 0, so a row is
        // still returned.
        String assetName = uri.getPath().substring(1);
        long length = 0;
        if (assetName != null) {
            try {
                AssetFileDescriptor descriptor = assets.openFd(assetName);
                if (descriptor != null) {
                    // The descriptor is opened only to read its length and is closed straight
                    // away.
                    length = descriptor.getLength();
                    descriptor.close();
                }
            } catch (IOException ignored) {
            }
        }
        // A length of 0 drops the _size column entirely instead of reporting 0; both _display_name
        // and _data get the URI's last path segment.
        String[] fileProjection = (length == 0) ? new String[]{"_display_name", "mime_type", "_data"} : new String[]{"_display_name", "_size", "mime_type", "_data"};
        MatrixCursor cursor = new MatrixCursor(fileProjection);
        if (length == 0)
            cursor.addRow(new Object[]{uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment()});
        else
            cursor.addRow(new Object[]{uri.getLastPathSegment(), length, "image/jpeg", uri.getLastPathSegment()});
        return cursor;
    }

    /**
     * Formats the unable_to_open_file string with the URI, reaching resources through the
     * application instance because the method is static.
     */
    private static String fileErrorMessage( final Uri uri ) {
        return MivorioApplication.getInstance()
            .getString(R.string.unable_to_open_file, uri);
    }
}
