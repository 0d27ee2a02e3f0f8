/*
 * Connects ReviewCustomerDataFragment to its inflated layout. The constructor looks up each
 * required view by id, stores it in the fragment's fields, and routes the two buttons to the
 * fragment's handlers through DebouncingOnClickListener instances. unbind nulls those same fields
 * again.
 */
package com.oi.codigital.fragments.onlinebilling.reviewcustomerdata;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class ReviewCustomerDataFragment_ViewBinding implements Unbinder {
    private ReviewCustomerDataFragment target;


    public ReviewCustomerDataFragment_ViewBinding(final ReviewCustomerDataFragment target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent from the layout or the view has another type, and
        // the quoted text names the field in that error.
        target.customerName = Utils.findRequiredViewAsType(source, R.id.customerName, "field 'customerName'", TextView.class);
        target.customerEmail = Utils.findRequiredViewAsType(source, R.id.customerEmail, "field 'customerEmail'", TextView.class);
        target.customerPhoneNumber = Utils.findRequiredViewAsType(source, R.id.customerPhoneNumber, "field 'customerPhoneNumber'", TextView.class);
        target.productsList = Utils.findRequiredViewAsType(source, R.id.productsList, "field 'productsList'", TextView.class);
        View view;
        // btnAction is fetched once and serves both as the buttonAction field and as the view
        // whose clicks reach goAfterReviewClientData.
        view = Utils.findRequiredView(source, R.id.btnAction, "field 'buttonAction' and method 'goAfterReviewClientData'");
        target.buttonAction = Utils.castView(view, R.id.btnAction, "field 'buttonAction'", Button.class);
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.goAfterReviewClientData();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnGoBack, "method 'goToOnlineBillingInitialScreen'");
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.goToOnlineBillingInitialScreen();
            }
        });
    }

    @Override
    public void unbind() {
        ReviewCustomerDataFragment target = this.target;
        // A second call to unbind fails here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.customerName = null;
        target.customerEmail = null;
        target.customerPhoneNumber = null;
        target.productsList = null;
        target.buttonAction = null;
    }
}
