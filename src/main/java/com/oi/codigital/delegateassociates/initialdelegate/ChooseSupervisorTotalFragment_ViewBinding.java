/*
 * ButterKnife binding for ChooseSupervisorTotalFragment. It binds only the close button and the
 * close area, and wires the button to close() through a debounced listener. The fragment finds its
 * list by id itself.
 */
package com.oi.codigital.delegateassociates.initialdelegate;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class ChooseSupervisorTotalFragment_ViewBinding implements Unbinder {

    public ChooseSupervisorTotalFragment_ViewBinding(final ChooseSupervisorTotalFragment target, View source) {
        // Throws if R.id.btnClose is absent from the inflated layout.
        View view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'close'");
        target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", ImageButton.class);
        i_2.v(view, new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
        target.btnCloseArea = Utils.findRequiredViewAsType(source, R.id.ba_close_area, "field 'btnCloseArea'", LinearLayout.class);
    }

    /**
     * Nothing is released; the bound fields keep their views.
     */
    public void unbind() {
    }
}
