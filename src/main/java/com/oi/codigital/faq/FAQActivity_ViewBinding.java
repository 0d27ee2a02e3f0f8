/*
 * Connects FAQActivity to its layout. The constructor finds the title text view and the close
 * button, stores them in the activity's fields, and hands each of four clickable views to i_2.v
 * with a debouncing listener whose doClick calls one activity method. unbind may be called only
 * once, and it clears the stored target and both view fields.
 */
package com.oi.codigital.faq;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class FAQActivity_ViewBinding implements Unbinder {
    private FAQActivity target;

    public FAQActivity_ViewBinding(final FAQActivity target, View source) {
        this.target = target;
        target.viewBATitle = Utils.findRequiredViewAsType(source, R.id.header_title_text_view, "field 'viewBATitle'", TextView.class);
        View view;
        // One view serves both the btnClose field and the close handler. The quoted text names
        // both in the error that ButterKnife's Utils raises when the id is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.ba_close_button, "field 'btnClose' and method 'close'");
        target.btnClose = Utils.castView(view, R.id.ba_close_button, "field 'btnClose'", ImageButton.class);
        i_2.v(view, new DebouncingOnClickListener() {
            // ButterKnife's debouncing listener runs doClick for one click and ignores further
            // clicks until it re-enables itself on the main thread.
            @Override
            public void doClick(View clicked) {
                target.close();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_ba_back, "method 'proceedBack'");
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.proceedBack();
            }
        });

        view = Utils.findRequiredView(source, R.id.ba_back_area, "method 'backBAs'");
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.backBAs();
            }
        });

        view = Utils.findRequiredView(source, R.id.ba_close_area, "method 'closeArea'");
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.closeArea();
            }
        });
    }

    @Override
    public void unbind() {
        FAQActivity target = this.target;
        // A second call fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.viewBATitle = null;
        target.btnClose = null;
    }
}
