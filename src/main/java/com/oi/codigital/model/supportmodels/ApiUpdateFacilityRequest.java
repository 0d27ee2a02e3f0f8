/*
 * Request body for a facility update, holding network location fields (region, area code, phone,
 * circuit, station, cable, box, pairs), service fields and two flags sent under the keys
 * "forcaAtualizacao" and "redeRigida". The static getRequest factory fills most fields from a
 * BADetails. Callers can then set the rest, such as box, pairs and the flags, through setters
 * before the object is serialized.
 */
package com.oi.codigital.model.supportmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.oi.codigital.model.BADetails;

public class ApiUpdateFacilityRequest
{
    @SerializedName("region")
    @Expose
    private String region;
    @SerializedName("ddd")
    @Expose
    private String ddd;
    @SerializedName("mainPhone")
    @Expose
    private String mainPhone;
    @SerializedName("circuitNumber")
    @Expose
    private String circuitNumber;
    @SerializedName("stationName")
    @Expose
    private String stationName;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("cable")
    @Expose
    private String cable;
    @SerializedName("box")
    @Expose
    private String box;
    @SerializedName("primaryPair")
    @Expose
    private String primaryPair;
    @SerializedName("secondaryPair")
    @Expose
    private String secondaryPair;
    @SerializedName("product")
    @Expose
    private String product;
    @SerializedName("typeService")
    @Expose
    private String typeService;
    @SerializedName("number")
    @Expose
    private String number;
    @SerializedName("codeDefect")
    @Expose
    private String codeDefect;
    @SerializedName("initialsCabinet")
    @Expose
    private String initialsCabinet;
    /**
     * Defaults to false; only setForceUpdate changes it.
     */
    @SerializedName("forcaAtualizacao")
    @Expose
    private boolean forceUpdate;
    /**
     * Read through isRigidNetwork() and written through setRigidNetwork(), and sent under the key
     * "redeRigida".
     */
    @SerializedName("redeRigida")
    @Expose
    private boolean isRigidNetwork;

    /**
     * Each getter chain is dereferenced without a null check, so baDetails and its general, client
     * and network sections must all be present, and the physical number must have at least two
     * characters or substring throws. For example, a physical number "2134567890" gives ddd "21"
     * and mainPhone "2134567890". The station name is taken from the network station id.
     */
    public static ApiUpdateFacilityRequest getRequest (BADetails baDetails)
    {
        ApiUpdateFacilityRequest request = new ApiUpdateFacilityRequest ();
        request.setNumber (baDetails.getGeneral ().getNumber ());
        request.setAddress (baDetails.getClientInfo ().getAddress ());
        // the first two digits of the main phone are the area code
        request.setDdd (baDetails.getNetworkInfo ().getPhysicalNumber ().substring (0,2));
        request.setMainPhone (baDetails.getNetworkInfo ().getPhysicalNumber ());
        request.setCircuitNumber (baDetails.getNetworkInfo ().getCircuitNumber ());
        request.setProduct (baDetails.getGeneral ().getProduct ());
        request.setRegion (baDetails.getRegion ());
        request.setTypeService (baDetails.getGeneral ().getTypeService ());
        // Code defect, cabinet initials and cable are set to empty strings, while box, primary
        // pair and secondary pair stay null and both flags stay false until a setter changes them.
        // Under Gson's default settings, null fields are left out of the JSON while these empty
        // strings are sent.
        request.setCodeDefect ("");
        request.setStationName (baDetails.getNetworkInfo ().getStationId ());
        request.setInitialsCabinet ("");
        request.setCable ("");
        return request;
    }

    public String getAddress ()
    {
        return address;
    }

    public String getBox ()
    {
        return box;
    }

    public String getCable ()
    {
        return cable;
    }

    public String getCircuitNumber ()
    {
        return circuitNumber;
    }

    public String getCodeDefect ()
    {
        return codeDefect;
    }

    public String getDdd ()
    {
        return ddd;
    }

    /**
     * Named getForceUpdate rather than isForceUpdate; it returns the forceUpdate flag.
     */
    public boolean getForceUpdate ()
    {
        return forceUpdate;
    }

    public String getInitialsCabinet ()
    {
        return initialsCabinet;
    }

    public String getMainPhone ()
    {
        return mainPhone;
    }

    public String getNumber ()
    {
        return number;
    }

    public String getPrimaryPair ()
    {
        return primaryPair;
    }

    public String getProduct ()
    {
        return product;
    }

    public String getRegion ()
    {
        return region;
    }

    public String getSecondaryPair ()
    {
        return secondaryPair;
    }

    public String getStationName ()
    {
        return stationName;
    }

    public String getTypeService ()
    {
        return typeService;
    }

    public boolean isRigidNetwork()
    {
        return isRigidNetwork;
    }

    public void setAddress (String address)
    {
        this.address = address;
    }

    public void setBox (String box)
    {
        this.box = box;
    }

    public void setCable (String cable)
    {
        this.cable = cable;
    }

    public void setCircuitNumber (String circuitNumber)
    {
        this.circuitNumber = circuitNumber;
    }

    public void setCodeDefect (String codeDefect)
    {
        this.codeDefect = codeDefect;
    }

    public void setDdd (String ddd)
    {
        this.ddd = ddd;
    }

    public void setForceUpdate (boolean forceUpdate)
    {
        this.forceUpdate = forceUpdate;
    }

    public void setInitialsCabinet (String initialsCabinet)
    {
        this.initialsCabinet = initialsCabinet;
    }

    public void setMainPhone (String mainPhone)
    {
        this.mainPhone = mainPhone;
    }

    public void setNumber (String number)
    {
        this.number = number;
    }

    public void setPrimaryPair (String primaryPair)
    {
        this.primaryPair = primaryPair;
    }

    public void setProduct (String product)
    {
        this.product = product;
    }

    public void setRegion (String region)
    {
        this.region = region;
    }

    public void setRigidNetwork (boolean rigidNetwork)
    {
        isRigidNetwork = rigidNetwork;
    }

    public void setSecondaryPair (String secondaryPair)
    {
        this.secondaryPair = secondaryPair;
    }

    public void setStationName (String stationName)
    {
        this.stationName = stationName;
    }

    public void setTypeService (String typeService)
    {
        this.typeService = typeService;
    }
}
