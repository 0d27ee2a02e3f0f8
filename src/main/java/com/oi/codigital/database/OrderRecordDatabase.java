/*
 * Persists sales orders in a SQLite table, one row per order keyed by the local Android id,
 * through one process-wide helper instance. upsert turns an Order into a row, either inserting it
 * or updating the existing one, and reports the id the row ends up with; addOrUpdate and
 * addOrUpdateList wrap it in transactions. Readers rebuild Order objects either fully from the
 * stored JSON columns (queryOne) or as light list entries (listPage). Each public database method
 * closes the database when done, so every call reopens it through the helper.
 */
package com.oi.codigital.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.oi.codigital.model.form.Order;

import java.util.ArrayList;

public class OrderRecordDatabase extends DatabaseHelper {
    private static OrderRecordDatabase instance;

    /**
     * The same lazy singleton as the other helpers, but the constructor is also public, so
     * separate instances can still be created directly.
     */
    public static synchronized OrderRecordDatabase getInstance(final Context context) {
        if (OrderRecordDatabase.instance == null) {
            OrderRecordDatabase.instance = new OrderRecordDatabase(context.getApplicationContext());
        }
        return OrderRecordDatabase.instance;
    }

    public OrderRecordDatabase(final Context context) {
        super(context);
    }

    private int upsert(final Order order, final SQLiteDatabase database) {
        // An android id of 0 marks a new order: the id column is left out and SQLite assigns the
        // next row id. A nonzero id is written as given.
        final ContentValues values = new ContentValues();

        if (order.getAndroidId() != 0) {
            values.put(this.idColumn, order.getAndroidId());
        }
        values.put(this.salesOrderStatus, order.getStatus());
        values.put(this.salesOrderPortfolio, order.getPortfolio());
        values.put(this.salesOrderNumber, order.getOrderNumber());
        values.put(this.salesOrderSummary, order.getSummaryJson());
        values.put(this.salesOrderCreationDate, order.getCreationDate());
        values.put(this.salesOrderFinalizationDate, order.getFinishDate());
        values.put(this.salesOrderCustomer, order.getClientJson());
        values.put(this.salesOrderAddress, order.getAddressesJson());
        values.put(this.salesOrderScheduling, order.getScheduleJson());
        values.put(this.salesOrderPaymentMethod, order.getPaymentJson());
        values.put(this.salesOrderFixed, order.getFixedLineJson());
        values.put(this.salesOrderTv, order.getTvJson());
        values.put(this.salesOrderBroadband, order.getBroadbandJson());
        // The customer-name and plan-name columns receive the customer code and the summary text,
        // and listPage reads them back into those same two fields.
        values.put(this.salesOrderCustomerName, order.getCustomerCode());
        values.put(this.salesOrderPlanName, order.getSummaryText());
        values.put(this.salesOrderHasTv, order.hasTv() ? 1 : 0);
        values.put(this.salesOrderHasBroadband, order.hasBroadband() ? 1 : 0);
        values.put(this.salesOrderHasFixed, order.hasFixedLine() ? 1 : 0);
        values.put(this.salesOrderMongoId, order.getRecordId());
        values.put(this.salesOrderAppVersion, order.getAppVersion());

        // Save and get the last inserted ID
        int lastInsertID = (int) database.insertWithOnConflict(this.salesOrderTable, null, values, SQLiteDatabase.CONFLICT_IGNORE);

        // An ignored insert returns -1; the row is then updated by the order's android id, and
        // that id is returned. Example: an order with id 7 that is already stored gives -1, so row
        // 7 is rewritten and 7 comes back. A new order with id 0 returns the id SQLite assigned,
        // say 12.
        if (lastInsertID == -1) {
            lastInsertID = order.getAndroidId();
            database.update(this.salesOrderTable, values, idColumn + "=?", new String[] { String.valueOf(order.getAndroidId())});
        }

        return lastInsertID;
    }

    /**
     * Returns the resulting row id, or 0 when upsert throws; in that case the write is rolled back
     * and the error is only logged.
     */
    public int addOrUpdate(final Order order) {
        final SQLiteDatabase database = this.getWritableDatabase();
        database.beginTransaction();
        int lastInsertID = 0;

        try {
            lastInsertID = upsert(order, database);
            database.setTransactionSuccessful();
        } catch (final Exception e) {
            Log.e("ERRO addOrUpdate", e.getMessage());
        } finally {
            database.endTransaction();
            database.close();
        }

        return lastInsertID;
    }

    /**
     * All orders are written in one transaction, so a failure on any order discards the whole
     * batch after logging it.
     */
    public void addOrUpdateList(final ArrayList<Order> orders) {
        final SQLiteDatabase database = this.getWritableDatabase();
        database.beginTransaction();
        try {
            for (final Order order : orders) {
                upsert(order, database);
            }
            database.setTransactionSuccessful();
        } catch (final Exception e) {
            Log.e("ERRO addOrUpdateList", e.getMessage());
        } finally {
            database.endTransaction();
            database.close();
        }
    }


    public void clearAll() {
        final SQLiteDatabase database = this.getWritableDatabase();
        database.beginTransaction();
        try {
            database.delete(this.salesOrderTable, null, null);
            database.setTransactionSuccessful();
        } catch (final Exception e) {
            Log.e("ERRO delete", e.getMessage());
        } finally {
            database.endTransaction();
            database.close();
        }
    }

