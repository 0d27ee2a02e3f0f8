/*
 * Wires SuccessAddProductsFragment to its inflated layout. The constructor looks up four TextViews
 * by id and stores them in the fragment's fields, and it sends button clicks to goToInitialScreen.
 * unbind clears those fields. The Utils lookups fail if a required view is missing or has the
 * wrong type.
 */
package com.oi.codigital.fragments.onlinebilling.successaddproducts;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class SuccessAddProductsFragment_ViewBinding implements Unbinder{
    private SuccessAddProductsFragment target;


    public SuccessAddProductsFragment_ViewBinding(final SuccessAddProductsFragment target, View source) {
        this.target = target;
        target.customerName = Utils.findRequiredViewAsType(source, R.id.desc1_below, "field 'customerName'", TextView.class);
        target.customerEmail = Utils.findRequiredViewAsType(source, R.id.desc2_below, "field 'customerEmail'", TextView.class);
        target.customerPhoneNumber = Utils.findRequiredViewAsType(source, R.id.desc3_below, "field 'customerPhoneNumber'", TextView.class);
        target.productsList = Utils.findRequiredViewAsType(source, R.id.productsList, "field 'productsList'", TextView.class);


        // The button is not kept as a field; only its click handler is set up.
        View field2 = Utils.findRequiredView(source, R.id.btnGoToInitialScreen, "method 'goToInitialScreen'");
        // The DebouncingOnClickListener collapses rapid repeat taps before goToInitialScreen runs.
        i_2.v(field2, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToInitialScreen();
            }
        });
    }

    @Override
    public void unbind() {
        SuccessAddProductsFragment target = this.target;
        // target is set to null on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.customerName = null;
        target.customerEmail = null;
        target.customerPhoneNumber = null;
        target.productsList = null;
    }
}
