/*
 * Holds device values that Gson writes out, each field under the JSON name in its @SerializedName.
 */
package com.oi.codigital.model.supportmodels;

import com.google.gson.annotations.SerializedName;

/**
 * Device part of ApiUserRequest, filled by LoginPresenter.buildDeviceInfo.
 */
public class ApiDeviceInfo
{
    @SerializedName ("androidVersion")
    private int androidVersion;
    @SerializedName ("device")
    private String device;
    @SerializedName ("manufacturer")
    private String manufacturer;
    @SerializedName ("product")
    private String product;
    @SerializedName ("model")
    private String model;

    /**
     * The class has only setters, so it is filled and then serialized. An unset androidVersion
     * goes out as 0, and unset strings stay null, which Gson omits by default.
     */
    public void setAndroidVersion (int androidVersion)
    {
        this.androidVersion = androidVersion;
    }

    public void setDevice (String device)
    {
        this.device = device;
    }

    public void setManufacturer (String manufacturer)
    {
        this.manufacturer = manufacturer;
    }

    public void setProduct (String product)
    {
        this.product = product;
    }

    public void setModel (String model)
    {
        this.model = model;
    }
}
