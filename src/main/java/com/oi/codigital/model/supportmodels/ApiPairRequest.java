/*
 * Builds a pair lookup request from a BADetails. The static factory getRequestPair copies general,
 * client and network data into a new instance, and getPendencyRequestPair reuses it and only turns
 * on the consult flag. The box value comes from the shared static FacilityUpdateState whenever
 * that holds a non-empty status, so a status stored there before the call overrides the box from
 * the network info. Neither factory sets the type field; callers set it with setType after
 * building.
 */
package com.oi.codigital.model.supportmodels;

import com.oi.codigital.model.BADetails;
import com.oi.codigital.util.FacilityUpdateState;

import java.io.Serializable;

//Request dos Pares, montado a partir dos dados de um BADetails
//(O tipo de par, principal ou secundario, e indicado por TypePair)
public class ApiPairRequest implements Serializable {


    /**
     * Reads details through getGeneral, getClientInfo and getNetworkInfo with no null checks, so
     * details and each of those parts must be present.
     */
    public static ApiPairRequest getRequestPair(BADetails details) {
        ApiPairRequest request = new ApiPairRequest();
        request.setNumber(details.getGeneral().getNumber());
        request.setAddress(details.getClientInfo().getAddress());
        // DDD is the first two characters of the physical number: "2133334444" gives "21". A
        // physical number shorter than two characters makes substring throw
        // StringIndexOutOfBoundsException.
        request.setDDD(details.getNetworkInfo().getPhysicalNumber().substring(0, 2));
        // mainPhone keeps the whole physical number, including the two characters already copied
        // to DDD.
        request.setMainPhone(details.getNetworkInfo().getPhysicalNumber());
        request.setInitialsCabinet(details.getNetworkInfo().getInitialsCabinet());
        request.setCircuitNumber(details.getNetworkInfo().getCircuitNumber());
        request.setProduct(details.getGeneral().getProduct());

        request.setRegion(details.getRegion());

        request.setTypeService(details.getGeneral().getTypeService());
        request.setStationName(details.getNetworkInfo().getStationId());

        request.setCable(details.getNetworkInfo().getCable());
        // A null or empty facility status falls back to the box in the network info, and any other
        // stored status replaces it.
        if (FacilityUpdateState.getFacilityStatus() != null && !FacilityUpdateState.getFacilityStatus().equals("")) {
            request.setBox(FacilityUpdateState.getFacilityStatus());
        } else {
            request.setBox(details.getNetworkInfo().getBox());
        }

        return request;
    }

    /**
     * Sets the same fields as getRequestPair and then sets the consult context to true.
     */
    public static ApiPairRequest getPendencyRequestPair(BADetails details) {
        ApiPairRequest request = getRequestPair(details);
        request.setConsultContext(true);

        return request;
    }

    /**
     * Pair kind kept in the type field.
     */
    public enum TypePair {
        PRIMARY, SECONDARY
    }

    private String address;
    private String box;
    private String cable;
    private String circuitNumber;
    private String ddd;
    private String initialsCabinet;
    /**
     * Backs getConsultContext and setConsultContext, and as a primitive it is false until set.
     */
    private boolean isPendency;
    private String mainPhone;
    private String number;
    private String product;
    private String region;
    private String stationName;
    private ApiPairRequest.TypePair type;
    private String typeService;


    public String getAddress() {
        return address;
    }

    public String getBox() {
        return box;
    }

    public String getCable() {
        return cable;
    }

    public String getCircuitNumber() {
        return circuitNumber;
    }

    /**
     * Returns the isPendency flag boxed as a Boolean.
     */
    public Boolean getConsultContext() {
        return isPendency;
    }

    public String getDDD() {
        return ddd;
    }

    public String getInitialsCabinet() {
        return initialsCabinet;
    }

    public String getMainPhone() {
        return mainPhone;
    }

    public String getNumber() {
        return number;
    }

    public String getProduct() {
        return product;
    }

    public String getRegion() {
        return region;
    }

    public String getStationName() {
        return stationName;
    }

    public ApiPairRequest.TypePair getType() {
        return type;
    }

    public String getTypeService() {
        return typeService;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBox(String box) {
        this.box = box;
    }

    public void setCable(String cable) {
        this.cable = cable;
    }

    public void setCircuitNumber(String circuitNumber) {
        this.circuitNumber = circuitNumber;
    }

    /**
     * The Boolean argument is unboxed into the primitive field, so passing null throws
     * NullPointerException.
     */
    public void setConsultContext(Boolean isPendency) {
        this.isPendency = isPendency;
    }

    public void setDDD(String ddd) {
        this.ddd = ddd;
    }

    public void setInitialsCabinet(String initialsCabinet) {
        this.initialsCabinet = initialsCabinet;
    }

    public void setMainPhone(String mainPhone) {
        this.mainPhone = mainPhone;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public void setType(ApiPairRequest.TypePair pairType) {
        type = pairType;
    }

    public void setTypeService(String typeService) {
        this.typeService = typeService;
    }
}
