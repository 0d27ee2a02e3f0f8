/*
 * Operations the pair-update model and its fragments call on the hosting screen: move to a step,
 * finish with a result, block back, and show an error.
 */
package com.oi.codigital.updatePair;

import com.oi.codigital.base3.DataView;

public interface UpdatePairView extends DataView <UpdatePairModel>{
    void showStep(UpdatePairStep nextStep);
    void finishWithResult();
    void setBackBlocked(boolean isBlocked);
    void showError(String string);
}
