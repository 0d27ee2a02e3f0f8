/*
 * Binding that links five VoicerNotContactFragment fields to views in the inflated layout, and
 * wires the action and back buttons to pendencyVoicer and backToInitialScreen. The constructor
 * finds every view as required, so a layout missing any one id fails at bind time. unbind clears
 * the target and all five fields, and may run only once.
 */
package com.oi.codigital.voicer.voicernotcontact;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class VoicerNotContactFragment_ViewBinding implements Unbinder {
    private VoicerNotContactFragment target;


    public VoicerNotContactFragment_ViewBinding(final VoicerNotContactFragment target, View source) {
        this.target = target;
        View view;
        // Views without click handlers are found and cast in one step. The views with handlers are
        // found first and cast separately, so the same View can then receive its listener.
        target.textNotContactTitle = Utils.findRequiredViewAsType(source, R.id.txtVoicerNotContactTitle, "field 'textNotContactTitle'", TextView.class);
        target.textViewInfo = Utils.findRequiredViewAsType(source, R.id.txtViewInfo, "field 'textViewInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnActionVoicer, "field 'btnActionVoicer' and method 'pendencyVoicer'");
        target.btnActionVoicer = Utils.castView(view, R.id.btnActionVoicer, "field 'btnActionVoicer'", TextView.class);
        // Each click listener is debounced and handed to i_2.v together with its view.
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.pendencyVoicer();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnBackToInitialScreen, "field 'btnBackToInitialScreen' and method 'backToInitialScreen'");
        target.btnBackToInitialScreen = Utils.castView(view, R.id.btnBackToInitialScreen, "field 'btnBackToInitialScreen'", TextView.class);
        // The back button is set up the same way, so each of the two buttons calls its own
        // fragment method.
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.backToInitialScreen();
            }
        });
        // The image view is bound last. It is the one that showDefaultMessages and
        // showFinalTestMessages swap for repeated cases.
        target.clientPendencyPerson = Utils.findRequiredViewAsType(source, R.id.clientPendencyPerson, "field 'clientPendencyPerson'", ImageView.class);
    }

    @Override
    public void unbind() {
        VoicerNotContactFragment target = this.target;
        // A second call finds target already cleared and throws instead of nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.textNotContactTitle = null;
        target.textViewInfo = null;
        target.btnActionVoicer = null;
        target.btnBackToInitialScreen = null;
        // After unbind, the fragment's view fields are null, so the fragment's methods that write
        // these views cannot run until it binds again.
        target.clientPendencyPerson = null;
    }
}
