/*
 * Holds a service's network and line details as strings that Gson parses from JSON, one field per
 * SerializedName key. A few setters let callers overwrite cable, box, pair, modem port and cabinet
 * values, and clear sets every field to an empty string. The getters for box, primaryPair and
 * secondaryPair turn a null into an empty string and store it; every other getter returns whatever
 * is held. getFieldValue reads a field by its name through reflection and returns the raw stored
 * value.
 */
package com.oi.codigital.model;

import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.oi.codigital.logging.RemoteLogger;

import java.lang.reflect.Field;

public class NetworkInfo2 {

    @SerializedName("physicalNumber")
    @Expose
    private String physicalNumber;
    @SerializedName("voipNumber")
    @Expose
    private String voipNumber;
    @SerializedName("cable")
    @Expose
    private String cable;
    @SerializedName("box")
    @Expose
    private String box;
    @SerializedName("local")
    @Expose
    private String local;
    @SerializedName("section")
    @Expose
    private String section;
    @SerializedName("primaryPair")
    @Expose
    private String primaryPair;
    @SerializedName("secondaryPair")
    @Expose
    private String secondaryPair;
    @SerializedName("eqn")
    @Expose
    private String eqn;
    @SerializedName("stationId")
    @Expose
    private String stationId;
    @SerializedName("stationAddress")
    @Expose
    private String stationAddress;
    @SerializedName("systemNumber")
    @Expose
    private String systemNumber;
    @SerializedName("position")
    @Expose
    private String position;
    @SerializedName("channel")
    @Expose
    private String channel;
    @SerializedName("subBastidor")
    @Expose
    private String subBastidor;
    @SerializedName("atBastidor")
    @Expose
    private String atBastidor;
    @SerializedName("atType")
    @Expose
    private String atType;
    @SerializedName("dslam")
    @Expose
    private String dslam;
    @SerializedName("dslamHolder")
    @Expose
    private String dslamHolder;
    @SerializedName("dslamSupplier")
    @Expose
    private String dslamSupplier;
    @SerializedName("slot")
    @Expose
    private String slot;
    @SerializedName("modemPort")
    @Expose
    private String modemPort;
    @SerializedName("circuitNumber")
    @Expose
    private String circuitNumber;
    @SerializedName("verticalDa")
    @Expose
    private String verticalDa;
    @SerializedName("horizontalDa")
    @Expose
    private String horizontalDa;
    @SerializedName("pin")
    @Expose
    private String pin;
    @SerializedName("velocityHired")
    @Expose
    private String velocityHired;
    @SerializedName("initialsCabinet")
    @Expose
    private String initialsCabinet;

    public String getVerticalDa() {
        return verticalDa;
    }

    public String getVoipNumber() {
        return voipNumber;
    }

    /**
     * Setters exist only for cable, box, initialsCabinet, modemPort and the two pairs; every other
     * field changes only through Gson or clear.
     */
    public void setBox(String box) {
        this.box = box;
    }

    public void setCable(String cable) {
        this.cable = cable;
    }

    public void setInitialsCabinet(String initialsCabinet) {
        this.initialsCabinet = initialsCabinet;
    }

    public void setModemPort(String modemPort) {
        this.modemPort = modemPort;
    }

    public void setPrimaryPair(String primaryPair) {
        this.primaryPair = primaryPair;
    }

    public void setSecondaryPair(String secondaryPair) {
        this.secondaryPair = secondaryPair;
    }

    /**
     * Sets all twenty-eight fields to an empty string rather than null, so after clear every
     * getter returns a non-null empty string.
     */
    public void clear() {
            physicalNumber = "";
            voipNumber = "";
            cable = "";
            box = "";
            local = "";
            section = "";
            primaryPair = "";
            secondaryPair = "";
            eqn = "";
            stationId = "";
            stationAddress = "";
            systemNumber = "";
            position = "";
            channel = "";
            subBastidor = "";
            atBastidor = "";
            atType = "";
            dslam = "";
            dslamHolder = "";
            dslamSupplier = "";
            slot = "";
            modemPort = "";
            circuitNumber = "";
            verticalDa = "";
            horizontalDa = "";
            pin = "";
            velocityHired = "";
            initialsCabinet = "";
        }

    public String getAtBastidor() {
        return atBastidor;
    }

    public String getAtType() {
        return atType;
    }

    /**
     * A null box is replaced with an empty string in the field itself. So if the JSON had no box
     * key, getFieldValue("box") returns "null" before the first getBox call and an empty string
     * after it.
     */
    public String getBox() {
        if(box == null) {
            box = "";
        }
        return box;
    }

    public String getCable() {
        return cable;
    }

    public String getLocal() {
        return local;
    }

    public String getSection() {
        return section;
    }

    public String getChannel() {
        return channel;
    }

    public String getCircuitNumber() {
        return circuitNumber;
    }

    public String getDslam() {
        return dslam;
    }

    public String getDslamHolder() {
        return dslamHolder;
    }

    public String getDslamSupplier() {
        return dslamSupplier;
    }

    public String getEqn() {
        return eqn;
    }

    public String getHorizontalDa() {
        return horizontalDa;
    }

    public String getInitialsCabinet() {
        return initialsCabinet;
    }

    public String getModemPort() {
        return modemPort;
    }

    public String getPhysicalNumber() {
        return physicalNumber;
    }

    public String getPin() {
        return pin;
    }

    public String getPosition() { return position; }

    public String getPrimaryPair() {
        // Uses the same null-to-empty write-back as getBox, so primaryPair stays an empty string
        // for later calls and for getFieldValue.
        if(primaryPair == null) {
            primaryPair = "";
        }
        return primaryPair;
    }

    // Reads a declared field's value by its name via reflection
    public String getFieldValue(String fieldName) {
        // Returned when no field has the given name or when reading fails.
        String value = "";
        try {
            Class c = getClass();
            // getDeclaredFields includes private fields. Names are compared case-sensitively, so
            // "Box" matches nothing and yields the empty default.
            Field[] fields = c.getDeclaredFields();
            for (Field f : fields) {
                // The first matching name returns at once. String.valueOf turns a null field into
                // the text "null", not an empty string; for example, a missing cable key gives
                // "null".
                if (f.getName().equals(fieldName))
                    return String.valueOf(f.get(this));
            }
        } catch (Exception e) {
            // Any exception, such as an IllegalAccessException from f.get, is reported to the
            // remote logger and to logcat, and then the empty default is returned.
            String errMsg = "Não foi possível retornar o valor do campo "+fieldName+"\n"+e.getMessage();
            RemoteLogger.logError(null, "Model-NetworkInfo", errMsg, null, e);
            Log.i("NetworkInfo", e.toString());
        }
        return value;
    }

    public String getSecondaryPair() {
        // Uses the same null-to-empty write-back as getBox.
        if(secondaryPair == null) {
            secondaryPair = "";
        }
        return secondaryPair;
    }

    public String getSlot() {
        return slot;
    }

    public String getStationAddress() {
        return stationAddress;
    }

    public String getStationId() {
        return stationId;
    }

    public String getSubBastidor() {
        return subBastidor;
    }

    public String getSystemNumber() {
        return systemNumber;
    }

    public String getVelocityHired() {
        return velocityHired;
    }
}
