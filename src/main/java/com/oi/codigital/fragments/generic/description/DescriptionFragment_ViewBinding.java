/*
 * Connects DescriptionFragment to its inflated layout: the constructor looks up each view by id,
 * stores it in the fragment's field and installs the listeners that drive its handlers. The two
 * text watchers forward only onTextChanged, to onRSRTextChanged and onTextChange, and a debouncing
 * click listener routes button clicks to decideNextAction. unbind later nulls the view fields so
 * the fragment no longer holds them.
 */
package com.oi.codigital.fragments.generic.description;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class DescriptionFragment_ViewBinding implements Unbinder {
    private DescriptionFragment target;


    /**
     * Each lookup fails, with the quoted field name in the message, if the id is absent from the
     * layout or belongs to a view of another type.
     */
    public DescriptionFragment_ViewBinding(final DescriptionFragment target, View source) {
        this.target = target;
        target.rsrTextView = Utils.findRequiredViewAsType(source, R.id.rsrTextView, "field 'rsrTextView'", TextView.class);
        target.rsrLayout = Utils.findRequiredViewAsType(source, R.id.rsrLayout, "field 'rsrLayout'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rsrEditText, "field 'rsrEditText' and method 'onRSRTextChanged'");
        target.rsrEditText = Utils.castView(view, R.id.rsrEditText, "field 'rsrEditText'", EditText.class);
        // The watcher is kept in a field, so the binding holds on to the instance it registered.
        rsrWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onRSRTextChanged(p0, p1, p2, p3);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) { }

            @Override
            public void afterTextChanged(Editable p0) { }
        };
        ((TextView) view).addTextChangedListener(rsrWatcher);
        target.descTextView = Utils.findRequiredViewAsType(source, R.id.descTextView, "field 'descTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txtDescription, "field 'txtDescription' and method 'onTextChange'");
        target.txtDescription = Utils.castView(view, R.id.txtDescription, "field 'txtDescription'", EditText.class);
        descriptionWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onTextChange(p0, p1, p2, p3);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) { }

            @Override
            public void afterTextChanged(Editable p0) { }
        };
        ((TextView) view).addTextChangedListener(descriptionWatcher);
        view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'decideNextAction'");
        target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", Button.class);
        // The button and a DebouncingOnClickListener, which collapses rapid repeat clicks, are
        // passed to i_2.v; the listener's doClick calls decideNextAction.
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.decideNextAction();
            }
        });
        target.qtdTextView = Utils.findRequiredViewAsType(source, R.id.qtdTextView, "field 'qtdTextView'", TextView.class);
        target.LayoutTop = Utils.findRequiredViewAsType(source, R.id.iconLayout, "field 'LayoutTop'", LinearLayout.class);
        target.textViewInfo = Utils.findRequiredViewAsType(source, R.id.textViewInfo, "field 'textViewInfo'", TextView.class);
        target.textSubViewInfo = Utils.findRequiredViewAsType(source, R.id.textSubViewInfo, "field 'textSubViewInfo'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    }

    private TextWatcher descriptionWatcher;
    private TextWatcher rsrWatcher;

    @Override
    public void unbind() {
        DescriptionFragment target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Only the fragment's view fields are nulled; the watchers and the click listener stay
        // registered on the views.
        target.rsrTextView = null;
        target.rsrLayout = null;
        target.rsrEditText = null;
        target.descTextView = null;
        target.txtDescription = null;
        target.btnAction = null;
        target.qtdTextView = null;
        target.LayoutTop = null;
        target.textViewInfo = null;
        target.textSubViewInfo = null;
        target.imageView = null;
    }
}
