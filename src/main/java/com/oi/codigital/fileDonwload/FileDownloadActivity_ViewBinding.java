/*
 * Wires FileDownloadActivity to its layout. It assigns the refresh area and header title fields,
 * failing if either id is absent, and makes both the back area and the back button call
 * onClickBackArea.
 */
package com.oi.codigital.fileDonwload;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class FileDownloadActivity_ViewBinding implements Unbinder {
  public FileDownloadActivity_ViewBinding(final FileDownloadActivity target, View source) {
    target.ba_refresh_area = Utils.findRequiredViewAsType(source, R.id.ba_refresh_area, "field 'ba_refresh_area'", LinearLayout.class);
    target.header_title_text_view = Utils.findRequiredViewAsType(source, R.id.header_title_text_view, "field 'header_title_text_view'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ba_back_area, "method 'onClickBackArea'");
    // DebouncingOnClickListener, from ButterKnife, filters out rapid repeat clicks, so a quick
    // double tap on either back control does not trigger back twice.
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBackArea();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ba_back, "method 'onClickBackArea'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBackArea();
      }
    });
  }

  @Override
  public void unbind() {

  }
}
