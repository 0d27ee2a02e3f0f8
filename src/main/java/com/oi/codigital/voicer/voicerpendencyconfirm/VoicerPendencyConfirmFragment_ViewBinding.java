/*
 * Binds VoicerPendencyConfirmFragment's title, description and two buttons to an inflated layout,
 * and routes the buttons' clicks to pendencyVoicer and backToInitialScreen. The button views are
 * kept so that unbind can remove their click listeners as well as clear the fragment's fields.
 */
package com.oi.codigital.voicer.voicerpendencyconfirm;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class VoicerPendencyConfirmFragment_ViewBinding implements Unbinder {
    private VoicerPendencyConfirmFragment target;

    /**
     * Proceed button, kept until unbind detaches its listener.
     */
    private View view1;

    private View view2;



    public VoicerPendencyConfirmFragment_ViewBinding(VoicerPendencyConfirmFragment target, View view) {
        this.target = target;

        target.textViewInfoTitle = Utils.findRequiredViewAsType(view, R.id.textViewInfoTitle, "field 'textViewInfoTitle'", TextView.class);
        target.textViewInfoDescription = Utils.findRequiredViewAsType(view, R.id.textViewInfoDescription, "field 'textViewInfoDescription'", TextView.class);

        // One lookup serves both the field and the click handler; castView then checks that the
        // view is a Button.
        view1 = Utils.findRequiredView(view, R.id.btnPendencyVoicer, "field 'btnPendencyVoicer' and method 'pendencyVoicer'");

        target.btnPendencyVoicer = Utils.castView(view1, R.id.btnPendencyVoicer, "field 'btnPendencyVoicer'", Button.class);

        // The DebouncingOnClickListener passed here drops rapid repeat clicks before calling
        // pendencyVoicer.
        i_2.v(view1, new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.pendencyVoicer();
            }
        });

        // The back button follows the same pattern, with its clicks sent to backToInitialScreen.
        view2 = Utils.findRequiredView(view, R.id.btnBackToInitialScreen, "field 'btnBackToInitialScreen' and method 'backToInitialScreen'");

        target.btnBackToInitialScreen = Utils.castView(view2, R.id.btnBackToInitialScreen, "field 'btnBackToInitialScreen'", Button.class);

        i_2.v(view2, new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.backToInitialScreen();
            }
        });
    }

    @Override
    public void unbind() {
        VoicerPendencyConfirmFragment target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.textViewInfoTitle = null;
        target.textViewInfoDescription = null;
        target.btnPendencyVoicer = null;
        target.btnBackToInitialScreen = null;

        // Removing the listeners stops a later click from reaching the fragment whose fields were
        // just set to null.
        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;
    }
}
