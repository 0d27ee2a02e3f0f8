package com.oi.codigital.fragments.finaltstFTTH;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vtal.codigital.R;

/**
 * Binds the three TextViews that populateTexts fills. A missing id throws at bind time rather than
 * later inside populateTexts.
 */
public class FinalTstFTTHWIFIOrientationInfoLastScreenFragment_ViewBinding implements Unbinder {

    public FinalTstFTTHWIFIOrientationInfoLastScreenFragment_ViewBinding(FinalTstFTTHWIFIOrientationInfoLastScreenFragment target, View source) {
        target.firstInfoText = Utils.findRequiredViewAsType(source, R.id.firstInfoText, "field 'firstInfoText'", TextView.class);
        target.secondInfoText = Utils.findRequiredViewAsType(source, R.id.secondInfoText, "field 'secondInfoText'", TextView.class);
        target.thirdInfoText = Utils.findRequiredViewAsType(source, R.id.thirdInfoText, "field 'thirdInfoText'", TextView.class);
    }

}
