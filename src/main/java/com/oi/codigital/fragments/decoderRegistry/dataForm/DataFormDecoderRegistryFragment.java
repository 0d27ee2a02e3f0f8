/*
 * Shows a decoder registration form with up to four fields and an action button, where each field
 * is filled by picking from a list in a separate dialog activity. newInstance packs the form data
 * and four string lists into the fragment's arguments. onCreateView binds the views, restores the
 * data from saved state or from those arguments, and populateForm then shows only the rows whose
 * label is non-empty. Each field opens SpinnerSelecionDialogActivity with its own list and request
 * code, and onActivityResult writes the picked value back into the matching field. Text changes
 * rerun the button-enable check and, for the first three fields, report the new text to the host
 * listener, which also receives button clicks.
 */
package com.oi.codigital.fragments.decoderRegistry.dataForm;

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

import com.oi.codigital.config.ApplicationConstants;
import com.oi.codigital.model.registry.DecoderFormData;
import com.oi.codigital.view.activity.MainActivity;
import com.oi.codigital.view.activity.SpinnerSelecionDialogActivity;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.List;

public class DataFormDecoderRegistryFragment extends Fragment {

    /**
     * These keys are shared by newInstance, restoreLists and onSaveInstanceState. Renaming one in a
     * single place makes its value come back null.
     */
    public static final String MODELO_DECODER = "modelodecoder";
    public static final String OPERADORA = "operadora";
    public static final String TIPO_SMART = "tiposmart";
    public static final String LOCALIZACAO = "localizacao";

    /**
     * Key for the DecoderFormData parcelable, used by newInstance, restoreLists and
     * onSaveInstanceState alike.
     */
    public static final String PARCELABLE = "parcelable";

    /**
     * The generated DataFormDecoderRegistryFragment_ViewBinding assigns these in onCreateView and
     * nulls them on unbind, so populateForm and updateButtonState may run only while the views are
     * bound.
     */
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
    @BindView(R.id.fourthTextView)
    protected TextView txtViewFourth;
    @BindView(R.id.fourthEditText)
    protected EditText editTextFourth;
    @BindView(R.id.btnAction)
    protected Button btnAction;

    /**
     * Source of every label, value, hint, icon and button text. It is null when the bundle holds
     * no parcelable, and populateForm then changes nothing.
     */
    private DecoderFormData formData;
    /**
     * These lists are handed to the picker as they are, and each must be an ArrayList because the
     * picker listeners and onSaveInstanceState cast them to one; a null list is passed on as null.
     */
    private List<String> decoderModels;
    private List<String> smartTypes;
    private List<String> operators;
    private List<String> locations;
    /**
     * Set in onAttach from the host context; receives field changes and button clicks.
     */
    private DataFormDecoderRegistryFragmentListener listener;

    // Enables the action button once every field whose label has text is filled in
    private void updateButtonState() {
        // Example: the first field holds "A", the second label has text and the second field is
        // empty, so the button is first enabled and then disabled. If the second label is empty,
        // the third and fourth rows are never checked and the first field alone decides.
        if (!editTextFirst.getText().toString().isEmpty()) {
            btnAction.setEnabled(true);
            // From here each row counts only when its label has text; the first labelled row that
            // is empty leaves the button disabled, and the rows after it are not checked.
            if (!txtViewSecond.getText().toString().isEmpty()) {
                if (!editTextSecond.getText().toString().isEmpty()) {
                    btnAction.setEnabled(true);
                    if (!txtViewThird.getText().toString().isEmpty()) {
                        if (!editTextThird.getText().toString().isEmpty()) {
                            btnAction.setEnabled(true);
                            if (!txtViewFourth.getText().toString().isEmpty()) {
                                if (!editTextFourth.getText().toString().isEmpty()) {
                                    btnAction.setEnabled(true);
                                } else {
                                    btnAction.setEnabled(false);
                                }
                            }
                        } else {
                            btnAction.setEnabled(false);
                        }
                    }
                } else {
                    btnAction.setEnabled(false);
                }
            }
        } else {
            // An empty first field disables the button whatever the labels show.
            btnAction.setEnabled(false);
        }
    }

