/*
 * Binds InitialMenuFragment's version text view and passes the FAQ list to i_2.x with an
 * item-click listener that forwards every tap to the fragment's onItemClick.
 */
package com.oi.codigital.faq.initialmenu;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class InitialMenuFragment_ViewBinding implements Unbinder {
    private InitialMenuFragment target;

    public InitialMenuFragment_ViewBinding(final InitialMenuFragment target, View source) {
        this.target = target;
        target.txtVersion = Utils.findRequiredViewAsType(source, R.id.txtVersion, "field 'txtVersion'", TextView.class);
        View view;
        // The lookup throws if faq_list is missing. The cast below requires the view to be an
        // AdapterView.
        view = Utils.findRequiredView(source, R.id.faq_list, "method 'onItemClick'");
        i_2.x((AdapterView<?>)view, new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                              long id) {
                // The tapped row arrives as itemView and is passed on in onItemClick's view
                // argument.
                target.onItemClick(parent, itemView, position, id);
            }
        });
    }

    @Override
    public void unbind() {
        InitialMenuFragment target = this.target;
        // unbind clears only txtVersion, and a second call fails because the target is already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.txtVersion = null;
    }
}
