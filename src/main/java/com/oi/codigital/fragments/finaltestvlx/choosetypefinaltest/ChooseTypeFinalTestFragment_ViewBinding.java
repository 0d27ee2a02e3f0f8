package com.oi.codigital.fragments.finaltestvlx.choosetypefinaltest;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class ChooseTypeFinalTestFragment_ViewBinding implements Unbinder {

    public ChooseTypeFinalTestFragment_ViewBinding(final ChooseTypeFinalTestFragment target, View source) {

        View view = c_2.c(source, R.id.btnAction, "field 'btnAction' and method 'goToNextFragment'");

        target.btnAction = c_2.b(view, R.id.btnAction, "field 'btnAction'", Button.class);

        i_2.v(view, new b_2() {
            @Override
            public void a(View p0) {
                target.goToNextFragment();
            }
        });

        View view1 = c_2.c(source, R.id.vozOnlyButton,
                "field 'vozOnlyButton' and method 'selectVozOnly'");

        target.vozOnlyButton = c_2.b(view1, R.id.vozOnlyButton, "field 'vozOnlyButton'",
                RadioButton.class);

        i_2.v(view1, new b_2() {
            @Override
            public void a(View p0) {
                target.selectVozOnly();
            }
        });

        View view2 = c_2.c(source, R.id.bothTypesButton,
                "field 'bothTypesButton' and method 'selectBothTypesButton'");

        target.bothTypesButton = c_2.b(view2, R.id.bothTypesButton, "field 'bothTypesButton'",
                RadioButton.class);

        i_2.v(view2, new b_2() {
            @Override
            public void a(View p0) {
                target.selectBothTypesButton();
            }
        });

    }
}
