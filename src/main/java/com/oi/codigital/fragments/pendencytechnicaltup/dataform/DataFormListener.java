package com.oi.codigital.fragments.pendencytechnicaltup.dataform;

import androidx.fragment.app.Fragment;

import com.oi.codigital.model.TechnicalPendency;
import com.oi.codigital.model.serverstatus.EmissionList;

import java.util.List;

/**
 * Host contract for DataFormFragment. The attaching context must implement it, or attaching throws
 * a RuntimeException.
 */
public interface DataFormListener {
    void setBackButtonVisible(boolean visible);
    void setProgressVisible(boolean visible);
    void initView();
    void trackScreen(String screenName);
    void setEmissionList(EmissionList emissionList);
    boolean isTerminalEditable();
    String getTerminal();
    /**
     * Used when the button reads "Avançar". submit is called otherwise.
     */
    Fragment createNextFragment();
    void showFragment(Fragment fragment);
    void setReason(String s);
    void saveTechnicalPendency(TechnicalPendency technicalPendency);
    void submit();
    TechnicalPendency getTechnicalPendency();
    void showError(String s);
    void loadPendencyData();
    void clearReasonSelection();
    EmissionList getEmissionList();
    void setBrandOptions(List<String> field);
}
