/*
 * Binds the product fragment's list, portfolio field, error text and save button from the inflated
 * layout, and gives the button a debouncing listener that calls salvar. It keeps the target and
 * the button so unbind can later null the fragment's bound fields and remove the click listener.
 */
package com.oi.codigital.fragments.sallesArea.saleOrderProductForm;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class SaleOrderProductFormFragment_ViewBinding implements Unbinder {
    private SaleOrderProductFormFragment target;

    private View viewBtnAction;

    public SaleOrderProductFormFragment_ViewBinding(final SaleOrderProductFormFragment target, View source) {
        this.target = target;
        target.recyclerViewProduct = Utils.findRequiredViewAsType(source, R.id.recyclerViewProduct, "field 'recyclerViewProduct'", RecyclerView.class);
        target.txtPortifolio = Utils.findRequiredViewAsType(source, R.id.txtPortifolio, "field 'txtPortifolio'", EditText.class);
        target.recyclerViewProductError = Utils.findRequiredViewAsType(source, R.id.recyclerViewProductError, "field 'recyclerViewProductError'", TextView.class);
        View view;
        // Found once as a View because it serves both the btnAction field and the click listener.
        view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'salvar'");
        target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", Button.class);
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.salvar();
            }
        });
        // Kept so unbind can clear the listener on this same view.
        viewBtnAction = view;
    }

    /**
     * Clears the bound fields and removes the click callback.
     */
    @CallSuper
    public void unbind() {
        SaleOrderProductFormFragment target = this.target;
        // Because target is nulled below, a second unbind returns here, so repeated calls do
        // nothing.
        if (target == null) {
            return;
        }
        this.target = null;
        target.recyclerViewProduct = null;
        target.txtPortifolio = null;
        target.recyclerViewProductError = null;
        target.btnAction = null;
        viewBtnAction.setOnClickListener(null);
        viewBtnAction = null;
    }
}
