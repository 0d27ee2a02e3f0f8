/*
 * Declares the facility-edit operations: validators that set change flags, setters for change and
 * pending flags, queries on the backend's update reply, and builders for the update request, along
 * with the dismissal hook from Dismissible.
 */
package com.oi.codigital.ba.facilitiesBA;

import com.oi.codigital.base3.Dismissible;
import com.oi.codigital.ba.BaPresenter;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.FacilityComponent;
import com.oi.codigital.model.supportmodels.ApiUpdateFacilityRequest;
import com.oi.codigital.model.supportmodels.ApiUpdateFacilityResponse;

import java.util.List;

public interface FacilitiesBAView extends Dismissible {

    List<FacilityComponent> getFacilityComponents();

    void validateServiceInput(String serviceInput);

    boolean isOpenFlag();

    boolean allComponentsOk();

    boolean hasOccupiedPair();

    boolean isRegionChanged();

    boolean hasCableComponent();

    String getComponentMessages();

    /**
     * The boolean, when true, tells the implementation to drop primary-pair components with status
     * OK before storing the reply.
     */
    void showResponse(ApiUpdateFacilityResponse response, boolean force);

    String getComponentDetails();

    void validateRegionInput(String regionInput);

    void resetChangeFlags();

    boolean isCableChanged();

    boolean isServiceChanged();

    void setFacility(BADetails facility);

    void setOpenFlag(boolean flag);

    void setListener(BaPresenter listener);

    boolean isBoxChanged();

    BADetails getFacility();

    void setSecondaryFlag(boolean flag);

    /**
     * Clears in the given request the pairs that the components mark as NOK, then returns that
     * same request.
     */
    ApiUpdateFacilityRequest filterPairs(List<FacilityComponent> facilityComponents, ApiUpdateFacilityRequest request);

    void setPrimaryFlag(boolean flag);

    void setFirstPairFlag(boolean flag);

    void validatePrimaryPair(String primaryInput);

    void validateSecondaryPair(String secondaryInput);

    void setRigidFlag(boolean flag);

    void validateSecondaryInput(String serviceInput);

    boolean isSecondaryChanged();

    /**
     * False while any pending flag is set; otherwise true only if some input differs from the
     * stored facility.
     */
    boolean canSave();

    void saveFacilityData();

    /**
     * Turns the user's field values into an update request and records in shared state whether the
     * cabinet or cable input was filled.
     */
    ApiUpdateFacilityRequest buildUpdateRequest(String cable, String sec, String box, String primary, String secondary, boolean isRigidFlag);

    void setEqnFlag(boolean flag);

    boolean allComponentsNotOk();

}
