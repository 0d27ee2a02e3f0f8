/*
 * Connects SpinnerSelecionDialogRecycleActivity to its layout: the constructor finds each required
 * view in source, fills the activity's fields and attaches the text-change and close handlers, and
 * unbind reverses every step. The constructor has to run after the layout is set, because a
 * required id that is missing makes the lookup fail. The watcher and the close view are kept in
 * fields so that unbind can detach those same objects.
 */
package com.oi.codigital.spinnerSelecionDialogRecycle;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class SpinnerSelecionDialogRecycleActivity_ViewBinding implements Unbinder {
    private SpinnerSelecionDialogRecycleActivity target;

    /**
     * Held only so unbind can remove the exact watcher that was added.
     */
    private View searchEditTextView;
    private TextWatcher searchTextWatcher;
    private View closeView;

    public SpinnerSelecionDialogRecycleActivity_ViewBinding(final SpinnerSelecionDialogRecycleActivity target, View source) {
        this.target = target;

        View view;
        target.listItems = Utils.findRequiredViewAsType(source, R.id.spinner_list, "field 'listItems'", RecyclerView.class);
        target.viewTitleSpinner = Utils.findRequiredViewAsType(source, R.id.view_title_spinner, "field 'viewTitleSpinner'", TextView.class);
        target.searchSpinnerListLayout = Utils.findRequiredViewAsType(source, R.id.searchSpinnerListLayout, "field 'searchSpinnerListLayout'", RelativeLayout.class);
        // One lookup serves both the field and the text listener; the description string names
        // both for the error raised when the id is absent.
        view = Utils.findRequiredView(source, R.id.searchSpinnerListEditText, "field 'searchSpinnerListEditText' and method 'onTextSearchHostChange'");
        target.searchSpinnerListEditText = Utils.castView(view, R.id.searchSpinnerListEditText, "field 'searchSpinnerListEditText'", EditText.class);
        searchEditTextView = view;
        // Only onTextChanged is forwarded; the other two callbacks are left empty.
        searchTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                target.onTextSearchHostChange(text, start, before, count);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        ((TextView) view).addTextChangedListener(searchTextWatcher);
        view = Utils.findRequiredView(source, R.id.relativeLayout2, "method 'onClickCloseDialog'");
        closeView = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap calls
        // onClickCloseDialog only once.
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickCloseDialog();
            }
        });
    }

    @Override
    public void unbind() {
        SpinnerSelecionDialogRecycleActivity target = this.target;
        // The target is cleared first, so a second call to unbind throws instead of repeating the
        // cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listItems = null;
        target.viewTitleSpinner = null;
        target.searchSpinnerListLayout = null;
        target.searchSpinnerListEditText = null;

        ((TextView) searchEditTextView).removeTextChangedListener(searchTextWatcher);
        searchTextWatcher = null;
        searchEditTextView = null;

        i_2.v(closeView, null);
        closeView = null;
    }
}
