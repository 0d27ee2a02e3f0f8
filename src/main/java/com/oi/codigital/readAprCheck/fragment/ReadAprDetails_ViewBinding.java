package com.oi.codigital.readAprCheck.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vtal.codigital.R;

public class ReadAprDetails_ViewBinding implements Unbinder {
    public ReadAprDetails_ViewBinding(ReadAprDetails target, View source) {
        // Binds the RecyclerView from R.id.expandableListView in the inflated layout.
        target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", RecyclerView.class);
    }
}
