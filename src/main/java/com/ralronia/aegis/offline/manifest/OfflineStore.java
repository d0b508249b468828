/*
 * Reads one column of a download's row in the offline_vdos table, keyed by mediaId; each getter
 * runs its own query on the readable database.
 */
package com.ralronia.aegis.offline.manifest;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralronia.aegis.offline.db.OfflineDbHelper;

/** The downloaded videos: their stored manifest path, licence key set id and metadata. */
public class OfflineStore {
    private final OfflineDbHelper db;

    public OfflineStore(OfflineDbHelper db) {
        this.db = db;
    }

    public String getManifestPath(String mediaId) {
        return column(mediaId, "filePath");
    }

    public String getKeySetId(String mediaId) {
        return column(mediaId, "keyId");
    }

    public String getMeta(String mediaId) {
        return column(mediaId, "manifest");
    }

    private String column(String mediaId, String column) {
        SQLiteDatabase d = db.getReadableDatabase();
        // Rows marked deleted are skipped; with no live row the result is null, and when several
        // match only the first is read. The cursor closes on every path.
        try (Cursor c = d.query("offline_vdos", new String[]{column}, "mediaId = ? AND deleted = 0", new String[]{mediaId}, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
