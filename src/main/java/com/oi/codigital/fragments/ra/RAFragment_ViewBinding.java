/*
 * Connects RAFragment's raFragmentRecyclerList and noRequestLayout fields to the views with
 * matching ids inside an inflated view, and unbind sets them back to null. The cleared target
 * field marks the bindings as released, so calling unbind twice throws IllegalStateException.
 */
package com.oi.codigital.fragments.ra;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vtal.codigital.R;

public class RAFragment_ViewBinding implements Unbinder
{
    private RAFragment target;

    public RAFragment_ViewBinding(RAFragment target, View source)
    {
        this.target = target;
        // Each lookup fails immediately if its id is missing from source or names a view of
        // another type.
        target.raFragmentRecyclerList = Utils.findRequiredViewAsType(source, R.id.RAFragmentRecyclerList, "field 'raFragmentRecyclerList'", RecyclerView.class);
        target.noRequestLayout = Utils.findRequiredViewAsType(source, R.id.no_request_layout, "field 'noRequestLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        RAFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.raFragmentRecyclerList = null;
        target.noRequestLayout = null;
    }
}