    public void deleteById(int androidID) {
        final SQLiteDatabase database = this.getWritableDatabase();
        database.beginTransaction();
        try {
            database.delete(this.salesOrderTable,this.idColumn +" = ?", new String[]{String.valueOf(androidID)});
            database.setTransactionSuccessful();
        } catch (final Exception e) {
            Log.e("ERRO delete", e.getMessage());
        } finally {
            database.endTransaction();
            database.close();
        }
    }

    /**
     * Removes every order whose status column equals 0, inside one transaction.
     */
    public void deleteUnprocessed() {
        final SQLiteDatabase database = this.getWritableDatabase();
        database.beginTransaction();

        try {
            database.delete(this.salesOrderTable, this.salesOrderStatus +" = ?", new String[]{ String.valueOf(0)});
            database.setTransactionSuccessful();
        } catch (final Exception e) {
            Log.e("ERRO delete", e.getMessage());
        } finally {
            database.endTransaction();
            database.close();
        }
    }

    /**
     * Reads the first row that matches where and params under the given sort into a full Order,
     * filling the parts through the model's from-JSON setters. It returns null when nothing
     * matches or on any failure.
     */
    private Order queryOne(final String where, final String[] params, String sortOrder) {
        final SQLiteDatabase database = this.getReadableDatabase();
        Order order = null;
        Cursor cursor = null;

        try {
            cursor = database.query(this.salesOrderTable,
                    new String[]{idColumn, this.salesOrderStatus, this.salesOrderNumber, this.salesOrderSummary, this.salesOrderCreationDate, this.salesOrderCustomer, this.salesOrderAddress,
                            this.salesOrderScheduling, this.salesOrderPaymentMethod, this.salesOrderFixed, this.salesOrderTv, this.salesOrderBroadband, this.salesOrderHasFixed,
                            this.salesOrderHasTv, this.salesOrderHasBroadband, this.salesOrderPortfolio, this.salesOrderAppVersion}, where, params, null, null, sortOrder, null);

            if (cursor != null) {
                cursor.moveToFirst();
                if (cursor.getCount() > 0) {
                    order = new Order();
                    order.setAndroidId(cursor.getInt(0));
                    order.setStatus(cursor.getInt(1));
                    order.setOrderNumber(cursor.getString(2));
                    order.setSummaryFromJson(cursor.getString(3));
                    order.setCreationDate(cursor.getString(4));
                    order.setClientFromJson(cursor.getString(5));
                    // This must come after setClientFromJson, because the customer code is taken
                    // from the client set just above. If getClient() returns null, this throws and
                    // the method returns null.
                    order.setCustomerCode(order.getClient().getName());
                    order.setAddressesFromJson(cursor.getString(6));
                    order.setScheduleFromJson(cursor.getString(7));
                    order.setPaymentFromJson(cursor.getString(8));
                    order.setFixedLineFromJson(cursor.getString(9));
                    order.setTvFromJson(cursor.getString(10));
                    order.setBroadbandFromJson(cursor.getString(11));
                    order.setHasFixedLine(cursor.getInt(12) == 1);
                    order.setHasTv(cursor.getInt(13) == 1);
                    order.setHasBroadband(cursor.getInt(14) == 1);
                    order.setPortfolio(cursor.getString(15));
                    order.setAppVersion(cursor.getString(16));
                }
            }
        } catch (final Exception e) {
            Log.e("ERRO GET NOTIFICATION", e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            database.close();
        }

        return order;
    }

    public Order findByCode(final String code) {
        // Looks up the order by the local id column, with the code passed as the id text.
        return queryOne(this.idColumn + "=?", new String[]{code}, null);
    }

    /**
     * Filters on the status column and returns the matching order with the lowest id.
     */
    public Order findById(int status) {
        return queryOne(this.salesOrderStatus + "=?", new String[]{String.valueOf(status)}, this.idColumn + " ASC");
    }

    /**
     * Returns a zero-based page sorted by status and then newest creation date, using LIMIT
     * "offset, count". Example: size 10 and page 1 give "10, 10". Only list fields are loaded, so
     * JSON parts such as the client or the schedule stay unset.
     */
    public ArrayList<Order> listPage(final int size, final int page) {
        final ArrayList<Order> orders = new ArrayList<>();
        final SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = null;

        try {
            final int pagination = size * page;
            final String sizeString = pagination + ", " + size;
            final String orderString = this.salesOrderStatus + " DESC, " + this.salesOrderCreationDate + " DESC";

            cursor = database.query(this.salesOrderTable,
                    new String[]{idColumn, this.salesOrderStatus, this.salesOrderNumber, this.salesOrderCreationDate, this.salesOrderCustomerName, this.salesOrderPlanName, this.salesOrderMongoId},
                    null, null, null, null, orderString, sizeString);

            if (cursor.moveToFirst()) {
                do {
                    final Order order = new Order();
                    order.setAndroidId(cursor.getInt(0));
                    order.setStatus(cursor.getInt(1));
                    order.setOrderNumber(cursor.getString(2));
                    order.setCreationDate(cursor.getString(3));
                    order.setCustomerCode(cursor.getString(4));
                    order.setSummaryText(cursor.getString(5));
                    order.setRecordId(cursor.getString(6));

                    orders.add(order);
                }
                while (cursor.moveToNext());
            }
        } catch (final Exception e) {
            Log.e("ERRO LIST NOTIFICATION", e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            database.close();
        }
        return orders;
    }
}
