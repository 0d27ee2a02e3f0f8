/*
 * Stores pushed technician notifications in a SQLite table and keeps a per-type summary table
 * beside it, both reached through one process-wide instance of the shared helper. Writes go
 * through upsert, which inserts a message or updates it by its message id. Only a fresh insert
 * feeds incrementCount, so updating a known message never changes the counts. Readers rebuild
 * TechMessage objects from cursor columns by position, each with its own projection, and
 * listNotificationsByType filters in memory after loading every row. Most methods log failures and
 * return null, zero or a partial list instead of throwing.
 */
package com.oi.codigital.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.oi.codigital.model.TechMessage;
import com.oi.codigital.model.ValueRecord;

import java.util.ArrayList;
import java.util.List;

public class NotificationDatabase2 extends DatabaseHelper {
    private static NotificationDatabase2 instance;

    /**
     * The instance is created lazily on the first call, and synchronized stops two threads from
     * each building one. Only the application context is passed on, so the static field keeps no
     * Activity alive.
     */
    public static synchronized NotificationDatabase2 getInstance(Context context) {
        if (NotificationDatabase2.instance == null) {
            NotificationDatabase2.instance = new NotificationDatabase2(context.getApplicationContext());
        }
        return NotificationDatabase2.instance;
    }

    private NotificationDatabase2(final Context context) {
        super(context);
    }

    // global

    private void upsert(final TechMessage techmessage, final SQLiteDatabase database) {
        // Copies every stored field of the message into one row. The need-answer flag becomes 1 or
        // 0 because SQLite has no boolean type, and the list-like parts go in as JSON text from
        // the model's getters.
        final ContentValues values = new ContentValues();
        values.put(this.notificationMessageId, techmessage.getInnerId());
        values.put(this.notificationTitle, techmessage.getTitulo());
        values.put(this.notificationMessage, techmessage.getMessage());
        values.put(this.notificationStatus, techmessage.getStatusStep());
        values.put(this.notificationSentDatetime, techmessage.getSentDateTime());
        values.put(this.notificationPayload, techmessage.getPayloadJson());
        values.put(this.notificationActions, techmessage.getActionsJson());
        values.put(this.notificationAnswerMotive, techmessage.getAnswerMotive());
        values.put(this.notificationAnswerSubmotive, techmessage.getAnswerSubMotive());
        values.put(this.notificationAnswerMotiveCode, techmessage.getAnswerMotiveCode());
        values.put(this.notificationAnswerSubmotiveCode, techmessage.getAnswerSubMotiveCode());
        values.put(this.notificationTechName, techmessage.getTechName());
        values.put(this.notificationReason, techmessage.getReasonsJson());
        values.put(this.notificationNeedAnswer, techmessage.getNeedAnswer() ? 1 : 0);
        values.put(this.notificationBaActivity, techmessage.getBaActivity());
        values.put(this.notificationBaNumber, techmessage.getBaNumbersJson());
        values.put(this.notificationOperationalPriority, techmessage.getOperationalPriority());
        values.put(this.notificationTimeToLive, techmessage.getTimeToLive());
        values.put(this.notificationTechNotification, techmessage.getTechNotificationJson());

        // With CONFLICT_IGNORE, an insert that hits a constraint is skipped and returns -1 instead
        // of a row id, and -1 also comes back on other insert errors. That value is the signal to
        // fall back to an update keyed on the message id. Example: a message re-sent with id 42
        // that is already stored returns -1, so the row with message id 42 is overwritten and the
        // counts stay as they were.
        final int rows_afected = (int) database.insertWithOnConflict(this.notificationTable, null, values, SQLiteDatabase.CONFLICT_IGNORE);
        if (rows_afected == -1) {
            database.update(this.notificationTable, values, this.notificationMessageId + "=?", new String[] { String.valueOf(techmessage.getInnerId())});
        } else {
            // Only a newly inserted row reaches here, and it is counted only when it carries a
            // tech notification. The count is keyed by the string form of that notification's
            // type, with its tech name and the message's sent time.
            if (techmessage.getTechNotification() != null) {
                incrementCount(String.valueOf(techmessage.getTechNotification().getType()), techmessage.getTechNotification().getTechName(), techmessage.getSentDateTime());
            }
        }
    }

