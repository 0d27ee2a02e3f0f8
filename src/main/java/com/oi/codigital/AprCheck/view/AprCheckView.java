package com.oi.codigital.AprCheck.view;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.oi.codigital.base3.BaseView;
import com.oi.codigital.model.BADetails;

/**
 * Screen contract the presenter drives. The last flag of showFragment3 decides whether the
 * fragment is added to the back stack.
 */
public interface AprCheckView extends BaseView {
    @Override
    Context getContext();
    @Override
    void finish();
    void setNotesRequired(boolean notesRequired);
    void showFragment3(Fragment fragment, String tag, boolean addToBackstack);
    BADetails getModel2();
    void showLoading();
}
