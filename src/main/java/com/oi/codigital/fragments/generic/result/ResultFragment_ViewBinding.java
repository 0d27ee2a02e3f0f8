/*
 * Sets ResultFragment's eight view fields from its inflated layout, wires its three click
 * handlers, and nulls the fields on unbind. Every lookup is required, so a layout missing any of
 * these ids makes binding throw an exception naming the field. Each clickable view is found, cast
 * to its field type, and passed to i_2.v together with a DebouncingOnClickListener whose doClick
 * calls the matching fragment method.
 */
package com.oi.codigital.fragments.generic.result;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class ResultFragment_ViewBinding implements Unbinder {
    private ResultFragment target;

    /**
     * target is final so that the anonymous listeners can call it.
     */
    public ResultFragment_ViewBinding(final ResultFragment target, View source) {
        this.target = target;
        target.imgResultRequest = Utils.findRequiredViewAsType(source, R.id.imgResultRequest, "field 'imgResultRequest'",
                ImageView.class);
        target.textViewResultRequest = Utils.findRequiredViewAsType(source, R.id.textViewResultRequest, "field 'textViewResultRequest'",
                TextView.class);
        target.textViewSub = Utils.findRequiredViewAsType(source, R.id.textViewSub, "field 'textViewSub'",
                TextView.class);
        View view;
        // The view is fetched once and then used for both the field and the click listener.
        view = Utils.findRequiredView(source, R.id.btnResultYellow, "field 'btnResultYellow' and method 'onClickYellowButton'");
        target.btnResultYellow = Utils.castView(view, R.id.btnResultYellow, "field 'btnResultYellow'",
                Button.class);
        // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has
        // run the re-enable it posts, so a quick double tap reaches onClickYellowButton once.
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickYellowButton();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnResultWhite, "field 'btnResultWhite' and method 'onClickWhiteButton'");
        target.btnResultWhite = Utils.castView(view, R.id.btnResultWhite, "field 'btnResultWhite'",
                Button.class);
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickWhiteButton();
            }
        });
        target.consultContainer = Utils.findRequiredViewAsType(source, R.id.consultContainerLupa, "field 'consultContainer'", LinearLayout.class);
        // The consult icon is looked up as required here, so the layout must contain it.
        view = Utils.findRequiredView(source, R.id.iconConsultParamsLupa, "field 'iconConsultParams'");
        target.iconConsultParams = Utils.castView(view,
                R.id.iconConsultParamsLupa, "field 'iconConsultParams'", ImageView.class);
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickConsultParams();
            }
        });
        target.txtConsultParam = Utils.findRequiredViewAsType(source, R.id.txtConsultParamLupa, "field 'txtConsultParam'",
                TextView.class);
    }

    @Override
    public void unbind() {
        ResultFragment target = this.target;
        // The first unbind nulls target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulls every field set in the constructor, so the fragment keeps no view references after
        // unbinding.
        target.imgResultRequest = null;
        target.textViewResultRequest = null;
        target.textViewSub = null;
        target.btnResultYellow = null;
        target.btnResultWhite = null;
        target.consultContainer = null;
        target.iconConsultParams = null;
        target.txtConsultParam = null;
    }
}
