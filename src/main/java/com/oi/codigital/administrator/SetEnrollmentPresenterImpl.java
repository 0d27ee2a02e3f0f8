/*
 * Holds the enrollment logic with no view or network calls of its own. A regex judges codes, a
 * field keeps the last request, and Enum.valueOf turns the profile's role name into a UserRole.
 */
package com.oi.codigital.administrator;

import com.oi.codigital.model.UserProfile;
import com.oi.codigital.model.UserRole;
import com.oi.codigital.model.supportmodels.ApiTechnicianEnrollmentRequest;
import com.oi.codigital.network.RequestExecutor;

public class SetEnrollmentPresenterImpl extends RequestExecutor<UserProfile> implements SetEnrollmentPresenter {

    private ApiTechnicianEnrollmentRequest enrollmentRequest;

    public SetEnrollmentPresenterImpl(SetEnrollmentView view) {
    }

    @Override
    public UserRole getUserRole(UserProfile user) {
        // Throws IllegalArgumentException when the name matches no constant; initialValidation
        // catches it.
        return UserRole.valueOf(user.getRoleNDS());
    }

    @Override
    public void setEnrollmentRequest(ApiTechnicianEnrollmentRequest requestData) {
        enrollmentRequest = requestData;
    }

    @Override
    public boolean isValidEnrollment(String enrollment) {
        // matches() needs the whole string to fit: "AB12345" and "AB123456" pass, while "AB1234"
        // and "1B123456" fail.
        return !enrollment.isEmpty() && (enrollment.length() == 8 || enrollment.length() == 7) &&
                enrollment.matches("(^[A-Za-z]{2})\\d{5,6}");
    }

    @Override
    public ApiTechnicianEnrollmentRequest getEnrollmentRequest() {
        return enrollmentRequest;
    }

    @Override public void onDismiss() {
    }
}
