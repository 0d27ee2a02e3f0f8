/*
 * Connects EqnNoAvailableFragment's message text view and three click handlers to an inflated
 * layout, and releases the field on unbind. Each required view is looked up by id and paired with
 * a DebouncingOnClickListener that calls the matching fragment method.
 */
package com.oi.codigital.eqn.noavailableeqns;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class EqnNoAvailableFragment_ViewBinding implements Unbinder {
    private EqnNoAvailableFragment target;

    public EqnNoAvailableFragment_ViewBinding(final EqnNoAvailableFragment target, View source) {
        this.target = target;
        target.txtDialogInfoPhone = Utils.findRequiredViewAsType(source, R.id.txtDialogInfoPhone, "field 'txtDialogInfoPhone'", TextView.class);
        View view;
        // Only a click handler is attached for btChooseEQN here, because the fragment keeps no
        // field for that button.
        view = Utils.findRequiredView(source, R.id.btChooseEQN, "method 'btChooseEQNAction'");
        i_2.v(view, new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.btChooseEQNAction();
            }
        });
        view = Utils.findRequiredView(source, R.id.ba_back_area, "method 'proceedBack'");
        i_2.v(view, new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.proceedBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ba_back, "method 'proceedBackBTN'");
        i_2.v(view, new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.proceedBackBTN();
            }
        });
    }

    @Override
    public void unbind() {
        EqnNoAvailableFragment target = this.target;
        // Unbinding twice throws, because the first call sets target to null; the click listeners
        // are not removed here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.txtDialogInfoPhone = null;
    }
}
