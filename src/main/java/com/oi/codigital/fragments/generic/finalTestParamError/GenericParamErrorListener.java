/*
 * Callbacks through which GenericParamErrorFragment reports its clicks to the host activity.
 */
package com.oi.codigital.fragments.generic.finalTestParamError;

public interface GenericParamErrorListener {

    void onBackButtonClicked(String txt);

    void onYellowButtonClicked(String txt);

    void onConsultParamsClicked();
}
