/*
 * Assigns CheckListInfoFragment's list, title and description fields from the given root view,
 * failing with the quoted field name if a required view is missing. unbind sets those fields back
 * to null.
 */
package com.oi.codigital.checkList;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vtal.codigital.R;

public class CheckListInfoFragment_ViewBinding implements Unbinder {
    private CheckListInfoFragment target;

    public CheckListInfoFragment_ViewBinding(CheckListInfoFragment target, View source) {
        this.target = target;
        target.raFragmentRecyclerList = Utils.findRequiredViewAsType(source, R.id.FragmentRecyclerList, "field 'raFragmentRecyclerList'", RecyclerView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    }

    @Override
    public void unbind() {
        CheckListInfoFragment target = this.target;
        // A second unbind throws, since the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.raFragmentRecyclerList = null;
        target.title = null;
        target.description = null;
    }
}
