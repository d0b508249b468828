/*
 * Creates the local SQLite store for offline video. It makes two tables: one row per downloaded
 * item, holding its file path, manifest, metadata, download progress, status and error fields, and
 * a smaller queue table holding mediaId, flags, dlspec, time added and extras.
 */
package com.ralronia.aegis.offline.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralronia.aegis.player.core.util.Logger;

public final class OfflineDbHelper extends SQLiteOpenHelper {
  public OfflineDbHelper(Context context) {
    // Opens the database file vdo_offline.db at schema version 1. A higher version passed here
    // makes the helper call onUpgrade instead of onCreate on existing files.
    super(context, "vdo_offline.db", null, 1);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    Logger.info("db", "create");

    // offline_vdos table
    String sqlCreateVdos = "CREATE TABLE offline_vdos ("
        + "_id INTEGER PRIMARY KEY,"
        + "mediaId TEXT,"
        + "filePath TEXT,"
        + "mtype TEXT,"
        + "manifest TEXT,"
        + "posters TEXT,"
        + "title TEXT,"
        + "description TEXT,"
        + "durationMs INTEGER,"
        + "cancelled INTEGER,"
        + "deleted INTEGER,"
        + "downloadStatus INTEGER,"
        + "dlspec TEXT,"
        + "dlIdentifiers TEXT,"
        + "status INTEGER,"
        + "reason INTEGER,"
        + "error TEXT,"
        + "mobileReso INTEGER,"
        + "keyId TEXT,"
        + "extras TEXT,"
        + "totalSize INTEGER,"
        + "bytesDownloaded INTEGER,"
        + "downloadPercent INTEGER,"
        + "lastModTime TEXT,"
        + "log TEXT"
        + " )";

    String sqlCreateQueue = "CREATE TABLE vdo_queue ("
        + "_id INTEGER PRIMARY KEY,"
        + "mediaId TEXT,"
        + "cancelled INTEGER,"
        + "deleted INTEGER,"
        + "dlspec TEXT,"
        + "timeAdded TEXT,"
        + "extras TEXT"
        + " )";

    // onCreate runs only when the database file does not exist yet, and the helper wraps it in a
    // transaction, so both tables are created together or not at all.
    db.execSQL(sqlCreateVdos);
    db.execSQL(sqlCreateQueue);
  }

  /**
   * Left empty, so a version change leaves the existing tables and columns exactly as they are.
   */
  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

  }
}
