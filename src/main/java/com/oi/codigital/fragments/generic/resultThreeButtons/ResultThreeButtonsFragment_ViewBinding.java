/*
 * Connects ResultThreeButtonsFragment's fields to the views in its inflated layout and routes
 * clicks on its three buttons to the fragment's handlers. The constructor looks up each required
 * view by id and type, and unbind later clears every reference. unbind may run only once.
 */
package com.oi.codigital.fragments.generic.resultThreeButtons;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.vtal.codigital.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

public class ResultThreeButtonsFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields this binding fills; it becomes null in unbind, which marks the binding
     * as cleared.
     */
    private ResultThreeButtonsFragment target;

    public ResultThreeButtonsFragment_ViewBinding(final ResultThreeButtonsFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType fails and names the quoted field when the layout lacks the id or
        // the view has a different type.
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.textViewPrincipal = Utils.findRequiredViewAsType(source, com.vtal.codigital.R.id.txtPrincipal, "field 'textViewPrincipal'", TextView.class);
        target.textViewExplain = Utils.findRequiredViewAsType(source, com.vtal.codigital.R.id.txtExplain, "field 'textViewExplain'", TextView.class);

        // The same view serves both the field and the click listener, so each button is looked up
        // only once.
        View view = Utils.findRequiredView(source, com.vtal.codigital.R.id.btnYellowLeft, "field 'btnYellowLeft' and method 'btnYellowLeftOnClick'");
        target.btnYellowLeft = Utils.castView(view, com.vtal.codigital.R.id.btnYellowLeft, "field 'btnYellowLeft'", Button.class);

        // The listener and the button are handed to i_2.v. DebouncingOnClickListener drops a click
        // that arrives before the previous click has been handled, which blocks double taps.
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickEvent) {
                target.btnYellowLeftOnClick();
            }
        });

        view = Utils.findRequiredView(source, com.vtal.codigital.R.id.btnYellowRight, "field 'btnYellowRight' and method 'btnYellowRightOnClick'");
        target.btnYellowRight = Utils.castView(view, com.vtal.codigital.R.id.btnYellowRight, "field 'btnYellowRight'", Button.class);

        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickEvent) {
                target.btnYellowRightOnClick();
            }
        });

        view = Utils.findRequiredView(source, com.vtal.codigital.R.id.btnWhite, "field 'btnWhite' and method 'btnWhiteOnClick'");
        target.btnWhite = Utils.castView(view, com.vtal.codigital.R.id.btnWhite, "field 'btnWhite'", Button.class);

        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickEvent) {
                target.btnWhiteOnClick();
            }
        });
    }

    @Override
    public void unbind() {
        ResultThreeButtonsFragment target = this.target;
        // A second unbind is treated as an error, not as a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Clearing the view fields stops the fragment from holding views from a destroyed layout.
        target.icon = null;
        target.textViewPrincipal = null;
        target.textViewExplain = null;
        target.btnYellowLeft = null;
        target.btnYellowRight = null;
        target.btnWhite = null;
    }
}
