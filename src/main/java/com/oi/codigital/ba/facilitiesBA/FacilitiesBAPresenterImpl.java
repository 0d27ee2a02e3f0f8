/*
 * Holds the state of a facility network edit and reads the backend's reply to an update request,
 * implementing FacilitiesBAView and reporting back through a FacilitiesBAPresenter listener. The
 * validate methods compare user input with the stored BADetails network info and set change flags.
 * canSave combines those flags with the pending flags, and buildUpdateRequest turns the inputs
 * into an ApiUpdateFacilityRequest. Replies pass through applyResponse, which drops
 * already-updated components and stores the result here and in FacilityUpdateState for the
 * component queries. setFacility must run before any validator or builder, and a response must be
 * applied before any component query, or they dereference null.
 */
package com.oi.codigital.ba.facilitiesBA;

import com.oi.codigital.ba.BaPresenter;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.FacilityComponent;
import com.oi.codigital.model.UserProfile;
import com.oi.codigital.model.supportmodels.ApiUpdateFacilityRequest;
import com.oi.codigital.model.supportmodels.ApiUpdateFacilityResponse;
import com.oi.codigital.network.RequestExecutor;
import com.oi.codigital.util.FacilityUpdateState;
import com.oi.codigital.util.PairState;

import java.util.ArrayList;
import java.util.List;

public class FacilitiesBAPresenterImpl extends RequestExecutor<UserProfile> implements FacilitiesBAView {

    /**
     * Receives onSaveRequested whenever onDismiss is called.
     */
    FacilitiesBAPresenter listener;
    /**
     * Holds the filtered reply. It stays null until applyResponse runs.
     */
    ApiUpdateFacilityResponse response;
    BADetails facility;

    /**
     * Change flags set by the validators and cleared by resetChangeFlags. canSave returns true if
     * any one of them is set and no pending flag is set.
     */
    private boolean regionChanged = false;
    private boolean secondaryChanged = false;
    private boolean cableChanged = false;
    private boolean serviceChanged = false;
    private boolean boxChanged = false;

    /**
     * Pending flags: while any of these five is true, hasPendingFlags makes canSave return false.
     */
    private boolean openFlag = false;
    private boolean secondaryFlag = false;
    private boolean primaryFlag = false;
    private boolean eqnFlag = false;
    private boolean rigidFlag = false;
    /**
     * Written by setOpenFlag and read by isOpenFlag. It is not checked in hasPendingFlags, so it
     * never blocks saving.
     */
    private boolean forceFlag = false;

    public FacilitiesBAPresenterImpl(FacilitiesBAPresenter listener) {
        this.listener = listener;
    }

    /**
     * Builds a new response that keeps, in their original order, only the components whose message
     * does not contain "já atualizado". The match is a case-sensitive substring test, and an empty
     * list gives an empty list.
     */
    private ApiUpdateFacilityResponse removeUpdatedComponents(ApiUpdateFacilityResponse response) {

        ApiUpdateFacilityResponse newResponse = new ApiUpdateFacilityResponse();
        List<FacilityComponent> componentList = new ArrayList<>();

        for(FacilityComponent component: response.getFacilityComponents()){

            if(!component.getMessage().contains("já atualizado")) {

                componentList.add(component);

            }

        }

        newResponse.setFacilityComponents(componentList);

        return newResponse;

    }

    /**
     * Drops only components that are both named PP and have status OK. For example, [PP OK, PP
     * NOK, PS OK] becomes [PP NOK, PS OK].
     */
    private ApiUpdateFacilityResponse removeOkPrimaryComponents(ApiUpdateFacilityResponse response){

        ApiUpdateFacilityResponse newResponse = new ApiUpdateFacilityResponse();
        List<FacilityComponent> componentList = new ArrayList<>();

        for(FacilityComponent component: response.getFacilityComponents()){

            /*
            * Remove os componentes do par primário que estejam OK
            * */

            if(!(component.getName().equals(FacilityComponent.ComponentType.PP)
                    && component.getStatus().equals(FacilityComponent.ComponentStatus.OK))){

                componentList.add(component);

            }

        }

        newResponse.setFacilityComponents(componentList);

        return newResponse;

    }

    /** Override Interface {@link FacilitiesBAView}*/
    @Override
    public List<FacilityComponent> getFacilityComponents() {
        // Returns the list already filtered by applyResponse.
        return response.getFacilityComponents();
    }

    /** Override Interface {@link com.oi.codigital.base3.Dismissible}*/
    @Override
    public void onDismiss() {
        // A dismissal is passed on to the listener as a save request.
        listener.onSaveRequested();
    }

    /** Validation Flags Getters*/
    @Override
    public boolean isRegionChanged() {
        return regionChanged;
    }

    @Override
    public boolean isSecondaryChanged(){

        return secondaryChanged;

    }

