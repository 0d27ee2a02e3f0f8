/*
 * Connects EqnListAvailableFragment's views and click handlers to an inflated layout, and clears
 * the fields again on unbind. The constructor looks up each required view by id and stores the
 * list and button in the target's fields. It also pairs three views with DebouncingOnClickListener
 * instances that forward to the matching fragment methods.
 */
package com.oi.codigital.eqn.listavailableeqns;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class EqnListAvailableFragment_ViewBinding implements Unbinder {
    private EqnListAvailableFragment target;

    public EqnListAvailableFragment_ViewBinding(final EqnListAvailableFragment target, View source) {
        this.target = target;
        target.lstEqns = Utils.findRequiredViewAsType(source, R.id.lvEqns, "field 'lstEqns'", ListView.class);
        View view;
        // One view serves as both the btChooseEQN field and the click source for
        // btChooseEQNAction, so it is found once and then cast.
        view = Utils.findRequiredView(source, R.id.btChooseEQN, "field 'btChooseEQN' and method 'btChooseEQNAction'");
        target.btChooseEQN = Utils.castView(view, R.id.btChooseEQN, "field 'btChooseEQN'", Button.class);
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
        EqnListAvailableFragment target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.lstEqns = null;
        target.btChooseEQN = null;
    }
}
