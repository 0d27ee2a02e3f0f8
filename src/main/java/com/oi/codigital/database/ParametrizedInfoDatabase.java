/*
 * Keeps named JSON documents in a SQLite table, one per name, through one shared helper instance.
 * save inserts or replaces a document by name, findByName reads one back as a ParametrizedDBInfo,
 * and clear and delete remove rows.
 */
package com.oi.codigital.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.oi.codigital.model.supportmodels.ParametrizedDBInfo;

public class ParametrizedInfoDatabase extends DatabaseHelper {
    private static ParametrizedInfoDatabase instance;

    public static synchronized ParametrizedInfoDatabase getInstance(Context context) {
        if (ParametrizedInfoDatabase.instance == null) {
            ParametrizedInfoDatabase.instance = new ParametrizedInfoDatabase(context.getApplicationContext());
        }
        return ParametrizedInfoDatabase.instance;
    }

    private ParametrizedInfoDatabase(final Context context) {
        super(context);
    }

    /**
     * Inserts the name and JSON; if the insert is ignored (-1), the row with the same name is
     * updated instead. Exceptions are rethrown, and because setTransactionSuccessful was not
     * reached, endTransaction rolls the write back.
     */
    public void save(final ParametrizedDBInfo model) {
        final SQLiteDatabase database = this.getWritableDatabase();
        database.beginTransaction();

        try {
            final ContentValues values = new ContentValues();
            values.put(this.parametrizedName, model.getName());
            values.put(this.parametrizedJson, model.getJson());

            int rows_afected = (int) database.insertWithOnConflict(this.parametrizedTable, null, values, SQLiteDatabase.CONFLICT_IGNORE);
            if (rows_afected == -1) {
                database.update(this.parametrizedTable, values, this.parametrizedName + "=?", new String[] { String.valueOf(model.getName()) });
            }

            database.setTransactionSuccessful();
        } catch (final Exception e) {
            throw e;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Deletes all rows, closes the database and logs how many rows were removed.
     */
    public void clear() {
        final SQLiteDatabase database = this.getWritableDatabase();
        final int count =  database.delete(this.parametrizedTable, null, null);
        database.close();
        Log.d("DatabaseHelper", "Deleting " + count + " records");
    }

    /**
     * Null input is ignored; otherwise the row whose id equals the model's ID is removed.
     */
    public void delete(final ParametrizedDBInfo databaseInfo) {
        if (databaseInfo != null) {
            final SQLiteDatabase database = this.getWritableDatabase();
            database.delete(this.parametrizedTable, idColumn + " = ?", new String[]{String.valueOf(databaseInfo.getID())});
            database.close();
        }
    }

    /**
     * Returns the first row with this name, or null. The id is read as text and parsed, and any
     * failure, including a parse error, is logged and yields null.
     */
    public ParametrizedDBInfo findByName(final String name) {
        ParametrizedDBInfo model = null;
        try {
            final Cursor cursor = this.getReadableDatabase().query(this.parametrizedTable, new String[]{idColumn, this.parametrizedName, this.parametrizedJson}, this.parametrizedName + "=?", new String[]{String.valueOf(name)}, null, null, null, null);

            try {
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    model = new ParametrizedDBInfo(Integer.parseInt(cursor.getString(0)), cursor.getString(1), cursor.getString(2));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (final Exception e) {
            Log.d("DataBaseHelper", e.getMessage());
        }
        return model;
    }
}
