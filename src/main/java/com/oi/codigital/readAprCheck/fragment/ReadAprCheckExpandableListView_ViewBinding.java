package com.oi.codigital.readAprCheck.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vtal.codigital.R;

public class ReadAprCheckExpandableListView_ViewBinding implements Unbinder {
    public ReadAprCheckExpandableListView_ViewBinding(ReadAprCheckExpandableListView target, View source) {
        target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", ExpandableListView.class);
        target.noDataMessage = Utils.findRequiredViewAsType(source, R.id.no_data_message, "field 'noDataMessage'", TextView.class);
    }
}
