package com.oi.codigital.base.contacts;

import android.content.Context;

import androidx.fragment.a.d_2;

import com.oi.codigital.model.DocumentInfo;

import java.util.List;

/**
 * getSelectedValue returns the current choice as a String. replaceFragment swaps screens inside
 * the contacts flow.
 */
public interface ContactsView {

    void showContacts(List<DocumentInfo> items);

    void showEmpty2();

    void showErrorMessage(String errorMessage);

    String getSelectedValue();

    Context getContext();

    void replaceFragment(d_2 fragment, boolean isNavigate);

    void onUpdateDismissed();

    void navigateToHome(Context context);
}
