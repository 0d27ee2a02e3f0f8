/*
 * The host contract for the choose-contact fragments: it supplies the model and a preset reason,
 * and receives the selection, retry and exit requests.
 */
package com.oi.codigital.fragments.voicer.choosecontact;

import com.oi.codigital.base3.BaseView;
import com.oi.codigital.model.BADetails;

public interface ChooseContactFragmentInterface extends BaseView {
    BADetails getSupportModel();
    String getReason();
    void submitReason(String reason);
    void onNumberSelected(String number, String origin);
    void onRetryRequested();
    void exitToMain();

}