    @Override
    public boolean isCableChanged() {
        // Like isServiceChanged and isBoxChanged, this also returns true while FacilityUpdateState
        // reports an update. buildUpdateRequest sets that state whenever the cabinet or cable
        // input is non-empty.
        return cableChanged || FacilityUpdateState.isUpdated();
    }

    @Override
    public boolean isServiceChanged() {
        return boxChanged || FacilityUpdateState.isUpdated();
    }

    @Override
    public boolean isBoxChanged() {
        return serviceChanged || FacilityUpdateState.isUpdated();
    }

    @Override
    public void resetChangeFlags(){

        regionChanged = false;
        secondaryChanged = false;
        cableChanged = false;
        serviceChanged = false;
        boxChanged = false;

    }

    /** Backend Change Validators*/
    @Override
    public void validateRegionInput(String region) {
        // The comparison ignores case, so stored "abc" and input "ABC" leave regionChanged false.
        regionChanged = !facility.getNetworkInfo().getInitialsCabinet().toUpperCase().equals(region.toUpperCase());
    }

    @Override
    public void validateSecondaryInput(String sec) {
        // Checks the stored cable the same way, ignoring case.
        secondaryChanged = !facility.getNetworkInfo().getCable().toUpperCase().equals(sec.toUpperCase());
    }

    @Override
    public void validatePrimaryPair(String primary) {

        // The flag is reset first so it reflects only this call. The primary pair is compared
        // exactly, and the flag is also forced true by an earlier region or cable change, so
        // validateRegionInput and validateSecondaryInput must run before this method.
        serviceChanged = false;

        if(!facility.getNetworkInfo().getPrimaryPair().equals(primary)
                || secondaryChanged
                || regionChanged) {

            serviceChanged = true;

        }

    }

    @Override
    public void validateSecondaryPair(String secondary){

        // Ignores case when comparing with the stored box, and is forced true by an earlier region
        // or cable change.
        cableChanged = false;

        if(!facility.getNetworkInfo().getBox().toUpperCase().equals(secondary.toUpperCase())
                || secondaryChanged
                || regionChanged) {

            cableChanged = true;

        }

    }

    @Override
    public void validateServiceInput(String service) {

        // Compares exactly, with case, against the stored secondary pair, and is forced true by an
        // earlier region or cable change.
        boxChanged = false;

        if(!facility.getNetworkInfo().getSecondaryPair().equals(service)
                || secondaryChanged
                || regionChanged) {

            boxChanged = true;

        }

    }

    /** Facility DataSet Getters and Setters*/
    @Override
    public BADetails getFacility() {
        return facility;
    }

    @Override
    public void setFacility(BADetails facility) {
        this.facility = facility;
    }

    /** Method Flags Setters and Getters*/
    @Override
    public void setFirstPairFlag(boolean loaded) {
        this.openFlag = loaded;
    }

    @Override
    public void setSecondaryFlag(boolean loaded) {
        this.secondaryFlag = loaded;
    }

    @Override
    public void setPrimaryFlag(boolean loaded) {
        this.primaryFlag = loaded;
    }

    @Override
    public void setEqnFlag(boolean loaded) {
        this.eqnFlag = loaded;
    }

    @Override
    public void setRigidFlag(boolean loaded) {
        this.rigidFlag = loaded;
    }

    @Override
    public void setOpenFlag(boolean loaded) {
        this.forceFlag = loaded;
    }

    @Override
    public boolean isOpenFlag(){
        return forceFlag;
    }

    /** Response Processing*/
    @Override
    public String getComponentMessages() {

        // Joins the messages with no separator; an empty list gives "".
        StringBuilder stringBuilder = new StringBuilder("");

        for(FacilityComponent component: response.getFacilityComponents()){

            stringBuilder.append(component.getMessage());

        }

        return stringBuilder.toString();

    }

    @Override
    public String getComponentDetails(){

        StringBuilder stringBuilder = new StringBuilder("");

        // Puts the line separator before each "<name> - <message>" entry, so a non-empty result
        // starts with a line break.
        for(FacilityComponent component: response.getFacilityComponents()){

            stringBuilder.append(System.getProperty("line.separator"));
            stringBuilder.append(component.getName() + " - " + component.getMessage());

        }

        return stringBuilder.toString();

    }

    @Override
    public boolean hasOccupiedPair(){

        boolean hasOccupiedPair = false;

        for(FacilityComponent component: response.getFacilityComponents()){

            // Matches only a NOK component that is not CX and whose upper-cased message is exactly
            // " PAR OCUPADO ", including the leading and trailing spaces. The loop stops at the
            // first match.
            if(component.getStatus().equals(FacilityComponent.ComponentStatus.NOK)
                    && !component.getName().equals(FacilityComponent.ComponentType.CX)
                    && component.getMessage().toUpperCase().equals(" PAR OCUPADO ")){

                hasOccupiedPair = true;

                break;

            }
        }

        return hasOccupiedPair;

    }

