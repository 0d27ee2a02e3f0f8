/*
 * Binds btnAction on the fragment and routes clicks on it to onClickAction through ButterKnife's
 * DebouncingOnClickListener, which suppresses rapid repeated clicks.
 */
package com.oi.codigital.fragments.generic.droplist;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class GenericDroplistFragment_ViewBinding implements Unbinder {
    public GenericDroplistFragment_ViewBinding(final GenericDroplistFragment target, View view) {
        // Throws with the given description when the layout has no btnAction.
        View view2 = Utils.findRequiredView(view, R.id.btnAction, "field 'btnAction' and method 'onClickAction'");
        target.btnAction = Utils.castView(view2, R.id.btnAction, "field 'btnAction'", Button.class);
        i_2.v(view2, new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onClickAction();
            }
        });
    }

    /**
     * Does nothing, so target.btnAction keeps its view after unbind.
     */
    @Override public void unbind() {
    }
}
