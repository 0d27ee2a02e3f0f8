package com.oi.codigital.fragments.generic.result;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class ResultFragment_ViewBinding implements Unbinder {
    /**
     * target is final so the click callbacks below can reach it.
     */
    public ResultFragment_ViewBinding(final ResultFragment target, View source) {
        target.imgResultRequest = c_2.d(source, R.id.imgResultRequest, "field 'imgResultRequest'",
                ImageView.class);
        target.textViewResultRequest = c_2.d(source, R.id.textViewResultRequest, "field 'textViewResultRequest'",
                TextView.class);
        target.textViewSub = c_2.d(source, R.id.textViewSub, "field 'textViewSub'",
                TextView.class);
        View view;
        // Each button is bound as a field and also wired to its click method on the fragment.
        view = c_2.c(source, R.id.btnResultYellow, "field 'btnResultYellow' and method 'onClickYellowButton'");
        target.btnResultYellow = c_2.b(view, R.id.btnResultYellow, "field 'btnResultYellow'",
                Button.class);
        i_2.v(view, new b_2() {
            @Override
            public void a(View p0) {
                target.onClickYellowButton();
            }
        });
        view = c_2.c(source, R.id.btnResultWhite, "field 'btnResultWhite' and method 'onClickWhiteButton'");
        target.btnResultWhite = c_2.b(view, R.id.btnResultWhite, "field 'btnResultWhite'",
                Button.class);
        i_2.v(view, new b_2() {
            @Override
            public void a(View p0) {
                target.onClickWhiteButton();
            }
        });
        // The consult views use ids with a Lupa suffix that their field names lack, and the layout
        // must provide those ids.
        target.consultContainer = c_2.d(source, R.id.consultContainerLupa, "field 'consultContainer'", LinearLayout.class);
        view = c_2.c(source, R.id.iconConsultParamsLupa, "field 'iconConsultParams'");
        target.iconConsultParams = c_2.b(view,
                R.id.iconConsultParamsLupa, "field 'iconConsultParams'", ImageView.class);
        // Tapping the consult icon calls onClickConsultParams, which falls back to navigateToMain
        // when no error listener is set.
        i_2.v(view, new b_2() {
            @Override
            public void a(View p0) {
                target.onClickConsultParams();
            }
        });
        target.txtConsultParam = c_2.d(source, R.id.txtConsultParamLupa, "field 'txtConsultParam'",
                TextView.class);
    }
}
