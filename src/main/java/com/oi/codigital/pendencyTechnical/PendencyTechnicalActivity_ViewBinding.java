/*
 * Binds the activity's views and click handlers from the inflated source view, after the base
 * class has bound its own fields. Each findRequired call throws when the id is absent, and the
 * quoted description names the field or method in that error. Views that are both a field and a
 * click target are found once, cast to their field type and given a DebouncingOnClickListener,
 * which drops rapid repeat clicks.
 */
package com.oi.codigital.pendencyTechnical;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import c.a.a.a.i_2;

import com.oi.codigital.view.BaseLocationView_ViewBinding;
import com.vtal.codigital.R;

public class PendencyTechnicalActivity_ViewBinding extends BaseLocationView_ViewBinding {

    public PendencyTechnicalActivity_ViewBinding(PendencyTechnicalActivity target, View source) {
        super(target, source);
        target.title = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.header_title_text_view, "field 'title'", TextView.class);
        target.refreshArea = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ba_refresh_area, "field 'refreshArea'", LinearLayout.class);
        target.txtBaPhone = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ba_phone, "field 'txtBaPhone'", TextView.class);
        target.txtBaCustomerContract = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ba_customer_contract, "field 'txtBaCustomerContract'", TextView.class);
        target.txtBaProduct = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ba_product, "field 'txtBaProduct'", TextView.class);
        target.txtBaScheduled = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ba_scheduled, "field 'txtBaScheduled'", TextView.class);
        target.txtBaFromProcon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ba_from_procon, "field 'txtBaFromProcon'", TextView.class);
        target.txtBaRepetead = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ba_repetead, "field 'txtBaRepetead'", TextView.class);

        View view;
        view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_ba_back, "field 'btn_ba_back' and method 'proceedBack'");
        target.btn_ba_back = butterknife.internal.Utils.castView(view, R.id.btn_ba_back, "field 'btn_ba_back'", ImageButton.class);
        // A tap on the back button runs proceedBack, which goes through the activity's
        // onBackPressed.
        i_2.v(view, new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked)
            {
                target.proceedBack();
            }
        });

        // The status banner is clickable, so tapping it closes it early through
        // closeSucessInformation.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.headerInformation, "field 'headerInformation' and method 'closeSucessInformation'");
        target.headerInformation = butterknife.internal.Utils.castView(view, R.id.headerInformation,"field 'headerInformation'", LinearLayout.class);
        i_2.v(view, new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked)
            {
                target.closeSucessInformation();
            }
        });

        target.txtHeaderStatus = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txtHeaderStatus, "field 'txtHeaderStatus'", TextView.class);
        target.ba_major_details = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ba_major_details, "field 'ba_major_details'", LinearLayout.class);
        target.ba_validated_location = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ba_validated_location, "field 'ba_validated_location'", LinearLayout.class);

        // ba_back_area has no field; only its click is bound, to backBAs.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.ba_back_area, "method 'backBAs'");
        i_2.v(view, new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked)
            {
                target.backBAs();
            }
        });
    }
}
