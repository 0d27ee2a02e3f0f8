/*
 * Presenter contract for the pulse screen: two status fetches, the loaded BA, and onDismiss
 * inherited from Dismissible.
 */
package com.oi.codigital.dthpulse;

import com.oi.codigital.base3.Dismissible;
import com.oi.codigital.model.BADetails;

public interface DTHPulsePresenter extends Dismissible {
    Integer getStartPulse();

    BADetails getPulseModel();

    Integer getChangePulse();

}
