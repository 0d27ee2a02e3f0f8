/*
 * Binds ChooseTypeFinalTestFragment's three views: btnAction and the two radio buttons are looked
 * up by id, cast and stored in the fragment's fields. Each one gets a DebouncingOnClickListener
 * whose doClick calls its handler. unbind clears the stored fragment and those three fields, and
 * it throws if called twice.
 */
package com.oi.codigital.fragments.finaltestvlx.choosetypefinaltest;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class ChooseTypeFinalTestFragment_ViewBinding implements Unbinder {
    private ChooseTypeFinalTestFragment target;


    public ChooseTypeFinalTestFragment_ViewBinding(final ChooseTypeFinalTestFragment target, View source) {
        this.target = target;

        // The lookup message names both the field and the method, so a missing id reports
        // everything that depends on it.
        View view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'goToNextFragment'");

        // castView throws if the view with this id is not a Button, and the message names the
        // field.
        target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", Button.class);

        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToNextFragment();
            }
        });

        View view1 = Utils.findRequiredView(source, R.id.vozOnlyButton,
                "field 'vozOnlyButton' and method 'selectVozOnly'");

        target.vozOnlyButton = Utils.castView(view1, R.id.vozOnlyButton, "field 'vozOnlyButton'",
                RadioButton.class);

        i_2.v(view1, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectVozOnly();
            }
        });

        View view2 = Utils.findRequiredView(source, R.id.bothTypesButton,
                "field 'bothTypesButton' and method 'selectBothTypesButton'");

        target.bothTypesButton = Utils.castView(view2, R.id.bothTypesButton, "field 'bothTypesButton'",
                RadioButton.class);

        i_2.v(view2, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectBothTypesButton();
            }
        });

    }

    @Override
    public void unbind() {
        ChooseTypeFinalTestFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The listeners captured the constructor's target parameter, not this field, so clearing
        // it does not stop them from calling the fragment.
        this.target = null;
        target.btnAction = null;
        target.vozOnlyButton = null;
        target.bothTypesButton = null;
    }
}
