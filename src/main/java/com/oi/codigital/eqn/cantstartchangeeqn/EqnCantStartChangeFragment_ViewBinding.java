package com.oi.codigital.eqn.cantstartchangeeqn;

import android.view.View;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class EqnCantStartChangeFragment_ViewBinding implements Unbinder {
    public EqnCantStartChangeFragment_ViewBinding(final EqnCantStartChangeFragment target, View view) {
        // Both the back area and the back button end in proceedBack; renaming a target method
        // means updating its call and description string here.
        i_2.v(c_2.c(view, R.id.ba_back_area, "method 'proceedBack'"),new b_2() {
            public void a(View clicked) {
                target.proceedBack();
            }
        });
        i_2.v(c_2.c(view, R.id.btn_ba_back, "method 'proceedBackBTN'"),new b_2() {
            public void a(View clicked) {
                target.proceedBackBTN();
            }
        });
        i_2.v(c_2.c(view, R.id.btChooseEQN, "method 'btChooseEQNAction'"), new b_2() {
            public void a(View clicked) {
                target.btChooseEQNAction();
            }
        });
    }
}
