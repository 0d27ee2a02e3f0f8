/*
 * Binds the close button of VoicerNotCompleteDialogActivity from its layout and sends each
 * debounced click to closeDialog. unbind clears the button field and the target, and it throws if
 * called a second time.
 */
package com.oi.codigital.voicer.dialogs;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class VoicerNotCompleteDialogActivity_ViewBinding implements Unbinder {
    private VoicerNotCompleteDialogActivity target;

    public VoicerNotCompleteDialogActivity_ViewBinding(final  VoicerNotCompleteDialogActivity target, View source) {
        this.target = target;
        View view;
        // The description names both the field and the method, so the exception raised for a
        // missing view points to both.
        view = Utils.findRequiredView(source, R.id.btnCloseDialog, "field 'btnCloseDialog' and method 'closeDialog'");
        target.btnCloseDialog = Utils.castView(view, R.id.btnCloseDialog, "field 'btnCloseDialog'", Button.class);
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.closeDialog();
            }
        });

    }

    @Override
    public void unbind() {
        VoicerNotCompleteDialogActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.btnCloseDialog = null;
    }
}
