/*
 * Connects DataFormDecoderRegistryFragment to its inflated layout. The constructor looks up each
 * bound view by id, stores it in the fragment's field, and hooks the four text fields and the
 * action button to the fragment's handler methods. Each text field gets a TextWatcher that
 * forwards only onTextChanged; the other two callbacks do nothing. unbind reverses all of this and
 * may be called only once.
 */
package com.oi.codigital.fragments.decoderRegistry.dataForm;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class DataFormDecoderRegistryFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already cleared.
     */
    private DataFormDecoderRegistryFragment target;

    /**
     * The watchers are kept so that unbind removes exactly the instances that were added.
     */
    private TextWatcher firstTextWatcher;
    private TextWatcher secondTextWatcher;
    private TextWatcher thirdTextWatcher;
    private TextWatcher fourthTextWatcher;

    /**
     * Utils.findRequiredView and findRequiredViewAsType throw IllegalStateException when an id is
     * missing from the layout or has the wrong type. The description string names the field and
     * handler for that message.
     */
    public DataFormDecoderRegistryFragment_ViewBinding(final DataFormDecoderRegistryFragment target, View source) {
        this.target = target;
        target.icon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'icon'", ImageView.class);
        target.subTextView = Utils.findRequiredViewAsType(source, R.id.subTextView, "field 'subTextView'", TextView.class);
        target.txtViewFirst = Utils.findRequiredViewAsType(source, R.id.firstTextView, "field 'txtViewFirst'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.firstEditText, "field 'editTextFirst' and method 'firstEditTextChanged'");
        target.editTextFirst = Utils.castView(view, R.id.firstEditText, "field 'editTextFirst'", EditText.class);
        // This fires for every change, including text set in code, so firstEditTextChanged also
        // runs during populateForm and after a pick.
        firstTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.firstEditTextChanged(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(firstTextWatcher);
        target.txtViewSecond = Utils.findRequiredViewAsType(source, R.id.secondTextView, "field 'txtViewSecond'", TextView.class);
        view = Utils.findRequiredView(source, R.id.secondEditText, "field 'editTextSecond' and method 'secondEditTextChanged'");
        target.editTextSecond = Utils.castView(view, R.id.secondEditText, "field 'editTextSecond'", EditText.class);
        secondTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.secondEditTextChanged(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(secondTextWatcher);
        target.txtViewThird = Utils.findRequiredViewAsType(source, R.id.thirdTextView, "field 'txtViewThird'", TextView.class);
        view = Utils.findRequiredView(source, R.id.thirdEditText, "field 'editTextThird' and method 'thirdEditTextChanged'");
        target.editTextThird = Utils.castView(view, R.id.thirdEditText, "field 'editTextThird'", EditText.class);
        thirdTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.thirdEditTextChanged(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(thirdTextWatcher);
        target.txtViewFourth = Utils.findRequiredViewAsType(source, R.id.fourthTextView, "field 'txtViewFourth'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fourthEditText, "field 'editTextFourth' and method 'fourthEditTextChanged'");
        target.editTextFourth = Utils.castView(view, R.id.fourthEditText, "field 'editTextFourth'", EditText.class);
        fourthTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.fourthEditTextChanged(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(fourthTextWatcher);
        // The button is bound last. Its DebouncingOnClickListener drops taps that arrive in quick
        // succession and forwards the rest to btnOnClick.
        view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'btnOnClick'");
        target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", Button.class);
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.btnOnClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Copying and then nulling target first makes a second unbind call hit the exception
        // instead of touching the views again.
        DataFormDecoderRegistryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Each watcher is removed before the fields are nulled, because removal needs the view
        // reference.
        target.editTextFirst.removeTextChangedListener(firstTextWatcher);
        firstTextWatcher = null;
        target.editTextSecond.removeTextChangedListener(secondTextWatcher);
        secondTextWatcher = null;
        target.editTextThird.removeTextChangedListener(thirdTextWatcher);
        thirdTextWatcher = null;
        target.editTextFourth.removeTextChangedListener(fourthTextWatcher);
        fourthTextWatcher = null;
        // Clearing the click listener and nulling every field drops the fragment's references to
        // the views once the layout is torn down.
        target.btnAction.setOnClickListener(null);
        target.icon = null;
        target.subTextView = null;
        target.txtViewFirst = null;
        target.editTextFirst = null;
        target.txtViewSecond = null;
        target.editTextSecond = null;
        target.txtViewThird = null;
        target.editTextThird = null;
        target.txtViewFourth = null;
        target.editTextFourth = null;
        target.btnAction = null;
    }
}
