/*
 * Declares the presenter state that the technical-pendency activity and its fragments share: the
 * last compared location, the title stack and a processing flag that onBackPressed reads.
 */
package com.oi.codigital.pendencyTechnical;

import com.oi.codigital.base3.Dismissible;
import com.oi.codigital.model.LocationResponse2;

import java.util.ArrayList;

public interface PendencyTechnicalPresenter extends Dismissible {
    PendencyTechnicalView getView();
    LocationResponse2 getPendency();
    void setPendency(LocationResponse2 location);
    ArrayList<String> getTitleStack();
    void setTitleStack(ArrayList<String> titleStack);
    boolean isProcessing();
    void setProcessing(boolean processing);
}
