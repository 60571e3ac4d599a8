/*
 * Stores purchases in one SQLite table through SQLiteOpenHelper and exposes them through
 * BillingDao, which keeps two LiveData lists in step with the table by reading both again after
 * every insert. The database opens lazily: the first billingDao() call creates the dao and with it
 * the writable database, which runs onCreate on first open. Raising the version makes onUpgrade
 * drop and rebuild the table, losing every saved purchase.
 */
package com.pelsatra.gps.maps.navigation.live.routefinder.Billing.billingrepo.localdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import app.gps.maps.navigation.live.route.finder.billing.repository.entities.BillingEntity;

/**
 * Wraps "purchase_db" at schema version 1: every purchase the store reported, one row each.
 * There is one instance per process, from Companion.getInstance.
 */
public class LocalBillingDb extends SQLiteOpenHelper {

    public static final Companion Companion = new Companion();
    public static LocalBillingDb INSTANCE;

    public BillingDao dao;

    public LocalBillingDb(Context context) {
        // Version 1 here; a higher number on an existing file triggers onUpgrade and discards all
        // stored rows.
        super(context, "purchase_db", null, 1);
    }

    public static class Companion {
        public LocalBillingDb getInstance(Context context) {
            // Locks the single Companion object every caller goes through, so two threads can't
            // each create a helper.
            synchronized (this) {
                if (INSTANCE == null) {
                    // The application context is kept, so the shared instance holds on to no
                    // activity.
                    INSTANCE = new LocalBillingDb(context.getApplicationContext());
                }
                return INSTANCE;
            }
        }
    }

    /**
     * Synchronized so two first calls still end up sharing one dao and one opened database.
     */
    public synchronized BillingDao billingDao() {
        if (dao == null) {
            dao = new BillingDao(getWritableDatabase());
        }
        return dao;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Autoincrement ids rise in insert order, which both dao queries rely on for ordering and
        // for picking the latest row of a sku.
        db.execSQL("create table purchases ("
                + "id integer primary key autoincrement, "
                + "sku text not null, "
                + "purchase_token text not null);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS purchases");
        onCreate(db);
    }

    /**
     * Default entities are the owned products (the latest purchase of each sku); alternate
     * entities are the purchase history (every purchase, oldest first). Both refresh after each
     * insert.
     */
    public static class BillingDao {
        public SQLiteDatabase database;
        public MutableLiveData<List<? extends BillingEntity>> defaultEntities = new MutableLiveData<>();
        public MutableLiveData<List<? extends BillingEntity>> alternateEntities = new MutableLiveData<>();

        public BillingDao(SQLiteDatabase database) {
            this.database = database;
            // Refreshing at construction fills both lists at once from rows saved in earlier runs.
            refresh();
        }

        public LiveData<List<? extends BillingEntity>> getDefaultEntities() {
            return defaultEntities;
        }

        public LiveData<List<? extends BillingEntity>> getAlternateEntities() {
            return alternateEntities;
        }

        public long insert(BillingEntity entity) {
            ContentValues values = new ContentValues();
            values.put("sku", entity.sku);
            values.put("purchase_token", entity.purchaseToken);
            // SQLiteDatabase.insert returns -1 when the row can't be written; the lists are
            // refreshed either way and the -1 is passed back.
            long id = database.insert("purchases", null, values);
            refresh();
            return id;
        }

        /** Whether a purchase of sku is saved. */
        public boolean owns(String sku) {
            // Counts matching rows, so one saved purchase of the sku is enough; an empty table
            // gives false.
            return DatabaseUtils.queryNumEntries(database, "purchases", "sku = ?", new String[]{sku}) > 0;
        }

        public void refresh() {
            // Example: rows (1, a, t1), (2, b, t2), (3, a, t3) give the owned list (b, t2), (a,
            // t3), ordered by id 2 then 3, while the history list holds all three.
            defaultEntities.postValue(read("select sku, purchase_token from purchases"
                    + " where id in (select max(id) from purchases group by sku) order by id"));
            alternateEntities.postValue(read("select sku, purchase_token from purchases order by id"));
        }

        /**
         * Columns are read by position, so each query must select sku first and purchase_token
         * second; an empty result gives an empty list, not null.
         */
        public List<BillingEntity> read(String query) {
            List<BillingEntity> entities = new ArrayList<>();
            Cursor cursor = database.rawQuery(query, null);
            while (cursor.moveToNext()) {
                entities.add(new BillingEntity(cursor.getString(0), cursor.getString(1)));
            }
            cursor.close();
            return entities;
        }
    }
}
