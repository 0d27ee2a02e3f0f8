/*
 * Connects PendencySuccessDialogActivity's text view, status image and go-back button to the
 * inflated layout. unbind nulls the two view fields and allows only one call.
 */
package com.oi.codigital.pendencynetwork.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class PendencySuccessDialogActivity_ViewBinding implements Unbinder {
    private PendencySuccessDialogActivity target;


    /**
     * findRequiredViewAsType throws if the id is missing from source or the view is not of the
     * expected type.
     */
    public PendencySuccessDialogActivity_ViewBinding(final PendencySuccessDialogActivity target, View source) {
        this.target = target;
        target.txtDialogOnPendetSucess = Utils.findRequiredViewAsType(source, R.id.txtDialogOnPendetSucess, "field 'txtDialogOnPendetSucess'", TextView.class);
        target.imgViewPendencyStatus = Utils.findRequiredViewAsType(source, R.id.image_view_pendency_status, "field 'imgViewPendencyStatus'", ImageView.class);

        // The go-back button and a debouncing listener that forwards taps to onClickBack are
        // passed to i_2.v.
        i_2.v(Utils.findRequiredView(source, R.id.btnDialogGoBack, "method 'onClickBack'"), new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickBack();
            }
        });
    }

    @Override
    public void unbind() {
        PendencySuccessDialogActivity target = this.target;
        // A second unbind throws because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.txtDialogOnPendetSucess = null;
        target.imgViewPendencyStatus = null;
    }
}
