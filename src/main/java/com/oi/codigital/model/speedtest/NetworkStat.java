/*
 * Records one network observation (name, MAC address, signal strength, timestamp, frequency and
 * connection flag) so it can be serialized to JSON through Gson and passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the fields in
 * the same order, because a Parcel is read back in sequence with no field names. CREATOR calls
 * that constructor when unparcelling.
 */
package com.oi.codigital.model.speedtest;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NetworkStat implements Parcelable {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("signalStrength")
    @Expose
    private int signalStrength;

    @SerializedName("macAddress")
    @Expose
    private String macAddress;

    @SerializedName("date")
    @Expose
    private long date;

    @SerializedName("frequency")
    @Expose
    private int frequency;

    @SerializedName("isConnected")
    @Expose
    private boolean isConnected;

    /**
     * Required static entry point for Parcelable; newArray only allocates an array of nulls of the
     * given size.
     */
    public static final Creator<NetworkStat> CREATOR = new Creator<NetworkStat>() {
        @Override
        public NetworkStat createFromParcel(Parcel in) {
            return new NetworkStat(in);
        }

        @Override
        public NetworkStat[] newArray(int size) {
            return new NetworkStat[size];
        }
    };

    public NetworkStat() {

    }

    public int getFrequency() {
        return frequency;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getName() {
        return name;
    }

    public int getSignalStrength() {
        return signalStrength;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public void setSignalStrength(int signalStrength) {
        this.signalStrength = signalStrength;
    }

    @Override
    public String toString() {
        return "NetworkStat{" +
                "name='" + name + '\'' +
                ", signalStrength=" + signalStrength +
                ", macAddress='" + macAddress + '\'' +
                ", date=" + date +
                ", frequency=" + frequency +
                ", isConnected=" + isConnected +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(signalStrength);
        dest.writeString(macAddress);
        dest.writeLong(date);
        dest.writeInt(frequency);
        // The boolean is written to the Parcel as an int, 1 or 0, and the reader maps any non-zero
        // value back to true.
        dest.writeInt(isConnected ? 1 : 0);
    }

    /**
     * Takes macAddress before signalStrength, unlike the field and parcel order, so callers must
     * pass arguments in this order.
     */
    public NetworkStat(String name, String macAddress, int signalStrength, long date, int frequency, boolean isConnected) {
        this.name = name;
        this.signalStrength = signalStrength;
        this.macAddress = macAddress;
        this.date = date;
        this.frequency = frequency;
        this.isConnected = isConnected;
    }

    protected NetworkStat(Parcel in) {
        name = in.readString();
        signalStrength = in.readInt();
        macAddress = in.readString();
        date = in.readLong();
        frequency = in.readInt();
        isConnected = in.readInt() != 0;
    }
}
