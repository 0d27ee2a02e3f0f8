package com.oi.codigital.voicer.clientNoContact;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

/**
 * Looks up each button once and uses that view both for the field and for its click listener.
 */
public class VoicerClientNoContactFragment_ViewBinding implements Unbinder {
    public VoicerClientNoContactFragment_ViewBinding(final  VoicerClientNoContactFragment target, View source) {

        target.txtDialogInfoPhoneDesc = c_2.d(source, R.id.txtDialogInfoPhoneDesc, "field 'txtDialogInfoPhoneDesc'", TextView.class);

        View view;
        view = c_2.c(source, R.id.btnBackToInitialScreen, "field 'btnBackToInitialScreen' and method 'backToInitialScreen'");
        target.btnBackToInitialScreen = c_2.b(view, R.id.btnBackToInitialScreen, "field 'btnBackToInitialScreen'", TextView.class);
        // The listeners call package-private methods and set package-private fields, so this class
        // must stay in the fragment's package.
        i_2.v(view, new b_2() {
            @Override
            public void a(View clickedView) {
                target.backToInitialScreen();
            }
        });

        view = c_2.c(source, R.id.btnActionVoicer, "field 'btnActionVoicer' and method 'goToClosingRatVada'");
        target.btnActionVoicer = c_2.b(view, R.id.btnActionVoicer, "field 'btnActionVoicer'", TextView.class);
        i_2.v(view, new b_2() {
            @Override
            public void a(View clickedView) {
                target.goToClosingRatVada();
            }
        });

    }
}
