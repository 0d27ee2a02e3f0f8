package com.oi.codigital.pendencynetwork.consultSecondaryPair;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vtal.codigital.R;

public class ConsultSecondPairFragment_ViewBinding implements Unbinder {

    public ConsultSecondPairFragment_ViewBinding(ConsultSecondPairFragment target, View source) {
        target.txtBoxInfo = Utils.d(source, R.id.txtBoxInfo, "field 'txtBoxInfo'",
                EditText.class);
        target.gridViewButtons = Utils.d(source, R.id.gridViewButtons, "field 'gridViewButtons'",
                GridView.class);
        target.txtInfoLabel = Utils.d(source, R.id.txtMessage, "field 'txtInfoLabel'",
                TextView.class);
        target.textViewInitialCountValue = Utils.d(source, R.id.textViewInitialCountValue, "field 'textViewInitialCountValue'",
                TextView.class);
        target.textViewEndCountValue = Utils.d(source, R.id.textViewEndCountValue, "field 'textViewEndCountValue'",
                TextView.class);
    }

}
