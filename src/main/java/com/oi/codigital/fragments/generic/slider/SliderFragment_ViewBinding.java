/*
 * Connects SliderFragment's annotated view fields to views in its inflated layout. The constructor
 * looks up each of the nine ids and assigns the matching field, and unbind clears them again.
 * ButterKnife.bind in SliderFragment.onCreateView creates this object; contentContainer is not set
 * here, since the fragment looks it up itself.
 */
package com.oi.codigital.fragments.generic.slider;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vtal.codigital.R;

public class SliderFragment_ViewBinding implements Unbinder {
    private SliderFragment target;

    public SliderFragment_ViewBinding(final SliderFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is missing or the view has a different type,
        // and the quoted field name goes into that error message.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imgTop, "field 'imageView'", ImageView.class);
        target.textPrincipal = Utils.findRequiredViewAsType(source, R.id.textPrincipal, "field 'textPrincipal'", TextView.class);
        target.textViewBottom = Utils.findRequiredViewAsType(source, R.id.textViewBottom, "field 'textViewBottom'", TextView.class);
        target.img1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'img1'", ImageView.class);
        target.img2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'img2'", ImageView.class);
        target.img3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'img3'", ImageView.class);
        target.linearLayoutImg1 = Utils.findRequiredViewAsType(source, R.id.linearLayoutImg1, "field 'linearLayoutImg1'", LinearLayout.class);
        target.linearLayoutImg2 = Utils.findRequiredViewAsType(source, R.id.linearLayoutImg2, "field 'linearLayoutImg2'", LinearLayout.class);
        target.linearLayoutImg3 = Utils.findRequiredViewAsType(source, R.id.linearLayoutImg3, "field 'linearLayoutImg3'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SliderFragment target = this.target;
        // target is nulled on the first call, so a second unbind is refused with this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.imageView = null;
        target.textPrincipal = null;
        target.textViewBottom = null;
        target.img1 = null;
        target.img2 = null;
        target.img3 = null;
        target.linearLayoutImg1 = null;
        target.linearLayoutImg2 = null;
        target.linearLayoutImg3 = null;
    }
}
