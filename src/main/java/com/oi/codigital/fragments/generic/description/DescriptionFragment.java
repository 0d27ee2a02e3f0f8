/*
 * Shows a configurable free-text form with an optional RSR field, keeps its submit button and
 * remaining-character counter in step with what is typed, and hands the filled fields to the
 * attached DescriptionHost. A TextInputConfig stored in the arguments drives setupUi, which shows
 * or hides the RSR row, info texts and image, caps the description length and restores any saved
 * RSR and description. Each keystroke in either field goes through updateSubmitState; description
 * edits are first sanitized, and a changed result is written back, which re-enters the watcher. A
 * click validates again, disables the button and submits, and enableActionButton can turn the
 * button back on.
 */
package com.oi.codigital.fragments.generic.description;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.oi.codigital.base2.BaseFragment;
import com.oi.codigital.arguments.ArgumentsProvider;
import com.oi.codigital.model.parcelable.TextInputConfig;
import com.oi.codigital.model.supportmodels.ApiPARequest;
import com.oi.codigital.view.activity.MainActivity;
import com.vtal.codigital.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Needs its context to implement DescriptionHost, which onAttach casts to, and implements
 * ArgumentsProvider so getCurrentArguments can snapshot the typed text.
 */
public class DescriptionFragment extends BaseFragment implements ArgumentsProvider {

    /**
     * Argument keys for the saved RSR and description; getCurrentArguments writes under these same
     * keys, which getSavedRsr and getSavedDescription read.
     */
    public static final String BUNDLE_RSR = "BUNDDLE_RSR";
    public static final String BUNDLE_DESCRIPTION = "BUNDDLE_DESCRIPTION";

    /**
     * Keys for the support flag and message; setupUi reads them back and falls back to the current
     * field values when they are absent.
     */
    public static final String BUNDLE_NEED_SUP ="BUNDLE_NEED_SUP";
    public static final String BUNDLE_MSG_TO_SUP = "BUNDLE_MSG_SUP";

    /**
     * When true, decideNextAction adds messageToSup to the submitted fields as the MSGSUP entry.
     */
    private boolean needSupport;
    private String messageToSup;

    /**
     * Shows how many characters the description can still take; only updateSubmitState writes it.
     */
    @BindView(R.id.qtdTextView) TextView qtdTextView;

    @BindView(R.id.iconLayout) LinearLayout LayoutTop;
    @BindView(R.id.textViewInfo) TextView textViewInfo;
    @BindView(R.id.textSubViewInfo) TextView textSubViewInfo;
    @BindView(R.id.rsrEditText) EditText rsrEditText;

    @BindView(R.id.imageView) ImageView imageView;
    @BindView(R.id.rsrTextView) TextView rsrTextView;
    @BindView(R.id.rsrLayout) LinearLayout rsrLayout;
    @BindView(R.id.descTextView) TextView descTextView;

    @BindView(R.id.txtDescription)
    EditText txtDescription;

    @BindView(R.id.btnAction)
    Button btnAction;


    /**
     * Set in onAttach and cleared in onDetach; while it is null, a button click sends the user to
     * MainActivity instead of submitting.
     */
    private DescriptionHost host;

