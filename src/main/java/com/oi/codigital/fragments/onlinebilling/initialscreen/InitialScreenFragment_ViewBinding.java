/*
 * Connects InitialScreenFragment to its inflated view. It looks up btnAction, failing through
 * Utils if the view is missing or not a Button, stores it in buttonAction, and hands i_2.v a
 * debouncing listener that calls listAvailableProducts.
 */
package com.oi.codigital.fragments.onlinebilling.initialscreen;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class InitialScreenFragment_ViewBinding implements Unbinder {
    public InitialScreenFragment_ViewBinding(final InitialScreenFragment fragment, View view) {
        View view1 = Utils.findRequiredView(view, R.id.btnAction, "field 'buttonAction' and method 'listAvailableProducts'");
        fragment.buttonAction = Utils.castView(view1, R.id.btnAction, "field 'buttonAction'", Button.class);
        // The debouncing wrapper lets a quick double tap reach listAvailableProducts only once.
        i_2.v(view1, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.listAvailableProducts();
            }
        });
    }

    @Override
    public void unbind() {

    }

}
