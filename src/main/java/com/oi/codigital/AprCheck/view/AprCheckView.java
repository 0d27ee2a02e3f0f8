package com.oi.codigital.AprCheck.view;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.oi.codigital.base3.BaseView;
import com.oi.codigital.model.BADetails;

/**
 * Screen contract the presenter drives. The last flag of showFragmentInContainer decides whether
 * the previous fragment is popped first.
 */
public interface AprCheckView extends BaseView {
    @Override
    Context getContext();
    @Override
    void finish();
    void setNotesRequired(boolean notesRequired);
    void showFragmentInContainer(Fragment fragment, String tag, boolean popPrevious);
    BADetails getOrCreateWorkOrder();
    void showLoading();
}
