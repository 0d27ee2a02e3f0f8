/*
 * Lazily created, process-wide holder for one shared timestamp, which reads 0 until setTimestamp
 * is called; getInstance is synchronized so concurrent first calls create only one instance.
 */
package com.oi.codigital.util2;

public class TimeHolder {

    private static TimeHolder instance;
    private long timestamp;

    public static synchronized TimeHolder getInstance() {
        if(instance == null) instance = new TimeHolder();
        return instance;
    }

    private TimeHolder() {}

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
