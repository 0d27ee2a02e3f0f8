/*
 * Fragment that only inflates the fragment_search_info layout, with no arguments, state or
 * listeners; newInstance just calls the empty constructor.
 */
package com.oi.codigital.searchinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.vtal.codigital.R;

public class SearchInfoFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_search_info, container, false);

        return view;
    }

    public SearchInfoFragment() {
    }

    public static SearchInfoFragment newInstance() {
        return new SearchInfoFragment();
    }
}
