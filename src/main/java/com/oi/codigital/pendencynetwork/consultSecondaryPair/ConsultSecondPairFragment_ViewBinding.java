/*
 * Connects ConsultSecondPairFragment's five view fields to the inflated layout and clears them on
 * unbind. The constructor assigns every field from source by id. unbind nulls the fields and the
 * held target, so a second unbind throws IllegalStateException.
 */
package com.oi.codigital.pendencynetwork.consultSecondaryPair;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vtal.codigital.R;

public class ConsultSecondPairFragment_ViewBinding implements Unbinder {
    private ConsultSecondPairFragment target;


    /**
     * The txtMessage id fills the field named txtInfoLabel, so the layout name and the field name
     * differ there.
     */
    public ConsultSecondPairFragment_ViewBinding(ConsultSecondPairFragment target, View source) {
        this.target = target;
        // Each lookup is required: ButterKnife fails with an error naming the quoted field when
        // the id is absent from source.
        target.txtBoxInfo = Utils.findRequiredViewAsType(source, R.id.txtBoxInfo, "field 'txtBoxInfo'",
                EditText.class);
        target.gridViewButtons = Utils.findRequiredViewAsType(source, R.id.gridViewButtons, "field 'gridViewButtons'",
                GridView.class);
        target.txtInfoLabel = Utils.findRequiredViewAsType(source, R.id.txtMessage, "field 'txtInfoLabel'",
                TextView.class);
        target.textViewInitialCountValue = Utils.findRequiredViewAsType(source, R.id.textViewInitialCountValue, "field 'textViewInitialCountValue'",
                TextView.class);
        target.textViewEndCountValue = Utils.findRequiredViewAsType(source, R.id.textViewEndCountValue, "field 'textViewEndCountValue'",
                TextView.class);
    }

    @Override
    public void unbind() {
        ConsultSecondPairFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.txtBoxInfo = null;
        target.gridViewButtons = null;
        target.txtInfoLabel = null;
        target.textViewInitialCountValue = null;
        target.textViewEndCountValue = null;
    }
}