    /**
     * Runs one upsert in its own transaction. When it throws, the exception is only logged and
     * setTransactionSuccessful is skipped, so endTransaction rolls the write back and the caller
     * gets no error signal.
     */
    public void addOrUpdate(final TechMessage message) {
        final SQLiteDatabase database = this.getWritableDatabase();
        database.beginTransaction();
        try {
            upsert(message, database);
            database.setTransactionSuccessful();
        } catch (final Exception e) {
            Log.e("ERRO addOrUpdate", e.getMessage());
        } finally {
            database.endTransaction();
        }
    }

    /**
     * All messages go into one transaction, so a failure on any message rolls back the whole list,
     * including rows written before it, and the error is only logged. An empty list commits an
     * empty transaction.
     */
    public void addOrUpdateList(final ArrayList<TechMessage> techMessagelist) {
        final SQLiteDatabase database = this.getWritableDatabase();
        database.beginTransaction();
        try {
            for (final TechMessage message : techMessagelist) {
                upsert(message, database);
            }
            database.setTransactionSuccessful();
        } catch (final Exception e) {
            Log.e("ERRO addOrUpdateList", e.getMessage());
        } finally {
            database.endTransaction();
        }
    }


    /**
     * Deletes the rows of the message table and the count table, then VACUUM shrinks the file.
     * SQLite refuses VACUUM inside a transaction, so none is opened here. The database is closed
     * afterwards, and the next get*Database call on the helper opens it again.
     */
    public void clearAll() {
        final SQLiteDatabase database = this.getWritableDatabase();

        try {
            database.delete(this.notificationTable, "", new String[]{});
            database.delete(this.notificationCountTable, "", new String[]{});
            database.execSQL("VACUUM");
        } catch (final Exception e) {
            Log.e("ERRO COUNT NOTIFICATION", e.getMessage());
        } finally {
            database.close();
        }
    }

    /**
     * Counts rows whose status column equals the given text. The long from queryNumEntries is
     * narrowed to int, and any failure yields 0, which a caller cannot tell apart from an empty
     * result.
     */
    public int countNotifications(final String notificationStatus) {
        final SQLiteDatabase database = this.getReadableDatabase();
        int count = 0;
        try {
            count = Long.valueOf(DatabaseUtils.queryNumEntries(database, this.notificationTable, this.notificationStatus + "=?", new String[] { notificationStatus })).intValue();
        } catch (final Exception e) {
            Log.e("ERRO COUNT NOTIFICATION", e.getMessage());
        }
        return count;
    }

