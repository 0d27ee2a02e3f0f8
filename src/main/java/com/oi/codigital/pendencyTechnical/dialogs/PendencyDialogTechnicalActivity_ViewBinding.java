/*
 * Binds the pendency dialog's views and back button to the activity's fields and handler, and
 * clears those fields again on unbind. The constructor looks up each required view by id and type
 * and stores it straight into the target's package-visible fields. The description strings name
 * the field or method in the error raised when a view is missing or of the wrong type.
 */
package com.oi.codigital.pendencyTechnical.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class PendencyDialogTechnicalActivity_ViewBinding implements Unbinder {
    private PendencyDialogTechnicalActivity target;

    public PendencyDialogTechnicalActivity_ViewBinding(final PendencyDialogTechnicalActivity target, View source) {
        this.target = target;
        target.title = Utils.findRequiredViewAsType(source, R.id.header_title_text_view, "field 'title'", TextView.class);
        target.refreshArea = Utils.findRequiredViewAsType(source, R.id.ba_refresh_area, "field 'refreshArea'", LinearLayout.class);
        target.txtBaPhone = Utils.findRequiredViewAsType(source, R.id.ba_phone, "field 'txtBaPhone'", TextView.class);
        target.txtBaProduct = Utils.findRequiredViewAsType(source, R.id.ba_product, "field 'txtBaProduct'", TextView.class);
        target.txtBaScheduled = Utils.findRequiredViewAsType(source, R.id.ba_scheduled, "field 'txtBaScheduled'", TextView.class);
        target.txtBaFromProcon = Utils.findRequiredViewAsType(source, R.id.ba_from_procon, "field 'txtBaFromProcon'", TextView.class);
        target.txtBaRepetead = Utils.findRequiredViewAsType(source, R.id.ba_repetead, "field 'txtBaRepetead'", TextView.class);
        target.txtDialogOnPendetSucess = Utils.findRequiredViewAsType(source, R.id.txtDialogOnPendetSucess, "field 'txtDialogOnPendetSucess'", TextView.class);
        target.imgViewPendencyStatus = Utils.findRequiredViewAsType(source, R.id.image_view_pendency_status, "field 'imgViewPendencyStatus'", ImageView.class);
        // The go-back button gets a debouncing listener, which ignores further clicks until the
        // current one has been handled and forwards the tap to onClickBack.
        View view;
        view = Utils.findRequiredView(source, R.id.btnDialogGoBack, "method 'onClickBack'");
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
    }

    /**
     * Nulls every bound view field so the activity keeps no view references. A second call throws,
     * because target is cleared on the first.
     */
    @Override
    public void unbind() {
        PendencyDialogTechnicalActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.title = null;
        target.refreshArea = null;
        target.txtBaPhone = null;
        target.txtBaProduct = null;
        target.txtBaScheduled = null;
        target.txtBaFromProcon = null;
        target.txtBaRepetead = null;
        target.txtDialogOnPendetSucess = null;
        target.imgViewPendencyStatus = null;
    }
}
