/*
 * Screen contract the checklist presenter drives: showing or clearing step fragments, toggling
 * save, ending the flow and exposing a Context.
 */
package com.oi.codigital.equipmentPreUseCheck.view;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.oi.codigital.base3.BaseView;

public interface EquipmentPreUseCheckView extends BaseView {
    void showFragmentInContainer(Fragment fragment, String fragmentTag, boolean popPrevious);

    void clearFragments();

    void finishChecklist();

    void setSaveEnabled(boolean enabled);

    @Override
    Context getContext();
}
