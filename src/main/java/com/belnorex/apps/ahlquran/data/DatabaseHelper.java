/*
 * Opens a database named mydb.db that is shipped as an asset, through SQLiteAssetHelper, at the
 * version passed to the super constructor.
 */
package com.belnorex.apps.ahlquran.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseHelper extends com.readystatesoftware.sqliteasset.SQLiteAssetHelper {
    Context context;

    public DatabaseHelper(Context context) {
        super(context, "mydb.db", null, 43);
        this.context = context;
        // Makes SQLiteAssetHelper handle an older stored version by replacing it with the packaged
        // copy.
        setForcedUpgrade();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // When the versions differ, the stored file is deleted and a fresh helper is built but not
        // kept; equal versions fall through to the library's own handling.
        if (oldVersion != newVersion) {
            context.deleteDatabase("mydb.db");
            new DatabaseHelper(context);
        }
        else
            super.onUpgrade(db, oldVersion, newVersion);
    }
}
