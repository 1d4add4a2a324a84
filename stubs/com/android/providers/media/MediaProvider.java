// Stand-in for Android's media provider (authority "media"), which Robolectric lacks: the images
// table over SQLite, queried through SQLiteQueryBuilder as the platform does. Register it with
// Robolectric.setupContentProvider(MediaProvider.class, "media").
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

public class MediaProvider extends ContentProvider {
    private static final int IMAGES = 1;
    private static final int IMAGE_ID = 2;
    private static final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        matcher.addURI("media", "external/images/media", IMAGES);
        matcher.addURI("media", "external/images/media/#", IMAGE_ID);
    }

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), "media.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, bucket_display_name TEXT, date_modified INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    /** The selection is wrapped in parentheses by SQLiteQueryBuilder; an item Uri adds its id. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("images");
        String[] args = selectionArgs;
        switch (matcher.match(uri)) {
            case IMAGES:
                break;
            case IMAGE_ID:
                builder.appendWhere("_id=?");
                args = new String[1 + (selectionArgs == null ? 0 : selectionArgs.length)];
                args[0] = uri.getLastPathSegment();
                if (selectionArgs != null) {
                    System.arraycopy(selectionArgs, 0, args, 1, selectionArgs.length);
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        Cursor cursor = builder.query(helper.getReadableDatabase(), projection, selection, args, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        switch (matcher.match(uri)) {
            case IMAGES:
                return "vnd.android.cursor.dir/image";
            case IMAGE_ID:
                return "vnd.android.cursor.item/image";
            default:
                return null;
        }
    }

    /** Adds an image row and returns its Uri. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (matcher.match(uri) != IMAGES) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        long id = helper.getWritableDatabase().insert("images", null, values);
        Uri item = ContentUris.withAppendedId(uri, id);
        getContext().getContentResolver().notifyChange(item, null);
        return item;
    }

    /** An item's file, in the mode asked for, from its row's _data; an id with no row gives FileNotFoundException. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        if (matcher.match(uri) != IMAGE_ID) {
            throw new FileNotFoundException("No file for " + uri);
        }
        return openFileHelper(uri, mode);
    }

    /**
     * MediaStore.scanFile, which the platform calls for a camera intent's file output when the app
     * targets below 30: indexes the file at arg as one image row (the row with that _data if there
     * is one) and answers its item Uri under Intent.EXTRA_STREAM, which becomes the intent's output.
     */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!"scan_file".equals(method)) {
            return super.call(method, arg, extras);
        }
        File file = new File(arg);
        ContentValues values = new ContentValues();
        values.put("_data", arg);
        values.put("bucket_display_name", file.getParentFile().getName());
        values.put("date_modified", file.lastModified() / 1000);
        SQLiteDatabase db = helper.getWritableDatabase();
        long id;
        try (Cursor cursor = db.query("images", new String[]{"_id"}, "_data=?", new String[]{arg}, null, null, null)) {
            id = cursor.moveToFirst() ? cursor.getLong(0) : -1;
        }
        if (id == -1) {
            id = db.insert("images", null, values);
        } else {
            db.update("images", values, "_id=?", new String[]{String.valueOf(id)});
        }
        Uri item = ContentUris.withAppendedId(Uri.parse("content://media/external/images/media"), id);
        getContext().getContentResolver().notifyChange(item, null);
        Bundle out = new Bundle();
        out.putParcelable(Intent.EXTRA_STREAM, item);
        return out;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The app deletes no media rows");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The app updates no media rows");
    }
}
