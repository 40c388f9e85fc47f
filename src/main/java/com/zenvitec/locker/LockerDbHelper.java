/*
 * Opens the version-2 "buzzlocker.db" database. It holds an impression table with one row per
 * c_id, indexed by acc_at, and a daily log with no key, so repeated rows are allowed. Fresh
 * installs get both tables, while an upgrade from version 1 adds only the daily table.
 */
package com.zenvitec.locker;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class LockerDbHelper extends SQLiteOpenHelper {
    public LockerDbHelper(Context context) {
        super(context, "buzzlocker.db", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE impression_log (c_id INTEGER PRIMARY KEY, imp INTEGER, acc_at INTEGER);");
        db.execSQL("CREATE INDEX ix01 ON impression_log(acc_at);");
        db.execSQL("CREATE TABLE daily_impression_log (c_id INTEGER, day INTEGER);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any other pair of versions changes nothing.
        if (oldVersion == 1 && newVersion == 2) {
            db.execSQL("CREATE TABLE daily_impression_log (c_id INTEGER, day INTEGER);");
        }
    }
}
