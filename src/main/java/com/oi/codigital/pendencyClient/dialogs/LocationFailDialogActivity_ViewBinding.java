/*
 * Binds LocationFailDialogActivity's two text views, its image view and its go-back button from
 * the inflated layout, and clears those fields again on unbind. findRequiredViewAsType checks both
 * that each id exists and that the view has the stated class.
 */
package com.oi.codigital.pendencyClient.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class LocationFailDialogActivity_ViewBinding implements Unbinder {
    private LocationFailDialogActivity target;


    public LocationFailDialogActivity_ViewBinding(final LocationFailDialogActivity target, View source) {
        this.target = target;
        target.txtDialogLocationFailDetail = Utils.findRequiredViewAsType(source, R.id.txtDialogLocationFailDetail, "field 'txtDialogLocationFailDetail'", TextView.class);
        target.txtDialogLocationFail = Utils.findRequiredViewAsType(source, R.id.txtDialogLocationFail, "field 'txtDialogLocationFail'", TextView.class);
        target.imgLocationFail = Utils.findRequiredViewAsType(source, R.id.imageLocationFail, "field 'imgLocationFail'", ImageView.class);
        // The go-back button is not kept as a field, so only its click handler is wired, through a
        // debouncing listener passed to i_2.v.
        i_2.v(Utils.findRequiredView(source, R.id.btnDialogGoBack, "method 'onClickCloseDescription'"), new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCloseDescription();
            }
        });

    }

    @Override
    public void unbind() {
        LocationFailDialogActivity target = this.target;
        // Calling unbind twice throws; the three fields are nulled only after target has been
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.txtDialogLocationFailDetail = null;
        target.txtDialogLocationFail = null;
        target.imgLocationFail = null;
    }
}
