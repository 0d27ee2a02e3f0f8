/*
 * Builds a defect request from a BADetails through the static getRequest, which copies general,
 * client and network data and records the matricula. Box, initials cabinet and cable each take the
 * non-empty status, code or label held in the shared static FacilityUpdateState ahead of the
 * BADetails network info, so facility values stored earlier override those three fields.
 * getRequest does not set acao, type or listPairs; callers fill them with the setters.
 */
package com.oi.codigital.model.supportmodels;

import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.PairStatusItem;
import com.oi.codigital.util.FacilityUpdateState;

import java.util.List;

public class ApiSetDefectRequest {

    /**
     * Nothing is null-checked, so details and its general, client and network parts must all be
     * present.
     */
    public static ApiSetDefectRequest getRequest(BADetails details) {
        ApiSetDefectRequest request = new ApiSetDefectRequest();
        request.setNumber(details.getGeneral().getNumber());
        request.setMatricula(details.getMatricula());
        request.setAddress(details.getClientInfo().getAddress());
        // DDD is the first two characters of the physical number: "2133334444" gives "21". A
        // shorter physical number makes substring throw StringIndexOutOfBoundsException.
        request.setDDD(details.getNetworkInfo().getPhysicalNumber().substring(0, 2));
        request.setMainPhone(details.getNetworkInfo().getPhysicalNumber());
        request.setCircuitNumber(details.getNetworkInfo().getCircuitNumber());
        request.setProduct(details.getGeneral().getProduct());

        request.setRegion(details.getRegion());

        request.setTypeService(details.getGeneral().getTypeService());
        request.setStationName(details.getNetworkInfo().getStationId());

        // Each of the three overrides applies on its own: a stored code with an empty label takes
        // initialsCabinet from FacilityUpdateState but still takes cable from the network info.
        if (FacilityUpdateState.getFacilityStatus() != null && !FacilityUpdateState.getFacilityStatus().equals("")){
            request.setBox(FacilityUpdateState.getFacilityStatus());
        }else{
            request.setBox(details.getNetworkInfo().getBox());
        }

        // A non-empty facility code replaces the cabinet initials.
        if (FacilityUpdateState.getFacilityCode() != null && !FacilityUpdateState.getFacilityCode().equals("")){
            request.setInitialsCabinet(FacilityUpdateState.getFacilityCode());
        }else{
            request.setInitialsCabinet(details.getNetworkInfo().getInitialsCabinet());
        }

        // A non-empty facility label replaces the cable.
        if (FacilityUpdateState.getFacilityLabel() != null && !FacilityUpdateState.getFacilityLabel().equals("")){
            request.setCable(FacilityUpdateState.getFacilityLabel());
        }else{
            request.setCable(details.getNetworkInfo().getCable());
        }

        return request;
    }

    private String acao;
    private String address;
    private String box;
    private String cable;
    private String circuitNumber;
    private String ddd;
    private String initialsCabinet;
    /**
     * Stays null until setListPairs, which keeps the list passed to it.
     */
    private List<PairStatusItem> listPairs;
    private String mainPhone;
    private String matricula;
    private String number;
    private String product;
    private String region;
    private String stationName;
    /**
     * Plain string, unlike the TypePair enum that ApiPairRequest uses for its type.
     */
    private String type;
    private String typeService;

    public String getAcao() {
        return acao;
    }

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

    public String getDDD() {
        return ddd;
    }

    public String getInitialsCabinet() {
        return initialsCabinet;
    }

    public List<PairStatusItem> getListPairs() {
        return listPairs;
    }

    public String getMainPhone() {
        return mainPhone;
    }

    public String getMatricula() {
        return matricula;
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

    public String getType() {
        return type;
    }

    public String getTypeService() {
        return typeService;
    }

    public void setAcao(String acao) {
        this.acao = acao;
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

    public void setDDD(String ddd) {
        this.ddd = ddd;
    }

    public void setInitialsCabinet(String initialsCabinet) {
        this.initialsCabinet = initialsCabinet;
    }

    public void setListPairs(List<PairStatusItem> list) {
        listPairs = list;
    }

    public void setMainPhone(String mainPhone) {
        this.mainPhone = mainPhone;
    }

    public void setMatricula(String matricula) {
        this.matricula = matricula;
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

    public void setType(String type) {
       this.type = type;
    }

    public void setTypeService(String typeService) {
        this.typeService = typeService;
    }
}
