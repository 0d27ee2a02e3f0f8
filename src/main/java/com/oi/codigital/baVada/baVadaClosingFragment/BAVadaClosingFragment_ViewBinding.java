/*
 * Binds BAVadaClosingFragment's area, tec and cause rows (a title, a text and a clickable layout
 * each), the proceed button, and the description text and image. Each clickable layout gets a
 * DebouncingOnClickListener that calls the matching openSelectAnswer... method. The button calls
 * goToClosingClientInfo. The description image gets no handler here; the fragment attaches one at
 * runtime. unbind nulls all twelve fields and throws if the binding was already cleared.
 */
package com.oi.codigital.baVada.baVadaClosingFragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class BAVadaClosingFragment_ViewBinding implements Unbinder {
    private BAVadaClosingFragment target;


    /**
     * Every lookup is required, so a layout missing any of these ids fails here rather than later
     * through a null field.
     */
    public BAVadaClosingFragment_ViewBinding(final BAVadaClosingFragment target, View source) {
        this.target = target;
        target.select_area_title = Utils.findRequiredViewAsType(source, R.id.select_area_title, "field 'select_area_title'", TextView.class);
        target.select_area_text = Utils.findRequiredViewAsType(source, R.id.select_area_text, "field 'select_area_text'", TextView.class);
        // Each layout is found as a View, cast and stored, then that same reference gets its click
        // hook before view2 moves on.
        View view2 = Utils.findRequiredView(source, R.id.select_area_layout, "field 'select_area_layout' and method 'openSelectAnswerArea'");
        target.select_area_layout = Utils.castView(view2, R.id.select_area_layout, "field 'select_area_layout'", RelativeLayout.class);
        i_2.v(view2, new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.openSelectAnswerArea();
            }
        });
        target.select_tec_title = Utils.findRequiredViewAsType(source, R.id.select_tec_title, "field 'select_tec_title'", TextView.class);
        target.select_tec_text = Utils.findRequiredViewAsType(source, R.id.select_tec_text, "field 'select_tec_text'", TextView.class);
        view2 = Utils.findRequiredView(source, R.id.select_tec_layout, "field 'select_tec_layout' and method 'openSelectAnswerTec'");
        target.select_tec_layout = Utils.castView(view2, R.id.select_tec_layout, "field 'select_tec_layout'", RelativeLayout.class);
        i_2.v(view2, new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.openSelectAnswerTec();
            }
        });
        target.select_cause_title = Utils.findRequiredViewAsType(source, R.id.select_cause_title, "field 'select_cause_title'", TextView.class);
        target.select_cause_text = Utils.findRequiredViewAsType(source, R.id.select_cause_text, "field 'select_cause_text'", TextView.class);
        view2 = Utils.findRequiredView(source, R.id.select_cause_layout, "field 'select_cause_layout' and method 'openSelectAnswerCause'");
        target.select_cause_layout = Utils.castView(view2, R.id.select_cause_layout, "field 'select_cause_layout'", RelativeLayout.class);
        i_2.v(view2, new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.openSelectAnswerCause();
            }
        });
        // The button forwards to goToClosingClientInfo, which reads the selections stored by
        // onActivityResult.
        view2 = Utils.findRequiredView(source, R.id.proceedButton, "field 'proceedButton' and method 'goToClosingClientInfo'");
        target.proceedButton = Utils.castView(view2, R.id.proceedButton, "field 'proceedButton'", Button.class);
        i_2.v(view2, new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.goToClosingClientInfo();
            }
        });
        // These two are plain fields; the fragment sets their visibility and click behaviour.
        target.text_desc = Utils.findRequiredViewAsType(source, R.id.text_desc, "field 'text_desc'", TextView.class);
        target.image_desc = Utils.findRequiredViewAsType(source, R.id.image_desc, "field 'image_desc'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        BAVadaClosingFragment target = this.target;
        // A second unbind throws. BAVadaClosingFragment.onDestroyView nulls its unbinder after the
        // first call, so it does not call this twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.select_area_title = null;
        target.select_area_text = null;
        target.select_area_layout = null;
        target.select_tec_title = null;
        target.select_tec_text = null;
        target.select_tec_layout = null;
        target.select_cause_title = null;
        target.select_cause_text = null;
        target.select_cause_layout = null;
        target.proceedButton = null;
        target.text_desc = null;
        target.image_desc = null;
    }
}
