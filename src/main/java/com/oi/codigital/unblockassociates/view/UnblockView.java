/*
 * Contract the unblock presenter calls: mode switches, the pair list and item name shown on the
 * confirmation card, fragment placement in a container, and reporting of success, toasts and
 * context. showToast and getContext are redeclared from BaseView.
 */
package com.oi.codigital.unblockassociates.view;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.oi.codigital.base3.BaseView;
import com.oi.codigital.model.FaqItem;
import com.oi.codigital.model.FieldWorker;

import java.util.List;

public interface UnblockView extends BaseView {

    void setConfirmMode();
    boolean isPairListEmpty();
    List<FaqItem> getPairList();
    String getItemName();

    void setDescriptionMode();
    /**
     * UnblockPresenter passes true for popPrevious for every step other than 0 and 1.
     */
    void showFragmentInContainer(Fragment newFragment, String title, boolean popPrevious);

    void showSuccess(FieldWorker result);

    @Override
    void showToast(String text);
    @Override
    Context getContext();
}