    /**
     * Loads one message by its message id, or returns null when no row matches or the query fails.
     * The cursor indexes below must follow the projection order, so adding a column means
     * renumbering both together. The motive and submotive codes that upsert writes are not in this
     * projection and stay unset on the result.
     */
    public TechMessage getNotification(final String innerId) {
        final SQLiteDatabase database = this.getReadableDatabase();
        Cursor notificationCursor = null;
        TechMessage model = null;

        try {
            notificationCursor = database.query(this.notificationTable,
                    new String[]{this.notificationMessageId, this.notificationTitle, this.notificationMessage, this.notificationStatus, this.notificationSentDatetime, this.notificationPayload, this.notificationActions, this.notificationAnswerMotive, this.notificationTechName, this.notificationReason, this.notificationNeedAnswer,
                            this.notificationAnswerSubmotive, this.notificationBaActivity, this.notificationBaNumber, this.notificationOperationalPriority, this.notificationTimeToLive, this.notificationTechNotification}, this.notificationMessageId + "=?",
                    new String[]{innerId}, null, null, null, null);

            if (notificationCursor != null) {
                notificationCursor.moveToFirst();

                if (notificationCursor.getCount() > 0) {
                    model = new TechMessage();
                    model.setInnerId(notificationCursor.getString(0));
                    model.setTitulo(notificationCursor.getString(1));
                    model.setMessage(notificationCursor.getString(2));
                    model.setStatusStep(notificationCursor.getString(3));
                    model.setSentDateTime(notificationCursor.getString(4));
                    model.setPayload(notificationCursor.getString(5));
                    model.setActions(notificationCursor.getString(6));
                    model.setAnswerMotive(notificationCursor.getString(7));
                    model.setTechName(notificationCursor.getString(8));
                    model.setReasons(notificationCursor.getString(9));
                    // upsert stores this flag as 1 or 0, so only 1 reads back as true.
                    model.setNeedAnswer(notificationCursor.getInt(10) == 1);
                    model.setAnswerSubMotive(notificationCursor.getString(11));
                    model.setBaActivity(notificationCursor.getString(12));
                    model.setBaNumbers(notificationCursor.getString(13));
                    model.setOperationalPriority(notificationCursor.getString(14));
                    model.setTimeToLive(notificationCursor.getInt(15));
                    model.setTechNotification(notificationCursor.getString(16));
                }
            }
        } catch (final Exception e) {
            Log.e("ERRO GET NOTIFICATION", e.getMessage());
        } finally {
            if (notificationCursor != null) {
                notificationCursor.close();
            }
        }
        return model;
    }

    /**
     * Returns a bare TechMessage holding only the newest sent datetime, taken from the first row
     * of a descending sort. It returns null for an empty table or a failed query. The order comes
     * from SQLite comparing the stored values, so it follows time only as far as the stored format
     * sorts that way.
     */
    public TechMessage findLatestNotification() {
        final SQLiteDatabase database = this.getReadableDatabase();
        Cursor notificationCursor = null;
        TechMessage model = null;

        try {
            notificationCursor = database.query(this.notificationTable, new String[]{this.notificationSentDatetime}, null, null, null, null, this.notificationSentDatetime + " DESC", null);

            if (notificationCursor != null) {
                notificationCursor.moveToFirst();

                if (notificationCursor.getCount() > 0) {
                    model = new TechMessage();
                    model.setSentDateTime(notificationCursor.getString(0));
                }
            }
        } catch (final Exception e) {
            Log.e("ERRO LIST NOTIFICATION", e.getMessage());
        } finally {
            if (notificationCursor != null) {
                notificationCursor.close();
            }
        }
        return model;
    }

    /**
     * Turns every summary row into a ValueRecord: count goes to count, the distinct tech count to
     * number, the type to label and the last date to text. Rows come in the table's own order. A
     * failure returns whatever was read before it.
     */
    public List<ValueRecord> listNotificationCounts() {
        final List<ValueRecord> notificationCounts = new ArrayList<>();
        final SQLiteDatabase database = this.getReadableDatabase();
        Cursor notificationCursor = null;
        try {
            notificationCursor = database.query(this.notificationCountTable, new String[]{this.notificationCountCount, this.notificationCountTechsCount, this.notificationCountType, this.notificationCountLastDate}, null, null, null, null, null, null);
            if (notificationCursor.moveToFirst()) {
                do {
                    final ValueRecord valueRecord = new ValueRecord();
                    valueRecord.setCount(notificationCursor.getInt(0));
                    valueRecord.setNumber(notificationCursor.getInt(1));
                    valueRecord.setLabel(notificationCursor.getString(2));
                    valueRecord.setText(notificationCursor.getString(3));
                    notificationCounts.add(valueRecord);
                } while (notificationCursor.moveToNext());
            }
        } catch (final Exception e) {
            Log.e("ERRO LIST NOTIFICATION", e.getMessage());
        } finally {
            if (notificationCursor != null) {
                notificationCursor.close();
            }
        }
        return notificationCounts;
    }

