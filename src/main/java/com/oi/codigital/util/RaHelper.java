/*
 * Static helpers used across screens: reading and writing keys in the private CODIGITAL
 * SharedPreferences file, turning UTC timestamps into local display text, and choosing header text
 * for PA requests and notifications by type. They also apply a batch of server notifications to
 * app state. The pending PA list and the current key are static state that lives for the whole
 * process and is set and read by callers. handleNotifications ties the rest together: it feeds
 * notifications to a DelegationTracker, shows system notifications with headers from
 * getNotificationHeader, and may reset state through onStateCleared or start a fresh authorization
 * fetch.
 */
package com.oi.codigital.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.oi.codigital.events.BooleanHolder;
import com.oi.codigital.model.BaRequest;
import com.oi.codigital.model.FieldRequestTech;
import com.oi.codigital.model.KeyValuePair;
import com.oi.codigital.model.TechMessage;
import com.oi.codigital.model.error.DataResponse;
import com.oi.codigital.model.repository.AccountRepository;
import com.oi.codigital.model.repository.AssociatesLoader;
import com.oi.codigital.model.supportmodels.ApiManagerTake;
import com.oi.codigital.model.supportmodels.ApiNotification;
import com.oi.codigital.model.supportmodels.ApiPARequest;
import com.oi.codigital.notification.NotificationHelper;
import com.oi.codigital.supervisor.service.DelegationTracker;
import com.vtal.codigital.R;

