/*
 * Stores saved routes in the FavLocation table of searchLocation.db and reads them back as
 * RouteLocation objects. open() must run before getAllRoutes, deleteAll or close, since each of
 * them uses the connection it sets.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import app.model.RouteLocation;

public class FavoriteDatabase {

    public FavoriteOpenHelper openHelper;
    /**
     * Static, so every instance shares one connection. open() on any instance sets it for all
     * instances, and close() on any instance closes it for all.
     */
    public static SQLiteDatabase database;

    public FavoriteDatabase(Context context) {
        // Schema version 1. Raising the version makes onUpgrade drop and rebuild the table.
        openHelper = new FavoriteOpenHelper(context, "searchLocation.db", null, 1);
    }

    public void open() {
        database = openHelper.getWritableDatabase();
    }

    /**
     * Every saved route, in id order.
     */
    public ArrayList<RouteLocation> getAllRoutes() {
        ArrayList<RouteLocation> routes = new ArrayList<>();
        // Reads all columns, ordered by id ascending; an empty table yields an empty list.
        Cursor cursor = database.query("FavLocation", null, null, null, null, null, "id");
        while (cursor.moveToNext()) {
            // Constructor arguments follow this order: id, source latitude and longitude,
            // destination latitude (destination_lat) and longitude (destination_lan), then start
            // and end address. getColumnIndexOrThrow throws IllegalArgumentException if a column
            // is missing.
            routes.add(new RouteLocation(cursor.getInt(cursor.getColumnIndexOrThrow("id")),
                    cursor.getDouble(cursor.getColumnIndexOrThrow("source_latitude")),
                    cursor.getDouble(cursor.getColumnIndexOrThrow("source_longitude")),
                    cursor.getDouble(cursor.getColumnIndexOrThrow("destination_lat")),
                    cursor.getDouble(cursor.getColumnIndexOrThrow("destination_lan")),
                    cursor.getString(cursor.getColumnIndexOrThrow("start_address")),
                    cursor.getString(cursor.getColumnIndexOrThrow("end_address"))));
        }
        cursor.close();
        return routes;
    }

    public void deleteAll() {
        database.delete("FavLocation", null, null);
    }

    public boolean isOpen() {
        // Can be called before open(); a connection that was never set reports false.
        return database != null && database.isOpen();
    }

    public void close() {
        database.close();
    }

    public static class FavoriteOpenHelper extends SQLiteOpenHelper {

        public FavoriteOpenHelper(@Nullable Context context, @Nullable String name, @Nullable SQLiteDatabase.CursorFactory factory, int version) {
            // The factory argument is not passed on; null is always used, which gives the default
            // cursor factory.
            super(context, name, null, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            String createTableQuery = "create table FavLocation ("
                    + "`id` INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "`source_latitude` DOUBLE, "
                    + "`source_longitude` DOUBLE,"
                    + "`destination_lat` DOUBLE, "
                    + "`destination_lan` DOUBLE, "
                    + "`start_address` TEXT, "
                    + "`end_address` TEXT);";
            db.execSQL(createTableQuery);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Any upgrade discards every saved route, because the table is dropped and then
            // recreated empty.
            db.execSQL("DROP TABLE IF EXISTS FavLocation");
            String createTableQuery = "create table FavLocation ("
                    + "`id` INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "`source_latitude` DOUBLE, "
                    + "`source_longitude` DOUBLE,"
                    + "`destination_lat` DOUBLE, "
                    + "`destination_lan` DOUBLE, "
                    + "`start_address` TEXT, "
                    + "`end_address` TEXT);";
            db.execSQL(createTableQuery);
        }
    }
}
