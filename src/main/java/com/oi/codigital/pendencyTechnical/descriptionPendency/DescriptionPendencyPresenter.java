/*
 * Presenter contract for the description screen: dismissal, parent binding and clearing the stored
 * BA status.
 */
package com.oi.codigital.pendencyTechnical.descriptionPendency;

import com.oi.codigital.base3.Dismissible;
import com.oi.codigital.pendencyTechnical.PendencyTechnicalPresenter;

public interface DescriptionPendencyPresenter extends Dismissible {

    void bindParentPresenter(PendencyTechnicalPresenter presenter);

    void clearBaStatus();

}
