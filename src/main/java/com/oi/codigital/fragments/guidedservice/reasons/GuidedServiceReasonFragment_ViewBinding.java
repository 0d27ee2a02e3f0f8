/*
 * Binds GuidedServiceReasonFragment's views: six display fields are assigned directly, btnWhite is
 * assigned and wired to onClickWhiteBtn, and btnYellow is only wired to onClickYellowBtn. Each
 * click goes through a DebouncingOnClickListener whose doClick calls the fragment method. unbind
 * nulls the fields this class set and the target.
 */
package com.oi.codigital.fragments.guidedservice.reasons;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class GuidedServiceReasonFragment_ViewBinding implements Unbinder {
    private GuidedServiceReasonFragment target;

    public GuidedServiceReasonFragment_ViewBinding(final GuidedServiceReasonFragment target, View source) {
        this.target = target;
        View view;
        // Each lookup throws if the id is missing from the bound layout or the view has another
        // type.
        target.icon = Utils.findRequiredViewAsType(source, R.id.iconGuidedServiceReason, "field 'icon'", ImageView.class);
        target.principalText = Utils.findRequiredViewAsType(source, R.id.principalTextGuidedServiceReason, "field 'principalText'", TextView.class);
        target.subText = Utils.findRequiredViewAsType(source, R.id.subTextGuidedServiceReason, "field 'subText'", TextView.class);
        target.editTextReason = Utils.findRequiredViewAsType(source, R.id.editTextReason, "field 'editTextReason'", EditText.class);
        target.textViewItem = Utils.findRequiredViewAsType(source, R.id.textViewItem, "field 'textViewItem'", TextView.class);
        target.editTextItem = Utils.findRequiredViewAsType(source, R.id.editTextItem, "field 'editTextItem'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btnWhite, "field 'btnWhite' and method 'onClickWhiteBtn'");
        target.btnWhite = Utils.castView(view, R.id.btnWhite, "field 'btnWhite'", Button.class);
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick( View v ) {
                target.onClickWhiteBtn();
            }
        });

        // Yellow's field is not assigned here, so the fragment fetches btnYellow itself with
        // findViewById; the message names only the method.
        view = Utils.findRequiredView(source, R.id.btnYellow, "method 'onClickYellowBtn'");
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick( View v ) {
                target.onClickYellowBtn();
            }
        });

    }

    @Override
    public void unbind() {
        GuidedServiceReasonFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.icon = null;
        target.principalText = null;
        target.subText = null;
        target.editTextReason = null;
        target.textViewItem = null;
        target.editTextItem = null;
        // btnYellow is left alone because this class never set it, so the fragment's own reference
        // remains after unbind.
        target.btnWhite = null;
    }
}
