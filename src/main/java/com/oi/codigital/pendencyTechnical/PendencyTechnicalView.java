/*
 * Lets presenters ask the activity to switch the visible screen.
 */
package com.oi.codigital.pendencyTechnical;

import com.oi.codigital.base3.DataView;

public interface PendencyTechnicalView extends DataView<PendencyTechnicalPresenter> {
    void showScreen(PendencyTechnicalScreen screen);
}
