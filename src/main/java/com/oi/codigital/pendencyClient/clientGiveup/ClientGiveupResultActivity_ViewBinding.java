/*
 * Binds ClientGiveupResultActivity to its layout. The call button is stored in btnCallCRV and
 * given a listener that calls onClickCallToCRV. tvOption is only stored, and backInitial only gets
 * a listener for onClickBackInitial. Each listener is passed to i_2.v with its view. unbind drops
 * the target, nulls the two stored fields and throws if run a second time.
 */
package com.oi.codigital.pendencyClient.clientGiveup;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class ClientGiveupResultActivity_ViewBinding implements Unbinder {
    private ClientGiveupResultActivity target;

    public ClientGiveupResultActivity_ViewBinding(final ClientGiveupResultActivity target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.callToCRV, "field 'btnCallCRV' and method 'onClickCallToCRV'");
        target.btnCallCRV = Utils.castView(view, R.id.callToCRV, "field 'btnCallCRV'", Button.class);
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCallToCRV();
            }
        });
        target.tvOption = Utils.findRequiredViewAsType(source, R.id.txtOption, "field 'tvOption'", TextView.class);

        // backInitial has no field, so the found view goes straight to i_2.v and unbind has
        // nothing to clear for it.
        i_2.v(Utils.findRequiredView(source, R.id.backInitial, "method 'onClickBackInitial'"),
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClickBackInitial();
                    }
                });
    }

    @Override
    public void unbind() {
        ClientGiveupResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.btnCallCRV = null;
        target.tvOption = null;
    }
}
