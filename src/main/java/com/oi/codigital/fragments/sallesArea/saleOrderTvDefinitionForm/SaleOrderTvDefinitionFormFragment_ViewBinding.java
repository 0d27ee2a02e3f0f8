/*
 * Ties the TV fragment to its inflated layout. The constructor looks up each view by id and type,
 * failing when one is missing, and assigns it to the matching fragment field. The button also gets
 * a DebouncingOnClickListener that calls salvar, passed to i_2.v. unbind nulls those same fields
 * and the target.
 */
package com.oi.codigital.fragments.sallesArea.saleOrderTvDefinitionForm;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class SaleOrderTvDefinitionFormFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private SaleOrderTvDefinitionFormFragment target;

    public SaleOrderTvDefinitionFormFragment_ViewBinding(final SaleOrderTvDefinitionFormFragment target, View source) {
        this.target = target;
        target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
        target.txtPlano = Utils.findRequiredViewAsType(source, R.id.txtPlano, "field 'txtPlano'", EditText.class);
        target.txtPacotes = Utils.findRequiredViewAsType(source, R.id.txtPacotes, "field 'txtPacotes'", EditText.class);
        target.txtCanaisALaCarte = Utils.findRequiredViewAsType(source, R.id.txtCanaisALaCarte, "field 'txtCanaisALaCarte'", EditText.class);
        target.radioGroupPonto = Utils.findRequiredViewAsType(source, R.id.radioGroupPonto, "field 'radioGroupPonto'", RadioGroup.class);

        // The button is looked up once and then cast, so the same View serves both the field and
        // the click listener.
        View view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'salvar'");
        target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", Button.class);
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.salvar();
            }
        });

        // The two box layouts are looked up independently of the views above, so their position in
        // the constructor does not matter.
        target.txtCanaisALaCarteBox = Utils.findRequiredViewAsType(source, R.id.txtCanaisALaCarteBox, "field 'txtCanaisALaCarteBox'", LinearLayout.class);
        target.txtPacotesBox = Utils.findRequiredViewAsType(source, R.id.txtPacotesBox, "field 'txtPacotesBox'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SaleOrderTvDefinitionFormFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.subtitle = null;
        target.txtPlano = null;
        target.txtPacotes = null;
        target.txtCanaisALaCarte = null;
        target.radioGroupPonto = null;
        target.btnAction = null;
        target.txtCanaisALaCarteBox = null;
        target.txtPacotesBox = null;
    }
}
