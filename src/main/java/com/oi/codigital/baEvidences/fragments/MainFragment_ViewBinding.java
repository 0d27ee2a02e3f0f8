/*
 * Binds MainFragment's RecyclerView field and sends clicks on the info view to onClickInfo through
 * a debouncing listener. unbind clears the field and may run only once.
 */
package com.oi.codigital.baEvidences.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class MainFragment_ViewBinding implements Unbinder {
    private MainFragment target;

    public MainFragment_ViewBinding(final MainFragment target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);

        // The info view is not stored as a field; only its click is wired to the fragment.
        i_2.v(Utils.findRequiredView(source, com.vtal.codigital.R.id.info, "method 'onClickInfo'"), new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickInfo();
            }
        });
    }

    @Override
    public void unbind() {
        MainFragment target = this.target;
        // A second unbind throws, because target is cleared on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
    }
}
