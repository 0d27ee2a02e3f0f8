/*
 * Connects the three annotated views of VoicerClientNoContactFragment to the inflated layout and
 * sends the two button clicks to its handler methods. The constructor looks up each view by id and
 * assigns it to the fragment field. It also registers a debouncing listener on each button through
 * i_2.v. unbind then nulls the fields and the stored target.
 */
package com.oi.codigital.voicer.clientNoContact;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class VoicerClientNoContactFragment_ViewBinding implements Unbinder {
    private VoicerClientNoContactFragment target;

    public VoicerClientNoContactFragment_ViewBinding(final  VoicerClientNoContactFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, so the
        // layout must contain all three views.
        target.txtDialogInfoPhoneDesc = Utils.findRequiredViewAsType(source, R.id.txtDialogInfoPhoneDesc, "field 'txtDialogInfoPhoneDesc'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.btnBackToInitialScreen, "field 'btnBackToInitialScreen' and method 'backToInitialScreen'");
        target.btnBackToInitialScreen = Utils.castView(view, R.id.btnBackToInitialScreen, "field 'btnBackToInitialScreen'", TextView.class);
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.backToInitialScreen();
            }
        });

        view = Utils.findRequiredView(source, R.id.btnActionVoicer, "field 'btnActionVoicer' and method 'goToClosingRatVada'");
        target.btnActionVoicer = Utils.castView(view, R.id.btnActionVoicer, "field 'btnActionVoicer'", TextView.class);
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.goToClosingRatVada();
            }
        });

    }

    @Override
    public void unbind() {
        VoicerClientNoContactFragment target = this.target;
        // A second unbind is refused. The target is cleared first, so the bindings are released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.txtDialogInfoPhoneDesc = null;
        target.btnBackToInitialScreen = null;
        target.btnActionVoicer = null;
    }
}
