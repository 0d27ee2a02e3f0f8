/*
 * Connects the schedule fragment to its inflated layout. The constructor looks up the date, shift
 * and button views by id and type, failing when one is missing, and assigns them to the fragment's
 * fields. It also builds a DebouncingOnClickListener that calls salvar and passes it to i_2.v
 * together with the button. unbind nulls those fields.
 */
package com.oi.codigital.fragments.sallesArea.saleOrderScheduleForm;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class SaleOrderScheduleFormFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private SaleOrderScheduleFormFragment target;

    public SaleOrderScheduleFormFragment_ViewBinding(final SaleOrderScheduleFormFragment target, View source) {
        this.target = target;
        target.txtData = Utils.findRequiredViewAsType(source, R.id.txtData, "field 'txtData'", EditText.class);
        target.txtTurno = Utils.findRequiredViewAsType(source, R.id.txtTurno, "field 'txtTurno'", EditText.class);

        View view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'salvar'");
        target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", Button.class);
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.salvar();
            }
        });
    }

    @Override
    public void unbind() {
        SaleOrderScheduleFormFragment target = this.target;
        // A second call finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.txtData = null;
        target.txtTurno = null;
        target.btnAction = null;
    }
}
