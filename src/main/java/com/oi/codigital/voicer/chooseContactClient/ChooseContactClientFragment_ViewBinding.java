package com.oi.codigital.voicer.chooseContactClient;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.b.b_2;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class ChooseContactClientFragment_ViewBinding implements Unbinder {
    /**
     * Binds the reason field and the action button. The quoted text in each call names the target
     * field.
     */
    public ChooseContactClientFragment_ViewBinding(final ChooseContactClientFragment target,
                                                   View source) {
        target.editTextReason = butterknife.b.c_2.d(source, R.id.editTextReason,
                "field 'editTextReason'", EditText.class);
        View view;
        // The same btnAction view is used for both the field and the click handler.
        view = butterknife.b.c_2.c(source, R.id.btnAction, "field 'btnAction' and method 'decideNextAction'");
        target.btnAction = butterknife.b.c_2.b(view, R.id.btnAction,
                "field 'btnAction'", Button.class);
        i_2.v(view, new b_2() {
            public void a(View p0) {
                // decideNextAction is package-private, so this binding must stay in the fragment's
                // package.
                target.decideNextAction();
            }
        });
    }
}
