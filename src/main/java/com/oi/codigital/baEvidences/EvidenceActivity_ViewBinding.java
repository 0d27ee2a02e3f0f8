/*
 * Connects EvidenceActivity's back area to onBackArea through a debounced click handler passed to
 * i_2.v. unbind later removes that handler.
 */
package com.oi.codigital.baEvidences;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class EvidenceActivity_ViewBinding implements Unbinder {
    private EvidenceActivity target;
    private View viewBackArea;

    public EvidenceActivity_ViewBinding(final EvidenceActivity target, final View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ba_back_area, "method 'onBackArea'");
        // The view is kept so unbind can clear its click listener.
        this.viewBackArea = view;
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                target.onBackArea();
            }
        });

    }

    public void unbind() {
        // Only the first unbind clears the target and the listener. Any later call throws
        // IllegalStateException.
        if (this.target != null) {
            this.target = null;
            this.viewBackArea.setOnClickListener((View.OnClickListener) null);
            this.viewBackArea = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
