/*
 * Static screen that only inflates the tips layout; it has no arguments, listener or state.
 */
package com.oi.codigital.baEvidences.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.vtal.codigital.R;

public class EvidenceTipsFragment extends Fragment {

    /**
     * No arguments are set, so the fragment needs no Bundle.
     */
    public static Fragment newInstance() {
        return new EvidenceTipsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_evidence_tips, container, false);
    }
}
