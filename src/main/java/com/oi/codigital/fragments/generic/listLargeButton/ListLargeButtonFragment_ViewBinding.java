package com.oi.codigital.fragments.generic.listLargeButton;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vtal.codigital.R;

public class ListLargeButtonFragment_ViewBinding implements Unbinder {
    /**
     * ButterKnife.bind creates this binding, so the ids textTitle and gridButtons must exist in
     * fragment_list_large_button.
     */
    public ListLargeButtonFragment_ViewBinding(ListLargeButtonFragment target, View source) {
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'",
                TextView.class);
        target.gridButtons = Utils.findRequiredViewAsType(source, R.id.gridButtons, "field 'gridButtons'",
                GridView.class);
    }
}
