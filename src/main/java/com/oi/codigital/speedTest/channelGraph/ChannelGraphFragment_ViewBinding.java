/*
 * Binds the channel graph fragment's layout views to its fields and wires five radio buttons to
 * its selection methods. The constructor looks up each view by id from the given root and stores
 * it on the fragment. For the two band buttons and the three 5 GHz range buttons it also keeps the
 * raw view here and attaches a DebouncingOnClickListener that calls the matching fragment method.
 * unbind later nulls every fragment field and clears those five listeners, so the target and the
 * stored views must stay set between the two calls.
 */
package com.oi.codigital.speedTest.channelGraph;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.github.mikephil.charting.charts.LineChart;
import com.vtal.codigital.R;

public class ChannelGraphFragment_ViewBinding implements Unbinder {

    /**
     * Held only so unbind can reach the fragment; unbind sets it to null, which marks the binding
     * as released.
     */
    private ChannelGraphFragment target;

    /**
     * The five View fields keep the clickable buttons so unbind can still remove their click
     * listeners after the fragment's typed fields are cleared.
     */
    private View view24hz;

    private View view5hz;

    private View viewFirst5ghzRange;

    private View viewSecond5ghzRange;

    private View viewThird5ghzRange;

    public ChannelGraphFragment_ViewBinding(final ChannelGraphFragment f, View target) {
        this.target = f;

        // Each findRequiredViewAsType call throws if the id is missing from the layout or the view
        // is not of the given class, so a layout that drops any of these ids fails here at bind
        // time; the quoted string names the field in that error.
        f.lineChart = Utils.findRequiredViewAsType(target, R.id.lineChart, "field 'lineChart'",
            LineChart.class);
        f.hasNotAtLeastOneWifiHost = Utils.findRequiredViewAsType(target, R.id.hasNotAtLeastOneWifiHost,
            "field 'hasNotAtLeastOneWifiHost'", LinearLayout.class);
        f.hasNotAtLeastOneWifiHostText = Utils.findRequiredViewAsType(target,
            R.id.hasNotAtLeastOneWifiHostTextGraphFrag, "field 'hasNotAtLeastOneWifiHostText'", TextView.class);
        f.channelGraphTitle = Utils.findRequiredViewAsType(target, R.id.channelGraphTitle,
            "field 'channelGraphTitle'", TextView.class);
        f.frequencyRadioGroup = Utils.findRequiredViewAsType(target, R.id.frequencyRadioGroup,
            "field 'frequencyRadioGroup'", RadioGroup.class);
        // The lookup and the cast are separate steps so the same view can go both to the typed
        // field and to view24hz; the message also names the method because the click handler
        // depends on this view.
        View view = Utils.findRequiredView(target, R.id.btn24hz, "field 'btn24hz' and method 'select24Ghz'");
        f.btn24hz = Utils.castView(view, R.id.btn24hz, "field 'btn24hz'", RadioButton.class);
        view24hz = view;
        // The anonymous listener captures the final fragment f rather than this binding, so it
        // keeps the fragment reachable until unbind clears it.
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                f.select24Ghz();
            }
        });
        view = Utils.findRequiredView(target, R.id.btn5hz, "field 'btn5hz' and method 'select5Ghz'");
        f.btn5hz = Utils.castView(view, R.id.btn5hz, "field 'btn5hz'", RadioButton.class);
        view5hz = view;
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                f.select5Ghz();
            }
        });
        f.channelGraphRange5ghzTitle = Utils.findRequiredViewAsType(target,
            R.id.channelGraphRange5ghzTitle, "field 'channelGraphRange5ghzTitle'", TextView.class);
        f.channelRangeRadioGroup = Utils.findRequiredViewAsType(target, R.id.channelRangeRadioGroup,
            "field 'channelRangeRadioGroup'", RadioGroup.class);
        // The three 5 GHz range buttons follow the same pattern: each is cast into the fragment
        // field, kept in a View field and given a debounced listener that calls its own select
        // method.
        view = Utils.findRequiredView(target, R.id.first5ghzRange,
            "field 'first5ghzRange' and method 'selectFirst5ghzRange'");
        f.first5ghzRange = Utils.castView(view, R.id.first5ghzRange, "field 'first5ghzRange'",
            RadioButton.class);
        viewFirst5ghzRange = view;
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                f.selectFirst5ghzRange();
            }
        });
        view = Utils.findRequiredView(target, R.id.second5ghzRange,
            "field 'second5ghzRange' and method 'selectSecond5ghzRange'");
        f.second5ghzRange = Utils.castView(view, R.id.second5ghzRange, "field 'second5ghzRange'",
            RadioButton.class);
        viewSecond5ghzRange = view;
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                f.selectSecond5ghzRange();
            }
        });
        view = Utils.findRequiredView(target, R.id.third5ghzRange,
            "field 'third5ghzRange' and method 'selectThird5ghzRange'");
        f.third5ghzRange = Utils.castView(view, R.id.third5ghzRange, "field 'third5ghzRange'",
            RadioButton.class);
        viewThird5ghzRange = view;
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                f.selectThird5ghzRange();
            }
        });
        f.wifiChannelText = Utils.findRequiredViewAsType(target, R.id.wifiChannelText,
            "field 'wifiChannelText'", TextView.class);
        f.signalStrenghText = Utils.findRequiredViewAsType(target, R.id.signalStrenghText,
            "field 'signalStrenghText'", TextView.class);
    }

    /**
     * Clears the fragment's bound views and detaches the click listeners; a repeated call does
     * nothing.
     */
    @Override
    public void unbind() {
        ChannelGraphFragment f = this.target;
        if (f == null) {
            return;
        }
        this.target = null;

        f.lineChart = null;
        f.hasNotAtLeastOneWifiHost = null;
        f.hasNotAtLeastOneWifiHostText = null;
        f.channelGraphTitle = null;
        f.frequencyRadioGroup = null;
        f.btn24hz = null;
        f.btn5hz = null;
        f.channelGraphRange5ghzTitle = null;
        f.channelRangeRadioGroup = null;
        f.first5ghzRange = null;
        f.second5ghzRange = null;
        f.third5ghzRange = null;
        f.wifiChannelText = null;
        f.signalStrenghText = null;

        // Listeners are cleared through the View fields because the fragment's button fields were
        // just set to null; afterwards the views no longer hold listeners that reference the
        // fragment.
        view24hz.setOnClickListener(null);
        view24hz = null;
        view5hz.setOnClickListener(null);
        view5hz = null;
        viewFirst5ghzRange.setOnClickListener(null);
        viewFirst5ghzRange = null;
        viewSecond5ghzRange.setOnClickListener(null);
        viewSecond5ghzRange = null;
        viewThird5ghzRange.setOnClickListener(null);
        viewThird5ghzRange = null;
    }
}
