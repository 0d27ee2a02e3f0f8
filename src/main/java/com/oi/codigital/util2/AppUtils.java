/*
 * Collects unrelated stateless helpers: static HTTP-date parsing and timestamp formatting, plus
 * instance methods for display-unit conversion, mm:ss formatting, keyboard hiding, activity
 * liveness, location and network checks, launcher badge updates, a Gson factory, accent removal
 * and a GPS check. Instance methods keep no fields, so any instance can be reused freely.
 */
package com.oi.codigital.util2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import com.oi.codigital.model.LogJsonGoogleAttempt;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.text.Normalizer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AppUtils {

    /**
     * Locale.ENGLISH keeps day and month names parseable whatever the device language; text that
     * fails to parse returns 0 instead of throwing.
     */
    public static long parseHttpDate(String httpDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH);
        Date parsedDate = null;
        try {
            parsedDate = sdf.parse(httpDate);
        } catch (ParseException e) {
        }
        return parsedDate != null ? parsedDate.getTime() : 0;
    }

    /**
     * No time zone is set, so the output uses the device's default time zone.
     */
    public static String formatDateTime(long timestamp) {
        // Formato dd-MM-yyyy HH:mm
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.ENGLISH);

        // Converta o timestamp para Date
        Date date = new Date(timestamp);

        // Formate a data
        return sdf.format(date);
    }

    private float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest integer; for example 45 px at density 2.0
     * gives 22.5 + 0.5 = 23.
     */
    public int pxToDp(Context context, float px) {
        return (int) (px / getDensity(context) + 0.5f);
    }

    /**
     * Same rounding in the other direction; for example 10 dp at density 1.5 gives 15 + 0.5 =
     * 15.5, truncated to 15.
     */
    public int dpToPx(Context context, float dp) {
        return (int) (dp * getDensity(context) + 0.5f);
    }

    private String twoDigits(int n) {
        return (n <= 9) ? ("0" + n) : String.valueOf(n);
    }

    private int getMinutes(int duration) {
        return duration / 60;
    }

    private int getSeconds(int duration) {
        return duration % 60;
    }

    /**
     * Splits whole seconds into minutes and seconds; for example 125 gives 2 and 5, shown as
     * "02:05", and 6000 gives "100:00" because only values below 10 are padded.
     */
    public String formatDuration(int duration) {
        return twoDigits(getMinutes(duration)) + ":" + twoDigits(getSeconds(duration));
    }

    public void hideKeyboard(Activity activity, View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The context must be an Activity or the cast throws ClassCastException. Returns false for
     * null or a finishing activity, and from API 17 also for a destroyed one, because isDestroyed
     * only exists from that level.
     */
    public boolean isActivityAlive(Context context) {
        if (context == null) {
            return false;
        }
        Activity activity = (Activity) context;
        WeakReference<Activity> weakReference = new WeakReference<>(activity);
        boolean isActivityAlive =
                !activity.isFinishing()
                        && weakReference.get() != null
                        && !weakReference.get().isFinishing();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            isActivityAlive = isActivityAlive
                    && !activity.isDestroyed()
                    && weakReference.get() != null
                    && !weakReference.get().isDestroyed();
        }
        return isActivityAlive;
    }

    /**
     * Either coordinate within 1e-8 of zero makes the location invalid, so a point exactly on the
     * equator or prime meridian is rejected along with an unset 0,0.
     */
    public boolean isValidLocation(Location location) {
        return location != null && Math.abs(location.getLatitude() - 0.0) > 0.00000001 && Math.abs(location.getLongitude() - 0.0) > 0.00000001;
    }

    /**
     * Applies the same near-zero coordinate rule to a logged attempt.
     */
    public boolean isValidAttempt(LogJsonGoogleAttempt attempt) {
        return attempt != null && Math.abs(attempt.getLatitude() - 0.0) > 0.00000001 && Math.abs(attempt.getLongitude() - 0.0) > 0.00000001;
    }

    /**
     * Returns false when the connectivity service or an active network is unavailable.
     */
    public boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo ni = null;
        if (cm != null)
            ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnected();
    }

    /**
     * The broadcast carries the count plus this app's package and launcher activity; nothing is
     * sent when no launcher activity is found.
     */
    public void updateBadgeCount(Context context, int count) {
        String activityNameString = getLauncherActivityName(context);
        if (activityNameString == null) return;
        Intent badge = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        badge.putExtra("badge_count", count);
        badge.putExtra("badge_count_package_name", context.getPackageName());
        badge.putExtra("badge_count_class_name", activityNameString);
        context.sendBroadcast(badge);
    }

    /**
     * Returns the first launcher activity whose package matches this app's package, compared
     * case-insensitively, or null if none matches.
     */
    public String getLauncherActivityName(Context context) {
        String activityName = null;
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> infos = pm.queryIntentActivities(intent, 0);
        for (ResolveInfo info : infos)
            if (info.activityInfo.applicationInfo.packageName.equalsIgnoreCase(context.getPackageName())) {
                activityName = info.activityInfo.name;
                break;
            }
        return activityName;
    }

    public Gson createGson() {
        // Adaptadores personalizados para Date
        JsonSerializer<Date> dateSerializer = new JsonSerializer<Date>() {
            @Override
            public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
                return src == null ? null : new JsonPrimitive(src.getTime()); // Timestamp em milissegundos
            }
        };

        JsonDeserializer<Date> dateDeserializer = new JsonDeserializer<Date>() {
            @Override
            public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                return json == null ? null : new Date(json.getAsLong()); // Converte timestamp para Date
            }
        };

        // Configurando o Gson com os adaptadores
        return new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .registerTypeAdapter(Date.class, dateSerializer)
                .registerTypeAdapter(Date.class, dateDeserializer)
                .create();
    }

    /**
     * NFD splits accented letters into a base letter plus combining marks, which the regex then
     * removes; for example "ação" becomes "acao". Null text throws NullPointerException.
     */
    public String removeAccents(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
    }

    public boolean isGpsEnabled(Context context) {
        // Obtém o serviço de localização
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        // A missing location service is reported as enabled rather than disabled.
        if (locationManager == null) return true;

        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

}
