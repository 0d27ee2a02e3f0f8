/*
 * Connects ClientMapFragment to its layout. The constructor fills the web view, photo, photo
 * block, spinner and map block fields from required views. The photo view also gets a debounced
 * click listener, given to i_2.v, that calls onClickPhoto. unbind nulls all five fields and throws
 * if the bindings were already cleared.
 */
package com.oi.codigital.ba.clientLocationMap;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class ClientMapFragment_ViewBinding implements Unbinder {
  private ClientMapFragment target;

  public ClientMapFragment_ViewBinding(final ClientMapFragment target, View source) {
    this.target = target;
    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // The photo is found once as a View so the same object can be cast into imageView and also
    // wired for clicks.
    view = Utils.findRequiredView(source, R.id.photo, "field 'imageView' and method 'onClickPhoto'");
    target.imageView = Utils.castView(view, R.id.photo, "field 'imageView'", ImageView.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickPhoto();
      }
    });
    target.fotoLayout = Utils.findRequiredView(source, R.id.fotoLayout, "field 'fotoLayout'");
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    target.mapaLayout = Utils.findRequiredView(source, R.id.mapaLayout, "field 'mapaLayout'");
  }

  @Override
  public void unbind() {
    ClientMapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.webView = null;
    target.imageView = null;
    target.fotoLayout = null;
    target.loading = null;
    target.mapaLayout = null;
  }
}
