/*
 * Assigns ChangeCdoPortActivity's view fields from the given root and clears them on unbind. No
 * click listeners are attached here, because the activity sets its own in bindData. Fields
 * declared as plain View, such as the loading header and the back controls, are looked up without
 * a cast. The rest are cast to TextView or Button, and each lookup throws, naming its quoted
 * field, when the view is absent.
 */
package com.oi.codigital.changecdoport;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vtal.codigital.R;

public class ChangeCdoPortActivity_ViewBinding implements Unbinder {
    private ChangeCdoPortActivity target;


    public ChangeCdoPortActivity_ViewBinding(ChangeCdoPortActivity target, View source) {
        this.target = target;
        target.appHeaderCalling = Utils.findRequiredView(source, R.id.appHeaderLoading, "field 'appHeaderCalling'");
        target.txtHeaderLoading = Utils.findRequiredViewAsType(source, R.id.txtHeaderLoading, "field 'txtHeaderLoading'", TextView.class);
        target.backButton = Utils.findRequiredView(source, R.id.btn_ba_back, "field 'backButton'");
        target.backAreaButton = Utils.findRequiredView(source, R.id.ba_back_area, "field 'backAreaButton'");
        target.refreshButton = Utils.findRequiredView(source, R.id.ba_refresh_area, "field 'refreshButton'");
        target.tvCdoLabel = Utils.findRequiredViewAsType(source, R.id.tvCdoLabel, "field 'tvCdoLabel'", TextView.class);
        target.tvStationLabel = Utils.findRequiredViewAsType(source, R.id.tvStationLabel, "field 'tvStationLabel'", TextView.class);
        target.tvCDOAddressLabel = Utils.findRequiredViewAsType(source, R.id.tvCDOAddressLabel, "field 'tvCDOAddressLabel'", TextView.class);
        target.tvIDGPONLabel = Utils.findRequiredViewAsType(source, R.id.tvIDGPONLabel, "field 'tvIDGPONLabel'", TextView.class);
        target.tvSALabel = Utils.findRequiredViewAsType(source, R.id.tvSALabel, "field 'tvSALabel'", TextView.class);
        target.primaryButton = Utils.findRequiredViewAsType(source, R.id.primaryButton, "field 'primaryButton'", Button.class);
    }

    @Override
    public void unbind() {
        ChangeCdoPortActivity target = this.target;
        // A null target marks an earlier unbind. The reference is cleared before the fields, so a
        // second call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.appHeaderCalling = null;
        target.txtHeaderLoading = null;
        target.backButton = null;
        target.backAreaButton = null;
        target.refreshButton = null;
        target.tvCdoLabel = null;
        target.tvStationLabel = null;
        target.tvCDOAddressLabel = null;
        target.tvIDGPONLabel = null;
        target.tvSALabel = null;
        target.primaryButton = null;
    }
}
