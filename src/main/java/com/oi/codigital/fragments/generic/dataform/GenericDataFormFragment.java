/*
 * Shows a form of up to three labelled text fields, an optional icon, an HTML subtitle and an
 * action button, all set up from a DataFormData parcel stored in the fragment arguments.
 * newInstance stores the parcel. onCreateView binds the views, fills them through
 * populateFromArguments and then computes whether the button is enabled. Each edit in the three
 * fields reruns updateButtonState, so the button is enabled only while the required fields have
 * text. The third field opens a selection dialog activity whose result is written back into it. A
 * button click passes the button text and all three values to the host activity through
 * IncompleteFragmentInterface.
 */
package com.oi.codigital.fragments.generic.dataform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import c.a.a.a.i_2;

import com.oi.codigital.model.parcelable.DataFormData;
import com.oi.codigital.view.activity.MainActivity;
import com.oi.codigital.view.activity.SpinnerSelecionDialogActivity;
import com.vtal.codigital.R;

import java.util.ArrayList;

public class GenericDataFormFragment extends Fragment {
    /**
     * Bundle key under which newInstance stores the DataFormData and populateFromArguments reads
     * it back.
     */
    public static final String PARCELABLE = "parcelable";
    /**
     * Host activity, cast in onAttach, that receives the submitted values in btnOnClick.
     */
    private IncompleteFragmentInterface listener;

    /**
     * Choices sent to the selection dialog for the third field; set through setSpinnerItems and
     * null until then.
     */
    ArrayList<String> spinnerItems;

    @BindView(R.id.ivIcon)
    protected ImageView icon;

    @BindView(R.id.subTextView)
    protected TextView subTextView;

    @BindView(R.id.firstTextView)
    protected TextView txtViewFirst;
    
    @BindView(R.id.firstEditText)
    protected EditText editTextFirst;

    @BindView(R.id.secondTextView)
    protected TextView txtViewSecond;
    
    @BindView(R.id.secondEditText)
    protected EditText editTextSecond;

    @BindView(R.id.thirdTextView)
    protected TextView txtViewThird;

    @BindView(R.id.thirdEditText)
    protected EditText editTextThird;

    @BindView(R.id.btnAction)
    protected Button btnAction;

    /**
     * The parcel goes into the arguments Bundle rather than a field, so the system keeps it when
     * it recreates the fragment.
     */
    public static GenericDataFormFragment newInstance(DataFormData data) {
        GenericDataFormFragment fragment = new GenericDataFormFragment();
        Bundle args = new Bundle();
        args.putParcelable(PARCELABLE, data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_generic_data_form, container, false);
        // Binding must come before populateFromArguments and updateButtonState, since both read
        // the @BindView fields, which stay null until ButterKnife fills them and attaches the text
        // watchers.
        ButterKnife.bind(this, view);

        populateFromArguments();

        // Runs after populating so prefilled values count; e.g. a parcel with a first value and no
        // second label leaves the button enabled.
        updateButtonState();

        return view;
    }

