/*
 * Binds EndFinalTestVlxFragment's six views by id into its fields, checking each one's type. The
 * back and close buttons each get a DebouncingOnClickListener, which calls backToInitialScreen or
 * onBtnCloseBA. unbind clears the stored fragment and all six fields, and a second unbind throws.
 */
package com.oi.codigital.fragments.finaltestvlx.endfinaltestvlx;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class EndFinalTestVlxFragment_ViewBinding implements Unbinder {
    private EndFinalTestVlxFragment target;

    public EndFinalTestVlxFragment_ViewBinding(final EndFinalTestVlxFragment target, View source) {
        this.target = target;

        // The field tv_final_tital is bound to id tv_final_title; field and id names must stay in
        // step with the @BindView declarations.
        target.tv_final_tital = Utils.findRequiredViewAsType(source, R.id.tv_final_title, "field 'tv_final_tital'", TextView.class);
        target.tv_final_descrition = Utils.findRequiredViewAsType(source, R.id.tv_final_descrition, "field 'tv_final_descrition'", TextView.class);
        target.image_final = Utils.findRequiredViewAsType(source, R.id.image_final, "field 'image_final'", ImageView.class);
        // Buttons with a click handler are first looked up as plain views, so the same view can be
        // cast into the field and also given its listener.
        View btnBackToInitialScreen = Utils.findRequiredView(source, R.id.btnBackToInitialScreen, "field 'btnBackToInitialScreen' and method 'backToInitialScreen'");
        target.btnBackToInitialScreen = Utils.castView(btnBackToInitialScreen, R.id.btnBackToInitialScreen, "field 'btnBackToInitialScreen'", Button.class);
        i_2.v(btnBackToInitialScreen, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backToInitialScreen();
            }
        });
        // btnTryCall has no click handler; it is bound only so that displayResult can hide it.
        target.btnTryCall = Utils.findRequiredViewAsType(source, R.id.btnTryCall, "field 'btnTryCall'", Button.class);
        View btnCloseBA = Utils.findRequiredView(source, R.id.btnCloseBA, "field 'btnCloseBA' and method 'onBtnCloseBA'");
        target.btnCloseBA = Utils.castView(btnCloseBA, R.id.btnCloseBA, "field 'btnCloseBA'", Button.class);
        i_2.v(btnCloseBA, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnCloseBA();
            }
        });

    }

    @Override
    public void unbind() {
        EndFinalTestVlxFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The anonymous listeners keep the constructor's target, so they still reach the fragment
        // after this field is cleared.
        this.target = null;
        target.tv_final_tital = null;
        target.tv_final_descrition = null;
        target.image_final = null;
        target.btnBackToInitialScreen = null;
        target.btnTryCall = null;
        target.btnCloseBA = null;
    }
}
