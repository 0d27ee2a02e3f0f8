/*
 * Contract for the enrollment screen's logic: code validation, keeping the sent request for later
 * reading, and mapping a profile to its role.
 */
package com.oi.codigital.administrator;

import com.oi.codigital.base3.Dismissible;
import com.oi.codigital.model.UserProfile;
import com.oi.codigital.model.UserRole;
import com.oi.codigital.model.supportmodels.ApiTechnicianEnrollmentRequest;

public interface SetEnrollmentPresenter extends Dismissible {

    boolean isValidEnrollment(String enrollment);

    ApiTechnicianEnrollmentRequest getEnrollmentRequest();

    void setEnrollmentRequest(ApiTechnicianEnrollmentRequest requestData);

    UserRole getUserRole(UserProfile user);
}
