/*
 * Connects a CompleteSellerFragment to its inflated layout. Each view is looked up by id, cast and
 * stored into the fragment's fields. Each button is also passed to i_2.v with a debouncing
 * listener that calls the matching fragment method. ButterKnife.bind in the fragment's
 * onCreateView reaches this constructor.
 */
package com.oi.codigital.fragments.voicer.completeseller;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class CompleteSellerFragment_ViewBinding implements Unbinder {
    public CompleteSellerFragment_ViewBinding(final CompleteSellerFragment target, View source) {
        // A missing id or a view of the wrong type fails with an error built from the quoted
        // description, which is used only for that message.
        target.boxTotalPage = Utils.findRequiredViewAsType(source, R.id.totalPage, "field 'boxTotalPage'", ConstraintLayout.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.imgResultRequest, "field 'icon'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.textViewResultRequest, "field 'title'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.textViewSub, "field 'description'", TextView.class);
        View view;
        // A single lookup serves both the field and the click method, so the description names
        // both.
        view = Utils.findRequiredView(source, R.id.btnResultYellow, "field 'yellowButton' and method 'pendencyVoicer'");
        target.yellowButton = Utils.castView(view, R.id.btnResultYellow, "field 'yellowButton'", Button.class);
        // DebouncingOnClickListener ignores further clicks until the main thread has posted its
        // re-enable step, so a rapid double tap runs pendencyVoicer once.
        i_2.v(view, new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.pendencyVoicer();
            }
        });
        // The white button follows the same steps, with backToInitialScreen as its handler.
        view = Utils.findRequiredView(source, R.id.btnResultWhite, "field 'whiteButton' and method 'backToInitialScreen'");
        target.whiteButton = Utils.castView(view, R.id.btnResultWhite, "field 'whiteButton'", Button.class);
        i_2.v(view, new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.backToInitialScreen();
            }
        });
    }

    public void unbind() {
    }
}
