package com.oi.codigital.ba.clientLocationMap;

import android.view.View;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.instrumentation.android.view.ViewUtils;

public class ClientMapActivity_ViewBinding implements Unbinder {
  public ClientMapActivity_ViewBinding(final ClientMapActivity target, View source) {
    View view;
    // The title id is resolved through the imported butterknife R class. The bar id uses the app's
    // R class. The bar is required, and its debounced clicks call clickSeta.
    target.title = Utils.d(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, com.vtal.codigital.R.id.bar, "method 'clickSeta'");
    ViewUtils.setOnClickListener(view, new DebouncingOnClickListener() {
      @Override
      public void a(View clicked) {
        target.clickSeta();
      }
    });
  }
}