    /**
     * Each part is made visible only when its parcel field is non-empty: a zero icon id or an
     * empty label leaves the matching views as the layout defines them. Labels, values, hints and
     * the subtitle are parsed as HTML, while the button text is set as plain text.
     */
    public void populateFromArguments() {
        Bundle bundle = this.getArguments();

        if (bundle != null) {
            DataFormData data = bundle.getParcelable(PARCELABLE);

            if (data != null) {
                int _icon = data.getIcon();
                // 0 is not a valid resource id, so it stands for "no icon".
                if (_icon != 0) {
                    this.icon.setVisibility(View.VISIBLE);
                    this.icon.setImageResource(_icon);
                }

                String _subText = data.getSubText();
                if (!_subText.isEmpty()){
                    this.subTextView.setVisibility(View.VISIBLE);
                    // Html.fromHtml(String, int) exists only from API 24 (N); older devices use
                    // the one-argument form.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                        this.subTextView.setText(Html.fromHtml(_subText, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        this.subTextView.setText(Html.fromHtml(_subText));
                    }
                }

                String _first_label = data.getFirstLabel();
                // Even with an empty first label, updateButtonState still requires the first field
                // to have text.
                if (!_first_label.isEmpty()) {
                    txtViewFirst.setVisibility(View.VISIBLE);
                    editTextFirst.setVisibility(View.VISIBLE);

                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                        this.txtViewFirst.setText(Html.fromHtml(_first_label, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        this.txtViewFirst.setText(Html.fromHtml(_first_label));
                    }

                    String _first_text = data.getFirstValue();
                    String _first_hint_text = data.getFirstHint();

                    // A prefilled value takes precedence; the hint is applied only when the value
                    // is empty, so the parcel never sets both on one field.
                    if (!_first_text.isEmpty()) {
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                            this.editTextFirst.setText(Html.fromHtml(_first_text, Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            this.editTextFirst.setText(Html.fromHtml(_first_text));
                        }
                    } else if (!_first_hint_text.isEmpty()) {
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                            this.editTextFirst.setHint(Html.fromHtml(_first_hint_text, Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            this.editTextFirst.setHint(Html.fromHtml(_first_hint_text));
                        }
                    }
                }

                String _second_label = data.getSecondLabel();
                // An empty second label leaves txtViewSecond's text as laid out, and
                // updateButtonState reads that text back to decide whether the second field is
                // required.
                if (!_second_label.isEmpty()) {
                    txtViewSecond.setVisibility(View.VISIBLE);
                    editTextSecond.setVisibility(View.VISIBLE);

                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                        this.txtViewSecond.setText(Html.fromHtml(_second_label, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        this.txtViewSecond.setText(Html.fromHtml(_second_label));
                    }

                    String _second_text = data.getSecondValue();
                    String _second_hint_text = data.getSecondHint();

                    if (!_second_text.isEmpty()) {
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                            this.editTextSecond.setText(Html.fromHtml(_second_text, Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            this.editTextSecond.setText(Html.fromHtml(_second_text));
                        }
                    } else if (!_second_hint_text.isEmpty()) {
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                            this.editTextSecond.setHint(Html.fromHtml(_second_hint_text, Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            this.editTextSecond.setHint(Html.fromHtml(_second_hint_text));
                        }
                    }
                }

                String _third_label = data.getThirdLabel();

                if (!_third_label.isEmpty()) {
                    txtViewThird.setVisibility(View.VISIBLE);
                    editTextThird.setVisibility(View.VISIBLE);

                    // spinnerClickListener is passed to i_2.v with the third input only when the
                    // third field is shown.
                    i_2.v(editTextThird, spinnerClickListener);

                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                        this.txtViewThird.setText(Html.fromHtml(_third_label, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        this.txtViewThird.setText(Html.fromHtml(_third_label));
                    }

                    String _third_text = data.getThirdValue();
                    String _third_hint_text = data.getThirdHint();

                    if (!_third_text.isEmpty()) {
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                            this.editTextThird.setText(Html.fromHtml(_third_text, Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            this.editTextThird.setText(Html.fromHtml(_third_text));
                        }
                    } else if (!_third_hint_text.isEmpty()) {
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                            this.editTextThird.setHint(Html.fromHtml(_third_hint_text, Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            this.editTextThird.setHint(Html.fromHtml(_third_hint_text));
                        }
                    }
                }

                String _button_text = data.getButtonText();

                // The button starts disabled here; the updateButtonState call in onCreateView then
                // decides from the prefilled values whether to enable it.
                if (!_button_text.isEmpty()) {
                    btnAction.setEnabled(false);
                    btnAction.setVisibility(View.VISIBLE);
                    this.btnAction.setText(_button_text);
                }
            }
        }else{
            // With no arguments there is nothing to show, so the user is sent to MainActivity.
            goToMainActivity();
        }
    }

    /**
     * The first field is always required. The second is required only when its label has text, and
     * the third only when its label and the second label both have text. Example: first "a",
     * second label "Name" with an empty input gives disabled. Filling the second input gives
     * enabled if the third label is empty.
     */
    private void updateButtonState() {
        String sec_label = txtViewSecond.getText().toString();
        String third_label = txtViewThird.getText().toString();


        if(!editTextFirst.getText().toString().isEmpty()){
            btnAction.setEnabled(true);
            if(!sec_label.isEmpty()){
                if(!editTextSecond.getText().toString().isEmpty()){
                    btnAction.setEnabled(true);
                    if(!third_label.isEmpty()){
                        if(!editTextThird.getText().toString().isEmpty()){
                            btnAction.setEnabled(true);
                        }else{
                            btnAction.setEnabled(false);
                        }
                    }
                }else{
                    btnAction.setEnabled(false);
                }
            }
        }else{
            btnAction.setEnabled(false);
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof IncompleteFragmentInterface) {
            listener = (IncompleteFragmentInterface) context;
        } else {
            throw new ClassCastException(context.toString()
                    + " must implement IncompleteFragmentInterface");
        }
    }

    /**
     * Called by the binding's TextWatcher on every change, including the setText calls made in
     * populateFromArguments and handleSpinnerResult.
     */
    @OnTextChanged(R.id.firstEditText)
    public void firstEditTextChanged(){
        updateButtonState();
    }

    @OnTextChanged(R.id.secondEditText)
    public void secondEditTextChanged(){
        updateButtonState();
    }

    @OnTextChanged(R.id.thirdEditText)
    public void thirdEditTextChanged(){
        updateButtonState();
    }

    /**
     * Disabling before submitting blocks repeated submissions until an edit reruns
     * updateButtonState. The button's own text is passed as the title argument.
     */
    @OnClick(R.id.btnAction)
    public void btnOnClick() {
        if (this.listener != null) {
            btnAction.setEnabled(false);
            this.listener.submitForm(btnAction.getText().toString(),
                    editTextFirst.getText().toString(),
                    editTextSecond.getText().toString(),
                    editTextThird.getText().toString());
        } else {
            goToMainActivity();
        }
    }


    /**
     * CLEAR_TOP finishes the activities above an existing MainActivity in its task; NEW_TASK lets
     * the start work from a context outside an activity task.
     */
    private void goToMainActivity(){
        Intent i = new Intent(this.getContext(), MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.startActivity(i);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 2 matches the one used by spinnerClickListener; results for any other code
        // are ignored.
        switch (requestCode) {
            case 2:
                handleSpinnerResult(resultCode, data);
                break;
        }
    }

    /**
     * The dialog header is the third field's hint, or its label when the hint is empty;
     * spinnerItems is sent as the list of choices.
     */
    private View.OnClickListener spinnerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            Intent i = new Intent(getActivity(), SpinnerSelecionDialogActivity.class);
            if (!editTextThird.getHint().toString().isEmpty()) {
                String strTxt = editTextThird.getHint().toString();
                i.putExtra("TITLE_HEADER_VOICER", strTxt);
            } else {
                String strTxt = txtViewThird.getText().toString();
                i.putExtra("TITLE_HEADER_VOICER", strTxt);
            }

            i.putStringArrayListExtra("LIST_STRING_SPINNER", spinnerItems);
            // The answer comes back to onActivityResult under request code 2.
            startActivityForResult(i, 2);
        }
    };

    /**
     * Only RESULT_OK writes a value back. The chosen text is read under the same
     * LIST_STRING_SPINNER key used to send the list, and setText fires thirdEditTextChanged so the
     * button state is updated.
     */
    private void handleSpinnerResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            String text = data.getStringExtra("LIST_STRING_SPINNER");
            editTextThird.setText(text);
        }
    }

    /**
     * Has to be called before the third field is tapped, or the dialog gets a null list.
     */
    public void setSpinnerItems(ArrayList<String> items) {
        this.spinnerItems = items;
    }

}
