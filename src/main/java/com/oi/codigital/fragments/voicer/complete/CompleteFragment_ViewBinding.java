/*
 * Connects CompleteFragment's two text views and two buttons by id in the inflated view. The
 * lookup fails if a view is missing or has the wrong type. Each button is passed to i_2.v with a
 * debouncing listener: the pendency button's listener calls pendencyVoicer, and the back button's
 * listener calls backToInitialScreen. unbind drops the target reference and nulls all four view
 * fields.
 */
package com.oi.codigital.fragments.voicer.complete;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class CompleteFragment_ViewBinding implements Unbinder {
    private CompleteFragment target;

    public CompleteFragment_ViewBinding(final CompleteFragment target, View source) {
        this.target = target;
        target.textViewInfoTitle = Utils.findRequiredViewAsType(source, R.id.textViewInfoTitle, "field 'textViewInfoTitle'", TextView.class);
        target.textViewInfoDescription = Utils.findRequiredViewAsType(source, R.id.textViewInfoDescription, "field 'textViewInfoDescription'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.btnPendencyVoicer, "field 'btnPendencyVoicer' and method 'pendencyVoicer'");
        target.btnPendencyVoicer = Utils.castView(view, R.id.btnPendencyVoicer, "field 'btnPendencyVoicer'", Button.class);
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pendencyVoicer();
            }
        });
        // The same view variable is reused for the second button, after the first button's
        // listener was already built from it.
        view = Utils.findRequiredView(source, R.id.btnBackToInitialScreen, "field 'btnBackToInitialScreen' and method 'backToInitialScreen'");
        target.btnBackToInitialScreen = Utils.castView(view, R.id.btnBackToInitialScreen, "field 'btnBackToInitialScreen'", Button.class);
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backToInitialScreen();
            }
        });
    }

    @Override
    public void unbind() {
        CompleteFragment target = this.target;
        // Clearing the target on the first call makes a repeated unbind throw instead of silently
        // nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.textViewInfoTitle = null;
        target.textViewInfoDescription = null;
        target.btnPendencyVoicer = null;
        target.btnBackToInitialScreen = null;
    }
}
