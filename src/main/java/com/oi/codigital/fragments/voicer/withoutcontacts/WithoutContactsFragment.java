/*
 * Shows a description text passed through the arguments and offers a button back to MainActivity.
 * newInstance stores the text under "TextView"; onCreateView binds the views and then
 * showDescription copies the text into the label, so that order must hold.
 */
package com.oi.codigital.fragments.voicer.withoutcontacts;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.view.activity.MainActivity;
import com.vtal.codigital.R;

public class WithoutContactsFragment extends Fragment {

    @BindView(R.id.txtDialogInfoPhoneDesc) TextView txtDialogInfoPhoneDesc;

    View rootView;

    public WithoutContactsFragment() {
    }

    public static WithoutContactsFragment newInstance(String test) {
        WithoutContactsFragment withoutContacts = new WithoutContactsFragment();
        Bundle args = new Bundle();
        args.putString("TextView", test);
        withoutContacts.setArguments(args);
        return withoutContacts;
    }

    public void showDescription(){

        // getArguments() is read without a null check, so the fragment must be created through
        // newInstance; a missing key leaves the label empty.
        String text = getArguments().getString("TextView","");

        txtDialogInfoPhoneDesc.setText(text);
    }

    @OnClick(R.id.btnBackToInitialScreen)
    void backToInitialScreen() {
        Intent i = new Intent(getActivity(), MainActivity.class);
        // NEW_TASK together with CLEAR_TOP lets the start work from any context and clears
        // activities above an existing MainActivity.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_voicer_without_contacts, container, false);
        ButterKnife.bind(this, rootView);

        // Must follow bind, since it writes to the bound label.
        showDescription();
        return rootView;
    }

}
