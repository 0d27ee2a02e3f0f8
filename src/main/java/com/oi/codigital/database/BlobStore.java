/*
 * Keeps one serialized state blob in a single row, id 1, of the state-maintainer table that the
 * database helper defines. saveBlob serializes a StateMaintainer and inserts or updates that row,
 * loadBlob reads the bytes back, and clear deletes the row. getInstance hands out one shared
 * instance, built on the application context.
 */
package com.oi.codigital.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.oi.codigital.state.StateMaintainer;

public class BlobStore extends DatabaseHelper {

    /**
     * Created on the first getInstance call; synchronized so two threads cannot both build it.
     */
    private static BlobStore instance;

    private BlobStore(Context context) {
        super(context);
    }

    public static synchronized BlobStore getInstance(Context context) {
        if (instance == null) {
            // The application context is kept instead of the caller's, so a short-lived activity
            // passed in is not retained by the singleton.
            instance = new BlobStore(context.getApplicationContext());
        }
        return instance;
    }

    public void clear() {

        SQLiteDatabase database = this.getWritableDatabase();

        database.beginTransaction();
        // Row id 1 is the only row this class reads or writes, so clearing removes the whole
        // stored state.
        database.delete(stateMaintainerTable, idColumn + " = ?", new String[]{"1"});
        database.setTransactionSuccessful();
        database.endTransaction();

    }

    public byte[] loadBlob() {
        SQLiteDatabase db = this.getReadableDatabase();
        db.beginTransaction();
        // The projection is id then blob, so the blob is read from column index 1 below.
        Cursor cursor = db.query(stateMaintainerTable, new String[]{idColumn, stateMaintainerCurrentState}, idColumn + " = ?", new String[]{"1"}, null, null, null, null);
        db.setTransactionSuccessful();
        db.endTransaction();

        byte[] result = null;

        // An empty cursor reports isAfterLast as true before any move, so this only passes when a
        // row exists; with no row the method returns null.
        if (cursor != null && !cursor.isAfterLast()) {

            cursor.moveToFirst();

            result = cursor.getBlob(1);
        }

        if (cursor != null) {
            cursor.close();
        }

        return result;
    }

    public ContentValues newValues() {
        return new ContentValues();
    }

    public void saveBlob(StateMaintainer stateMaintainer) {
        byte[] result = stateMaintainer.serialize();
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = newValues();

        // A fixed id of 1 makes every save target the same row that loadBlob and clear use.
        cv.put(idColumn, 1);
        cv.put(stateMaintainerCurrentState, result);

        db.beginTransaction();

        int id = (int) db.insertWithOnConflict(stateMaintainerTable, null, cv, SQLiteDatabase.CONFLICT_IGNORE);

        // the insert is ignored when the row already exists, so update it instead
        if (id == -1) {
            db.update(stateMaintainerTable, cv, idColumn + " = ?", new String[]{"1"});
        }

        db.setTransactionSuccessful();
        db.endTransaction();
    }

}
