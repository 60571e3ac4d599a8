package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import androidx.annotation.Nullable;

/**
 * Holds the helper for the "location_database" file at schema version 1. The constructor does not
 * set database, so it must be opened and assigned before SavedLocationAdapter deletes through it.
 */
public class LocationDatabase {

    public LocationOpenHelper helper;
    public SQLiteDatabase database;

    public LocationDatabase(Context context) {
        helper = new LocationOpenHelper(context, "location_database", null, 1);
    }

    /**
     * The table and column names are also written as literals in SavedLocationAdapter
     * ("location_table", "location_id"), so renaming them means changing both places.
     */
    public static class LocationOpenHelper extends SQLiteOpenHelper {

        static final String NAME = "location_table";
        static final String ID = "location_id";
        static final String LATITUDE = "latitude";
        static final String LONGITUDE = "longitude";
        static final String ADDRESS = "address";

        public LocationOpenHelper(@Nullable Context context, @Nullable String name, @Nullable SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, null, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            String Create_Table_query = "create table " + NAME + " ("
                    + ID + " integer primary key autoincrement,"
                    + LATITUDE + " text not null,"
                    + LONGITUDE + " text not null,"
                    + ADDRESS + " text not null);";
            db.execSQL(Create_Table_query);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.w("DBAdapter", "Upgrading database from version " + oldVersion + " to "
                    + newVersion + ", which will destroy all old data");
            db.execSQL("DROP TABLE IF EXISTS Savedfiles");
            String Create_Table_query = "create table " + NAME + " ("
                    + ID + " integer primary key autoincrement,"
                    + LATITUDE + " text not null,"
                    + LONGITUDE + " text not null,"
                    + ADDRESS + " text not null);";
            db.execSQL(Create_Table_query);
        }
    }
}
