package com.oi.codigital.fragments.voicer.completeseller;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

/**
 * Assigns the layout's views to CompleteSellerFragment fields. The yellow button's listener calls
 * pendencyVoicer and the white button's calls backToInitialScreen.
 */
public class CompleteSellerFragment_ViewBinding implements Unbinder {
    public CompleteSellerFragment_ViewBinding(final CompleteSellerFragment target, View source) {
        target.boxTotalPage = c_2.d(source, R.id.totalPage, "field 'boxTotalPage'", ConstraintLayout.class);
        target.icon = c_2.d(source, R.id.imgResultRequest, "field 'icon'", ImageView.class);
        target.title = c_2.d(source, R.id.textViewResultRequest, "field 'title'", TextView.class);
        target.description = c_2.d(source, R.id.textViewSub, "field 'description'", TextView.class);
        View view;
        // Each button view is looked up once and used for both its field and its listener, so the
        // two always refer to the same view.
        view = c_2.c(source, R.id.btnResultYellow, "field 'yellowButton' and method 'pendencyVoicer'");
        target.yellowButton = c_2.b(view, R.id.btnResultYellow, "field 'yellowButton'", Button.class);
        i_2.v(view, new b_2() {
            public void a(View p0) {
                target.pendencyVoicer();
            }
        });
        view = c_2.c(source, R.id.btnResultWhite, "field 'whiteButton' and method 'backToInitialScreen'");
        target.whiteButton = c_2.b(view, R.id.btnResultWhite, "field 'whiteButton'", Button.class);
        i_2.v(view, new b_2() {
            public void a(View p0) {
                target.backToInitialScreen();
            }
        });
    }

    public void unbind() {
    }
}
