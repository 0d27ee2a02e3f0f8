/*
 * Looks up the next button in the inflated layout and pairs it with a DebouncingOnClickListener
 * whose doClick calls btnPARequest. unbind drops the stored fragment once.
 */
package com.oi.codigital.fragments.finaltestvlx.analysisparams;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class AnalysisParamsFragment_ViewBinding implements Unbinder {
    private AnalysisParamsFragment target;


    public AnalysisParamsFragment_ViewBinding(final AnalysisParamsFragment target, View source) {
        this.target = target;

        // findRequiredView throws with a message naming btnPARequest if the layout lacks this
        // button id.
        i_2.v(Utils.findRequiredView(source, R.id.btn_next_consult_params, "method 'btnPARequest'"), new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnPARequest();
            }
        });

    }

    @Override
    public void unbind() {
        AnalysisParamsFragment target = this.target;
        // A second unbind call throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
    }
}