    /**
     * Opens the picker over decoderModels. Its request code is matched in onActivityResult so the
     * choice is written back into the first field.
     */
    private View.OnClickListener firstSpinnerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent spinnerIntent = new Intent(getActivity(), SpinnerSelecionDialogActivity.class);
            // The dialog title is the field's hint when it has one, set by populateForm; otherwise
            // it is the field's current text.
            if(!editTextFirst.getHint().toString().isEmpty()){
                spinnerIntent.putExtra("TITLE_HEADER_VOICER", editTextFirst.getHint().toString());
            } else {
                spinnerIntent.putExtra("TITLE_HEADER_VOICER", editTextFirst.getText().toString());
            }
            // Throws ClassCastException unless decoderModels is an ArrayList.
            spinnerIntent.putStringArrayListExtra("LIST_STRING_SPINNER", (ArrayList<String>) decoderModels);
            // The request code tells onActivityResult which field receives the pick.
            startActivityForResult(spinnerIntent, ApplicationConstants.SELECTED_RETURN_SPINNER_ITEM_MODELO_DECODER);
        }
    };

    /**
     * Same as the first picker, but over smartTypes, so the choice goes to
     * the second field.
     */
    private View.OnClickListener secondSpinnerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent spinnerIntent = new Intent(getActivity(), SpinnerSelecionDialogActivity.class);
            if(!editTextSecond.getHint().toString().isEmpty()){
                spinnerIntent.putExtra("TITLE_HEADER_VOICER", editTextSecond.getHint().toString());
            } else {
                spinnerIntent.putExtra("TITLE_HEADER_VOICER", editTextSecond.getText().toString());
            }
            spinnerIntent.putStringArrayListExtra("LIST_STRING_SPINNER", (ArrayList<String>) smartTypes);
            // This request code routes the result to editTextSecond.
            startActivityForResult(spinnerIntent, ApplicationConstants.SELECTED_RETURN_SPINNER_ITEM_TIPO_SMART_DECODER);
        }
    };

    /**
     * Same pattern over operators, so the choice goes to the third field.
     */
    private View.OnClickListener thirdSpinnerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent spinnerIntent = new Intent(getActivity(), SpinnerSelecionDialogActivity.class);
            if(!editTextThird.getHint().toString().isEmpty()){
                spinnerIntent.putExtra("TITLE_HEADER_VOICER", editTextThird.getHint().toString());
            } else {
                spinnerIntent.putExtra("TITLE_HEADER_VOICER", editTextThird.getText().toString());
            }
            spinnerIntent.putStringArrayListExtra("LIST_STRING_SPINNER", (ArrayList<String>) operators);
            // This request code routes the result to editTextThird.
            startActivityForResult(spinnerIntent, ApplicationConstants.SELECTED_RETURN_SPINNER_ITEM_OPERADORA_DECODER);
        }
    };

    /**
     * Same pattern over locations, so the choice goes to the fourth field.
     */
    private View.OnClickListener fourthSpinnerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent spinnerIntent = new Intent(getActivity(), SpinnerSelecionDialogActivity.class);
            if(!editTextFourth.getHint().toString().isEmpty()){
                spinnerIntent.putExtra("TITLE_HEADER_VOICER", editTextFourth.getHint().toString());
            } else {
                spinnerIntent.putExtra("TITLE_HEADER_VOICER", editTextFourth.getText().toString());
            }
            spinnerIntent.putStringArrayListExtra("LIST_STRING_SPINNER", (ArrayList<String>) locations);
            // This request code routes the result to editTextFourth.
            startActivityForResult(spinnerIntent, ApplicationConstants.SELECTED_RETURN_SPINNER_ITEM_LOCALIZACAO_PONTO_DECODER);
        }
    };

    private void openMainActivity() {
        Intent mainIntent = new Intent(getContext(), MainActivity.class);
        // With CLEAR_TOP, if MainActivity is already in the task, the activities above it are
        // closed.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mainIntent);
    }

    private void restoreState(final Bundle savedInstanceState) {
        // Saved state takes precedence. The bundle from getArguments() is read only when there is
        // none.
        if (savedInstanceState != null) {
            restoreLists(savedInstanceState);
        } else {
            // The arguments set by newInstance remain on the fragment, so a first creation reads
            // them here.
            restoreLists(this.getArguments());
        }
    }

    /**
     * A null bundle leaves all five fields as they were, and a missing key sets that field to
     * null.
     */
    private void restoreLists(final Bundle bundle) {
        if (bundle != null) {
            decoderModels = bundle.getStringArrayList(MODELO_DECODER);
            operators = bundle.getStringArrayList(OPERADORA);
            smartTypes = bundle.getStringArrayList(TIPO_SMART);
            locations = bundle.getStringArrayList(LOCALIZACAO);
            formData = bundle.getParcelable(PARCELABLE);
        }
    }

    /**
     * Callers must pass ArrayList instances, since each list is cast before it is stored;
     * restoreLists reads the values back when the view is created.
     */
    public static DataFormDecoderRegistryFragment newInstance(final DecoderFormData formData,
                                                              final List<String> decoderModels,
                                                              final List<String> smartTypes,
                                                              final List<String> operators,
                                                              final List<String> locations) {
        final DataFormDecoderRegistryFragment instance = new DataFormDecoderRegistryFragment();

        final Bundle bundle = new Bundle();
        bundle.putParcelable(PARCELABLE, formData);
        bundle.putStringArrayList(MODELO_DECODER, (ArrayList<String>) decoderModels);
        bundle.putStringArrayList(TIPO_SMART, (ArrayList<String>) smartTypes);
        bundle.putStringArrayList(OPERADORA, (ArrayList<String>) operators);
        bundle.putStringArrayList(LOCALIZACAO, (ArrayList<String>) locations);

        instance.setArguments(bundle);

        return instance;
    }

    /**
     * Null text is not reported. Otherwise the listener receives the field's display string from
     * resources as its name, for example the decoder-model label for the first field.
     */
    private void dispatchFieldChange(final CharSequence sequence, final String fieldName) {
        if (sequence != null) {
            listener.onFieldChanged(fieldName, sequence.toString());
        }
    }

    /**
     * A result other than RESULT_OK, such as a cancelled picker, leaves the field unchanged. The
     * picked value comes back under the same extra key that carried the list. Setting the text
     * fires the field's text watcher, so the button state and the listener update as if the user
     * had typed.
     */
    private void setSpinnerResult(final int resultCode, final Intent data, final EditText editTextToSet) {
        if (resultCode == Activity.RESULT_OK) {
            editTextToSet.setText(data.getStringExtra("LIST_STRING_SPINNER"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Uses the same keys as newInstance, so restoreLists reads saved state and arguments the
        // same way.
        outState.putStringArrayList(MODELO_DECODER, (ArrayList<String>) decoderModels);
        outState.putStringArrayList(OPERADORA, (ArrayList<String>) operators);
        outState.putStringArrayList(LOCALIZACAO, (ArrayList<String>) locations);
        outState.putStringArrayList(TIPO_SMART, (ArrayList<String>) smartTypes);
        outState.putParcelable(PARCELABLE, formData);
        // super runs after the custom keys are written and adds its own entries to the same
        // bundle.
        super.onSaveInstanceState(outState);
    }

    /**
     * Must run after the views are bound and formData is restored, as onCreateView does. Each of
     * the four rows appears only when its label is non-empty. Its value and hint are set only when
     * non-empty, so layout defaults stay otherwise. Labels, values and hints are all parsed as
     * HTML.
     */
    public void populateForm() {
        if (formData != null) {
            int icon = formData.getIcon();
            // An icon id of 0 means no image; the view then keeps the visibility set by the
            // layout.
            if (icon != 0) {
                this.icon.setVisibility(View.VISIBLE);
                this.icon.setImageResource(icon);
            }

            String subtext = formData.getSubText();
            if(!subtext.isEmpty()) {
                subTextView.setVisibility(View.VISIBLE);
                // Android N added the Html.fromHtml overload that takes flags; older versions use
                // the single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    subTextView.setText(Html.fromHtml(subtext, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    subTextView.setText(Html.fromHtml(subtext));
                }
            }

            String firstText = formData.getModelLabel();
            if(!firstText.isEmpty()) {
                txtViewFirst.setVisibility(View.VISIBLE);
                editTextFirst.setVisibility(View.VISIBLE);
                i_2.v(editTextFirst, firstSpinnerClickListener);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    txtViewFirst.setText(Html.fromHtml(firstText, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    txtViewFirst.setText(Html.fromHtml(firstText));
                }

                String textEdit = formData.getModelValue();
                String hintEdit = formData.getModelHint();
                // Setting the value fires the first field's text watcher, which reports the value
                // to the listener before the user edits anything.
                if(!textEdit.isEmpty()){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        editTextFirst.setText(Html.fromHtml(textEdit, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        editTextFirst.setText(Html.fromHtml(textEdit));
                    }
                }

                if(!hintEdit.isEmpty()){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        editTextFirst.setHint(Html.fromHtml(hintEdit, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        editTextFirst.setHint(Html.fromHtml(hintEdit));
                    }
                }
            }

            String secText = formData.getSmartLabel();
            // The second row follows the same rules as the first, with the smart-type label, value
            // and hint and the second picker.
            if(!secText.isEmpty()) {
                txtViewSecond.setVisibility(View.VISIBLE);
                editTextSecond.setVisibility(View.VISIBLE);
                i_2.v(editTextSecond, secondSpinnerClickListener);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    txtViewSecond.setText(Html.fromHtml(secText, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    txtViewSecond.setText(Html.fromHtml(secText));
                }

                String textEdit = formData.getSmartValue();
                String hintEdit = formData.getSmartHint();
                if(!textEdit.isEmpty()){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        editTextSecond.setText(Html.fromHtml(textEdit, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        editTextSecond.setText(Html.fromHtml(textEdit));
                    }
                }

                if(!hintEdit.isEmpty()){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        editTextSecond.setHint(Html.fromHtml(hintEdit, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        editTextSecond.setHint(Html.fromHtml(hintEdit));
                    }
                }

            }

            String titText = formData.getOperatorLabel();
            // The third row follows the same rules, with the operator label, value and hint.
            if(!titText.isEmpty()) {
                txtViewThird.setVisibility(View.VISIBLE);
                editTextThird.setVisibility(View.VISIBLE);
                i_2.v(editTextThird, thirdSpinnerClickListener);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    txtViewThird.setText(Html.fromHtml(titText, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    txtViewThird.setText(Html.fromHtml(titText));
                }

                String textEdit = formData.getOperatorValue();
                String hintEdit = formData.getOperatorHint();
                if(!textEdit.isEmpty()){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        editTextThird.setText(Html.fromHtml(textEdit, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        editTextThird.setText(Html.fromHtml(textEdit));
                    }
                }

                if(!hintEdit.isEmpty()){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        editTextThird.setHint(Html.fromHtml(hintEdit, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        editTextThird.setHint(Html.fromHtml(hintEdit));
                    }
                }

            }

            String fouText = formData.getLocationLabel();
            // The fourth row follows the same rules, with the location label, value and hint.
            if(!fouText.isEmpty()) {
                txtViewFourth.setVisibility(View.VISIBLE);
                editTextFourth.setVisibility(View.VISIBLE);
                i_2.v(editTextFourth, fourthSpinnerClickListener);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    txtViewFourth.setText(Html.fromHtml(fouText, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    txtViewFourth.setText(Html.fromHtml(fouText));
                }

                String textEdit = formData.getLocationValue();
                String hintEdit = formData.getLocationHint();
                if(!textEdit.isEmpty()){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        editTextFourth.setText(Html.fromHtml(textEdit, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        editTextFourth.setText(Html.fromHtml(textEdit));
                    }
                }

                if(!hintEdit.isEmpty()){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        editTextFourth.setHint(Html.fromHtml(hintEdit, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        editTextFourth.setHint(Html.fromHtml(hintEdit));
                    }
                }

            }

            // A null button text hides the button, but an empty string still shows it.
            String button = formData.getButtonText();
            if (button != null) {
                btnAction.setText(button);
                btnAction.setVisibility(View.VISIBLE);
            } else {
                btnAction.setVisibility(View.GONE);
            }

            // The initial state is judged by updateButtonState and its label-dependent rule, the
            // same as later edits.
            updateButtonState();
        }
    }

    @OnClick(R.id.btnAction)
    public void btnOnClick() {
        // The button is disabled before the listener is notified, so further taps do nothing while
        // the host handles the action. It is enabled again only when a later text change reruns
        // updateButtonState. The listener receives the button's current text.
        if (listener != null) {
            btnAction.setEnabled(false);
            listener.onActionClick(btnAction.getText().toString());
        } else {
            // Without a listener, a tap only returns to MainActivity.
            openMainActivity();
        }
    }

    /**
     * The generated binding calls this for every text change, including text set by populateForm
     * and setSpinnerResult.
     */
    @OnTextChanged(R.id.firstEditText)
    public void firstEditTextChanged(final CharSequence sequence) {
        updateButtonState();
        dispatchFieldChange(sequence, getString(R.string.decoderRegistry_decoder_model));
    }

    @OnTextChanged(R.id.secondEditText)
    public void secondEditTextChanged(final CharSequence sequence) {
        updateButtonState();
        dispatchFieldChange(sequence, getString(R.string.decoder_pairing_smart_type));
    }

    @OnTextChanged(R.id.thirdEditText)
    public void thirdEditTextChanged(final CharSequence sequence) {
        updateButtonState();
        dispatchFieldChange(sequence, getString(R.string.decoder_pairing_select_operadora));
    }

    /**
     * Only rechecks the button; changes to the fourth field are not reported to the listener.
     */
    @OnTextChanged(R.id.fourthEditText)
    public void fourthEditTextChanged(final CharSequence sequence) {
        updateButtonState();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request codes are the ones set by the four picker listeners.
        if(requestCode == ApplicationConstants.SELECTED_RETURN_SPINNER_ITEM_MODELO_DECODER){
            // Each request code maps to one field, and setSpinnerResult then checks whether the
            // pick succeeded.
            setSpinnerResult(resultCode, data, editTextFirst);
        }
        else if(requestCode == ApplicationConstants.SELECTED_RETURN_SPINNER_ITEM_TIPO_SMART_DECODER){
            setSpinnerResult(resultCode, data, editTextSecond);
        }
        else if(requestCode == ApplicationConstants.SELECTED_RETURN_SPINNER_ITEM_OPERADORA_DECODER){
            setSpinnerResult(resultCode, data, editTextThird);
        }
        else if(requestCode == ApplicationConstants.SELECTED_RETURN_SPINNER_ITEM_LOCALIZACAO_PONTO_DECODER){
            setSpinnerResult(resultCode, data, editTextFourth);
        }
        else {
            // A result for any other request code sends the user to MainActivity.
            openMainActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_decoder_pairing_data_form, container,false);
        // Binding must come before restoreState and populateForm, since populateForm writes into
        // the bound view fields.
        ButterKnife.bind(this, view);
        restoreState(savedInstanceState);
        populateForm();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any context that does not implement the listener interface fails at once with
        // ClassCastException.
        if (context instanceof DataFormDecoderRegistryFragmentListener) {
            listener = (DataFormDecoderRegistryFragmentListener) context;
        } else {
            throw new ClassCastException(context.toString() + " must implement DataFormDecoderRegistryFragmentListener");
        }
    }
}
