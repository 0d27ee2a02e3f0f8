/*
 * Connects VoicerUraTestConfirmFragment to its inflated layout. The constructor fills the title
 * field and routes back-button taps to BackToInitialScreen, and unbind drops the title reference.
 */
package com.oi.codigital.voicer.uratestconfirmed;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class VoicerUraTestConfirmFragment_ViewBinding implements Unbinder {
    private VoicerUraTestConfirmFragment target;

    public VoicerUraTestConfirmFragment_ViewBinding(final VoicerUraTestConfirmFragment target, View source) {
        this.target = target;
        // Fails with an exception naming the field if the layout lacks this view or the view is
        // not a TextView.
        target.textViewInfoTitle = Utils.findRequiredViewAsType(source, R.id.textViewInfoTitle, "field 'textViewInfoTitle'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.btnBackToInitialScreen, "method 'BackToInitialScreen'");
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.BackToInitialScreen();
            }
        });
    }

    @Override
    public void unbind() {
        VoicerUraTestConfirmFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any second unbind call fail at the check above.
        this.target = null;
        target.textViewInfoTitle = null;
    }
}
