package com.oi.codigital.fragments.generic.confirm;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

/**
 * The six display views are bound without listeners. Each of the four buttons is found with
 * findRequiredView, so layout inflation fails if any of their ids is missing.
 */
public class ConfirmFragment_ViewBinding implements Unbinder {
  public ConfirmFragment_ViewBinding(final ConfirmFragment target, View source) {
    target.imgConfirm = Utils.d(source, R.id.imgConfirm, "field 'imgConfirm'", ImageView.class);
    target.titleText = Utils.d(source, R.id.titleText, "field 'titleText'", TextView.class);
    target.subTitleText = Utils.d(source, R.id.subTitleText, "field 'subTitleText'", TextView.class);
    target.scrollviewSubTitleLayout = Utils.d(source, R.id.scrollviewSubTitleLayout, "field 'scrollviewSubTitleLayout'", NestedScrollView.class);
    target.scrollviewSubTitleText = Utils.d(source, R.id.scrollviewSubTitleText, "field 'scrollviewSubTitleText'", TextView.class);
    target.btnText = Utils.d(source, R.id.btnText, "field 'btnText'", TextView.class);
    View view;
    // The field and its click listener share one view lookup through the local view variable. The
    // vertical yellow button calls onClickVerticalYellow.
    target.verticalBtnResultYellow = Utils.b(view = Utils.findRequiredView(source, R.id.verticalBtnResultYellow, "field 'verticalBtnResultYellow' and method 'onClickVerticalYellow'"), R.id.verticalBtnResultYellow, "field 'verticalBtnResultYellow'", Button.class);
    // DebouncingOnClickListener suppresses rapid repeat clicks on top of the disabling done in
    // dispatchSelection.
    i_2.v(view, new DebouncingOnClickListener() {
      public void a(View v) {
        target.onClickVerticalYellow();
      }
    });
    // The same pattern wires each remaining button to the handler with its matching name.
    target.verticalBtnResultWhite = Utils.b(view = Utils.findRequiredView(source, R.id.verticalBtnResultWhite, "field 'verticalBtnResultWhite' and method 'onClickVerticalWhite'"), R.id.verticalBtnResultWhite, "field 'verticalBtnResultWhite'", Button.class);
    i_2.v(view, new DebouncingOnClickListener() {
      public void a(View v) {
        target.onClickVerticalWhite();
      }
    });
    target.horizontalBtnResultYellow = Utils.b(view = Utils.findRequiredView(source, R.id.horizontalBtnResultYellow, "field 'horizontalBtnResultYellow' and method 'onClickHorizontalYellow'"), R.id.horizontalBtnResultYellow, "field 'horizontalBtnResultYellow'", Button.class);
    i_2.v(view, new DebouncingOnClickListener() {
      public void a(View v) {
        target.onClickHorizontalYellow();
      }
    });
    target.horizontalBtnResultWhite = Utils.b(view = Utils.findRequiredView(source, R.id.horizontalBtnResultWhite, "field 'horizontalBtnResultWhite' and method 'onClickHorizontalWhite'"), R.id.horizontalBtnResultWhite, "field 'horizontalBtnResultWhite'", Button.class);
    i_2.v(view, new DebouncingOnClickListener() {
      public void a(View v) {
        target.onClickHorizontalWhite();
      }
    });
  }
}
