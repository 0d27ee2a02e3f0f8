/*
 * Binds the consult layout to EqnConsultFragment. btIniciar is looked up once and used both as the
 * Button field and for its click. txtChangeEqnExplain is bound only as a field, while ivClose and
 * btnClose are bound only for clicks. Each click handler is a DebouncingOnClickListener that
 * forwards to the named fragment method.
 */
package com.oi.codigital.eqn.consult;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class EqnConsultFragment_ViewBinding implements Unbinder {
    private EqnConsultFragment target;

    public EqnConsultFragment_ViewBinding(final EqnConsultFragment target, View view) {
        this.target = target;
        View iniciarView = Utils.findRequiredView(view, R.id.btIniciar, "field 'btIniciar' and method 'iniciar'");
        // castView checks the found view against Button before assigning the field, failing with
        // the given description otherwise.
        target.btIniciar = Utils.castView(iniciarView, R.id.btIniciar, "field 'btIniciar'", Button.class);
        i_2.v(iniciarView, new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.iniciar();
            }
        });
        target.txtChangeEqnExplain = Utils.findRequiredViewAsType(view, R.id.txtChangeEqnExplain, "field 'txtChangeEqnExplain'", TextView.class);
        i_2.v(Utils.findRequiredView(view, R.id.ivClose, "method 'closeArea'"), new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.closeArea();
            }
        });
        i_2.v(Utils.findRequiredView(view, R.id.btnClose, "method 'close'"), new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.close();
            }
        });
    }

    @Override
    public void unbind() {
        EqnConsultFragment target = this.target;
        // A second unbind finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // The view fields are nulled so the fragment keeps no view references once bindings are
        // cleared.
        target.btIniciar = null;
        target.txtChangeEqnExplain = null;
    }
}
