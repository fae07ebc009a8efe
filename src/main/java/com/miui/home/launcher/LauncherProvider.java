/*
 * Content provider that serves the favorites, screens and packages tables from one SQLite file and
 * registers itself with the LauncherApplication on creation. The first path segment of each URI
 * picks the table, and an optional second segment selects one row by id. getTable, getWhere and
 * getWhereArgs turn the URI into SQLite arguments for every operation. Writes pass through
 * quoteColumns and then notifyChange, which tells observers of the request URI.
 */
package com.miui.home.launcher;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.miui.home.launcher.LauncherSettings.Favorites;
import com.miui.home.launcher.LauncherSettings.Packages;
import com.miui.home.launcher.LauncherSettings.Screens;

import java.util.Arrays;
import java.util.List;

public class LauncherProvider extends ContentProvider {
    private static final List<String> TABLES = Arrays.asList(LauncherSettings.TABLE_FAVORITES,
            LauncherSettings.TABLE_SCREENS, LauncherSettings.TABLE_PACKAGES);

    /**
     * Set in onCreate; every operation relies on onCreate having run first.
     */
    private SQLiteOpenHelper mOpenHelper;

    @Override
    public boolean onCreate() {
        mOpenHelper = new DatabaseHelper(getContext());
        // Lets code without a ContentResolver reach this instance; MainApplication's delegate must
        // already exist.
        MainApplication.getLauncherApplication().setLauncherProvider(this);
        return true;
    }

    @Override
    public String getType(Uri uri) {
        // No MIME types are declared, so every URI reports null.
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return mOpenHelper.getReadableDatabase().query(getTable(uri), projection,
                getWhere(uri, selection), getWhereArgs(uri, selectionArgs), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = mOpenHelper.getWritableDatabase().insert(getTable(uri), null, quoteColumns(values));
        // SQLite's insert returns -1 on failure; then nothing is notified and null comes back.
        // Otherwise, for example, id 3 yields the request URI with /3 appended.
        return id < 0 ? null : notifyChange(uri, ContentUris.withAppendedId(uri, id));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // The changed-row count is passed through, and observers are notified even when zero rows
        // changed.
        return notifyChange(uri, mOpenHelper.getWritableDatabase().update(getTable(uri),
                quoteColumns(values), getWhere(uri, selection), getWhereArgs(uri, selectionArgs)));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return notifyChange(uri, mOpenHelper.getWritableDatabase().delete(getTable(uri),
                getWhere(uri, selection), getWhereArgs(uri, selectionArgs)));
    }

    /**
     * Generic so that insert can pass its URI, and update and delete their counts, straight
     * through.
     */
    private <T> T notifyChange(Uri uri, T result) {
        getContext().getContentResolver().notifyChange(uri, null);
        return result;
    }

    // Packages.DELETE is an SQL keyword, so every column name is quoted.
    private static ContentValues quoteColumns(ContentValues values) {
        // Copies into a new ContentValues keyed by the quoted name, leaving the caller's values
        // untouched. Only insert and update go through here; query projections and selections
        // reach SQLite as given.
        ContentValues quoted = new ContentValues();
        for (String column : values.keySet()) {
            quoted.putObject('"' + column + '"', values.get(column));
        }
        return quoted;
    }

    private static String getTable(Uri uri) {
        // A URI with no path segments throws here. For example, .../favorites/5 yields its first
        // segment as the table.
        String table = uri.getPathSegments().get(0);
        if (!TABLES.contains(table)) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return table;
    }

    private static String getWhere(Uri uri, String selection) {
        // With one segment the caller's selection is used as is. With two, it is ANDed with an
        // equality test on Favorites._ID, and with no selection the id test stands alone; the same
        // column name is used for all three tables.
        return uri.getPathSegments().size() == 1 ? selection
                : DatabaseUtils.concatenateWhere(selection, Favorites._ID + "=?");
    }

    private static String[] getWhereArgs(Uri uri, String[] selectionArgs) {
        // The last segment is appended after the caller's arguments so that it binds to the
        // trailing ?. For example, ["x"] with .../favorites/5 gives ["x", "5"].
        return uri.getPathSegments().size() == 1 ? selectionArgs
                : DatabaseUtils.appendSelectionArgs(selectionArgs, new String[] {uri.getLastPathSegment()});
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            // Version 1 of launcher.db. onUpgrade does nothing, so the schema only ever comes from
            // onCreate.
            super(context, "launcher.db", null, 1);
        }

        private static void createTable(SQLiteDatabase db, String table, String... columns) {
            // Columns get no type, only a quoted name after the _id key. For example, table T with
            // a and b becomes CREATE TABLE T (_id INTEGER PRIMARY KEY, "a", "b"), and SQLite keeps
            // each value in the type it arrives with.
            db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY, \""
                    + String.join("\", \"", columns) + "\")");
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createTable(db, LauncherSettings.TABLE_FAVORITES, Favorites.TITLE, Favorites.INTENT,
                    Favorites.ICON_TYPE, Favorites.ICON, Favorites.ICON_PACKAGE, Favorites.ICON_RESOURCE,
                    Favorites.ITEM_TYPE, Favorites.TOGGLE_ID, Favorites.CONTAINER, Favorites.SCREEN_ID,
                    Favorites.CELLX, Favorites.CELLY, Favorites.SPANX, Favorites.SPANY,
                    Favorites.LAUNCH_COUNT, Favorites.ITEM_FLAGS, Favorites.PROFILE_ID,
                    Favorites.IS_SYSTEM_SHORTCUT, Favorites.APPWIDGET_ID, Favorites.DISPLAY_MODE,
                    Favorites.URI, Favorites.SORT_MODE);
            createTable(db, LauncherSettings.TABLE_SCREENS, Screens.TITLE, Screens.ORDER, Screens.TYPE);
            createTable(db, LauncherSettings.TABLE_PACKAGES, Packages.NAME, Packages.LOAD_MISSING,
                    Packages.DELETE, Packages.KEEP_ITEM);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
