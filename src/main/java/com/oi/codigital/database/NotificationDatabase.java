/*
 * Stores and reads technician notification messages in one SQLite table through a process-wide
 * singleton built on DatabaseHelper, which supplies the table and column names. Writes go through
 * upsert, which inserts a row or, when the insert is ignored, updates the row with the same
 * message id and copies the stored row id back into the message as its sequence number. Reads
 * build TechMessage objects from cursors by column position, so each projection order must match
 * the indexes its code reads. Several queries keep only rows whose inserted-or-updated stamp is
 * less than seven days older than System.currentTimeMillis. Errors caught in try blocks are logged
 * and swallowed, so callers see empty, null, false or zero results instead of exceptions.
 */
package com.oi.codigital.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.util.Log;

import com.oi.codigital.model.TechMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of App Database Table
 * Access and Store Notifications
 */
public class NotificationDatabase extends DatabaseHelper {

    /**
     * The one shared instance, created lazily on the first getInstance call and kept for the life
     * of the process.
     */
    private static NotificationDatabase instance;

    /**
     * Synchronized so two threads making the first call cannot each build an instance; the
     * application context is stored rather than the caller's context, so a short-lived Activity is
     * not held by the singleton.
     */
    public static synchronized NotificationDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationDatabase(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Invoke service database constructor
     *
     * @param context current context of application
     */
    private NotificationDatabase(Context context) {
        super(context);
    }

    /**
     * Save in or update database the notification object
     *
     * @param techMessage Notification object
     */
    public void addOrUpdate(TechMessage techMessage) {

        // The transaction lets the update and the follow-up id lookup in upsert commit together;
        // if upsert throws, setTransactionSuccessful is skipped and endTransaction rolls the work
        // back.
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {

            this.upsert(techMessage, db);

            db.setTransactionSuccessful();

        } catch (Exception e) {
            Log.e("ERRO addOrUpdate", e.getMessage());
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Bulk insert/update of Notifications
     *
     * @param lstMessages list of Notification objects
     */
    public void addOrUpdateList(ArrayList<TechMessage> lstMessages) {

        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            // All messages share one transaction, so one failing message rolls back every row in
            // the batch, though messages handled before the failure keep the sequence numbers
            // upsert already set on them.
            for (TechMessage techMessage : lstMessages) {
                this.upsert(techMessage, db);
            }

            db.setTransactionSuccessful();

        } catch (Exception e) {
            Log.e("ERRO addOrUpdateList", e.getMessage());
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Clean tech notification table
     */
    public void clearAll() {

        // Runs outside a transaction because SQLite refuses VACUUM inside one.
        SQLiteDatabase db = this.getWritableDatabase();

        try {
            // An empty where clause with no arguments deletes every row; the VACUUM after it
            // rebuilds the file so the freed pages are returned.
            db.delete(this.messageTable, "", new String[]{});

            db.execSQL("VACUUM");

        } catch (Exception e) {
            Log.e("ERRO COUNT NOTIFICATION", e.getMessage());
        } finally {
            // The connection is closed even after an error; later calls open it again through
            // getWritableDatabase or getReadableDatabase.
            db.close();
        }

    }

    /**
     * Perform the insert or update of the technical notification
     *
     * @param techMessage TechMessage object
     * @param db          SQLiteDatabase object
     */
    private void upsert(TechMessage techMessage, SQLiteDatabase db) {

        // Every column is rewritten from the message's getters on each call, with booleans stored
        // as 1 or 0.
        ContentValues data = new ContentValues();
        data.put(this.messageMessageId, techMessage.getInnerId());
        data.put(this.messageTitle, techMessage.getTitulo());
        data.put(this.messageMessage, techMessage.getMessage());
        data.put(this.messageStatus, techMessage.getStatusStep());
        data.put(this.messageSentDatetime, techMessage.getSentDateTime());
        data.put(this.messagePayload, techMessage.getPayloadJson());
        data.put(this.messageActions, techMessage.getActionsJson());
        data.put(this.messageAnswerMotive, techMessage.getAnswerMotive());
        data.put(this.messageAnswerSubmotive, techMessage.getAnswerSubMotive());
        data.put(this.messageAnswerMotiveCode, techMessage.getAnswerMotiveCode());
        data.put(this.messageAnswerSubmotiveCode, techMessage.getAnswerSubMotiveCode());
        data.put(this.messageTechName, techMessage.getTechName());
        data.put(this.messageReason, techMessage.getReasonsJson());
        data.put(this.messageNeedAnswer, techMessage.getNeedAnswer() ? 1 : 0);
        data.put(this.messageBaActivity, techMessage.getBaActivity());
        data.put(this.messageBaNumber, techMessage.getBaNumbersJson());
        data.put(this.messageOperationalPriority, techMessage.getOperationalPriority());
        data.put(this.messageTimeToLive, techMessage.getTimeToLive());
        data.put(this.messageTechNotification, techMessage.getTechNotificationJson());
        data.put(this.messageSender, techMessage.getSender());
        // getActive is stored in the can-delete column and getReadOnly in the is-deleted column;
        // listUnread and getNotification read those columns back into setActive and setReadOnly,
        // so the pairing must stay the same in all three places.
        data.put(this.messageCanDelete, techMessage.getActive() ? 1 : 0);
        data.put(this.messageIsDeleted, techMessage.getReadOnly() ? 1 : 0);
        data.put(this.messageOrigin, techMessage.getOrigin());
        // currentTimeMillis is wall-clock time that survives a reboot, so this stamp can be compared
        // with other currentTimeMillis values, as the 7-day filters do.
        data.put(this.messageInsertedOrUpdatedTime, System.currentTimeMillis());
        data.put(this.messageCustomerName, techMessage.getCustomerName());
        data.put(this.messageExternalId, techMessage.getMessageExternalId());

        // Try to insert first; on conflict the insert is ignored and returns -1
        int id = (int) db.insertWithOnConflict(this.messageTable, null, data, SQLiteDatabase.CONFLICT_IGNORE);

        // A -1 result is treated as the row already existing; the update matches on message id and
        // also writes a fresh inserted-or-updated stamp, which restarts that message's seven-day
        // window.
        if (id == -1) {
            // The message already exists, so update it instead and keep its stored row id
            db.update(this.messageTable,
                    data,
                    this.messageMessageId + "=?",
                    new String[]{String.valueOf(techMessage.getInnerId())});
            // longForQuery returns the first column of the first row and throws if no row matches,
            // which lands in the caller's catch and rolls back its transaction.
            id = (int) DatabaseUtils.longForQuery(db, "SELECT " + this.idColumn + " FROM " + this.messageTable + " WHERE " + this.messageMessageId + "=?",
                    new String[]{String.valueOf(techMessage.getInnerId())});
        }

        // Whichever branch ran, the sequence number is the table's row id, for example 42 for a
        // message first inserted as row 42 and later updated.
        techMessage.setSequenceNumber(id);
    }

    /**
     * Get list of unread messages stored in the last 7 days
     *
     * @return ArrayList of messages
     */
    public List<TechMessage> listUnread() {

        TechMessage message;
        List<TechMessage> techMessagesList = new ArrayList<>();
        message = new TechMessage();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            // Keeps rows whose is-deleted flag is 0 and whose stamp falls inside the window,
            // newest sent date first.
            long currentTime = System.currentTimeMillis();
            // 604800000 ms = 7 days since the message was inserted or updated
            cursor = db.query(this.messageTable,
                    new String[]{this.messageMessageId, this.messageMessage,
                            this.messageSentDatetime, this.messageStatus, this.messageTitle,
                            this.messageTechName, this.messageNeedAnswer, this.messageBaActivity,
                            this.messageBaNumber, this.messageOperationalPriority, this.messageTimeToLive,
                            this.messageTechNotification, this.messageSender, this.messageCanDelete,
                            this.messageIsDeleted, this.idColumn, this.messageOrigin,
                            this.messageInsertedOrUpdatedTime, this.messageCustomerName, this.messageExternalId,
                            this.messagePayload},
                    this.messageIsDeleted + "=0 and (" + currentTime + " - " + this.messageInsertedOrUpdatedTime + ") < 604800000",
                    null, null, null, this.messageSentDatetime + " DESC", null);

            // moveToFirst returns false on an empty result, so the method then returns an empty
            // list.
            if (cursor.moveToFirst()) {
                do {
                    message = new TechMessage();
                    // Indexes follow the projection order above, from 0 for the message id to 20
                    // for the payload; adding or moving a column means changing both the
                    // projection and these reads.
                    message.setInnerId(cursor.getString(0));
                    message.setMessage(cursor.getString(1));
                    message.setSentDateTime(cursor.getString(2));
                    message.setStatusStep(cursor.getString(3));
                    message.setTitulo(cursor.getString(4));
                    message.setTechName(cursor.getString(5));
                    message.setNeedAnswer(cursor.getInt(6) == 1);
                    message.setBaActivity(cursor.getString(7));
                    message.setBaNumbers(cursor.getString(8));
                    message.setOperationalPriority(cursor.getString(9));
                    message.setTimeToLive(cursor.getInt(10));
                    message.setTechNotification(cursor.getString(11));
                    message.setSender(cursor.getString(12));
                    message.setActive(cursor.getInt(13) == 1);
                    message.setReadOnly(cursor.getInt(14) == 1);
                    message.setSequenceNumber(cursor.getInt(15));
                    message.setOrigin(cursor.getString(16));
                    // The timestamp is the stored inserted-or-updated stamp written by upsert, not
                    // the sent date.
                    message.setTimestamp(cursor.getLong(17));
                    message.setCustomerName(cursor.getString(18));
                    message.setMessageExternalId(cursor.getString(19));
                    message.setPayload(cursor.getString(20));
                    techMessagesList.add(message);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // The list is filled row by row, so after an error it holds whatever rows were read
            // before it.
            Log.e("ERRO LIST NOTIFICATION", e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return techMessagesList;
    }

    /**
     * Get tech message object form database
     *
     * @param notificationInnerId String
     * @return TechMessage Object
     */
    public TechMessage getNotification(String notificationInnerId) {
        TechMessage message;
        message = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            // Only the first matching row is read; this projection orders columns differently from
            // listUnread, and its indexes below follow this order only.
            cursor = db.query(this.messageTable,
                    new String[]{this.messageMessageId, this.messageTitle,
                            this.messageMessage, this.messageStatus,
                            this.messageSentDatetime, this.messagePayload,
                            this.messageActions, this.messageAnswerMotive,
                            this.messageTechName, this.messageReason,
                            this.messageNeedAnswer, this.messageAnswerSubmotive,
                            this.messageBaActivity, this.messageBaNumber,
                            this.messageOperationalPriority, this.messageTimeToLive,
                            this.messageTechNotification, this.messageSender,
                            this.messageCanDelete, this.messageIsDeleted,
                            this.idColumn, this.messageOrigin,
                            this.messageInsertedOrUpdatedTime, this.messageCustomerName,
                            this.messageExternalId},
                    this.messageMessageId + "=?", new String[]{notificationInnerId}, null, null, null, null);

            if (cursor == null) {
                message = null;
                return message;
            }

            cursor.moveToFirst();

            // Zero rows means no message with that id is stored, and null is returned.
            if (cursor.getCount() <= 0) {
                message = null;
            } else {
                message = new TechMessage();
                message.setInnerId(cursor.getString(0));
                message.setTitulo(cursor.getString(1));
                message.setMessage(cursor.getString(2));
                message.setStatusStep(cursor.getString(3));
                message.setSentDateTime(cursor.getString(4));
                message.setPayload(cursor.getString(5));
                // Actions, answer motive, reasons and answer submotive are read here but not in
                // listUnread.
                message.setActions(cursor.getString(6));
                message.setAnswerMotive(cursor.getString(7));
                message.setTechName(cursor.getString(8));
                message.setReasons(cursor.getString(9));
                message.setNeedAnswer(cursor.getInt(10) == 1);
                message.setAnswerSubMotive(cursor.getString(11));
                message.setBaActivity(cursor.getString(12));
                message.setBaNumbers(cursor.getString(13));
                message.setOperationalPriority(cursor.getString(14));
                message.setTimeToLive(cursor.getInt(15));
                message.setTechNotification(cursor.getString(16));
                message.setSender(cursor.getString(17));
                message.setActive(cursor.getInt(18) == 1);
                message.setReadOnly(cursor.getInt(19) == 1);
                message.setSequenceNumber(cursor.getInt(20));
                message.setOrigin(cursor.getString(21));
                message.setTimestamp(cursor.getLong(22));
                message.setCustomerName(cursor.getString(23));
                message.setMessageExternalId(cursor.getString(24));
            }
        } catch (Exception e) {
            Log.e("ERRO GET NOTIFICATION", e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return message;
    }

    /**
     * Update the status of a notification in the database to READ
     *
     * @param requestId String
     */
    public void markRead(String requestId) {
        // No try block here, so database errors reach the caller; an id that matches no row
        // updates nothing.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues data = new ContentValues();
        // Setting the is-deleted column to 1 removes the message from listUnread and countPending,
        // which both require it to be 0.
        data.put(this.messageIsDeleted, 1);

        db.update(this.messageTable, data, this.messageMessageId + "=?",
                new String[]{String.valueOf(requestId)});
    }

    /**
     * Update the status of a notification in the database to Shown
     *
     * @param requestId String
     */
    public void markShown(String requestId) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues data = new ContentValues();
        // Sets the column that readers map to setActive, leaving the is-deleted flag unchanged.
        data.put(this.messageCanDelete, 1);

        db.update(this.messageTable, data, this.messageMessageId + "=?",
                new String[]{String.valueOf(requestId)});
    }


    /**
     * Verify if the notification is alive on the device
     *
     * @param messageInnerId String
     * @return Boolean -> True if alive, False if not alive
     */
    public Boolean isAlive(String messageInnerId) {
        SQLiteDatabase db = this.getReadableDatabase();
        Boolean isAlive = false;
        Cursor cursor = null;
        try {

            long currentTime = System.currentTimeMillis();
            // Only the row count is used; a row counts as alive if its id matches and its stamp is
            // under seven days old, whatever its is-deleted flag. A stamp eight days old gives a
            // difference of 691200000 ms, at or above 604800000, so the result is false.
            cursor = db.query(this.messageTable,
                    new String[]{this.messageMessageId, this.messageTitle,
                            this.messageMessage, this.messageStatus,
                            this.messageSentDatetime, this.messagePayload,
                            this.messageActions, this.messageAnswerMotive,
                            this.messageTechName, this.messageReason,
                            this.messageNeedAnswer, this.messageAnswerSubmotive,
                            this.messageBaActivity, this.messageBaNumber,
                            this.messageOperationalPriority, this.messageTimeToLive,
                            this.messageTechNotification, this.messageSender,
                            this.messageCanDelete, this.messageIsDeleted,
                            this.idColumn, this.messageOrigin,
                            this.messageInsertedOrUpdatedTime, this.messageExternalId},
                    this.messageMessageId + "=? and (" + currentTime + " - " + this.messageInsertedOrUpdatedTime + ") < 604800000",
                    new String[]{messageInnerId}, null, null, null, null);

            if (cursor != null) {
                cursor.moveToFirst();

                if (cursor.getCount() > 0) {
                    isAlive = true;
                }
            }
        } catch (Exception e) {
            Log.e("ERRO GET MESSAGE ALIVE", e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return isAlive;

    }

    /**
     * Count unread messages with the given status stored in the last 7 days
     *
     * @return Int, if Zero, nothing unread
     */
    public int countPending(String canDelete) {
        // The same wall clock as upsert must be used for the window difference to mean
        // elapsed time.
        long currentTime = System.currentTimeMillis();
        int count = 0;
        SQLiteDatabase db = this.getReadableDatabase();

        try {
            // queryNumEntries returns a long that is narrowed to int; it counts rows with
            // is-deleted 0, a status equal to the argument, and a stamp inside the seven-day
            // window. Any error leaves the count at 0.
            count = Long.valueOf(DatabaseUtils.queryNumEntries(db, this.messageTable, this.messageIsDeleted + "=0 and " +
                    this.messageStatus + "=?" + "and (" + currentTime + " - " + this.messageInsertedOrUpdatedTime + ") < 604800000", new String[]{canDelete})).intValue();
        } catch (Exception e) {
            Log.e("ERRO COUNT NOTIFICATION", e.getMessage());
        }

        return count;
    }

    /**
     * Get the sent date of the latest message stored on the tech database
     *
     * @return TechMessage Object holding only the sent date, or Null if doesn't have
     */
    public TechMessage getLatest() {
        TechMessage message = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            // Scans the whole table with no deleted or age filter and sorts by sent date
            // descending, so the first row holds the newest sent date.
            cursor = db.query(this.messageTable,
                    new String[]{this.messageSentDatetime}, null, null, null, null,
                    this.messageSentDatetime + " DESC", null);

            if (cursor != null) {
                cursor.moveToFirst();
                // An empty table leaves message null; otherwise the returned object carries only
                // the sent date.
                if (cursor.getCount() > 0) {
                    message = new TechMessage();
                    message.setSentDateTime(cursor.getString(0));
                }
            }
        } catch (Exception e) {
            Log.e("ERRO LIST NOTIFICATION", e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return message;
    }
}
