/*
 * Read-only content provider that serves files straight from the device file system: openFile
 * strips the fixed content URI prefix and opens the rest as an absolute file path. Query, insert,
 * update and delete all throw UnsupportedOperationException. getType reports the URI's query
 * string as the MIME type, or an empty string when there is none.
 */
package com.telnovia.mobile.android.common;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

public class LocalHtmlProvider extends ContentProvider {

    public static final Uri CONTENT_URI = Uri.parse("content://com.motodev.example.localhtmlprovider");

    /**
     * This is the number of characters removed in openFile; for CONTENT_URI + "/sdcard/a.html" the
     * remainder /sdcard/a.html is the file path opened.
     */
    public static final int PREFIX_LENGTH = CONTENT_URI.toString().length();

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getType(Uri uri) {
        String query = uri.getQuery();
        // A URI ending in ?text/html reports text/html; a URI without a query reports an empty
        // string rather than null.
        return (query == null) ? "" : query;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Only mode "r" is accepted; any other mode, including "rw", fails with
        // FileNotFoundException before the file is touched.
        if (!"r".equals(mode)) {
            throw new FileNotFoundException("Bad mode for " + uri + ": " + mode);
        }
        String filename = uri.toString().substring(PREFIX_LENGTH);
        return ParcelFileDescriptor.open(new File(filename), ParcelFileDescriptor.MODE_READ_ONLY);
    }
}
