/*
 * Gives JavaScript in an Android WebView the client point, the technician point, a radius and a
 * view width. Only the @JavascriptInterface getters are reachable from the page, so the values are
 * set from Java.
 */
package com.oi.codigital.model;

import android.content.Context;
import android.util.DisplayMetrics;
import android.webkit.JavascriptInterface;

public class MapInformation {

    private double lat;
    private double lng;
    private double techLat;
    private double techLng;
    private int radius;
    private int viewPx;

    public MapInformation() {
    }

    public static float convertPixelsToDp(float px, Context context){
        // Divides by densityDpi / 160. For example, 1080 px at 480 dpi is 1080 / 3 = 360 dp.
        return px / ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    @JavascriptInterface
    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    @JavascriptInterface
    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    @JavascriptInterface
    public String getPx() {
        // Returns 15 less than the stored width as CSS text, so 360 gives "345px". Before
        // setViewPx is called it gives "-15px".
        return (viewPx - 15) + "px";
    }

    public void setViewPx(float px, Context context) {
        // The cast truncates, so 360.7 dp is stored as 360.
        this.viewPx = (int) convertPixelsToDp(px, context);
    }

    @JavascriptInterface
    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    @JavascriptInterface
    public double getTechLat() {
        return techLat;
    }

    public void setTechLat(double techLat) {
        this.techLat = techLat;
    }

    @JavascriptInterface
    public double getTechLng() {
        return techLng;
    }

    public void setTechLng(double techLng) {
        this.techLng = techLng;
    }

}
