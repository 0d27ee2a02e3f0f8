/*
 * Binds the fragment's reason, item, layout, button and label views from the inflated root;
 * findRequiredView fails if any id is missing. Button clicks go through a debouncing listener to
 * decideNextAction. unbind nulls every bound field and can run only once.
 */
package com.oi.codigital.pendencyTechnical.pendingtechnical;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class PendingTechnicalFragment_ViewBinding implements Unbinder {
    private PendingTechnicalFragment target;

    public PendingTechnicalFragment_ViewBinding(final PendingTechnicalFragment target, View source) {
        this.target = target;

        target.editTextReason = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.editTextReason, "field 'editTextReason'", EditText.class);
        target.editTextItem = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.editTextItem, "field 'editTextItem'", EditText.class);
        target.mainLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pendNet_main_layout, "field 'mainLayout'", RelativeLayout.class);
        // The button view is looked up once and serves both as the bound field and as the click
        // source.
        View view = butterknife.internal.Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'decideNextAction'");
        target.btnAction = butterknife.internal.Utils.castView(view, R.id.btnAction, "field 'btnAction'", Button.class);
        i_2.v(view, new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.decideNextAction();
            }
        });

        target.textViewItem = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textViewItem'", TextView.class);

    }

    @Override
    public void unbind() {
        PendingTechnicalFragment target = this.target;
        // A second unbind throws, because the target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.editTextReason = null;
        target.editTextItem = null;
        target.mainLayout = null;
        target.btnAction = null;
        target.textViewItem = null;
    }
}