    /**
     * Keeps one summary row per notification type. The first message of a type inserts count 1
     * with its tech as the only entry. Later ones add 1 to count and append the tech to a
     * comma-separated list if it is not already there. Example: a row holding techs "A,B" and a
     * message from "C" stores "A,B,C" with techs_count 3, while a message from "B" keeps the list
     * and sets techs_count 2. The update leaves the stored last date unchanged. Errors are not
     * caught here, so coming from upsert they abort the surrounding transaction.
     */
    public void incrementCount(final String type, final String tech, final String datetime) {
        final SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        final Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM notification_count WHERE type=?", new String[]{type});
        try {
        if (cursor.getCount() == 0) {
            final ContentValues values = new ContentValues();
            values.put(this.notificationCountType, type);
            values.put(this.notificationCountCount, 1);
            values.put(this.notificationCountTechsCount, 1);
            values.put(this.notificationCountTechs, tech);
            values.put(this.notificationCountLastDate, datetime);
            sqLiteDatabase.insert(this.notificationCountTable, null, values);
        } else {
            cursor.moveToFirst();
            // Column index 2 of the SELECT * row is read as the stored tech list, so this read
            // depends on the table's column order.
            final String oldTechs = cursor.getString(2);
            final String[] oldTechsArray = oldTechs.split(",");
            boolean techMatch = containsTech(tech, oldTechsArray);
            String newTechs = oldTechs;
            if (!techMatch) {
                newTechs += "," + tech;
            }
            // The new techs_count is the number of entries before this message, plus one when the
            // tech was appended.
            final int techsQty = oldTechsArray.length;

            sqLiteDatabase.execSQL("UPDATE notification_count SET count = count + 1, techs=?, techs_count=? WHERE type=?", new String[] { newTechs, String.valueOf(techMatch ? techsQty : techsQty + 1), type });
        }
        } finally {
            cursor.close();
        }
    }

