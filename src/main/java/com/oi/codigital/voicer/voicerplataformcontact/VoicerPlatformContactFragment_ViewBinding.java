/*
 * Connects VoicerPlatformContactFragment's annotated fields to the views of the inflated layout
 * and sends debounced clicks on the cancel button to the fragment's cancel method.
 */
package com.oi.codigital.voicer.voicerplataformcontact;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

/**
 * Every lookup is required, so a layout missing any of these ids fails when binding. unbind
 * clears the fields and the click listener so the fragment no longer holds its views.
 */
public class VoicerPlatformContactFragment_ViewBinding implements Unbinder {
    private VoicerPlatformContactFragment target;
    /**
     * Kept apart from the fragment field so unbind can still remove the listener after that field
     * is set to null.
     */
    private View btnCancelPendencyVoicerView;

    public VoicerPlatformContactFragment_ViewBinding(final VoicerPlatformContactFragment target, View source) {
        this.target = target;
        target.sendContactTitle = Utils.findRequiredViewAsType(source, R.id.sendContactTitle, "field 'sendContactTitle'", TextView.class);
        target.tvClientName = Utils.findRequiredViewAsType(source, R.id.tv_client_name_voicer, "field 'tvClientName'", TextView.class);
        target.tvServiceType = Utils.findRequiredViewAsType(source, R.id.tv_service_type_voicer, "field 'tvServiceType'", TextView.class);
        target.label_tvClientName = Utils.findRequiredViewAsType(source, R.id.label_tvClientName, "field 'label_tvClientName'", TextView.class);
        target.label_tvServiceType = Utils.findRequiredViewAsType(source, R.id.label_tvServiceType, "field 'label_tvServiceType'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btnCancelPendencyVoicer, "field 'btnCancelPendencyVoicer' and method 'cancel'");
        // castView fails the binding if the view with this id is not a Button.
        target.btnCancelPendencyVoicer = Utils.castView(view, R.id.btnCancelPendencyVoicer, "field 'btnCancelPendencyVoicer'", Button.class);
        btnCancelPendencyVoicerView = view;
        // The debouncing listener drops repeated clicks that arrive before it re-enables, so a
        // quick double tap reaches cancel once.
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancel();
            }
        });
    }

    public void unbind() {
        VoicerPlatformContactFragment target = this.target;
        // A second unbind returns here, because the first one cleared target.
        if (target == null) {
            return;
        }
        this.target = null;
        target.sendContactTitle = null;
        target.tvClientName = null;
        target.tvServiceType = null;
        target.label_tvClientName = null;
        target.label_tvServiceType = null;
        target.btnCancelPendencyVoicer = null;
        btnCancelPendencyVoicerView.setOnClickListener(null);
        btnCancelPendencyVoicerView = null;
    }
}
