/*
 * Wires the three clickable views of the cant-start layout to the fragment's methods. Each view is
 * looked up as required, so a missing id throws with the given description. It is passed with a
 * DebouncingOnClickListener whose doClick calls the matching method. No fields are bound, so
 * unbind only drops the target.
 */
package com.oi.codigital.eqn.cantstartchangeeqn;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class EqnCantStartChangeFragment_ViewBinding implements Unbinder {
    private EqnCantStartChangeFragment target;

    public EqnCantStartChangeFragment_ViewBinding(final EqnCantStartChangeFragment target, View view) {
        this.target = target;
        i_2.v(Utils.findRequiredView(view, R.id.ba_back_area, "method 'proceedBack'"),new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.proceedBack();
            }
        });
        i_2.v(Utils.findRequiredView(view, R.id.btn_ba_back, "method 'proceedBackBTN'"),new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.proceedBackBTN();
            }
        });
        i_2.v(Utils.findRequiredView(view, R.id.btChooseEQN, "method 'btChooseEQNAction'"), new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.btChooseEQNAction();
            }
        });
    }

    @Override
    public void unbind() {
        EqnCantStartChangeFragment target = this.target;
        // A second unbind finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
    }
}
