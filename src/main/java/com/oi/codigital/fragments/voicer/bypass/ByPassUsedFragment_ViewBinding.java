/*
 * Binds ByPassUsedFragment's info text and both buttons from the inflated layout. Taps on the
 * pending button go to decideAction, and taps on the back button go to backToInitialScreen. Each
 * required lookup throws, naming the field and method, if its view is missing or of another type.
 */
package com.oi.codigital.fragments.voicer.bypass;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class ByPassUsedFragment_ViewBinding implements Unbinder {
  public ByPassUsedFragment_ViewBinding(final ByPassUsedFragment target, View source) {
    target.textViewInfo = Utils.findRequiredViewAsType(source, R.id.txtViewInfo
        , "field 'textViewInfo'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnPendencyVoicer, "field 'btnPendencyVoicer' and method 'decideAction'");
    target.btnPendencyVoicer = Utils.castView(view, R.id.btnPendencyVoicer, "field 'btnPendencyVoicer'", Button.class);
    // Debouncing listeners let a quick double tap reach the fragment only once.
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.decideAction();
      }
    });
    // The view variable is reused for the second button; each listener captures target rather than
    // the view.
    view = Utils.findRequiredView(source, R.id.btnBackToInitialScreen, "field 'btnBackToInitialScreen' and method 'backToInitialScreen'");
    target.btnBackToInitialScreen = Utils.castView(view, R.id.btnBackToInitialScreen, "field 'btnBackToInitialScreen'", Button.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backToInitialScreen();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
