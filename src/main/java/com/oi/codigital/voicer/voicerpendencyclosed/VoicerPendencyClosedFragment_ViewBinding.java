/*
 * Connects VoicerPendencyClosedFragment's two view fields and its back-button handler to an
 * inflated layout, and clears the fields again on unbind.
 */
package com.oi.codigital.voicer.voicerpendencyclosed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class VoicerPendencyClosedFragment_ViewBinding implements Unbinder {
    private VoicerPendencyClosedFragment target;


    public VoicerPendencyClosedFragment_ViewBinding(VoicerPendencyClosedFragment target, View view) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type, so
        // the layout must hold both views.
        target.ba_number_pendency_sucess = Utils.findRequiredViewAsType(view, R.id.ba_number_pendency_sucess, "field 'ba_number_pendency_sucess'", TextView.class);
        target.imgViewPendencyStatus = Utils.findRequiredViewAsType(view, R.id.image_view_pendency_status, "field 'imgViewPendencyStatus'", ImageView.class);

        // The DebouncingOnClickListener passed with the back button to i_2.v forwards clicks to
        // backToInitialScreen and drops rapid repeats.
        i_2.v(Utils.findRequiredView(view, R.id.btnBackToInitialScreen, "method 'backToInitialScreen'")
                , new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.backToInitialScreen();
                    }
                });

    }

    @Override
    public void unbind() {
        VoicerPendencyClosedFragment target = this.target;
        // unbind may run only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ba_number_pendency_sucess = null;
        target.imgViewPendencyStatus = null;
    }
}
