/*
 * Binds the pendency dialog's row container and title onto a RaCrmInfoDialogActivity, failing
 * through ButterKnife's Utils if either id is missing or has the wrong type.
 */
package com.oi.codigital.supervisor.dialogs;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class RaCrmInfoDialogActivity_ViewBinding implements Unbinder {

    public RaCrmInfoDialogActivity_ViewBinding(final RaCrmInfoDialogActivity target, View source) {
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.PendencyInfo, "field 'mainLayout'", RelativeLayout.class);
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.action_text_center, "field 'textViewTitle'", TextView.class);
        View view;
        // The top menu gets no field; its debouncing listener, passed with the view to i_2.v,
        // calls onClickCloseDialog.
        view = Utils.findRequiredView(source, R.id.topMenu, "method 'onClickCloseDialog'");
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCloseDialog();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
