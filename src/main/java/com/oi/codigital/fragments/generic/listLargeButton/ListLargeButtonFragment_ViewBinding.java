/*
 * Sets ListLargeButtonFragment's title and grid fields from the inflated layout and clears them on
 * unbind.
 */
package com.oi.codigital.fragments.generic.listLargeButton;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vtal.codigital.R;

public class ListLargeButtonFragment_ViewBinding implements Unbinder {
    private ListLargeButtonFragment target;

    public ListLargeButtonFragment_ViewBinding(ListLargeButtonFragment target, View source) {
        this.target = target;
        // A required lookup throws an exception that includes the description string when the id
        // is absent or the view has another type.
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'",
                TextView.class);
        target.gridButtons = Utils.findRequiredViewAsType(source, R.id.gridButtons, "field 'gridButtons'",
                GridView.class);
    }

    @Override
    public void unbind() {
        ListLargeButtonFragment target = this.target;
        // The first unbind nulls target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.textTitle = null;
        target.gridButtons = null;
    }
}
