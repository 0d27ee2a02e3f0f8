/*
 * Extends BaseView for a contact-attempt flow whose presenter drives next, retry, submit and skip
 * actions, toggles a loader, and ends on success, summary, invalid or terms screens. It exposes
 * the BARepository, the answer list, phone display and the concrete TryContactFragment.
 */
package com.oi.codigital.base.trycontact;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.oi.codigital.base3.BaseView;
import com.oi.codigital.fragments.voicer.trycontact.TryContactFragment;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.repository.BARepository;

import java.util.ArrayList;

public interface TryContactView extends BaseView {
    /**
     * Overrides of BaseView members here are redeclarations and add no requirements.
     */
    @Override
    Context getContext();

    void clearBackStack();

    void showFragmentInContainer(Fragment fragment, String title, boolean popPrevious);

    @Override
    void hideError();

    void showStep(int code);

    @Override
    String getFormattedString(int resId, Object... prefix);

    void showInvalid();

    @Override
    void refresh();

    void onNext();

    void onRetry();

    void onSubmit();

    void resetHeader();

    void showLoader();

    void hideLoader();

    void showSuccess();

    void showSummary();

    void onSkip();

    void showPhoneNumber(String phone);

    BARepository getPreferences();

    ArrayList<String> getAnswers();

    /**
     * Both this and getSupportModel return BADetails; which instance each gives is left to the
     * implementation.
     */
    BADetails getOrCreateWorkOrder();

    BADetails getSupportModel();

    void showTitle(String title);


    void showTerms();

    TryContactFragment getTryContactFragment();
}
