package com.oi.codigital.pendencynetwork.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

/**
 * Fills the two annotated fields from the inflated layout and routes clicks on btnDialogGoBack to
 * onClickBack.
 */
public class PendencySuccessDialogActivity_ViewBinding implements Unbinder {

    public PendencySuccessDialogActivity_ViewBinding(final PendencySuccessDialogActivity target, View source) {
        target.txtDialogOnPendetSucess = c_2.d(source, R.id.txtDialogOnPendetSucess, "field 'txtDialogOnPendetSucess'", TextView.class);
        target.imgViewPendencyStatus = c_2.d(source, R.id.image_view_pendency_status, "field 'imgViewPendencyStatus'", ImageView.class);

        // The go-back button has no field; only its click is wired.
        i_2.v(c_2.c(source, R.id.btnDialogGoBack, "method 'onClickBack'"), new b_2() {
            @Override
            public void a(View clicked) {
                target.onClickBack();
            }
        });
    }
}
