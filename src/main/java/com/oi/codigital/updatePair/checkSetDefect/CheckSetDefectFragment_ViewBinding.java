/*
 * Connects CheckSetDefectFragment to its layout. Both TextViews are looked up as required views.
 * The close and confirm buttons go to i_2.v, each with a DebouncingOnClickListener that calls
 * goBack or proceedWithSetDefect, so a rapid second tap does not repeat the action. unbind clears
 * the two text fields and the stored target, and it does not touch the button listeners.
 */
package com.oi.codigital.updatePair.checkSetDefect;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class CheckSetDefectFragment_ViewBinding implements Unbinder {
    private CheckSetDefectFragment target;

    /**
     * target is final so the anonymous listeners can reach it. They hold this parameter rather
     * than the field, so they keep their reference after unbind.
     */
    public CheckSetDefectFragment_ViewBinding(final CheckSetDefectFragment target, View source) {
        this.target = target;
        target.viewTitlePairDefect = Utils.findRequiredViewAsType(source, R.id.viewTitlePairDefect, "field 'viewTitlePairDefect'",
                TextView.class);
        target.viewDescPairDefect = Utils.findRequiredViewAsType(source, R.id.viewDescPairDefect, "field 'viewDescPairDefect'",
                TextView.class);
        i_2.v(
                Utils.findRequiredView(source, R.id.btnCloseUpdate, "method 'goBack'"),
                new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.goBack();
            }
        });
        i_2.v(
                Utils.findRequiredView(source, R.id.btnConfirmDefect, "method 'proceedWithSetDefect'"),
                new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.proceedWithSetDefect();
            }
        });
    }

    @Override
    public void unbind() {
        CheckSetDefectFragment target = this.target;
        // A second unbind throws, because the first one drops the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.viewTitlePairDefect = null;
        target.viewDescPairDefect = null;
    }
}
