/*
 * Looks up the fragment's two edit texts and its action button in the inflated layout and sets
 * them to null on unbind; the fragment's ButterKnife.bind call reaches this class, which writes
 * the package-visible fields directly.
 */
package com.oi.codigital.readAprCheck.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vtal.codigital.R;

public class SelectTecAPR_ViewBinding implements Unbinder {
    private SelectTecAPR target;

    public SelectTecAPR_ViewBinding(SelectTecAPR target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent or its view has another type, so the layout must
        // hold all three views.
        target.editTextReason = Utils.findRequiredViewAsType(source, R.id.editTextReason, "field 'editTextReason'", EditText.class);
        target.editTextItem = Utils.findRequiredViewAsType(source, R.id.editTextItem, "field 'editTextItem'", EditText.class);
        target.btnAction = Utils.findRequiredViewAsType(source, R.id.btnAction, "field 'btnAction'", Button.class);
    }

    @Override
    public void unbind() {
        SelectTecAPR target = this.target;
        // A second unbind throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.editTextReason = null;
        target.editTextItem = null;
        target.btnAction = null;
    }
}
