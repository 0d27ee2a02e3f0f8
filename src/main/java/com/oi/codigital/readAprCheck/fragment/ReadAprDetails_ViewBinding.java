/*
 * Assigns the fragment's single RecyclerView field, named expandableListView, from the layout view
 * with that id, and clears it on unbind.
 */
package com.oi.codigital.readAprCheck.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vtal.codigital.R;

public class ReadAprDetails_ViewBinding implements Unbinder {
    private ReadAprDetails target;

    public ReadAprDetails_ViewBinding(ReadAprDetails target, View source) {
        this.target = target;
        target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ReadAprDetails target = this.target;
        // The target is dropped first, so any later unbind call fails the null check above and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.expandableListView = null;
    }
}
