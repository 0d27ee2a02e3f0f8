/*
 * Binds the request detail dialog's twelve text views onto a RaBaInfoDialogActivity and routes
 * clicks on the top menu to its close handler. Each lookup goes through ButterKnife's Utils and
 * throws if the id is missing from the layout or the view is not a TextView, so the layout must
 * contain every one of these ids.
 */
package com.oi.codigital.supervisor.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class RaBaInfoDialogActivity_ViewBinding implements Unbinder {

    public RaBaInfoDialogActivity_ViewBinding(final RaBaInfoDialogActivity target, View source) {
        target.serviceKind = Utils.findRequiredViewAsType(source, R.id.serviceKind, "field 'serviceKind'", TextView.class);
        target.opPriority = Utils.findRequiredViewAsType(source, R.id.opPriority, "field 'opPriority'", TextView.class);
        target.repeated = Utils.findRequiredViewAsType(source, R.id.repeated, "field 'repeated'", TextView.class);
        target.scheduled = Utils.findRequiredViewAsType(source, R.id.scheduled, "field 'scheduled'", TextView.class);
        target.terminalNumber = Utils.findRequiredViewAsType(source, R.id.terminalNumber, "field 'terminalNumber'", TextView.class);
        target.clientName = Utils.findRequiredViewAsType(source, R.id.clientName, "field 'clientName'", TextView.class);
        target.clientAddress = Utils.findRequiredViewAsType(source, R.id.clientAddress, "field 'clientAddress'", TextView.class);
        target.ba_number = Utils.findRequiredViewAsType(source, R.id.ba_number, "field 'ba_number'", TextView.class);
        // The client type and perimeter views are bound like the rest, although the activity fills
        // them only for certain profiles.
        target.tipoClienteTitle = Utils.findRequiredViewAsType(source, R.id.tipoClienteTitle, "field 'tipoClienteTitle'", TextView.class);
        target.tipoClienteValue = Utils.findRequiredViewAsType(source, R.id.tipoClienteValue, "field 'tipoClienteValue'", TextView.class);
        target.perimetroTitle = Utils.findRequiredViewAsType(source, R.id.perimetroTitle, "field 'perimetroTitle'", TextView.class);
        target.perimetroValue = Utils.findRequiredViewAsType(source, R.id.perimetroValue, "field 'perimetroValue'", TextView.class);
        View view;
        // The top menu is not kept in a field; its debouncing listener, passed with the view to
        // i_2.v, calls onClickCloseDialog, which in turn runs onBackPressed.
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
