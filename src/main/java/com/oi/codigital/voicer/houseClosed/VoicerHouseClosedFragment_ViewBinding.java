/*
 * Connects the five annotated views of VoicerHouseClosedFragment to its layout and sends the two
 * button clicks to pendencyVoicer and backToInitialScreen. Each view is looked up by id and cast
 * to TextView or ImageView, and a missing or wrongly typed view throws during construction. Each
 * button gets a debouncing listener through i_2.v. unbind clears all five fields and the target,
 * and it throws if the bindings were already cleared.
 */
package com.oi.codigital.voicer.houseClosed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class VoicerHouseClosedFragment_ViewBinding implements Unbinder {
    private VoicerHouseClosedFragment target;


    /**
     * target is not declared final, yet the anonymous listeners use it. That compiles because the
     * parameter is never reassigned, which makes it effectively final.
     */
    public VoicerHouseClosedFragment_ViewBinding(VoicerHouseClosedFragment target, View source) {
        this.target = target;
        target.textNotContactTitle = Utils.findRequiredViewAsType(source, R.id.txtVoicerNotContactTitle, "field 'textNotContactTitle'", TextView.class);
        target.textViewInfo = Utils.findRequiredViewAsType(source, R.id.txtViewInfo, "field 'textViewInfo'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.btnActionVoicer, "field 'btnActionVoicer' and method 'pendencyVoicer'");
        target.btnActionVoicer = Utils.castView(view, R.id.btnActionVoicer, "field 'btnActionVoicer'", TextView.class);
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.pendencyVoicer();
            }
        });

        view = Utils.findRequiredView(source, R.id.btnBackToInitialScreen, "field 'btnBackToInitialScreen' and method 'backToInitialScreen'");
        target.btnBackToInitialScreen = Utils.castView(view, R.id.btnBackToInitialScreen, "field 'btnBackToInitialScreen'", TextView.class);
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.backToInitialScreen();
            }
        });

        // The image view has no click handler; it is only bound here and released in unbind.
        target.clientPendencyPerson = Utils.findRequiredViewAsType(source, R.id.clientPendencyPerson, "field 'clientPendencyPerson'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The local copy lets the fields be cleared after the shared reference is nulled, so a
        // second call reaches the exception.
        VoicerHouseClosedFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.textNotContactTitle = null;
        target.textViewInfo = null;
        target.btnActionVoicer = null;
        target.btnBackToInitialScreen = null;
        target.clientPendencyPerson = null;
    }
}
