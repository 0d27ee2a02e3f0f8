/*
 * Binds PendencyClientFragment's two text inputs, its main layout, an item label and an action
 * button from the fragment's root view, and nulls all five fields on unbind. Tapping the action
 * button runs decideNextAction through a debouncing listener.
 */
package com.oi.codigital.pendencyClient.initialclient;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class PendencyClientFragment_ViewBinding implements Unbinder {
    private PendencyClientFragment target;

    public PendencyClientFragment_ViewBinding(final PendencyClientFragment target, View source) {
        this.target = target;
        target.editTextReason = Utils.findRequiredViewAsType(source, R.id.editTextReason, "field 'editTextReason'", EditText.class);
        target.editTextItem = Utils.findRequiredViewAsType(source, R.id.editTextItem, "field 'editTextItem'", EditText.class);
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.pendClient_main_layout, "field 'mainLayout'", RelativeLayout.class);
        // The item label field is bound to the layout id textView4, so any rename of that id in
        // the layout must be matched here.
        target.textViewItem = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textViewItem'", TextView.class);
        // One lookup serves both the btnAction field and its click handler; castView then checks
        // that the view really is a Button.
        View view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'decideNextAction'");
        target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", Button.class);
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.decideNextAction();
            }
        });

    }

    @Override
    public void unbind() {
        PendencyClientFragment target = this.target;
        // A second unbind throws instead of nulling fields on an already released fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.editTextReason = null;
        target.editTextItem = null;
        target.mainLayout = null;
        target.textViewItem = null;
        target.btnAction = null;
    }
}