    @Override
    public boolean hasCableComponent(){

        boolean hasCableComp = false;

        for(FacilityComponent component: response.getFacilityComponents()){

            // Returns true at the first component of type AR, CB or SS; otherwise false.
            if(component.getName().equals(FacilityComponent.ComponentType.AR)
                    || component.getName().equals(FacilityComponent.ComponentType.CB)
                    || component.getName().equals(FacilityComponent.ComponentType.SS)) {

                hasCableComp = true;

                break;

            }
        }

        return hasCableComp;

    }

    @Override
    public boolean allComponentsOk(){

        // Both this method and allComponentsNotOk start at true, so an empty component list makes
        // both return true.
        boolean allOk = true;

        for(FacilityComponent component: response.getFacilityComponents()){

            if(component.getStatus().equals(FacilityComponent.ComponentStatus.NOK)){

                allOk = false;
                break;

            }

        }

        return allOk;

    }

    @Override
    public boolean allComponentsNotOk(){

        boolean notOk = true;

        for(FacilityComponent component: response.getFacilityComponents()){

            if(component.getStatus().equals(FacilityComponent.ComponentStatus.OK)){

                notOk = false;
                break;

            }

        }

        return notOk;

    }

    @Override
    public void showResponse(ApiUpdateFacilityResponse response, boolean removePrimary){

        /*Remove os componentes do par primário que estejam OK*/
        if(removePrimary) {

            // With removePrimary, primary-pair components with status OK are dropped before
            // applyResponse applies its own filter.
            response = removeOkPrimaryComponents(response);

        }

        applyResponse(response);

    }

    /** Facility Detail Processing*/
    @Override
    public ApiUpdateFacilityRequest filterPairs(List<FacilityComponent> componentList, ApiUpdateFacilityRequest request) {

        // Blanks the fields in the request for pairs the reply rejected: a NOK PP clears the
        // primary pair, and a NOK PS clears both the secondary pair and the box. OK components and
        // other names leave the request unchanged, and the same request object is returned.
        for(FacilityComponent component: componentList){

            if(component.getStatus().equals(FacilityComponent.ComponentStatus.NOK)
                    && component.getName() != null) {

                if (component.getName().equals(FacilityComponent.ComponentType.PP)) {

                    request.setPrimaryPair("");

                } else if (component.getName().equals(FacilityComponent.ComponentType.PS)) {

                    request.setSecondaryPair("");
                    request.setBox("");

                }

            }

        }

        return request;
    }

    public boolean hasPendingFlags() {
        // forceFlag is left out, so setOpenFlag has no effect on canSave.
        return openFlag || secondaryFlag || primaryFlag || eqnFlag || rigidFlag;
    }

    public void applyResponse(ApiUpdateFacilityResponse response){

        // The filtered reply is stored and also given to FacilityUpdateState, so code outside this
        // class reads the same list.
        this.response = removeUpdatedComponents(response);

        FacilityUpdateState.setFacilityResponse(this.response);

    }

    @Override
    public boolean canSave(){
        //Caso existam opções a mais para serem marcadas não é possível salvar ainda
        if(hasPendingFlags()){

            return false;

        }
        else return (regionChanged
                ||  secondaryChanged
                ||  cableChanged
                ||  serviceChanged
                ||  boxChanged);

    }

    @Override
    public void saveFacilityData(){

        // Passes the stored facility values, not the user's inputs, to FacilityUpdateState.
        FacilityUpdateState.setFacilityDetails(
                facility.getNetworkInfo().getInitialsCabinet(),
                facility.getNetworkInfo().getCable(),
                facility.getNetworkInfo().getBox(),
                facility.getNetworkInfo().getPrimaryPair(),
                facility.getNetworkInfo().getSecondaryPair());

    }

    @Override
    public ApiUpdateFacilityRequest buildUpdateRequest(String cable, String sec, String box,
                                                       String primary, String secondary,
                                                       boolean rigid){

        // Starts from a request built from the facility and overwrites it with the inputs. The
        // cable argument goes to the cabinet initials and sec goes to the cable, and force update
        // is always false.
        ApiUpdateFacilityRequest request = ApiUpdateFacilityRequest.getRequest(facility);

        request.setInitialsCabinet(cable);
        request.setCable(sec);
        request.setBox(box);
        request.setPrimaryPair(primary);
        request.setSecondaryPair(secondary);
        request.setRigidNetwork(rigid);
        request.setForceUpdate(false);

        // Example: with cable "ABC" and sec "", the update state becomes true and rigid network
        // becomes false even if true was passed in. With both empty, the state becomes false and
        // rigid stays as passed in.
        if(!cable.equals("") || !sec.equals("")) {

            FacilityUpdateState.setUpdated(true);
            request.setRigidNetwork(false);

        } else {

            FacilityUpdateState.setUpdated(false);

        }

        // PairState loaded takes the value of cableChanged, which validateSecondaryPair last set.
        PairState.setLoaded(cableChanged);

        return request;

    }

    @Override
    public void setListener(BaPresenter listener) {

    }

}
