/*
 * Connects the fragment's fields and click handlers to the views found in the given layout by id.
 * For each of the two buttons, it assigns the field and passes the view to i_2.v together with a
 * DebouncingOnClickListener. That listener calls pendencyVoicer or backToInitialScreen. The two
 * text views are looked up and assigned by type.
 */
package com.oi.codigital.voicer.pendencynotconfirmed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class    VoicerPendencyNotConfirmFragment_ViewBinding implements Unbinder {
    public VoicerPendencyNotConfirmFragment_ViewBinding(final VoicerPendencyNotConfirmFragment target, View source) {
        View view;
        // findRequiredView throws with this description when the id is absent from the layout, so
        // every bound view must exist.
        view = Utils.findRequiredView(source, R.id.btnPendencyVoicer, "field 'btnPendencyVoicer' and method 'pendencyVoicer'");
        target.btnPendencyVoicer = Utils.castView(view, R.id.btnPendencyVoicer, "field 'btnPendencyVoicer'", Button.class);
        // DebouncingOnClickListener drops a further tap that arrives before the pending one has
        // been handled.
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.pendencyVoicer();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnBackToInitialScreen, "field 'btnBackToInitialScreen' and method 'backToInitialScreen'");
        target.btnBackToInitialScreen = Utils.castView(view, R.id.btnBackToInitialScreen, "field 'btnBackToInitialScreen'", Button.class);
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backToInitialScreen();
            }
        });
        target.textViewInfoTitle = Utils.findRequiredViewAsType(source, R.id.textViewInfoTitle, "field 'textViewInfoTitle'", TextView.class);
        target.textViewInfoDescription = Utils.findRequiredViewAsType(source, R.id.textViewInfoDescription, "field 'textViewInfoDescription'", TextView.class);
    }
    /**
     * unbind does nothing, so the fragment's view fields stay set.
     */
    @Override
    public void unbind(){
    }
}
