package com.oi.codigital.eqn.consult;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class EqnConsultFragment_ViewBinding implements Unbinder {
    public EqnConsultFragment_ViewBinding(final EqnConsultFragment target, View view) {
        // btIniciar is both a bound field and the click target for iniciar, so one lookup serves
        // both.
        View iniciarView = c_2.c(view, R.id.btIniciar, "field 'btIniciar' and method 'iniciar'");
        target.btIniciar = c_2.b(iniciarView, R.id.btIniciar, "field 'btIniciar'", Button.class);
        i_2.v(iniciarView, new b_2() {
            public void a(View clicked) {
                target.iniciar();
            }
        });
        target.txtChangeEqnExplain = c_2.d(view, R.id.txtChangeEqnExplain, "field 'txtChangeEqnExplain'", TextView.class);
        // ivClose goes through closeArea and btnClose straight to close; both end in
        // onBackPressed.
        i_2.v(c_2.c(view, R.id.ivClose, "method 'closeArea'"), new b_2() {
            public void a(View clicked) {
                target.closeArea();
            }
        });
        i_2.v(c_2.c(view, R.id.btnClose, "method 'close'"), new b_2() {
            public void a(View clicked) {
                target.close();
            }
        });
    }
}
