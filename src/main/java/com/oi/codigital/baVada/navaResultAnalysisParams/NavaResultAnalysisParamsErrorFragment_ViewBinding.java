/*
 * Binds the error fragment's two text views, consult container, main button and parameter icon
 * from the inflated layout, and routes three clicks to it. The main button calls decideAction, the
 * icon calls openNavaResultParamsActivity and btnBack calls backButtonPress. btnBack is looked up
 * only for its click and has no field. unbind clears the five view fields and throws if called
 * twice.
 */
package com.oi.codigital.baVada.navaResultAnalysisParams;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

/**
 * Binding class for NavaResultAnalysisParamsErrorFragment view elements.
 */
public class NavaResultAnalysisParamsErrorFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and the check in unbind depends on it.
     */
    private NavaResultAnalysisParamsErrorFragment target;


    /**
     * Initializes view bindings for the NavaResultAnalysisParamsErrorFragment.
     * Connects UI elements with their respective view references using ButterKnife.
     *
     * @param v      The fragment whose views are bound
     * @param source The view instance containing the fragment's UI components
     */
    public NavaResultAnalysisParamsErrorFragment_ViewBinding(final NavaResultAnalysisParamsErrorFragment v, View source) {
        this.target = v;

        v.txtDialogDesc = Utils.findRequiredViewAsType(source, R.id.txtDialogDesc, "field 'txtDialogDesc'", TextView.class);
        v.txtDialogInfoSuccess = Utils.findRequiredViewAsType(source, R.id.txtDialogInfoSuccess, "field 'txtDialogInfoSuccess'", TextView.class);
        v.consultContainer = Utils.findRequiredViewAsType(source, R.id.consultContainer, "field 'consultContainer'", LinearLayout.class);

        View view;

        // One lookup serves both btnAction and decideAction, so a missing id reports both in the
        // error.
        view = Utils.findRequiredView(source, R.id.btn_consult_params, "field 'btnAction' and method 'decideAction'");
        v.btnAction = Utils.castView(view, R.id.btn_consult_params, "field 'btnAction'", Button.class);
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                v.decideAction();
            }
        });

        view = Utils.findRequiredView(source, R.id.iconConsultParams, "field 'iconConsultParams' and method 'openNavaResultParamsActivity'");
        v.iconConsultParams = Utils.castView(view, R.id.iconConsultParams, "field 'iconConsultParams'", ImageView.class);
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                v.openNavaResultParamsActivity();
            }
        });

        // The back view is required even though the fragment keeps no reference to it.
        view = Utils.findRequiredView(source, R.id.btnBack, "method 'backButtonPress'");
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                v.backButtonPress();
            }
        });
    }

    @Override
    public void unbind() {
        NavaResultAnalysisParamsErrorFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.txtDialogDesc = null;
        target.txtDialogInfoSuccess = null;
        target.consultContainer = null;
        target.btnAction = null;
        // Only the five bound fields are cleared; the fragment's other state, such as
        // isRetryAllowed, is left as it is.
        target.iconConsultParams = null;
    }
}
