/*
 * Shared state for one pair-update session: the chosen defect, and three flags telling whether the
 * primary pair, the secondary pair or the box changed. It also declares setters for their numbers,
 * and confirmDefect, which records a defect and advances the view. The model exposes its view so
 * fragments can reach the hosting screen.
 */
package com.oi.codigital.updatePair;

import com.oi.codigital.base3.Dismissible;

public interface UpdatePairModel extends Dismissible {
    String getDefect();
    UpdatePairView getView();

    void setSecondaryPairChanged(boolean secondaryPairChanged);
    void setPrimaryPairChanged(boolean primaryPairChanged);
    void setBoxChanged(boolean boxChanged);
    void setPrimaryPairNumber(String primaryPairNumber);
    void setSecondaryPairNumber(String secondaryPairNumber);
    void setBoxNumber(String boxNumber);
    boolean isSecondaryPairChanged();
    boolean isPrimaryPairChanged();
    boolean isBoxChanged();

    void confirmDefect(String defect);
}
