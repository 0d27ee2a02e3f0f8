package com.oi.codigital.spinnerinfo;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oi.codigital.adapters.info.InfoItemAdapter;
import com.oi.codigital.model.SpinnerItem;
import com.oi.codigital.util2.AppUtils;
import com.vtal.codigital.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Lists SpinnerInfoItem entries decoded in onCreate from the "paramList" JSON string given to
 * newInstance.
 */
public class SpinnerInfoListFragment extends Fragment {

    private ArrayList<SpinnerItem> items;

    public SpinnerInfoListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_spinner_info_list, container, false);

        Context context = view.getContext();
        // The root of fragment_spinner_info_list must be a RecyclerView, or this cast throws
        // ClassCastException.
        RecyclerView recyclerView = (RecyclerView) view;
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // items is only assigned in onCreate when getArguments() is non-null; otherwise the adapter
        // receives null.
        recyclerView.setAdapter(new InfoItemAdapter(items));
        return view;
    }

    /**
     * paramList must be a JSON list of SpinnerInfoItem, stored under "paramList", the key onCreate
     * reads.
     */
    public static SpinnerInfoListFragment newInstance(String paramList) {
        SpinnerInfoListFragment fragment = new SpinnerInfoListFragment();
        Bundle args = new Bundle();
        args.putString("paramList", paramList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context must implement SpinnerInfoListFragmentInterface; any other context makes
        // onAttach throw a RuntimeException.
        if (context instanceof SpinnerInfoListFragmentInterface) {
            SpinnerInfoListFragmentInterface listener = (SpinnerInfoListFragmentInterface) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement SpinnerInfoListFragmentInterface");
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The item list arrives as JSON in the arguments
            AppUtils appUtils = new AppUtils();
            Type listType = new com.google.gson.reflect.TypeToken<ArrayList<SpinnerItem>>() {
            }.getType();
            items = appUtils.createGson().fromJson(getArguments().getString("paramList"), listType);
        }
    }
}
