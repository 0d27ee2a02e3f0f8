/*
 * Connects ErrorFacilitiesActivity to its layout. It finds both text views and the close button,
 * casts the button to Button, and passes i_2.v a DebouncingOnClickListener that calls onClickBack.
 * unbind undoes this once.
 */
package com.oi.codigital.ba.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class ErrorFacilitiesActivity_ViewBinding implements Unbinder {
    private ErrorFacilitiesActivity target;
    private View viewCloseDialog;

    public ErrorFacilitiesActivity_ViewBinding(final ErrorFacilitiesActivity target, View source) {
        this.target = target;

        target.txtDialog = Utils.findRequiredViewAsType(source, R.id.txtDialog, "field 'txtDialog'", TextView.class);
        target.txtMsgDialog = Utils.findRequiredViewAsType(source, R.id.txtMsgDialog, "field 'txtMsgDialog'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.btnCloseDialog, "field 'btnCloseDialog' and method 'onClickBack'");
        // castView throws if the view is not a Button; the uncast view is kept for unbind.
        target.btnCloseDialog = Utils.castView(view, R.id.btnCloseDialog, "field 'btnCloseDialog'", Button.class);
        this.viewCloseDialog = view;
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickBack();
            }
        });
    }

    /**
     * Clears the fields and the button's listener; a second call throws because target is already
     * null.
     */
    public void unbind() {
        ErrorFacilitiesActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.txtDialog = null;
            target.txtMsgDialog = null;
            target.btnCloseDialog = null;
            this.viewCloseDialog.setOnClickListener((View.OnClickListener) null);
            this.viewCloseDialog = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
