package com.oi.codigital.faq;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class FAQActivity_ViewBinding implements Unbinder {
    /**
     * Wires four click targets. The close button and close area both finish the activity, and the
     * back button and back area both go through onBackPressed.
     */
    public FAQActivity_ViewBinding(final FAQActivity target, View source) {
        target.viewBATitle = c_2.d(source, R.id.header_title_text_view, "field 'viewBATitle'", TextView.class);
        View view;
        // The close button is both a bound field and a click target, hence the combined
        // description.
        view = c_2.c(source, R.id.ba_close_button, "field 'btnClose' and method 'close'");
        target.btnClose = c_2.b(view, R.id.ba_close_button, "field 'btnClose'", ImageButton.class);
        i_2.v(view, new b_2() {
            @Override
            public void a(View clicked) {
                target.close();
            }
        });

        view = c_2.c(source, R.id.btn_ba_back, "method 'proceedBack'");
        i_2.v(view, new b_2() {
            @Override
            public void a(View clicked) {
                target.proceedBack();
            }
        });

        view = c_2.c(source, R.id.ba_back_area, "method 'backBAs'");
        i_2.v(view, new b_2() {
            @Override
            public void a(View clicked) {
                target.backBAs();
            }
        });

        view = c_2.c(source, R.id.ba_close_area, "method 'closeArea'");
        i_2.v(view, new b_2() {
            @Override
            public void a(View clicked) {
                target.closeArea();
            }
        });
    }

}
