/*
 * Collects the outcome of a speed test for Gson to serialize under the annotated keys: the network
 * in use, the test server, download and upload figures with byte totals, ping, and a list of
 * observed networks. Values arrive only through setters, and the class has no getters, so its
 * contents are read back through JSON or toString.
 */
package com.oi.codigital.model.speedtest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.oi.codigital.model.SpeedTestServer;

import java.util.List;

public class SpeedTestResult {

    @SerializedName("currentNetwork")
    @Expose
    private NetworkStat currentNetwork;

    @SerializedName("totalDownloaded")
    @Expose
    private long totalDownloaded;

    @SerializedName("speedTestHost")
    @Expose
    private SpeedTestServer speedTestHost;

    @SerializedName("totalUploaded")
    @Expose
    private long totalUploaded;

    @SerializedName("download")
    @Expose
    private double download;

    @SerializedName("upload")
    @Expose
    private double upload;

    @SerializedName("ping")
    @Expose
    private double ping;

    /**
     * Holds the NetworkStat entries as given; a null list stays null and prints as null in
     * toString.
     */
    @SerializedName("networkStatList")
    @Expose
    private List<NetworkStat> networkStatList;


    public SpeedTestResult() {

    }

    public void setCurrentNetwork(NetworkStat currentNetwork) {
        this.currentNetwork = currentNetwork;
    }

    public void setDownload(double download) {
        this.download = download;
    }

    public void setNetworkStatList(List<NetworkStat> networkStatList) {
        this.networkStatList = networkStatList;
    }

    public void setPing(double ping) {
        this.ping = ping;
    }

    public void setSpeedTestHost(SpeedTestServer speedTestHost) {
        this.speedTestHost = speedTestHost;
    }

    public void setTotalDownloaded(long totalDownloaded) {
        this.totalDownloaded = totalDownloaded;
    }

    public void setTotalUploaded(long totalUploaded) {
        this.totalUploaded = totalUploaded;
    }

    public void setUpload(double upload) {
        this.upload = upload;
    }

    @Override
    public String toString() {
        return "SpeedTestResult{" +
                "currentNetwork=" + currentNetwork +
                ", totalDownloaded=" + totalDownloaded +
                ", speedTestHost=" + speedTestHost +
                ", totalUploaded=" + totalUploaded +
                ", download=" + download +
                ", upload=" + upload +
                ", ping=" + ping +
                ", networkStatList=" + networkStatList +
                '}';
    }
}
