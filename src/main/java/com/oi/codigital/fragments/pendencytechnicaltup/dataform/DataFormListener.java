/*
 * Contract that DataFormFragment requires from its host context: screen chrome, sharing the parsed
 * catalog, the TechnicalPendency being edited and saved, messages, and navigation to the device
 * form or the next screen.
 */
package com.oi.codigital.fragments.pendencytechnicaltup.dataform;

import androidx.fragment.app.Fragment;

import com.oi.codigital.model.TechnicalPendency;
import com.oi.codigital.model.serverstatus.EmissionList;

import java.util.List;

public interface DataFormListener {
    void setBackButtonVisible(boolean visible);
    void setHeaderVisible(boolean visible);
    void setupActionBar();
    void setScreenName(String screenName);
    void setCatalog(EmissionList emissionList);
    boolean isStandAlone();
    String getBaTerminal();
    Fragment createDeviceFormFragment();
    void openFragment(Fragment fragment);
    void clearFormFields(String s);
    void saveDevice(TechnicalPendency technicalPendency);
    void goToNextScreen();
    TechnicalPendency getDevice();
    void showErrorMessage(String s);
    void clearPopupMessage();
    void resetPendency();
    /**
     * setupScreen passes its parsed structure to setCatalog, and loadTechCodeRules reads the
     * emissions back through this method.
     */
    EmissionList getCatalog();
    void setOptions(List<String> field);
}
