package com.oi.codigital.spinnerinfo;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.a.d_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oi.codigital.adapters.info.InfoItemAdapter;
import com.oi.codigital.model.SpinnerInfoItem;
import com.oi.codigital.util2.AppUtils;
import com.vtal.codigital.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Lists SpinnerInfoItem entries decoded in s0 from the "paramList" JSON string given to
 * newInstance.
 */
public class SpinnerInfoListFragment extends d_2 {

    private ArrayList<SpinnerInfoItem> items;

    public SpinnerInfoListFragment() {
    }

    @Override
    public View w0(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_spinner_info_list, container, false);

        Context context = view.getContext();
        // The root of fragment_spinner_info_list must be a RecyclerView, or this cast throws
        // ClassCastException.
        RecyclerView recyclerView = (RecyclerView) view;
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // items is only assigned in s0 when w() is non-null; otherwise the adapter receives null.
        recyclerView.setAdapter(new InfoItemAdapter(items));
        return view;
    }

    /**
     * paramList must be a JSON list of SpinnerInfoItem, stored under "paramList", the key s0
     * reads.
     */
    public static SpinnerInfoListFragment newInstance(String paramList) {
        SpinnerInfoListFragment fragment = new SpinnerInfoListFragment();
        Bundle args = new Bundle();
        args.putString("paramList", paramList);
        fragment.x1(args);
        return fragment;
    }

    @Override
    public void A0() {
        super.A0();
    }

    @Override
    public void o0(Context context) {
        super.o0(context);
        // The context must implement SpinnerInfoListFragmentInterface; any other context makes o0
        // throw a RuntimeException.
        if (context instanceof SpinnerInfoListFragmentInterface) {
            SpinnerInfoListFragmentInterface listener = (SpinnerInfoListFragmentInterface) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement SpinnerInfoListFragmentInterface");
        }

    }

    @Override
    public void s0(Bundle savedInstanceState) {
        super.s0(savedInstanceState);
        if (w() != null) {
            // The item list arrives as JSON in the arguments
            AppUtils appUtils = new AppUtils();
            Type listType = new c.c.b.z.a<ArrayList<SpinnerInfoItem>>() {
            }.e();
            items = appUtils.getGson().j(w().getString("paramList"), listType);
        }
    }
}
