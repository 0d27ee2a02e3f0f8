package com.oi.codigital.fragments.voicer.complete;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class CompleteFragment_ViewBinding implements Unbinder {
    public CompleteFragment_ViewBinding(final CompleteFragment target, View source) {
        target.textViewInfoTitle = c_2.d(source, R.id.textViewInfoTitle, "field 'textViewInfoTitle'", TextView.class);
        target.textViewInfoDescription = c_2.d(source, R.id.textViewInfoDescription, "field 'textViewInfoDescription'", TextView.class);
        View view = c_2.c(source, R.id.btnPendencyVoicer, "field 'btnPendencyVoicer' and method 'pendencyVoicer'");
        target.btnPendencyVoicer = c_2.b(view, R.id.btnPendencyVoicer, "field 'btnPendencyVoicer'", Button.class);
        i_2.v(view, new b_2() {
            @Override
            public void a(View p0) {
                target.pendencyVoicer();
            }
        });
        // The view variable is reused for the second button.
        view = c_2.c(source, R.id.btnBackToInitialScreen, "field 'btnBackToInitialScreen' and method 'backToInitialScreen'");
        target.btnBackToInitialScreen = c_2.b(view, R.id.btnBackToInitialScreen, "field 'btnBackToInitialScreen'", Button.class);
        i_2.v(view, new b_2() {
            @Override
            public void a(View p0) {
                target.backToInitialScreen();
            }
        });
    }
}
