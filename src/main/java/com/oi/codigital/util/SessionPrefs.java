/*
 * Stores and reads the logged-in user's session in one private SharedPreferences file: token,
 * role, contact, permissions, geocoding limits and UI flags. saveLoginSession wipes the file and
 * writes a fresh session from a UserProfile, carrying only the admin token across the wipe. It
 * also updates the associates selection, Crashlytics keys and NotificationStore. clearSession is
 * the logout path: it clears databases, caches and the whole file, then resets notifications, the
 * badge and pending state. Getters return defaults ("", false, 0, or null for the registration)
 * when a key is absent, and the saved day of year drives resetIfTokenExpired.
 */
package com.oi.codigital.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.oi.codigital.config.AppConfig;
import com.oi.codigital.database.OrderRecordDatabase;
import com.oi.codigital.database.ParametrizedInfoDatabase;
import com.oi.codigital.model.GeocodingConfig;
import com.oi.codigital.model.GeoConfig;
import com.oi.codigital.model.UserProfile;
import com.oi.codigital.model.UserRole;
import com.oi.codigital.model.form.ProductSelection;
import com.oi.codigital.model.repository.AssociatesLoader;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.model.repository.EqnRepository;
import com.oi.codigital.model.repository.NotificationRepository2;
import com.oi.codigital.model.repository.PendencyService;
import com.oi.codigital.model.repository.TriedPendencyStore;
import com.oi.codigital.model.serverstatus.EmissionList;
import com.oi.codigital.state.PendencyManager;
import com.oi.codigital.util2.AppUtils;
import com.oi.codigital.database.NotificationStore;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SessionPrefs {

    /**
     * Name of the single private preferences file that every key in this class lives in.
     * PortResetStore writes to it as well, so a clear here wipes its flags too.
     */
    public static final String SHARED_PREF = "CODIGITAL";
    private static final String TOKEN_KEY = "UserToken";
    private static final String PROFILE_KEY = "UserProfile";
    private static final String USER_ENROLLMENT_KEY = "UserEnrollment";
    /**
     * Holds the day of the year the session was saved, not a timestamp; 0 means no saved day.
     */
    private static final String TOKEN_EXPIRATION_KEY = "UserTokenSavedDate";
    private static final String SUPER_CONTACT = "SUPER_CONTACT";
    private static final String USER_NAME = "USER_NAME";
    private static final String SHARED_PREF_SKILL_SET = "SHARED_PREF_SKILL_SET";
    private static final String SHARED_PREF_IS_TECH_INAPTO = "SHARED_PREF_IS_TECH_INAPTO";
    private static final String TECH_REGISTRATION = "TECH_REGISTRATION";

    private static final String TECHNICAL_PENDENCY_TUP_STRUCTURE_JSON = "TECHNICAL_PENDENCY_TUP_STRUCTURE_JSON";

    private static final String LOWER_ACCURACY_LIMIT = "LOWER_ACCURACY_LIMIT";
    private static final String HIGHER_ACCURACY_LIMIT = "HIGHER_ACCURACY_LIMIT";
    private static final String CLIENT_PENDENCY_LIMIT = "CLIENT_PENDENCY_LIMIT";

    private static final String SHARED_PREF_SHOW_BREAK_ALERT = "SHARED_PREF_SHOW_BREAK_ALERT";
    private static final String LORDATRA_BYPASS = "LORDATRA_BYPASS";
    private static final String GEOCODING_DEFAULT_VERSION = "GEOCODING_DEFAULT_VERSION";
    private static final String GEOCODING_VERSION_OVERRIDES = "GEOCODING_VERSION_OVERRIDES";

    private static final String SHARED_PREF_URA_ADMIN = "SHARED_PREF_URA_ADMIN";


    /**
     * Public key names for the admin login type and admin token entries. The admin token is the
     * one value that saveLoginSession carries across its wipe.
     */
    public static final String adminTypeLogin = "adminTypeLogin";
    public static final String adminToken = "adminToken";

    public static final String IS_TAKEN = "IS_TAKEN";

    private static final String ACCESS_PERMISSION = "ACCESS_PERMISSION";




    /**
     * Logout: captures the tried-attempt maps, clears the parametrized database and phone cache,
     * writes the maps back, then wipes the preference file. After that it resets notifications,
     * the badge and the pending state.
     */
    public static void clearSession(Context context) {

        // Zeroes the saved day only when one is stored. The later clear of the whole file removes
        // this key as well.
        if (getTokenSavedDate(context) != 0)
            resetTokenSavedDate(context);

        RaHelper.clearPref(context, "FOLLOW_REQUEST");


        // The four maps are read here, before ParametrizedInfoDatabase is cleared below, so their
        // counts are captured first.
        TriedPendencyStore tried = new TriedPendencyStore(context);
        HashMap<String, Integer> map = tried.getTriedPendency();

        BARepository baRepository = new BARepository(context);
        HashMap<String, Integer> mapBA = baRepository.getTriedFinalTestMap();

        EqnRepository eqnRepository = new EqnRepository(context);
        HashMap<String, Integer> eqnMap = eqnRepository.getTriedChangeEqn();

        PendencyService pendencyService = new PendencyService(context);
        HashMap<String, Integer> pendencyMap = pendencyService.getFinalTestApprovedMap();

        ParametrizedInfoDatabase.getInstance(context).clear();

        PhoneCache.clearCache();

        // The tried-attempt maps survive the logout and are written back after clearing
        if(map != null && map.size() > 0 ){
            tried.saveTriedPendency(map);
        }

        if(mapBA != null && mapBA.size() > 0 ){
            baRepository.saveTriedFinalTest(mapBA);
        }

        if(eqnMap != null && eqnMap.size() > 0 ){
            eqnRepository.saveTriedChangeEqn(eqnMap);
        }

        if(pendencyMap != null && pendencyMap.size() > 0 ){
            pendencyService.saveFinalTestApproved(pendencyMap);
        }

        SharedPreferences prefs = context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Removes every key in the file, including the admin login type, admin token, permissions
        // and PortResetStore flags. apply writes the result asynchronously.
        editor.clear().apply();

        new NotificationRepository2(context).clear();

        // Resets the launcher badge count to zero to match the cleared notifications.
        new AppUtils().updateBadgeCount(context, 0);

        PendencyManager pendencyManager = new PendencyManager(context);
        pendencyManager.clearPendingState();
    }


    /**
     * Replaces the stored session with one built from the given profile: the file is wiped, the
     * new values are written, and the profile is handed to NotificationStore with a landing page
     * chosen by role. The role string must name a UserRole constant, because Enum.valueOf throws
     * otherwise.
     */
    public static void saveLoginSession(String userName, UserProfile userProfile, Context context) {

        Calendar calendar = Calendar.getInstance();
        SharedPreferences prefs = context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Read before the wipe below, which would discard it; it is written back as the last step.
        String lastAdminToken = SessionPrefs.getAdminToken(context);

        // commit runs the clear synchronously, before any new value is put on the same editor.
        editor.clear().commit();

        editor.putString(TOKEN_KEY, userProfile.getAccessToken());
        editor.putString(PROFILE_KEY, userProfile.getRoleNDS());
        editor.putString(USER_ENROLLMENT_KEY, userName);
        editor.putBoolean("FirstAccess", userProfile.isShowTutorial());
        editor.putBoolean("SHARED_PREF_SHOW_BREAK_ALERT", userProfile.isShowBreakAlert());
        // Written only when true. Otherwise the key stays absent after the wipe and isUraAdmin
        // reads false.
        if (userProfile.isUraAdmin() == true) {
            editor.putBoolean("SHARED_PREF_URA_ADMIN", userProfile.isUraAdmin());
        }

        // USER_CONTACT_KEY is declared further down; as a static constant, its position in the
        // class does not matter.
        if (userProfile.getHierarchy() != null)
            editor.putString(USER_CONTACT_KEY, userProfile.getHierarchy().getContact());

        // Permission names are stored as a string set, so duplicates collapse and order is lost.
        // An empty set is stored when the profile has no permissions.
        Set<String> accessPermission = new HashSet<>();
        if (userProfile.getPermissions() != null)
            accessPermission.addAll(SessionPrefs.toAccessPermissionNames(userProfile.getPermissions()));

        editor.putStringSet(SessionPrefs.ACCESS_PERMISSION, accessPermission);
        editor.putBoolean(SHARED_PREF_SKILL_SET, userProfile.getIsMultiSkill());

        if (userProfile.getHierarchy() != null) {
            AssociatesLoader associatesLoader = new AssociatesLoader(context);
            associatesLoader.saveSelection(userProfile.getHierarchy().getDelegatedFrom(), userProfile.getHierarchy().getDelegatedTo());
            editor.putString(TECH_REGISTRATION, userProfile.getHierarchy().getRegistration());
            editor.putString(USER_NAME, userProfile.getHierarchy().getName() != null ? userProfile.getHierarchy().getName() : "");
            // A missing name or supervisor is stored as "" instead of being skipped, so the
            // getters return "" in both cases.
            editor.putString(SUPER_CONTACT, userProfile.getHierarchy().getSupervisor() != null ? userProfile.getHierarchy().getSupervisor().getContact() : "");
            // The taken status is kept only when both a supervisor and a manager exist. Otherwise
            // "" is stored, which hasTakenFlag reads as false.
            editor.putString(SessionPrefs.IS_TAKEN, userProfile.getHierarchy().getSupervisor() != null && userProfile.getHierarchy().getManager() != null ?  userProfile.getHierarchy().getTakenStatus() : "");

            // Tags crash reports with the new registration at once, without waiting for
            // reportSessionRegistration.
            SessionPrefs.logRegistration(userProfile.getHierarchy().getRegistration());
        }

        if (userProfile.getBaConfig() != null) {
            editor.putInt(CLIENT_PENDENCY_LIMIT, userProfile.getBaConfig().getClientPendencyLimit());
        }

        if (userProfile.getGeoconfig() != null) {
            editor.putBoolean(LORDATRA_BYPASS, userProfile.getGeoconfig().getLordatraBypass());
            editor.putInt(LOWER_ACCURACY_LIMIT, userProfile.getGeoconfig().getLowerAccuracyLimit());
            editor.putInt(HIGHER_ACCURACY_LIMIT, userProfile.getGeoconfig().getHigherAccuracyLimit());
        }

        if (userProfile.getMapsVersionConfig() != null) {
            if ( userProfile.getMapsVersionConfig().getGeocodingDefaultVersion()!= null )
                editor.putString(GEOCODING_DEFAULT_VERSION, userProfile.getMapsVersionConfig().getGeocodingDefaultVersion());

            if ( userProfile.getMapsVersionConfig().getGeocodingVersionOverrides()!= null ) {
                Gson jsonParser = new Gson();
                editor.putString(GEOCODING_VERSION_OVERRIDES, jsonParser.toJson(userProfile.getMapsVersionConfig().getGeocodingVersionOverrides()));
            }
        }

        // Stamps today's day of the year, which resetIfTokenExpired compares with the current day.
        editor.putInt(TOKEN_EXPIRATION_KEY, calendar.get(Calendar.DAY_OF_YEAR));

        // Gson turns a null structure into the JSON text "null", which getPendencyStructure reads
        // back as null.
        EmissionList emissionListStructure = userProfile.getPendTechTupStructure();

        Gson jsonStrucutre = new Gson();
        String pendencyStructure = jsonStrucutre.toJson(emissionListStructure);

        editor.putString(TECHNICAL_PENDENCY_TUP_STRUCTURE_JSON, pendencyStructure);
        // commit writes synchronously; the apply that follows repeats the write from the same
        // editor.
        editor.commit();
        editor.apply();
        // Fetched before the role branch so the non-admin branch can compare against the profile
        // stored by the previous login.
        NotificationStore store = NotificationStore.getInstance(context);


        // ADMINISTRADOR profiles get page 2 and skip the registration comparison; every other role
        // gets page 1.
        if (UserRole.valueOf(userProfile.getRoleNDS()).equals(UserRole.ADMINISTRADOR)) {
            userProfile.setPage(2);
        } else {
            userProfile.setPage(1);

            // When the previously stored profile has a different registration, order records are
            // cleared before the new profile is stored. The comparison is made only when both
            // profiles have a hierarchy.
            UserProfile profile = store.getNotificationEntity();
            if(null != profile && profile.getHierarchy() != null && userProfile.getHierarchy() != null
                    && !profile.getHierarchy().getRegistration().equalsIgnoreCase(userProfile.getHierarchy().getRegistration())){
                OrderRecordDatabase.getInstance(context).clearAll();
            }
        }

        // Stored after any order-record clear, so the next login compares against this profile.
        store.addOrUpdate(userProfile);

        // Restores the token read at the start. When none was stored, this writes "", the same
        // value the getter returns as its default.
        saveAdminToken(context, lastAdminToken);
    }


    /**
     * Overwrites only the geocoding values that are non-null and leaves the others as they were; a
     * null context or config does nothing. Overrides are stored as JSON and parsed back by
     * getGeocodingConfig.
     */
    public static void saveGeocodingConfig(Context context, GeocodingConfig geocodingConfig){

        if ( context == null || geocodingConfig == null ) {
            return;
        }

        SharedPreferences prefs = context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        if ( geocodingConfig.getGeocodingDefaultVersion() != null )
            editor.putString(GEOCODING_DEFAULT_VERSION, geocodingConfig.getGeocodingDefaultVersion());

        if ( geocodingConfig.getGeocodingVersionOverrides() != null ) {
            Gson jsonParser = new Gson();
            editor.putString(GEOCODING_VERSION_OVERRIDES, jsonParser.toJson(geocodingConfig.getGeocodingVersionOverrides()));
        }

        editor.apply();
    }


    public static void saveAdminLoginType(Context context, String adminTypeLogin){

        SharedPreferences prefs = context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putString(SessionPrefs.adminTypeLogin, adminTypeLogin);
        editor.apply();
    }

    public static void saveAdminToken(Context context, String adminToken){

        SharedPreferences prefs = context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putString(SessionPrefs.adminToken, adminToken);
        editor.apply();
    }

    /**
     * Resends the stored registration to Crashlytics; nothing is sent when no registration was
     * saved.
     */
    public static void reportSessionRegistration(Context context) {
        reportTechRegistration(context);
    }

    /**
     * Each log method sets a fixed Crashlytics custom key, so a later call replaces the earlier
     * value of that key.
     */
    public static void logRegistration(String registration) {
       FirebaseCrashlytics.getInstance().setCustomKey("REGISTRATION", registration);
    }

    public static void logBaNumber(String text) {
        FirebaseCrashlytics.getInstance().setCustomKey("BA_NUMBER", text);
    }

    public static void logMenuItem(String text) {
        FirebaseCrashlytics.getInstance().setCustomKey("MENU_ITEM", text);
    }

    public static void logPendencyType(String text) {
        FirebaseCrashlytics.getInstance().setCustomKey("PENDENCY_TYPE", text);
    }

    private static void reportTechRegistration(Context context) {
        String techReg = getTechRegistration(context);
        if (techReg != null) {
            SessionPrefs.logRegistration(techReg);
        }
    }

    public static void setIsTaken(Context context, String isTaken) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(SessionPrefs.IS_TAKEN, isTaken);
        editor.apply();
    }

    public static void setTechInapto(Context context, boolean techInapto) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(SHARED_PREF_IS_TECH_INAPTO, techInapto);
        editor.apply();
    }

    public static boolean isShowBreakAlert(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);
        return prefs.getBoolean(SHARED_PREF_SHOW_BREAK_ALERT, false);
    }

    public static void resetTokenSavedDate(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(TOKEN_EXPIRATION_KEY, 0);
        editor.apply();
    }

    public static void setShowBreakAlert(Context context, boolean showBreakAlert) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(SHARED_PREF_SHOW_BREAK_ALERT, showBreakAlert);
        editor.apply();
    }

    /**
     * Treats the session as expired once the day of the year differs from the saved one. For
     * example, saved day 100 checked on day 101 resets the day to 0 and returns true. A stored 0
     * means no session day, so a second call returns false.
     */
    public static boolean resetIfTokenExpired(Context context) {
        int saveTokenDay = getTokenSavedDate(context);
        if (saveTokenDay != 0) {
            Calendar calendar = Calendar.getInstance();
            if (calendar.get(Calendar.DAY_OF_YEAR) != saveTokenDay) {
                resetTokenSavedDate(context);
                return true;
            }
        }
        return false;
    }

    /**
     * TelephonyManager may return null or an empty string for the line number; callers treat both
     * as unknown.
     */
    public static String getPhoneLine(Context context) {
        TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return mTelephonyMgr.getLine1Number();
    }

    /**
     * Returns false only when both numbers are known and differ. An unknown line, an empty contact
     * or any exception gives true.
     */
    public static boolean isLineMatchingContact(Context context) {
        try {

            String phoneLine = getPhoneLine(context);
            if (phoneLine == null || phoneLine.equals(""))
                return true;

            String userContact = getUserContact(context);
            if (userContact.equals(""))
                return true;

            String contactWithCountryCode = "+55" + userContact;
            // 14 characters fits "+55" plus an 11-digit contact, e.g. "+5521987654321" equals
            // "+55" + "21987654321".
            if (phoneLine.length() == 14)
                return phoneLine.equals(contactWithCountryCode);
            else if (phoneLine.length() >= 8) {
                // Compares only the last 8 digits of both numbers
                phoneLine = phoneLine.substring(phoneLine.length() - 8);
                // If the contact has fewer than 8 characters, this substring throws, and the catch
                // below turns that into true.
                userContact = userContact.substring(userContact.length() - 8);
                return phoneLine.equals(userContact);
            } else
                return phoneLine.equals(contactWithCountryCode);

        } catch (Exception e) {

        }

        return true;
    }

    /**
     * One-shot read: returns the stored flag and, when it was true, clears it so the next call
     * returns false.
     */
    public static boolean consumeBreakAlert(Context context) {
        boolean shouldShow = isShowBreakAlert(context);
        if (shouldShow) {
            setShowBreakAlert(context, false);
        }
        return shouldShow;
    }

    /**
     * The stored role must name a UserRole constant. With no session the stored value is "", and
     * valueOf throws.
     */
    public static UserRole getUserProfileType(Context context) {
        return UserRole.valueOf(getUserProfile(context));
    }

    /**
     * Null entries are skipped and each remaining permission is stored by its toString. The list
     * itself must not be null, which saveLoginSession checks before calling.
     */
    public static ArrayList<String> toAccessPermissionNames(List<UserProfile.Permission> accessPermission) {
        ArrayList<String> accessPermissionNames = new ArrayList<>();
        if (accessPermission.size() > 0) {
            for (UserProfile.Permission permission : accessPermission) {
                if (permission != null)
                    accessPermissionNames.add(permission.toString());
            }
        }
        return accessPermissionNames;
    }

    /**
     * Takes the first two characters as the area code and splits the rest 5/4 when it has 9
     * digits, or after the fourth character otherwise. For example, "21987654321" gives
     * "(21)98765-4321" and "2133334444" gives "(21)3333-4444". A rest shorter than 4 is split in
     * half, so "21123" gives "(21)1-23". Input under 2 characters is returned unchanged.
     */
    public static String formatPhone(String phone) {
        if (phone.length() >= 2) {

            String ddd = phone.substring(0, 2);
            phone = phone.substring(2);

            int phonePart1 = phone.length() == 9 ? 5 : 4;
            if (phone.length() < 4) {
                phonePart1 = phone.length() / 2;
            }

            String phonePart1Str = phone.substring(0, phonePart1);
            String phonePart2Str = phone.substring(phonePart1);

            phone = "(" + ddd + ")" + phonePart1Str + "-" + phonePart2Str;
        }

        return phone;
    }

    /**
     * Rebuilds permissions from the stored name set, returning an empty list when nothing is
     * stored. Each name must match a Permission constant or valueOf throws, and the order follows
     * the set, not the login list.
     */
    public static List<UserProfile.Permission> getAccessPermissions(Context context) {
        List<UserProfile.Permission> accessPermissions = new ArrayList<>();

        SharedPreferences prefs = context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);
        Set<String> prefSet = prefs.getStringSet(SessionPrefs.ACCESS_PERMISSION, null);
        if (prefSet != null) {
            for (String permission: prefSet) {
                accessPermissions.add(UserProfile.Permission.valueOf(permission));
            }
        }

        return accessPermissions;
    }

    public static String getAdminTypeLogin(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);
        return prefs.getString(adminTypeLogin, "");
    }

    public static String getAdminToken(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);
        return prefs.getString(adminToken, "");
    }

    public static String getAppVersionLabel(Context context) {
        String version = "";
        String env = AppConfig.Environment2.PROD.toString();
        if (!env.equals("PROD"))
            version = " - PROD";
        return context.getString(R.string.version) + " 2.7.2" + version;
    }
    /**
     * Compared after upper-casing, so any letter case matches. getUserProfile returns "" rather
     * than null when no role is stored, which fails the comparison.
     */
    public static boolean isLeaderOi(Context context) {
        String profile = getUserProfile(context);
        return profile != null && profile.toUpperCase().equals("LIDEROI");
    }

    /**
     * True whenever any taken status is stored. saveLoginSession stores "" when the supervisor or
     * manager is missing.
     */
    public static boolean hasTakenFlag(Context context) {
        String isTaken = getIsTaken(context);
        return ! isTaken.isEmpty();
    }

    /**
     * Accepts either of two role names, ignoring letter case.
     */
    public static boolean isManager(Context context) {
        String profile = getUserProfile(context);
        return profile != null && ( profile.toUpperCase().equals("GERENTE") || profile.toUpperCase().equals("GERENTE_VADA") );
    }

    /**
     * Drops the first three characters, such as a "+55" prefix, before formatting;
     * "+5521987654321" gives "(21)98765-4321". A null line gives "".
     */
    public static String getFormattedPhone(Context context) {
        String phone = getPhoneLine(context);
        if (phone == null)
            return "";
        if (phone.length() >= 3)
            phone = phone.substring(3);

        return formatPhone(phone);
    }

    public static String getFormattedUserContact(Context context){
        return formatPhone(getUserContact(context));
    }

    /**
     * Starts from the defaults: limits 10 and 400, bypass true, version "v3" and an empty override
     * map. These are returned as they are for a null context or preferences. An exception while
     * reading is logged; values read before it are kept and the rest stay at their defaults.
     */
    public static GeoConfig getGeocodingConfig(Context context){
        int lowerLimitAccuracy = 10;
        int higherLimitAccuracy = 400;
        boolean lordatraBypass = true;
        String geocodingDefaultVersion = "v3";
        Map<String, String> geocodingVersionOverrides = new HashMap<>();

        if ( context == null ) {
            return new GeoConfig(lordatraBypass, lowerLimitAccuracy, higherLimitAccuracy, geocodingDefaultVersion, geocodingVersionOverrides);
        }

        SharedPreferences prefs = context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);

        if ( prefs == null ) {
            return new GeoConfig(lordatraBypass, lowerLimitAccuracy, higherLimitAccuracy, geocodingDefaultVersion, geocodingVersionOverrides);
        }

        try {

            lordatraBypass = prefs.getBoolean(SessionPrefs.LORDATRA_BYPASS, true);

            lowerLimitAccuracy = prefs.getInt(LOWER_ACCURACY_LIMIT, 10);

            higherLimitAccuracy = prefs.getInt(HIGHER_ACCURACY_LIMIT, 400);

            geocodingDefaultVersion = prefs.getString(GEOCODING_DEFAULT_VERSION, "v3");

            String tmp = prefs.getString(GEOCODING_VERSION_OVERRIDES, null);
            if ( tmp != null ) {
                Gson jsonParser = new Gson();
                // Parses the JSON written at login or by saveGeocodingConfig. A stored "null"
                // parses to null and is replaced by an empty map.
                geocodingVersionOverrides = jsonParser.fromJson(tmp, new com.google.gson.reflect.TypeToken<Map<String, String>>(){}.getType());
                if ( geocodingVersionOverrides == null ) {
                    geocodingVersionOverrides = new HashMap<>();
                }
            }
        }catch (Exception e){
            Log.e("Error",e.getMessage());
        }

        return new GeoConfig(lordatraBypass, lowerLimitAccuracy, higherLimitAccuracy, geocodingDefaultVersion, geocodingVersionOverrides);
    }

    public static Boolean getSkillSetFlag(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);
        return prefs.getBoolean(SHARED_PREF_SKILL_SET, false);
    }

    public static Boolean isUraAdmin(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);
        return prefs.getBoolean(SHARED_PREF_URA_ADMIN, false);
    }

    public static boolean isTechInapto(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);
        return prefs.getBoolean(SHARED_PREF_IS_TECH_INAPTO, false);
    }

    /**
     * 0 means no saved day: either none was ever stored or resetTokenSavedDate cleared it.
     */
    public static int getTokenSavedDate(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);
        return prefs.getInt(TOKEN_EXPIRATION_KEY, 0);
    }

    /**
     * Builds a minimal profile carrying only the token and role string; no other profile data is
     * restored here.
     */
    public static UserProfile getUserSession(Context context) {
        UserProfile profile = new UserProfile(SessionPrefs.getUserToken(context));
        profile.setRoleNDS(SessionPrefs.getUserProfile(context));
        return profile;
    }

    public static String getIsTaken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);
        return prefs.getString(IS_TAKEN, "");
    }

    public static String getUserToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);
        return prefs.getString(TOKEN_KEY, "");
    }

    public static String getUserProfile(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);
        return prefs.getString(PROFILE_KEY, "");
    }

    /**
     * Unlike the other string getters, this defaults to null, which reportTechRegistration uses to
     * skip logging.
     */
    public static String getTechRegistration(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);
        return prefs.getString(TECH_REGISTRATION, null);
    }

    /**
     * Reads from NotificationStore, not from the preference file.
     */
    public static ProductSelection getTechConfig(Context context) {
        NotificationStore store = NotificationStore.getInstance(context);
        return store.getNotification();
    }

    public static String getSuperContact(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);
        return prefs.getString(SUPER_CONTACT, "");
    }

    /**
     * Returns null for a null context, for a missing key (Gson returns null for empty text), for a
     * stored "null", and for malformed JSON.
     */
    public static EmissionList getPendencyStructure(Context context) {

        if ( context == null ) {
            return null;
        }

        SharedPreferences prefs = context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);
        String emissionStructureJson = prefs.getString(SessionPrefs.TECHNICAL_PENDENCY_TUP_STRUCTURE_JSON, "");

        Gson jsonParser = new Gson();

        try {
            return jsonParser.fromJson(emissionStructureJson, EmissionList.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    private static final String USER_CONTACT_KEY = "USER_CONTACT";

    public static String getUserContact(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);
        return prefs.getString(USER_CONTACT_KEY, "");
    }

    public static String getUserEnrollment(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);
        return prefs.getString(USER_ENROLLMENT_KEY, "");
    }
    public static String getUserName(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);
        return prefs.getString(USER_NAME, "");
    }
}