    /**
     * Exact, case-sensitive match of test against the array. A null array or a null entry never
     * matches, and a null test never matches either because equals(null) is false.
     */
    public boolean containsTech(String test, String[] array) {
        if (array == null) {
            return false;
        }
        for (String strn : array) {
            if (strn != null && strn.equals(test)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Loads every notification, ordered by status and then newest first. It keeps only those whose
     * status is not "6" and whose tech notification has a type whose string form equals
     * notificationType. The filtering happens in Java after the full read, so cost grows with the
     * whole table. A row with a null status throws inside the loop; the catch logs it and the rows
     * kept so far are returned.
     */
    public ArrayList<TechMessage> listNotificationsByType(final String notificationType) {
        final ArrayList<TechMessage> notifications = new ArrayList<>();
        final SQLiteDatabase database = this.getReadableDatabase();
        TechMessage techMessage;
        Cursor notificationCursor = null;

        try {

            final String orderString = this.notificationStatus + " ASC, " + this.notificationSentDatetime + " DESC";
            notificationCursor = database.query(this.notificationTable,
                    new String[]{this.notificationMessageId, this.notificationMessage, this.notificationSentDatetime, this.notificationStatus, this.notificationTitle, this.notificationTechName, this.notificationNeedAnswer, this.notificationBaActivity, this.notificationBaNumber, this.notificationOperationalPriority, this.notificationTimeToLive, this.notificationTechNotification, idColumn},
                    null, null, null, null, orderString, null);

            if (notificationCursor.moveToFirst()) {
                do {
                    techMessage = new TechMessage();
                    techMessage.setInnerId(notificationCursor.getString(0));
                    techMessage.setMessage(notificationCursor.getString(1));
                    techMessage.setSentDateTime(notificationCursor.getString(2));
                    techMessage.setStatusStep(notificationCursor.getString(3));
                    techMessage.setTitulo(notificationCursor.getString(4));
                    techMessage.setTechName(notificationCursor.getString(5));
                    techMessage.setNeedAnswer(notificationCursor.getInt(6) == 1);
                    techMessage.setBaActivity(notificationCursor.getString(7));
                    techMessage.setBaNumbers(notificationCursor.getString(8));
                    techMessage.setOperationalPriority(notificationCursor.getString(9));
                    techMessage.setTimeToLive(notificationCursor.getInt(10));
                    techMessage.setTechNotification(notificationCursor.getString(11));
                    // The row id column is exposed as the sequence number.
                    techMessage.setSequenceNumber(notificationCursor.getInt(12));

                    // skip status "6" and keep only the requested type
                    if (!techMessage.getStatusStep().equalsIgnoreCase("6") && techMessage.getTechNotification() != null && techMessage.getTechNotification().getType() != null) {
                        if (String.valueOf(techMessage.getTechNotification().getType()).equals(notificationType)) {
                            notifications.add(techMessage);
                        }
                    }
                }
                while (notificationCursor.moveToNext());
            }
        } catch (final Exception e) {
            Log.e("ERRO LIST NOTIFICATION", e.getMessage());
        } finally {
            if (notificationCursor != null) {
                notificationCursor.close();
            }
        }
        return notifications;
    }

    /**
     * Returns one page using SQLite's "offset, count" LIMIT form with zero-based pages. Example:
     * size 20 and page 2 give "40, 20", which selects rows 41 to 60 of the sorted table. onlyDate
     * switches the sort from status then newest first to newest first alone. A failure returns the
     * rows read before it, or an empty list.
     */
    public ArrayList<TechMessage> listNotificationsPage(final int size, final int page, final boolean onlyDate) {
        final ArrayList<TechMessage> notifications = new ArrayList<>();
        TechMessage tempNotification = new TechMessage();
        final SQLiteDatabase database = this.getReadableDatabase();

        Cursor notificationCursor = null;
        try {
            final int pagination = size * page;
            String sizeString = pagination + ", " + size;
            final String orderString = this.notificationStatus + " ASC, " + this.notificationSentDatetime + " DESC";
            final String orderStringDate = this.notificationSentDatetime + " DESC";

            String filter = onlyDate ? orderStringDate : orderString;

            notificationCursor = database.query(this.notificationTable,
                    new String[]{this.notificationMessageId, this.notificationMessage, this.notificationSentDatetime, this.notificationStatus, this.notificationTitle, this.notificationTechName, this.notificationNeedAnswer, this.notificationBaActivity, this.notificationBaNumber, this.notificationOperationalPriority, this.notificationTimeToLive, this.notificationTechNotification, idColumn},
                    null, null, null, null, filter, sizeString);

            if (notificationCursor.moveToFirst()) {
                do {
                    tempNotification = new TechMessage();
                    tempNotification.setInnerId(notificationCursor.getString(0));
                    tempNotification.setMessage(notificationCursor.getString(1));
                    tempNotification.setSentDateTime(notificationCursor.getString(2));
                    tempNotification.setStatusStep(notificationCursor.getString(3));
                    tempNotification.setTitulo(notificationCursor.getString(4));
                    tempNotification.setTechName(notificationCursor.getString(5));
                    tempNotification.setNeedAnswer(notificationCursor.getInt(6) == 1);
                    tempNotification.setBaActivity(notificationCursor.getString(7));
                    tempNotification.setBaNumbers(notificationCursor.getString(8));
                    tempNotification.setOperationalPriority(notificationCursor.getString(9));
                    tempNotification.setTimeToLive(notificationCursor.getInt(10));
                    tempNotification.setTechNotification(notificationCursor.getString(11));
                    tempNotification.setSequenceNumber(notificationCursor.getInt(12));
                    notifications.add(tempNotification);
                }

                while (notificationCursor.moveToNext());
            }
        } catch (final Exception e) {
            Log.e("ERRO LIST NOTIFICATION", e.getMessage());
        } finally {
            if (notificationCursor != null) {
                notificationCursor.close();
            }
        }
        return notifications;
    }
}
