/*
 * Static helpers that answer questions about the running device: build identifiers and SDK level
 * from Build, installed packages and camera or Custom Tabs handlers through PackageManager
 * queries, and runtime permission checks against the list from ApplicationConstants. Nothing is
 * cached, so each call queries the system afresh.
 */
package com.oi.codigital.util2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;

import com.oi.codigital.config.ApplicationConstants;

import java.util.ArrayList;
import java.util.List;

public class DeviceInfo {

    /**
     * Collects packageName from every ApplicationInfo the PackageManager reports, in the order it
     * returns them; listInstalledPackages is the public entry and turns any failure here into
     * null.
     */
    private static List<String> getInstalledPackageNames(Context context) {
        List<ApplicationInfo> apps = context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
        List<String> installedPackages = new ArrayList<String>();
        for(ApplicationInfo app : apps) {
            installedPackages.add(app.packageName);
        }
        return installedPackages;
    }

    public static String getCameraAppPackage(PackageManager pm) {
        // Takes the first activity able to handle an image-capture intent as the camera app; a
        // null or empty result, or a first entry with no activityInfo, ends in
        // IllegalStateException rather than null, so callers must catch it.
        List<ResolveInfo> packages = pm.queryIntentActivities(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), PackageManager.MATCH_DEFAULT_ONLY);
        if(packages == null || packages.isEmpty()) throw new IllegalStateException("Não foi encontrado nenhum app de camera instalado");
        ResolveInfo preferredApp = packages.get(0);
        if(preferredApp != null && preferredApp.activityInfo != null) return preferredApp.activityInfo.packageName;
        else throw new IllegalStateException("App de camera inválido");
    }

    public static String getDevice() {
        return Build.DEVICE;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getProduct() {
        return Build.PRODUCT;
    }

    /**
     * Returns null, not an empty list, when the package query throws, so callers must check for
     * null.
     */
    public static List<String> listInstalledPackages(Context context) {
        try {
            return getInstalledPackageNames(context);
        } catch (Exception e) {
            return null;
        }
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static boolean hasRequiredPermissions(Context context) {
        return hasPermissions(context, ApplicationConstants.getPermissions());
    }

    /**
     * A null context or null array skips the check and returns true, as does an empty array;
     * otherwise the first permission not granted returns false.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean isChromeTabsAvailable(Context context) {
        // Looks for a Custom Tabs service inside the Chrome package only, so other browsers
        // offering the same service are not counted.
        Intent serviceIntent = new Intent("android.support.customtabs.action.CustomTabsService");
        serviceIntent.setPackage("com.android.chrome");
        List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentServices(serviceIntent, 0);
        return resolveInfos != null && !resolveInfos.isEmpty();
    }

}
