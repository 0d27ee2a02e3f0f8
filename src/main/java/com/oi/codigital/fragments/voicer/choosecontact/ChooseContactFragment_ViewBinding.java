package com.oi.codigital.fragments.voicer.choosecontact;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class ChooseContactFragment_ViewBinding implements Unbinder {
    public ChooseContactFragment_ViewBinding(final ChooseContactFragment target, View source) {
        target.editTextReason = c_2.d(source, R.id.editTextReason, "field 'editTextReason'", EditText.class);
        View view = c_2.c(source, R.id.btnAction, "field 'btnAction' and method 'decideNextAction'");
        target.btnAction = c_2.b(view, R.id.btnAction, "field 'btnAction'", Button.class);
        i_2.v(view, new b_2() {
            @Override
            public void a(View p0) {
                target.decideNextAction();
            }
        });
    }
}
