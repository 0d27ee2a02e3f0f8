/*
 * A log entry mapped to JSON under keys such as "Source", "logLevel", "log" and "BA". Only the
 * level, message and device model have setters; source, BA details and request keep whatever Gson
 * or the defaults gave them.
 */
package com.oi.codigital.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LogItem {

    @Expose
    @SerializedName("Source")
    private String source;

    /**
     * Primitive int, so it is 0 when never set or absent from the JSON.
     */
    @Expose
    @SerializedName("logLevel")
    private int logLevel;

    @Expose
    @SerializedName("log")
    private String logMessage;

    @Expose
    @SerializedName("BA")
    private BADetails baInfo;

    @Expose
    @SerializedName("request")
    private String request;

    @Expose
    @SerializedName("device")
    private String deviceModel;


    public int getLogLevel() {
        return logLevel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public void setLogMessage(String logMessage) {
        this.logMessage = logMessage;
    }

    /**
     * Prints every field, including the BA details through their own toString.
     */
    @Override
    public String toString() {
        return "LogItem{" +
                "source='" + source + '\'' +
                ", logLevel=" + logLevel +
                ", logMessage='" + logMessage + '\'' +
                ", ba=" + baInfo +
                ", request='" + request + '\'' +
                ", deviceModel='" + deviceModel + '\'' +
                '}';
    }
}
