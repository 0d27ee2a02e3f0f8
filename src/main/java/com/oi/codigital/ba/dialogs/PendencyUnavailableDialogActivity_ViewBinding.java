/*
 * Binds only the go-back button of PendencyUnavailableDialogActivity and assigns no fields. It
 * passes i_2.v a DebouncingOnClickListener that calls onClickRequest.
 */
package com.oi.codigital.ba.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class PendencyUnavailableDialogActivity_ViewBinding implements Unbinder {
    private PendencyUnavailableDialogActivity target;
    private View viewDialogGoBack;

    public PendencyUnavailableDialogActivity_ViewBinding(final PendencyUnavailableDialogActivity target, View source) {
        this.target = target;

        // The activity keeps no field for this button, so the view is stored here for unbind.
        View view = Utils.findRequiredView(source, R.id.btnDialogGoBack, "method 'onClickRequest'");
        this.viewDialogGoBack = view;
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickRequest();
            }
        });
    }

    /**
     * Removes the listener once; a second call finds target null and throws IllegalStateException.
     */
    public void unbind() {
        if (this.target != null) {
            this.target = null;
            this.viewDialogGoBack.setOnClickListener((View.OnClickListener) null);
            this.viewDialogGoBack = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
