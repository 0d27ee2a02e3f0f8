/*
 * Writes the user profile into the user table and reads selected parts of it back. addOrUpdate
 * runs upsert inside one transaction, writing the id, access token, role, five flags and five JSON
 * strings. getNotification reads the access token and seller-setting JSON to produce a
 * ProductSelection through UserProfile, and getNotificationEntity reads the access token and
 * hierarchy into a UserProfile. Both reads filter on id 1, each public method closes the database
 * when done, and exceptions are logged and swallowed, leaving reads to return null.
 */
package com.oi.codigital.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.oi.codigital.model.UserProfile;
import com.oi.codigital.model.form.ProductSelection;

public class NotificationStore extends DatabaseHelper {

    /**
     * Single shared instance created lazily by the synchronized getInstance.
     */
    private static NotificationStore instance;

    private NotificationStore(Context context) {
        super(context);
    }

    public static synchronized NotificationStore getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationStore(context.getApplicationContext());
        }
        return instance;
    }

    public void addOrUpdate(UserProfile userProfile) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Without setTransactionSuccessful, endTransaction rolls back, so an exception in upsert
        // leaves the table as it was.
        db.beginTransaction();

        try {
            upsert(userProfile, db);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e("ERRO addOrUpdate", e.getMessage());
        } finally {
            db.endTransaction();
            // The database is closed after every call; the next getWritableDatabase or
            // getReadableDatabase opens it again.
            db.close();
        }
    }

    private void upsert(UserProfile userProfile, SQLiteDatabase db) {

        ContentValues values = new ContentValues();
        // The row id comes from getPage; the update fallback below filters on id 1 whatever this
        // value is.
        values.put(idColumn, userProfile.getPage());
        values.put(userAccessToken, userProfile.getAccessToken());
        values.put(this.userProfile, userProfile.getRoleNDS());
        // Booleans are stored as 1 or 0, for example a profile showing the tutorial writes 1.
        values.put(userTutorial, userProfile.isShowTutorial() ? 1 : 0);
        values.put(userNewVersion, (userProfile.isNewVersion()) ? 1 : 0);
        values.put(userBetaVersion, (userProfile.isBetaVersion()) ? 1 : 0);
        values.put(userUraAdmin, (userProfile.isUraAdmin()) ? 1 : 0);
        values.put(userIsMultiskill, (userProfile.getIsMultiSkill()) ? 1 : 0);
        // These five columns hold JSON text as returned by the profile's getters, stored unparsed.
        values.put(userHierarchy, userProfile.getHierarchyJson());
        values.put(userPermissions,userProfile.getPermissionsJson());
        values.put(userGeoConfig,userProfile.getGeoconfigJson());
        values.put(userBaConfig,userProfile.getBaConfigJson());
        values.put(userSellerSetting,userProfile.getSellerSettingJson());


        // With CONFLICT_IGNORE an insert that hits an existing id returns -1 instead of throwing,
        // which triggers the update path.
        int id = (int) db.insertWithOnConflict(userTable, null, values, SQLiteDatabase.CONFLICT_IGNORE);

        // the insert is ignored when the row already exists, so update it instead
        if (id == -1) {
            db.update(userTable, values, idColumn + "=?", new String[]{"1"});
        }
    }

    public ProductSelection getNotification() {
        ProductSelection entity = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;

        try {
            cursor = db.query(userTable,
                    new String[]{userAccessToken,userSellerSetting}, idColumn + "=?",
                    new String[]{"1"}, null, null, null, null);


            if (cursor != null) {
                // moveToFirst is called before checking the count; on an empty result it returns
                // false and the count check keeps the entity null.
                cursor.moveToFirst();

                if (cursor.getCount() > 0) {
                    // The ProductSelection comes from UserProfile: the profile is built from the
                    // access token, given the seller-setting string, then asked for
                    // getSellerSetting.
                    UserProfile user = new UserProfile(cursor.getString(0));
                    user.setSellerSetting(cursor.getString(1));
                    entity = user.getSellerSetting();
                }
            }
        } catch (Exception e) {
            // Any failure is only logged, and the method falls through to return whatever entity
            // holds, null if nothing was built.
            Log.e("ERRO GET NOTIFICATION", e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return entity;
    }

    public UserProfile getNotificationEntity() {
        UserProfile entity = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;

        try {
            cursor = db.query(userTable,
                    new String[]{idColumn, userAccessToken,userHierarchy}, idColumn + "=?",
                    new String[]{"1"}, null, null, null, null);

            if (cursor != null) {
                cursor.moveToFirst();

                if (cursor.getCount() > 0) {
                    // Index 1 is the access token because index 0 is the id in this projection;
                    // index 2 is the hierarchy JSON.
                    entity = new UserProfile(cursor.getString(1));
                    entity.setHierarchy(cursor.getString(2));
                }
            }
        } catch (Exception e) {
            Log.e("ERRO GET NOTIFICATION", e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return entity;
    }
}
