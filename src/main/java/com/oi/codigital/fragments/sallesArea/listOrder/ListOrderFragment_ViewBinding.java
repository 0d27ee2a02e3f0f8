/*
 * Connects ListOrderFragment's four @BindView fields (addBtn, recyclerView,
 * SaleOrderRecyclerListEmpty and headerLoading) to the views with matching ids inside an inflated
 * view. unbind sets each of them back to null. The constructor stores target, and unbind clears
 * it, so the binding can be released only once.
 */
package com.oi.codigital.fragments.sallesArea.listOrder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.vtal.codigital.R;

public class ListOrderFragment_ViewBinding implements Unbinder
{
    private ListOrderFragment target;

    public ListOrderFragment_ViewBinding(ListOrderFragment target, View source)
    {
        this.target = target;
        // Each lookup fails immediately, with a message naming the field, if its id is missing
        // from source or the view is not of the stated type.
        target.addBtn = Utils.findRequiredViewAsType(source, R.id.fab, "field 'addBtn'", FloatingActionButton.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.SaleOrderRecyclerList, "field 'recyclerView'", RecyclerView.class);
        target.SaleOrderRecyclerListEmpty = Utils.findRequiredViewAsType(source, R.id.SaleOrderRecyclerListEmpty, "field 'SaleOrderRecyclerListEmpty'", RelativeLayout.class);
        target.headerLoading = Utils.findRequiredViewAsType(source, R.id.headerLoading, "field 'headerLoading'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ListOrderFragment target = this.target;
        // A second unbind finds target null and throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.addBtn = null;
        target.recyclerView = null;
        target.SaleOrderRecyclerListEmpty = null;
        target.headerLoading = null;
    }
}
