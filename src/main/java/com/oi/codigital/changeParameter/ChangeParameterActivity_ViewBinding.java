/*
 * Wires ChangeParameterActivity's annotated fields and click handlers to views found under the
 * given root. Each required lookup throws, naming the quoted field or method, when the view is
 * absent. For the switch and the container, a find followed by castView lets one lookup serve both
 * a field and a click method. Each click handler is a DebouncingOnClickListener that forwards to
 * the matching activity method, and it is handed to i_2.v together with its view.
 */
package com.oi.codigital.changeParameter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class ChangeParameterActivity_ViewBinding implements Unbinder {
    private ChangeParameterActivity target;


    public ChangeParameterActivity_ViewBinding(final ChangeParameterActivity target, View source) {
        this.target = target;
        target.viewBATitle = Utils.findRequiredViewAsType(source, R.id.header_title_text_view, "field 'viewBATitle'", TextView.class);
        target.btnRefreshArea = Utils.findRequiredViewAsType(source, R.id.ba_refresh_area, "field 'btnRefreshArea'", LinearLayout.class);

        View switchView = Utils.findRequiredView(source, R.id.ura_bypass, "field 'uraBypass' and method 'changeURABypassSwitch'");
        target.uraBypass = Utils.castView(switchView, R.id.ura_bypass, "field 'uraBypass'", Switch.class);
        // DebouncingOnClickListener drops further clicks that arrive before the current one has
        // been handled, so a quick double tap does not open two confirmation dialogs.
        i_2.v(switchView, new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.changeURABypassSwitch();
            }
        });
        target.infoURA = Utils.findRequiredViewAsType(source, R.id.info_ura, "field 'infoURA'", TextView.class);
        View containerView = Utils.findRequiredView(source, R.id.ura_container, "field 'uraContainer' and method 'changeURABypassContainer'");
        target.uraContainer = Utils.castView(containerView, R.id.ura_container, "field 'uraContainer'", RelativeLayout.class);
        i_2.v(containerView, new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.changeURABypassContainer();
            }
        });
        target.uraBypassTitle = Utils.findRequiredViewAsType(source, R.id.ura_bypass_title, "field 'uraBypassTitle'", TextView.class);

        // The back controls bind only click methods and no fields, so their lookups are not cast.
        i_2.v(
                Utils.findRequiredView(source, R.id.btn_ba_back, "method 'onBackButtonClick'"),
                new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onBackButtonClick();
            }
        });
        i_2.v(
                Utils.findRequiredView(source, R.id.ba_back_area, "method 'onBackAreaClick'"),
                new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onBackAreaClick();
            }
        });
    }

    @Override
    public void unbind() {
        ChangeParameterActivity target = this.target;
        // The target reference doubles as the bound flag: null means unbind has already run, so a
        // second call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.viewBATitle = null;
        target.btnRefreshArea = null;
        target.uraBypass = null;
        target.infoURA = null;
        target.uraContainer = null;
        target.uraBypassTitle = null;
    }
}
