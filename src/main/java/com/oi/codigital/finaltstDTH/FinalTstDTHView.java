/*
 * Lists what FinalTstDTHPresenter needs from its screen: header and calling-area toggles,
 * checklist step control, fragment display in the container, access to the support model and work
 * order, and alerts. FinalTstDTHActivity implements it, partly through members it inherits from
 * its base activity.
 */
package com.oi.codigital.finaltstDTH;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.oi.codigital.base3.BaseView;
import com.oi.codigital.fragments.voicer.trycontact.TryContactFragment;
import com.oi.codigital.model.BADetails;

import java.util.ArrayList;

public interface FinalTstDTHView extends BaseView {
    void finishFlow();

    void setCurrentStep(int i);

    void showHeaderLeft();

    void resetHeader();

    void hideCalling();

    ArrayList<String> getContactOptions();

    void showStatusView();

    void showInitialState();

    @Override
    Context getContext();

    /**
     * popPrevious is false only for the info screens 3 and 6, so going back returns to the screen
     * beneath.
     */
    void showFragmentInContainer(Fragment fragment, String tag, boolean popPrevious);

    void showCalling();

    BADetails getOrCreateWorkOrder();

    void showTryContactLoading();

    BADetails getSupportModel();

    void showAlert(String message);

    void clearBackStack();

    TryContactFragment getTryContactFragment();

    void onRetryFlow();
}
