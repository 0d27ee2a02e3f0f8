/*
 * Binding that links the fragment's btnPendencyVoicer field to its layout view and that view's
 * clicks to pendencyVoicer, and later clears the link. The constructor does the lookup, cast and
 * listener setup in one pass. unbind may run only once per binding.
 */
package com.oi.codigital.voicer.voicerinterruptedcall;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class VoicerInterruptedCallFragment_ViewBinding implements Unbinder {
    private VoicerInterruptedCallFragment target;


    /**
     * The source view must contain R.id.btnPendencyVoicer, or the lookup fails and the fragment is
     * left unbound.
     */
    public VoicerInterruptedCallFragment_ViewBinding(final VoicerInterruptedCallFragment target, View source) {
        this.target = target;
        View view;
        // The description string names both the field and the click method, so a missing view
        // reports both in its error.
        view = Utils.findRequiredView(source, R.id.btnPendencyVoicer, "field 'btnPendencyVoicer' and method 'pendencyVoicer'");
        target.btnPendencyVoicer = Utils.castView(view, R.id.btnPendencyVoicer, "field 'btnPendencyVoicer'", Button.class);
        // The debouncing listener is handed to i_2.v together with the looked-up view.
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.pendencyVoicer();
                throw null;
            }
        });
    }

    @Override
    public void unbind() {
        VoicerInterruptedCallFragment target = this.target;
        // target is cleared on the first call, so a second unbind fails at once instead of
        // silently nulling the field again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.btnPendencyVoicer = null;
    }
}
