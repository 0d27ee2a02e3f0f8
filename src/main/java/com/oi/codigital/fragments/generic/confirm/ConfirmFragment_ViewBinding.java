/*
 * Connects ConfirmFragment's annotated fields and click handlers to the views of an inflated
 * layout, and releases them again. The constructor looks up each required view by id and assigns
 * it to the fragment. For the four buttons it also attaches a debounced listener that calls the
 * matching click method. unbind clears the fragment's view fields and may be called only once.
 */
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

public class ConfirmFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets it to null, which marks the bindings as cleared.
   */
  private ConfirmFragment target;

  public ConfirmFragment_ViewBinding(final ConfirmFragment target, View source) {
    this.target = target;
    // Required lookups throw when the id is missing or the view has another type; the quoted text
    // names the field in that error.
    target.imgConfirm = Utils.findRequiredViewAsType(source, R.id.imgConfirm, "field 'imgConfirm'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    target.subTitleText = Utils.findRequiredViewAsType(source, R.id.subTitleText, "field 'subTitleText'", TextView.class);
    target.scrollviewSubTitleLayout = Utils.findRequiredViewAsType(source, R.id.scrollviewSubTitleLayout, "field 'scrollviewSubTitleLayout'", NestedScrollView.class);
    target.scrollviewSubTitleText = Utils.findRequiredViewAsType(source, R.id.scrollviewSubTitleText, "field 'scrollviewSubTitleText'", TextView.class);
    target.btnText = Utils.findRequiredViewAsType(source, R.id.btnText, "field 'btnText'", TextView.class);
    View view;
    // The found view is kept in the local variable so the click listener below goes on the same
    // view that is cast and stored in the field.
    target.verticalBtnResultYellow = Utils.castView(view = Utils.findRequiredView(source, R.id.verticalBtnResultYellow, "field 'verticalBtnResultYellow' and method 'onClickVerticalYellow'"), R.id.verticalBtnResultYellow, "field 'verticalBtnResultYellow'", Button.class);
    // DebouncingOnClickListener drops taps that come too quickly after a previous one; otherwise
    // doClick calls the fragment's handler.
    i_2.v(view, new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClickVerticalYellow();
      }
    });
    target.verticalBtnResultWhite = Utils.castView(view = Utils.findRequiredView(source, R.id.verticalBtnResultWhite, "field 'verticalBtnResultWhite' and method 'onClickVerticalWhite'"), R.id.verticalBtnResultWhite, "field 'verticalBtnResultWhite'", Button.class);
    i_2.v(view, new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClickVerticalWhite();
      }
    });
    target.horizontalBtnResultYellow = Utils.castView(view = Utils.findRequiredView(source, R.id.horizontalBtnResultYellow, "field 'horizontalBtnResultYellow' and method 'onClickHorizontalYellow'"), R.id.horizontalBtnResultYellow, "field 'horizontalBtnResultYellow'", Button.class);
    i_2.v(view, new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClickHorizontalYellow();
      }
    });
    target.horizontalBtnResultWhite = Utils.castView(view = Utils.findRequiredView(source, R.id.horizontalBtnResultWhite, "field 'horizontalBtnResultWhite' and method 'onClickHorizontalWhite'"), R.id.horizontalBtnResultWhite, "field 'horizontalBtnResultWhite'", Button.class);
    i_2.v(view, new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClickHorizontalWhite();
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmFragment target = this.target;
    // A second unbind is an error, so callers must track whether bindings were already released,
    // as ConfirmFragment does by nulling its unbinder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.imgConfirm = null;
    target.titleText = null;
    target.subTitleText = null;
    target.scrollviewSubTitleLayout = null;
    target.scrollviewSubTitleText = null;
    target.btnText = null;
    target.verticalBtnResultYellow = null;
    target.verticalBtnResultWhite = null;
    target.horizontalBtnResultYellow = null;
    target.horizontalBtnResultWhite = null;
  }
}
