/*
 * Binds GenericDataFormFragment's views for ButterKnife.bind: the constructor looks up each view
 * by id, stores it in the fragment's annotated field and attaches listeners that call the
 * fragment's handler methods. Each EditText gets a TextWatcher whose onTextChanged calls the
 * matching *EditTextChanged method, and the button's click leads to btnOnClick. unbind nulls the
 * fragment's view fields and may be called only once.
 */
package com.oi.codigital.fragments.generic.dataform;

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

public class GenericDataFormFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind sets this to null so a second call can be detected.
     */
    private GenericDataFormFragment target;


    /**
     * One watcher per EditText; each one forwards only onTextChanged and leaves the other two
     * callbacks empty.
     */
    private TextWatcher firstTextWatcher;
    private TextWatcher secondTextWatcher;

    private TextWatcher thirdTextWatcher;


    public GenericDataFormFragment_ViewBinding(final GenericDataFormFragment target, View source) {
        this.target = target;
        target.icon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'icon'", ImageView.class);
        target.subTextView = Utils.findRequiredViewAsType(source, R.id.subTextView, "field 'subTextView'", TextView.class);

        target.txtViewFirst = Utils.findRequiredViewAsType(source, R.id.firstTextView, "field 'txtViewFirst'", TextView.class);

        // The view is fetched untyped first so the same reference can be cast into the field and
        // also receive the watcher; the description string names the field and method in the error
        // raised for a missing view.
        View view = Utils.findRequiredView(source, R.id.firstEditText, "field 'editTextFirst' and method 'firstEditTextChanged'");
        target.editTextFirst = Utils.castView(view, R.id.firstEditText, "field 'editTextFirst'", EditText.class);

        firstTextWatcher = new TextWatcher() {
            public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
                target.firstEditTextChanged();
            }

            public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
            }

            public void afterTextChanged(Editable p1) {
            }
        };
        ((TextView) view).addTextChangedListener(firstTextWatcher);

        target.txtViewSecond = Utils.findRequiredViewAsType(source, R.id.secondTextView, "field 'txtViewSecond'", TextView.class);

        view = Utils.findRequiredView(source, R.id.secondEditText, "field 'editTextSecond' and method 'secondEditTextChanged'");
        target.editTextSecond = Utils.castView(view, R.id.secondEditText, "field 'editTextSecond'", EditText.class);

        secondTextWatcher = new TextWatcher() {
            public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
                target.secondEditTextChanged();
            }

            public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
            }

            public void afterTextChanged(Editable p1) {
            }
        };
        ((TextView) view).addTextChangedListener(secondTextWatcher);

        target.txtViewThird = Utils.findRequiredViewAsType(source, R.id.thirdTextView, "field 'txtViewThird'", TextView.class);

        view = Utils.findRequiredView(source, R.id.thirdEditText, "field 'editTextThird' and method 'thirdEditTextChanged'");
        target.editTextThird = Utils.castView(view, R.id.thirdEditText, "field 'editTextThird'", EditText.class);

        thirdTextWatcher = new TextWatcher() {
            public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
                target.thirdEditTextChanged();
            }

            public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
            }

            public void afterTextChanged(Editable p1) {
            }
        };
        ((TextView) view).addTextChangedListener(thirdTextWatcher);


        view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'btnOnClick'");
        target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", Button.class);

        // The debouncing listener forwards doClick to btnOnClick; it is passed to i_2.v together
        // with the button view.
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnOnClick();
            }
        });
    }

    @Override
    public void unbind() {
        GenericDataFormFragment target = this.target;
        // A second unbind fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.icon = null;
        target.subTextView = null;
        target.txtViewFirst = null;
        target.editTextFirst = null;
        target.txtViewSecond = null;
        target.editTextSecond = null;
        target.txtViewThird = null;
        target.editTextThird = null;
        target.btnAction = null;
    }
}
