/*
 * Binds DecoderExchangeActivity's views. It looks up the header title and the app bar as required
 * views, casts the back-area view, and connects both back controls to the activity's handlers
 * through debouncing click listeners. The constructor does all the binding; unbind is empty, so
 * the references set here stay on the target.
 */
package com.oi.codigital.activity.decoderExchange;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class DecoderExchangeActivity_ViewBinding implements Unbinder {
    public DecoderExchangeActivity_ViewBinding(DecoderExchangeActivity target, View source) {
      target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title_text_view, "field 'headerTitle'", TextView.class);
      target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appBarLayout'", LinearLayout.class);
      View view;
      view = Utils.findRequiredView(source, R.id.ba_back_area, "field 'ba_back_area' and method 'onBackArea'");
      target.ba_back_area = Utils.castView(view, R.id.ba_back_area, "field 'ba_back_area'", LinearLayout.class);
      i_2.v(view, new DebouncingOnClickListener() {
        public void doClick(View p0) {
          target.onBackArea();
        }
      });
      // The back button gets no field, only a click handler that calls onBack.
      view = Utils.findRequiredView(source, R.id.btn_ba_back, "method 'onBack'");
      i_2.v(view, new DebouncingOnClickListener() {
        public void doClick(View p0) {
          target.onBack();
        }
      });
    }

    public void unbind() {
    }
  }
