package com.oi.codigital.fragments.generic.listLargeButton;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.vtal.codigital.R;

public class ListLargeButtonFragment_ViewBinding implements Unbinder {
    /**
     * ButterKnife.bind creates this binding, so the ids textTitle and gridButtons must exist in
     * fragment_list_large_button.
     */
    public ListLargeButtonFragment_ViewBinding(ListLargeButtonFragment target, View source) {
        target.textTitle = c_2.d(source, R.id.textTitle, "field 'textTitle'",
                TextView.class);
        target.gridButtons = c_2.d(source, R.id.gridButtons, "field 'gridButtons'",
                GridView.class);
    }
}
