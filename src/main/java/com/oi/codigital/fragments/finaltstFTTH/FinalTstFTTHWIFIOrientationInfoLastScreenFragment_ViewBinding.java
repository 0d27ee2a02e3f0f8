/*
 * Looks up the three info TextViews of FinalTstFTTHWIFIOrientationInfoLastScreenFragment and
 * stores them in its fields. unbind clears those fields again.
 */
package com.oi.codigital.fragments.finaltstFTTH;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vtal.codigital.R;

public class FinalTstFTTHWIFIOrientationInfoLastScreenFragment_ViewBinding implements Unbinder {
    private FinalTstFTTHWIFIOrientationInfoLastScreenFragment target;


    public FinalTstFTTHWIFIOrientationInfoLastScreenFragment_ViewBinding(FinalTstFTTHWIFIOrientationInfoLastScreenFragment target, View source) {
        this.target = target;
        // All three lookups are required, so a missing id or a non-TextView throws during binding.
        target.firstInfoText = Utils.findRequiredViewAsType(source, R.id.firstInfoText, "field 'firstInfoText'", TextView.class);
        target.secondInfoText = Utils.findRequiredViewAsType(source, R.id.secondInfoText, "field 'secondInfoText'", TextView.class);
        target.thirdInfoText = Utils.findRequiredViewAsType(source, R.id.thirdInfoText, "field 'thirdInfoText'", TextView.class);
    }

    @Override
    public void unbind() {
        FinalTstFTTHWIFIOrientationInfoLastScreenFragment target = this.target;
        // A second unbind throws, because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.firstInfoText = null;
        target.secondInfoText = null;
        target.thirdInfoText = null;
    }
}
