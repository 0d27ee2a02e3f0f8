package com.oi.codigital.fragments.ba;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import instrumentation.ui.view.click.ViewUtils;

import com.vtal.codigital.R;

/**
 * Binds the two text views of the error layout. The back button gets only a click handler, never a
 * field.
 */
public class CloseBAErrorFragment_ViewBinding implements Unbinder {
  public CloseBAErrorFragment_ViewBinding(final CloseBAErrorFragment target, View source) {
    target.txtDialogCloseBAError = Utils.d(source, R.id.txtDialogCloseBAError, "field 'txtDialogCloseBAError'", TextView.class);
    target.txtDialogCloseBAErrorDesc = Utils.d(source, R.id.txtDialogCloseBAErrorDesc, "field 'txtDialogCloseBAErrorDesc'", TextView.class);
    // The debouncing listener ignores a quick second tap, so MainActivity is not started twice.
    ViewUtils.setOnClickListener(Utils.c(source, R.id.btnBackToInitialScreen, "method 'goToInitialScreen'"), new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToInitialScreen();
      }
    });
  }
}
