package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

/**
 * Wraps "searchLocation.db" at schema version 1. database is static, so every instance shares one
 * handle, and RouteAdapter deletes through it.
 */
public class FavoriteDatabase {

    public FavoriteOpenHelper helper;
    public static SQLiteDatabase database;

    public FavoriteDatabase(Context context) {
        helper = new FavoriteOpenHelper(context, "searchLocation.db", null, 1);
    }

    public static class FavoriteOpenHelper extends SQLiteOpenHelper {

        public FavoriteOpenHelper(@Nullable Context context, @Nullable String name, @Nullable SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, null, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            String Create_Table_query = "create table FavLocation ("
                    + "`id` INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "`source_latitude` DOUBLE, "
                    + "`source_longitude` DOUBLE,"
                    + "`destination_lat` DOUBLE, "
                    + "`destination_lan` DOUBLE, "
                    + "`start_address` TEXT, "
                    + "`end_address` TEXT);";
            db.execSQL(Create_Table_query);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS FavLocation");
            String Create_Table_query = "create table FavLocation ("
                    + "`id` INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "`source_latitude` DOUBLE, "
                    + "`source_longitude` DOUBLE,"
                    + "`destination_lat` DOUBLE, "
                    + "`destination_lan` DOUBLE, "
                    + "`start_address` TEXT, "
                    + "`end_address` TEXT);";
            db.execSQL(Create_Table_query);
        }
    }
}
