/*
 * Callbacks the context hosting DescriptionFragment must implement: submission, empty-field error,
 * pause notice, and the BADetails choosing the RSR key.
 */
package com.oi.codigital.fragments.generic.description;

import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.FieldRequestTech;

import java.util.List;

public interface DescriptionHost {

    void submitForm(String btnName, List<FieldRequestTech> bodyResponse);

    BADetails getFragmentContent();

    void showEmptyFieldError();

    void onHostPaused();
}
