/*
 * Connects SpinnerHostChangeSelectionActivity to its layout for ButterKnife. The constructor looks
 * up the list, title and search views and assigns them to the activity's fields. It also forwards
 * search text changes to onTextSearchHostChange and sends clicks on the close layout to
 * onClickCloseDialog. unbind reverses the field assignments and removes the text watcher, and it
 * can run only once per binding.
 */
package com.oi.codigital.speedTest.speedTestSpinner;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class SpinnerHostChangeSelectionActivity_ViewBinding implements Unbinder {
  private SpinnerHostChangeSelectionActivity target;

  /**
   * Kept so unbind can remove the watcher from the same view it was added to.
   */
  private View searchHostEditTextView;

  private TextWatcher searchHostEditTextWatcher;

  public SpinnerHostChangeSelectionActivity_ViewBinding(final SpinnerHostChangeSelectionActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type. The
    // quoted text names the field in that error message.
    target.listItems = Utils.findRequiredViewAsType(source, R.id.spinner_list, "field 'listItems'", ListView.class);
    target.viewTitleSpinner = Utils.findRequiredViewAsType(source, R.id.view_title_spinner, "field 'viewTitleSpinner'", TextView.class);
    view = Utils.findRequiredView(source, R.id.searchHostEditText, "field 'searchHostEditText' and method 'onTextSearchHostChange'");
    // One lookup serves both the field and the text-change method, so the description names both.
    target.searchHostEditText = Utils.castView(view, R.id.searchHostEditText, "field 'searchHostEditText'", EditText.class);
    searchHostEditTextView = view;
    searchHostEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only onTextChanged forwards the event; the other two callbacks do nothing.
        target.onTextSearchHostChange(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(searchHostEditTextWatcher);
    view = Utils.findRequiredView(source, R.id.relativeLayout2, "method 'onClickCloseDialog'");
    // DebouncingOnClickListener is a ButterKnife listener that ignores a click arriving right
    // after an earlier one, then calls doClick.
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCloseDialog();
      }
    });
  }

  @Override
  public void unbind() {
    SpinnerHostChangeSelectionActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listItems = null;
    target.viewTitleSpinner = null;
    target.searchHostEditText = null;

    ((TextView) searchHostEditTextView).removeTextChangedListener(searchHostEditTextWatcher);
    searchHostEditTextWatcher = null;
    searchHostEditTextView = null;
  }
}
