/*
 * Wires SelectProductsFragment to its layout. The RecyclerView field is looked up by id, btnAction
 * triggers goFillCustomerData, and btnGoToInitialScreen runs both annotated back handlers in turn.
 */
package com.oi.codigital.fragments.onlinebilling.selectproducts;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class SelectProductsFragment_ViewBinding implements Unbinder {
    private SelectProductsFragment target;


    public SelectProductsFragment_ViewBinding(final SelectProductsFragment target, View source) {
        this.target = target;
        target.productListView = Utils.findRequiredViewAsType(source, R.id.productsList, "field 'productListView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btnAction, "method 'goFillCustomerData'");
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.goFillCustomerData();
            }
        });
        // Both handlers are bound to the same button.
        view = Utils.findRequiredView(source, R.id.btnGoToInitialScreen, "method 'goToOnlineBillingInitialScreen' and method 'goToInitialScreen'");
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.goToOnlineBillingInitialScreen();
                target.goToInitialScreen();
            }
        });
    }

    @Override
    public void unbind() {
        SelectProductsFragment target = this.target;
        // Throws on a second unbind call. Only productListView is cleared, because it is the only
        // bound field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.productListView = null;
    }
}
