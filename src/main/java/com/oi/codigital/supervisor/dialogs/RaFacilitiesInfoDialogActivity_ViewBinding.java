/*
 * Binds the facility dialog's twelve text views onto a RaFacilitiesInfoDialogActivity and routes
 * top menu clicks to its close handler. Every lookup goes through ButterKnife's Utils, which
 * throws, naming the field, when an id is missing or the view is not a TextView.
 */
package com.oi.codigital.supervisor.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class RaFacilitiesInfoDialogActivity_ViewBinding implements Unbinder {

    public RaFacilitiesInfoDialogActivity_ViewBinding(final RaFacilitiesInfoDialogActivity target, View source) {
        target.local = Utils.findRequiredViewAsType(source, R.id.facility_local, "field 'local'", TextView.class);
        target.cable = Utils.findRequiredViewAsType(source, R.id.facility_cable, "field 'cable'", TextView.class);
        target.section = Utils.findRequiredViewAsType(source, R.id.facility_section, "field 'section'", TextView.class);
        target.box = Utils.findRequiredViewAsType(source, R.id.facility_box, "field 'box'", TextView.class);
        target.primaryPair = Utils.findRequiredViewAsType(source, R.id.facility_primary_pair, "field 'primaryPair'", TextView.class);
        target.secondaryPair = Utils.findRequiredViewAsType(source, R.id.facility_secondary_pair, "field 'secondaryPair'", TextView.class);
        // The EQN and DSLAM values and their labels are always bound; the activity decides per
        // product whether they are visible.
        target.txtEQN = Utils.findRequiredViewAsType(source, R.id.txtEQN, "field 'txtEQN'", TextView.class);
        target.txtDSLAM = Utils.findRequiredViewAsType(source, R.id.txtDSLAM, "field 'txtDSLAM'", TextView.class);
        target.txtDSLAMSup = Utils.findRequiredViewAsType(source, R.id.txtDSLAMSup, "field 'txtDSLAMSup'", TextView.class);
        target.label_dslamsup = Utils.findRequiredViewAsType(source, R.id.label_dslamsup, "field 'label_dslamsup'", TextView.class);
        target.label_dslam = Utils.findRequiredViewAsType(source, R.id.label_dslam, "field 'label_dslam'", TextView.class);
        target.label_eqn = Utils.findRequiredViewAsType(source, R.id.label_eqn, "field 'label_eqn'", TextView.class);
        View view;
        // The top menu has no field; its debouncing listener, handed with the view to i_2.v, calls
        // onClickCloseDialog, which runs onBackPressed.
        view = Utils.findRequiredView(source, R.id.topMenu, "method 'onClickCloseDialog'");
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCloseDialog();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
