package com.oi.codigital.voicer.dialogs;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

/**
 * Routes btnCloseDialog clicks to closeDialog. That method and the field must stay visible to this
 * package.
 */
public class VoicerNotCompleteDialogActivity_ViewBinding implements Unbinder {
    public VoicerNotCompleteDialogActivity_ViewBinding(final  VoicerNotCompleteDialogActivity target, View source) {
        View view;
        view = c_2.c(source, R.id.btnCloseDialog, "field 'btnCloseDialog' and method 'closeDialog'");
        target.btnCloseDialog = c_2.b(view, R.id.btnCloseDialog, "field 'btnCloseDialog'", Button.class);
        i_2.v(view, new b_2() {
            @Override
            public void a(View clickedView) {
                target.closeDialog();
            }
        });

    }
}