import org.greenrobot.eventbus.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.AbstractList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class RaHelper {

    /**
     * Null until setPaList is called; getPaList hides the null behind an empty list.
     */
    private static List<BaRequest> pendingPas;

    /**
     * Held only in memory for the process; it is not written to preferences.
     */
    private static String currentKey;
    /**
     * Disables app state and makes it visible, drops stored delegations, and posts
     * BooleanHolder(true) on the default EventBus.
     */
    public static void onStateCleared(AssociatesLoader loader) {
        AppState.setEnabled(false);
        AppState.setVisible(true);
        loader.clearDelegations();
        EventBus.getDefault().post(new BooleanHolder(true));
    }
    /**
     * Writes an empty string instead of removing the key; getPref reads that back the same as a
     * missing key.
     */
    public static void clearPref(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences("CODIGITAL", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, "");
        editor.apply();
    }

    /**
     * Removes the flag that hasClientCount reads, so it reads false again.
     */
    public static void clearClientCount(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("CODIGITAL", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("PA_CLIENT_COUNT");
        editor.apply();
    }

    /**
     * The Z is stripped because the pattern has no zone field; setting UTC on the parser supplies
     * the zone instead. The output formatter keeps the device's default zone, so 10:30 UTC shows
     * as 07:30 on a device at UTC-3.
     */
    public static String toTime(String data) throws ParseException {
        String formatoData = data.replace("Z","");
        SimpleDateFormat simpleDataFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
        simpleDataFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date convertido = simpleDataFormat.parse(formatoData);

        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        return timeFormat.format(convertido);
    }

    /**
     * Parses the same way as toTime, then formats day/month/year plus hours and minutes in the
     * device's zone.
     */
    public static String toDateTime(String data) throws ParseException {
        String formatoData = data.replace("Z","");
        SimpleDateFormat simpleDataFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
        simpleDataFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date convertido = simpleDataFormat.parse(formatoData);

        SimpleDateFormat timeFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        return timeFormat.format(convertido);
    }

    public static String getCurrentKey() {
        return currentKey;
    }

    /**
     * A missing key reads as an empty string.
     */
    public static String getPref(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("CODIGITAL", Context.MODE_PRIVATE);

        return prefs.getString(key, "");
    }

    /**
     * Returns the default text when context, request or type is null, or when a branch throws,
     * because header is replaced only after a branch returns. NETWORK, TECHNICAL and CLIENT use
     * motivo; FACTOR joins motivo and acao with one space; FINAL_TEST and RISK use resource
     * strings; any other type goes to the geo mapping.
     */
    public static String getHeader(Context context, BaRequest paReconciliation) {
        String header = "Versão Antiga Aplicativo";
        try {
            if (context != null && paReconciliation != null) {
                if (paReconciliation.getType() != null) {
                        ApiPARequest.PAType type = paReconciliation.getType();
                        if (type.equals(ApiPARequest.PAType.NETWORK) || type.equals(ApiPARequest.PAType.TECHNICAL) || type.equals(ApiPARequest.PAType.CLIENT)) {
                            header = paReconciliation.getFieldValue("motivo");
                        } else if (type.equals(ApiPARequest.PAType.FACTOR)) {
                            header = paReconciliation.getFieldValue("motivo") + " " + paReconciliation.getFieldValue("acao");
                        } else if (type.equals(ApiPARequest.PAType.FINAL_TEST)) {
                            header = getSupervisorErrorMessage(context);
                        } else if (type.equals(ApiPARequest.PAType.RISK)) {
                            header = getRiskHeader(context, paReconciliation.getFieldValue("motivo"));
                        } else {
                            header = getGeoHeader(context, paReconciliation.getFieldValue("TypeGeoPA"));
                        }
                }

            }
        } catch (Exception e) {
            Log.d("RAHelper", "getHeader: " + e.getMessage());
        }
        return header;
    }

    public static String getSupervisorErrorMessage(Context context) {
        return context.getString(R.string.txt_supervisor_err_consult_params);
    }

    /**
     * Maps three geo reason codes to resource strings; any other name gives an empty string, and a
     * null name throws NullPointerException.
     */
    public static String getGeoHeader(Context context, String name) {

        if (name.equals("LOCATION_NOT_FOUND_FAIL")) {
            return context.getString(R.string.geo_header_location_not_found);
        } else if (name.equals("LOCATION_WRONG_RADIUS")) {
            return context.getString(R.string.geo_header_out_of_radius);
        } else if(name.equals("LOCATION_GOOGLE_NOT_FOUND")){
            return context.getString(R.string.geo_header_location_client_not_found);
        }


        return "";
    }

    /**
     * The type is read from the payload entry keyed type, and the last such entry wins; an unknown
     * name makes valueOf throw IllegalArgumentException. With no type, the sentinel delegated is
     * returned, and handleNotifications uses it to skip the header. Unlike getHeader, CLIENT and
     * RISK fall through to the geo mapping here.
     */
    public static String getNotificationHeader(Context context, TechMessage techMessage) {

        ApiPARequest.PAType type = null;
        for (KeyValuePair keyValuePair : techMessage.getPayload()) {
            if (keyValuePair.getKey().equals("type")) {
                type = ApiPARequest.PAType.valueOf(keyValuePair.getValue());
            }
        }
        String header = "delegated";
        if (type == null) {
            return header;
        }
        if (type.equals(ApiPARequest.PAType.NETWORK) || type.equals(ApiPARequest.PAType.TECHNICAL)) {
            return techMessage.getFieldValue("motivo");
        } else if (type.equals(ApiPARequest.PAType.FACTOR)) {
            return techMessage.getFieldValue("motivo") + " " + techMessage.getFieldValue("acao");
        } else if (type.equals(ApiPARequest.PAType.FINAL_TEST)) {
            return context.getString(R.string.txt_supervisor_err_consult_params);
        }

        return getGeoHeader(context, techMessage.getFieldValue("TypeGeoPA"));
    }

    /**
     * Same geo mapping as getGeoHeader, but only for NETWORK, TECHNICAL and FACTOR; every other
     * case, including a null field value caught below, yields an empty string.
     */
    public static String getOtherTypesGeoError(Context context, BaRequest paReconciliation){
        String message = "";
        try {
                if (context != null && paReconciliation != null) {
                    if (paReconciliation.getType() != null) {
                        ApiPARequest.PAType type = paReconciliation.getType();
                        if (type.equals(ApiPARequest.PAType.NETWORK) || type.equals(ApiPARequest.PAType.TECHNICAL) || type.equals(ApiPARequest.PAType.FACTOR)) {
                            String name = paReconciliation.getFieldValue("TypeGeoPA");

                            if (name.equals("LOCATION_NOT_FOUND_FAIL")) {
                               message = context.getString(R.string.geo_header_location_not_found);
                            } else if (name.equals("LOCATION_WRONG_RADIUS")) {
                               message = context.getString(R.string.geo_header_out_of_radius);
                            } else if(name.equals("LOCATION_GOOGLE_NOT_FOUND")){
                               message = context.getString(R.string.geo_header_location_client_not_found);
                            }
                        }
                    }
                }
            }catch (Exception e) {
                Log.d("RAHelper", "getHeaderOtherTypesErrorGeo: " + e.getMessage());
            }
            return message;
    }

    /**
     * Only MODERADO and IMINENTE map to headers; any other text gives an empty string, and null
     * throws NullPointerException.
     */
    public static String getRiskHeader(Context context, String msg) {

        if (msg.equals("MODERADO")) {

            return  context.getString(R.string.apr_moderate_header);

        } else if (msg.equals("IMINENTE")) {

            return context.getString(R.string.apr_imminent_header);

        }

        return "";
    }

    /**
     * A missing key reads as 0.
     */
    public static int getPrefInt(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("CODIGITAL", Context.MODE_PRIVATE);

        return prefs.getInt(key, 0);
    }
    /**
     * A missing flag reads as false.
     */
    public static boolean hasClientCount(Context context) {
        SharedPreferences preferences = context
                .getSharedPreferences("CODIGITAL", Context.MODE_PRIVATE);

        return preferences.getBoolean("PA_CLIENT_COUNT", false);
    }

    /**
     * True if any field has the supervisor message key; scanning from the end does not change the
     * result.
     */
    public static boolean hasMessageToSup(BaRequest paReconciliation) {

        List<FieldRequestTech> list = paReconciliation.getFields();

        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getKey().equals("ba_message_to_sup_field")) {
                return true;
            }
        }

        return false;
    }

    /**
     * Each call made while no list is stored builds a new empty list; calling add on it throws
     * UnsupportedOperationException, because AbstractList does not support it.
     */
    public static List<BaRequest> getPaList() {

        if (pendingPas == null) {
            // empty placeholder; the stored list stays unset
            return new AbstractList<BaRequest>() {
                @Override
                public BaRequest get(int location) {
                    return null;
                }

                @Override
                public int size() {
                    return 0;
                }
            };
        }

        return pendingPas;


    }

    public static String getPrefString(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences("CODIGITAL", Context.MODE_PRIVATE);

        return preferences.getString(key, "");
    }

    /**
     * Returns early on a null response or on a null or empty notification list. The tracker
     * processes the list first because its message, its delegation mode and the auth message it
     * returns drive every later step.
     */
    public static void handleNotifications(Context context, DataResponse<ApiNotification> response, DelegationTracker delegationTracker) {


        if (response == null) return;
        if (response.getData().getNotifications() == null) return;
        if (response.getData().getNotifications().isEmpty()) return;

        TechMessage auth = delegationTracker.processNotifications(response.getData().getNotifications());

        // A non-empty tracker message is shown as a notification. For a group delegation it also
        // clears the saved show flag, and for an individual one it becomes the token.
        if (delegationTracker.getMessage() != null && !delegationTracker.getMessage().equals("")) {

            if (!delegationTracker.isIndividualDelegation()) {

                AppState.saveShowFlag(false, context);

            } else {
                AppState.setToken(delegationTracker.getMessage());
            }
            NotificationHelper.showAuthNotification(context, delegationTracker.getMessage());
        }


        // Stored delegated-from data, when present, is passed back to the tracker.
        AssociatesLoader local = new AssociatesLoader(context);
        if (local.loadDelegatedFrom() != null) {

            delegationTracker.applyDelegates(local.loadDelegatedFrom());

        }
        if (auth != null) {

            String header = RaHelper.getNotificationHeader(context, auth);

            // The sentinel delegated means no type was found, so no header notification is shown.
            if (header != null) {
                if (!header.equals("delegated")) {
                    NotificationHelper.showAuthNotification(context, header);
                }
            }

            if (auth.getType().equals(TechMessage.DelegationType.MANAGER_TAKE)) {

                // Boolean.valueOf yields true only for the text true, ignoring case, so a missing
                // isTaken value posts false.
                boolean isTaken = Boolean.valueOf(auth.getPayloadValue("isTaken"));
                String message = auth.getPayloadValue("managerName");


                EventBus.getDefault().post(new ApiManagerTake(isTaken, message));

            }

        }

        // With a named selected account that is inactive and no auth message, state is cleared.
        // Without a named selected account, the authorization request is fetched again.
        if (AppState.getSelected() != null && AppState.getSelected().getName() != null) {

            if (AppState.getSelected() != null && !AppState.getSelected().isActive()) {

                if (auth == null) {
                    onStateCleared(new AssociatesLoader(context));
                }
            }

        } else {


            new AccountRepository(context).fetchAuthorizationRequest();

        }
    }

    /**
     * All removals go through one editor and one apply, so they are committed together.
     */
    public static void removePrefs(Context context, String[] prefs) {
        SharedPreferences preferences = context.getSharedPreferences("CODIGITAL", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();

        for (String key : prefs) {
            editor.remove(key);
        }
        editor.apply();

    }

    public static void setCurrentKey(String selected) {
        currentKey = selected;
    }

    /**
     * The value comes before the key in the arguments, as in putPrefInt and savePrefString.
     */
    public static void putPrefString(Context context, String value, String key) {
        SharedPreferences preferences = context
                .getSharedPreferences("CODIGITAL", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static void putPrefInt(Context context, int value, String key) {
        SharedPreferences preferences = context
                .getSharedPreferences("CODIGITAL", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void putClientCount(Context context, Boolean value) {
        SharedPreferences preferences = context
                .getSharedPreferences("CODIGITAL", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("PA_CLIENT_COUNT", value);
        editor.apply();
    }

    /**
     * Stores the caller's list reference as given, so later changes to that list show through
     * getPaList.
     */
    public static void setPaList(List<BaRequest> pas) {
        pendingPas = pas;
    }

    public static void savePrefString(Context context, String selected, String techKey) {
        SharedPreferences preferences = context
                .getSharedPreferences("CODIGITAL", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(techKey, selected);
        editor.apply();
    }
}
