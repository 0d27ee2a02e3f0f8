/*
 * Contract for a contacts screen that lists DocumentInfo items, reports errors, gives the selected
 * value as a string, and swaps or pops fragments around full-screen progress.
 */
package com.oi.codigital.base.contacts;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.oi.codigital.model.DocumentInfo;

import java.util.List;

public interface ContactsView {

    void showContacts(List<DocumentInfo> items);

    void popFragment();

    void showErrorMessage(String errorMessage);

    String getSelectedValue();

    Context getContext();

    void replaceFragment(Fragment fragment, boolean popPrevious);

    void dismissFullScreenProgress();

    void showFullScreenProgress(Context context);
}
