/*
 * Connects VoicerByPassUsedFragment to its layout. The constructor fills the info text and follow
 * button fields and routes taps on the follow and back buttons to pendencyVoicer and
 * backToInitialScreen; unbind clears both fields.
 */
package com.oi.codigital.voicer.voicerbypass;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class VoicerByPassUsedFragment_ViewBinding implements Unbinder {
    private VoicerByPassUsedFragment target;


    public VoicerByPassUsedFragment_ViewBinding(final VoicerByPassUsedFragment target, View source) {
        this.target = target;
        target.textViewInfo = Utils.findRequiredViewAsType(source, R.id.txtViewInfo, "field 'textViewInfo'", TextView.class);

        View view;
        // The follow button is looked up once and serves both as the bound field and as the click
        // source; castView fails if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.btnPendencyVoicer, "field 'btnPendencyVoicer' and method 'pendencyVoicer'");
        target.btnPendencyVoicer = Utils.castView(view, R.id.btnPendencyVoicer, "field 'btnPendencyVoicer'", TextView.class);
        // DebouncingOnClickListener drops repeated taps that arrive in quick succession, so a
        // double tap runs the handler once.
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.pendencyVoicer();
            }
        });

        view = Utils.findRequiredView(source, R.id.btnBackToInitialScreen, "method 'backToInitialScreen'");
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backToInitialScreen();
            }
        });
    }

    @Override
    public void unbind() {
        VoicerByPassUsedFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.textViewInfo = null;
        target.btnPendencyVoicer = null;
    }
}
