package com.oi.codigital.fragments.finaltestvlx.analysisparams;

import android.view.View;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class AnalysisParamsFragment_ViewBinding implements Unbinder {

    public AnalysisParamsFragment_ViewBinding(final AnalysisParamsFragment target, View source) {

        // Clicks on btn_next_consult_params call btnPARequest, so that method must stay accessible
        // from this package.
        i_2.v(c_2.c(source, R.id.btn_next_consult_params, "method 'btnPARequest'"), new b_2() {
            @Override
            public void a(View p0) {
                target.btnPARequest();
            }
        });

    }
}
