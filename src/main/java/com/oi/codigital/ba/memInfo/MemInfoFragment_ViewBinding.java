/*
 * Binds the fragment's WebView, photo, layout and reference-point views from the inflated root. It
 * also builds a debouncing listener that calls onClickPhoto for the photo view. unbind nulls those
 * same fields and may run only once.
 */
package com.oi.codigital.ba.memInfo;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class MemInfoFragment_ViewBinding implements Unbinder {
    private MemInfoFragment target;

    public MemInfoFragment_ViewBinding(final MemInfoFragment target, View view) {
        this.target = target;
        target.webView = Utils.findRequiredViewAsType(view, R.id.webView, "field 'webView'", WebView.class);
        // The photo view is looked up once and used both as the imageView field and as the click
        // target. The description names both uses in the error thrown if the view is missing.
        View view2 = Utils.findRequiredView(view, R.id.photo, "field 'imageView' and method 'onClickPhoto'");
        target.imageView = Utils.castView(view2, R.id.photo, "field 'imageView'", ImageView.class);
        i_2.v(view2, new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClickPhoto();
            }

        });
        // These are plain View fields, so no type cast is checked. Each lookup still throws when
        // its id is absent from the layout.
        target.fotoLayout = Utils.findRequiredView(view, R.id.fotoLayout, "field 'fotoLayout'");
        target.loading = Utils.findRequiredView(view, R.id.loading, "field 'loading'");
        target.mapaLayout = Utils.findRequiredView(view, R.id.mapaLayout, "field 'mapaLayout'");
        target.pontoReferenciaText = Utils.findRequiredViewAsType(view, R.id.pontoReferenciaText, "field 'pontoReferenciaText'", TextView.class);
        target.pontoReferenciaLayoutTitle = Utils.findRequiredView(view, R.id.pontoReferenciaLayoutTitle, "field 'pontoReferenciaLayoutTitle'");
        target.pontoReferenciaLayoutText = Utils.findRequiredView(view, R.id.pontoReferenciaLayoutText, "field 'pontoReferenciaLayoutText'");
    }

    @Override
    public void unbind() {
        MemInfoFragment target = this.target;
        // A second call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.webView = null;
        target.imageView = null;
        target.fotoLayout = null;
        target.loading = null;
        target.mapaLayout = null;
        target.pontoReferenciaText = null;
        target.pontoReferenciaLayoutTitle = null;
        target.pontoReferenciaLayoutText = null;
    }
}