    /**
     * Re-evaluates the button and counter when the RSR changes, pairing the new RSR with the
     * current description text.
     */
    @OnTextChanged(value = R.id.rsrEditText, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onRSRTextChanged(CharSequence text, int start, int before, int count) {
        updateSubmitState(text.toString(), txtDescription.getText().toString());
    }


    @OnTextChanged(value = R.id.txtDescription, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChange(CharSequence text, int start, int before, int count) {
        // If cleaning changed the text, setText fires this watcher again with the cleaned text,
        // which then passes unchanged and updates the state, so returning here avoids doing that
        // twice. The cursor is put after the last character because the whole text was replaced.
        // Example: " abc" becomes "abc", is written back, and the second call updates the button.
        String cleaned = sanitizeText(txtDescription.getText().toString());
        if (!cleaned.equals(txtDescription.getText().toString())) {
            txtDescription.setText(cleaned);
            txtDescription.setSelection(cleaned.length());
            return;
        }
        updateSubmitState(rsrEditText.getText().toString(), text.toString());
    }

    /**
     * Enables the button only when isFormValid passes and sets the counter to maxLength minus the
     * description length, e.g. maxLength 200 with 15 characters typed shows 185 caracteres
     * restantes. It reads the TextInputConfig from the arguments on every call, so the arguments
     * must hold one under Serializable.
     */
    private void updateSubmitState(String rsr, String description) {
        btnAction.setEnabled(isFormValid(rsr, description));
        TextInputConfig fragmentContent = (TextInputConfig) getArguments().getParcelable("Serializable");
        qtdTextView.setText((fragmentContent.getMaxLength()) - description.length() + " caracteres restantes");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_generic_description, container, false);
        // Binding must come before setupUi, which writes into the bound views; its setText calls
        // also fire the bound watchers.
        ButterKnife.bind(this, v);
        setupUi();
        return v;
    }

    private String getSavedDescription() {
        return getArgument(BUNDLE_DESCRIPTION, String.class, "");
    }

    private String getSavedRsr() {
        return getArgument(BUNDLE_RSR, String.class, "");
    }

    /**
     * Both checks must pass; with the RSR field hidden only the description matters.
     */
    private boolean isFormValid(String rsr, String description) {
        return isRsrValid(rsr) && isDescriptionValid(description);
    }

    /**
     * Requires the description box to be visible and its text non-empty; whitespace alone passes
     * here, but decideNextAction trims and then reports the field as empty.
     */
    private boolean isDescriptionValid(String description) {
        return txtDescription.getVisibility() == View.VISIBLE && description != null && description.length() > 0;
    }

    /**
     * A hidden RSR field, INVISIBLE or GONE, never blocks the form; a visible one needs at least
     * one character.
     */
    private boolean isRsrValid(String rsr) {
        return (rsrEditText.getVisibility() == View.INVISIBLE)
                || (rsrEditText.getVisibility() == View.GONE)
                || (rsr != null && rsr.length() > 0);
    }

    /**
     * Builds a fragment from the config alone, so setupUi has no saved RSR or description to
     * restore.
     */
    public static DescriptionFragment newInstance(TextInputConfig fragmentContent) {

        Bundle args = new Bundle();
        args.putParcelable("Serializable", fragmentContent);
        DescriptionFragment fragment = new DescriptionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Descrição com RSR e descrição salvos.
     */
    public static DescriptionFragment newInstance(TextInputConfig fragmentContent,
                                                  String savedRsr,
                                                  String savedDescription) {
        Bundle args = new Bundle();
        args.putParcelable("Serializable", fragmentContent);
        args.putString(BUNDLE_RSR, savedRsr);
        args.putString(BUNDLE_DESCRIPTION, savedDescription);

        DescriptionFragment fragment = new DescriptionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Descrição com RSR e mensagem para o suporte.
     */
    public static DescriptionFragment newInstance(TextInputConfig fragmentContent, String savedRsr, String savedDescription, boolean needSup, String msgSup){

        // Same as the saved-values overload plus the support flag and message, which are also
        // copied straight onto the instance fields.
        Bundle args = new Bundle();
        args.putParcelable("Serializable", fragmentContent);
        args.putString(BUNDLE_RSR, savedRsr);
        args.putString(BUNDLE_DESCRIPTION, savedDescription);

        DescriptionFragment frag = new DescriptionFragment();
        // These two are also kept in the arguments bundle, so a fragment rebuilt from its
        // arguments gets them back.
        args.putBoolean(BUNDLE_NEED_SUP, needSup);
        args.putString(BUNDLE_MSG_TO_SUP, msgSup);
        frag.needSupport = needSup;
        frag.messageToSup = msgSup;

        frag.setArguments(args);
        return frag;
    }


    private void setupUi(){


       // Without arguments nothing can be configured, so the user is sent back to MainActivity.
       if(getArguments() != null) {

           TextInputConfig fragmentContent = (TextInputConfig) getArguments().getParcelable("Serializable");
           // Values in the bundle win; the fields only serve as defaults when the keys are absent.
           needSupport = getArguments().getBoolean(BUNDLE_NEED_SUP, needSupport);
           messageToSup = getArguments().getString(BUNDLE_MSG_TO_SUP, messageToSup);

           // A missing config is a hard failure, with the context's text in the message.
           if (fragmentContent == null)
               throw new RuntimeException(getContext().toString()
                       + " in Method setupUi");

            // Multiline configs and required non-multiline configs both show the RSR row with its
            // saved value; only the required branch relabels it with R.string.rat. Any other
            // config leaves the row's visibility as the layout sets it.
            if (fragmentContent.isMultiline()) {
                rsrLayout.setVisibility(View.VISIBLE);
                rsrEditText.setVisibility(View.VISIBLE);
                rsrTextView.setVisibility(View.VISIBLE);
                rsrEditText.setText(getSavedRsr());

            } else if (!fragmentContent.isMultiline() && fragmentContent.isRequired()) {

                rsrLayout.setVisibility(View.VISIBLE);
                rsrEditText.setVisibility(View.VISIBLE);
                rsrTextView.setVisibility(View.VISIBLE);
                rsrTextView.setText(R.string.rat);
                rsrEditText.setText(getSavedRsr());
            }

            // A non-zero getLineCount is used directly as the drawable resource id for imageView.
            if (fragmentContent.getLineCount() != 0) {
                LayoutTop.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(fragmentContent.getLineCount());
            }

            // Pattern and error message are rendered as HTML into the two info lines, and either
            // one being non-empty also shows the top layout. Both must be non-null, since isEmpty
            // is called on them.
            if (!fragmentContent.getPattern().isEmpty()) {
                LayoutTop.setVisibility(View.VISIBLE);
                textViewInfo.setVisibility(View.VISIBLE);
                // Html.fromHtml with a flags argument exists from API 24; older devices use the
                // one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    textViewInfo.setText(Html.fromHtml(fragmentContent.getPattern(), 0)); // for 24 api and more

                } else {
                    textViewInfo.setText(Html.fromHtml(fragmentContent.getPattern()));// or for older api
                }
            }

            if(!fragmentContent.getErrorMessage().isEmpty()){
                LayoutTop.setVisibility(View.VISIBLE);
                textSubViewInfo.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    textSubViewInfo.setText(Html.fromHtml(fragmentContent.getErrorMessage(), 0)); // for 24 api and more

                } else {
                    textSubViewInfo.setText(Html.fromHtml(fragmentContent.getErrorMessage()));// or for older api
                }

            }

            btnAction.setText(fragmentContent.getLabel());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                descTextView.setText(Html.fromHtml(fragmentContent.getText(), 0)); // for 24 api and more

            } else {
                descTextView.setText(Html.fromHtml(fragmentContent.getText()));// or for older api
            }

            // The length filter is installed before the saved description is restored, so a saved
            // text longer than maxLength is cut to fit.
            txtDescription.setFilters(new InputFilter[]{new InputFilter.LengthFilter(fragmentContent.getMaxLength())});
            txtDescription.setHint(fragmentContent.getHint());
            // Restoring the text fires onTextChange, so a saved description is sanitized the same
            // way as typed text.
            txtDescription.setText(getSavedDescription());

            // Final recompute so the button and counter match the restored fields once every view
            // is set.
            updateSubmitState(rsrEditText.getText().toString(), txtDescription.getText().toString());
        }else{
            goToInicialScreen();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the host stops onPause and the button from calling into an activity the
        // fragment has left.
        host = null;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public Bundle getCurrentArguments() {
        // Snapshots only the typed description and RSR, under the keys the newInstance overloads
        // store; the config and the support values are not included.
        Bundle arguments = new Bundle();
        arguments.putString(BUNDLE_DESCRIPTION, txtDescription.getText().toString());
        arguments.putString(BUNDLE_RSR, rsrEditText.getText().toString());
        return arguments;
    }

    /**
     * Deletes every run of characters outside the allowed set (ASCII letters and digits in any
     * case, the listed accented letters, common punctuation and whitespace), then trims only when
     * the original text fails patternTrim. Example: "ab~c" loses the tilde and becomes "abc", and
     * it is not trimmed because "ab~c" matches patternTrim.
     */
    public String sanitizeText(String text) {
        Pattern pattern = Pattern.compile("(?i)[^a-z0-9\u00e1\u00e0\u00e2\u00e3\u00e4\u00e9\u00e8\u00ea\u00ed\u00ef\u00f3\u00f4\u00f5\u00f6\u00fa\u00fc\u00e7\u00f1\u00c1\u00c0\u00c2\u00c3\u00c4\u00c9\u00c8\u00cd\u00cf\u00d3\u00d4\u00d5\u00d6\u00da\u00dc\u00c7\u00d1\\/,.!@#$%&*+=_;:?\\[\\]<>{}()\\-'\"|\\s]+");
        // This needs a non-space first character and at least one more character, line breaks
        // included. It is tested on the text before filtering.
        // Example: " abc" becomes "abc", "abc " stays the same, and so does "ab\ncd ".
        Pattern patternTrim = Pattern.compile("^[^\\s].+$", Pattern.DOTALL);
        Matcher match = pattern.matcher(text);
        Matcher matchTrim = patternTrim.matcher(text);
        String filteredText = text;

        // find only decides whether a replacement is needed; replaceAll then applies the same
        // expression again over the whole text.
        if (match.find()) {
            filteredText = text.replaceAll("(?i)[^a-z0-9\u00e1\u00e0\u00e2\u00e3\u00e4\u00e9\u00e8\u00ea\u00ed\u00ef\u00f3\u00f4\u00f5\u00f6\u00fa\u00fc\u00e7\u00f1\u00c1\u00c0\u00c2\u00c3\u00c4\u00c9\u00c8\u00cd\u00cf\u00d3\u00d4\u00d5\u00d6\u00da\u00dc\u00c7\u00d1\\/,.!@#$%&*+=_;:?\\[\\]<>{}()\\-'\"|\\s]+", "");
        }

        if (!matchTrim.find()) {
            filteredText = filteredText.trim();
        }

        return filteredText;
    }

    /**
     * Posts to the UI thread so it can be called from any thread, and can undo the disable done in
     * decideNextAction. It does nothing once the fragment is detached and never enables a hidden
     * button.
     */
    public void enableActionButton() {
        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(btnAction.getVisibility() == View.VISIBLE) {
                    btnAction.setEnabled(true);
                }
            }
        });
    }

    @OnClick(R.id.btnAction)
    public void decideNextAction() {
        // Without a host the click only returns to MainActivity.
        if (host != null) {
            // Checks again at click time: a visible RSR must be non-empty and the description must
            // hold non-whitespace text, otherwise the host shows its error and nothing is sent.
            if ((rsrEditText.getVisibility() == View.VISIBLE && rsrEditText.getText().toString().isEmpty())
                    || txtDescription.getText().toString().trim().isEmpty()) {
                host.showEmptyFieldError();

            } else {

                // Disabled before submitting so repeated clicks cannot send the form twice.
                btnAction.setEnabled(false);
                ApiPARequest bodyResponse = new ApiPARequest();
                bodyResponse.add("description", "Descrição",
                        txtDescription.getText().toString(), "DESC");


                if (needSupport){
                    bodyResponse.add("ba_message_to_sup_field", "ba_message_to_sup_description",
                            messageToSup, "MSGSUP");
                }


                if (rsrEditText.getVisibility() == View.VISIBLE) {
                    // The host's BADetails picks the key for the RSR value: when isVada is true it
                    // is sent as rat, otherwise as RSR.
                    if(host.getFragmentContent().isVada()) {
                        bodyResponse.add("rat", "rat",
                                rsrEditText.getText().toString(), "RAT");
                    }else{
                        bodyResponse.add("RSR", "RSR",
                                rsrEditText.getText().toString(), "RSR");
                    }
                }

                // The button's label is sent along as the name of the action.
                host.submitForm(btnAction.getText().toString(),
                        bodyResponse.getFilledComponents());
            }
        }else {
            goToInicialScreen();
        }
    }

    public void goToInicialScreen() {
        // With CLEAR_TOP, an existing MainActivity in the task is reused and the activities above
        // it are closed.
        Intent intent = new Intent(getContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The attaching context must implement DescriptionHost, otherwise this cast throws
        // ClassCastException.
        host = (DescriptionHost) context;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The host is told about the pause only while the fragment is attached.
        if(host!=null){
            host.onHostPaused();
        }
    }
}
