/*
 * Keeps saved locations in location_table of location_database, with latitude, longitude and
 * address stored as text. open() must run before insert or close, which use the connection it
 * sets. Unlike FavoriteDatabase, each instance holds its own connection.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import androidx.annotation.Nullable;

public class LocationDatabase {

    public LocationOpenHelper dbHelper;
    public SQLiteDatabase database;

    public LocationDatabase(Context context) {
        dbHelper = new LocationOpenHelper(context, "location_database", null, 1);
    }

    public void open() {
        database = dbHelper.getWritableDatabase();
    }

    public boolean isOpen() {
        return database != null && database.isOpen();
    }

    /**
     * Returns the new row id, or -1 when the insert fails.
     */
    public long insert(String latitude, String longitude, String address) {
        ContentValues values = new ContentValues();
        // All three columns are NOT NULL, so a null argument makes the insert fail.
        values.put(LocationOpenHelper.LATITUDE, latitude);
        values.put(LocationOpenHelper.LONGITUDE, longitude);
        values.put(LocationOpenHelper.ADDRESS, address);
        return database.insert(LocationOpenHelper.NAME, null, values);
    }

    public void close() {
        database.close();
    }

    public static class LocationOpenHelper extends SQLiteOpenHelper {

        /**
         * These names are shared by onCreate, onUpgrade and insert. SQL written elsewhere by hand
         * must use the same table and id names.
         */
        static final String NAME = "location_table";
        static final String ID = "location_id";
        static final String LATITUDE = "latitude";
        static final String LONGITUDE = "longitude";
        static final String ADDRESS = "address";

        public LocationOpenHelper(@Nullable Context context, @Nullable String name, @Nullable SQLiteDatabase.CursorFactory factory, int version) {
            // The factory argument is not passed on; null is used.
            super(context, name, null, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            String createTableQuery = "create table " + NAME + " ("
                    + ID + " integer primary key autoincrement,"
                    + LATITUDE + " text not null,"
                    + LONGITUDE + " text not null,"
                    + ADDRESS + " text not null);";
            db.execSQL(createTableQuery);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // The warning is logged before the table is dropped, so every saved location is lost
            // on upgrade.
            Log.w("DBAdapter", "Upgrading database from version " + oldVersion + " to "
                    + newVersion + ", which will destroy all old data");
            db.execSQL("DROP TABLE IF EXISTS " + NAME);
            String createTableQuery = "create table " + NAME + " ("
                    + ID + " integer primary key autoincrement,"
                    + LATITUDE + " text not null,"
                    + LONGITUDE + " text not null,"
                    + ADDRESS + " text not null);";
            db.execSQL(createTableQuery);
        }
    }
}
