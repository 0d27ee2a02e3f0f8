/*
 * Collects a name through an EditText that keeps only letters, including accented ones, up to 15
 * characters, and hands it to the host activity when btnAction is clicked. onAttach requires the
 * host to implement FinalTstFTTHInputTextFragmentListener, so attaching to any other host fails.
 * onCreateView binds the views through ButterKnife before setupNameFilters, because the filters
 * are set on the bound EditText. Each text change runs editTextChanged, which updates both the
 * button's enabled state and the remaining-characters label.
 */
package com.oi.codigital.fragments.finaltstFTTH;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.oi.codigital.base2.BaseFragment;
import com.vtal.codigital.R;

public class FinalTstFTTHInputTextFragment extends BaseFragment {

    @BindView(R.id.btnAction)
    Button btnAction;
    @BindView(R.id.responsableNameEditText)
    EditText responsableNameEditText;
    @BindView(R.id.responsableNameMaxLength)
    TextView responsableNameMaxLength;
    /**
     * Set in onAttach and cleared in onDetach, so onClickAction relies on a click arriving only
     * while the fragment is attached.
     */
    private FinalTstFTTHInputTextFragmentListener listener;

    /**
     * Enables btnAction at 2 or more characters, so "Jo" enables it and "J" or an empty field
     * disables it; editTextChanged is its only caller.
     */
    private void updateButtonState() {
        if (!responsableNameEditText.getText().toString().isEmpty() && responsableNameEditText.getText().length() >= 2) {
            btnAction.setEnabled(true);
        } else {
            btnAction.setEnabled(false);
        }
    }

    public static FinalTstFTTHInputTextFragment newInstance() {

        Bundle args = new Bundle();

        FinalTstFTTHInputTextFragment fragment = new FinalTstFTTHInputTextFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupNameFilters() {
        // Drops every character not in the allowed set, so spaces, digits and punctuation never
        // reach the field.
        InputFilter nameFilter = new InputFilter() {
            private boolean isAllowedChar(char c) {
                String allowedChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyzàáãäâÀÁÃÄÂèéëêÈÉËÊìíïîÌÍÏÎòóõöôÒÓÕÖÔùúüûÙÚÜÛçÇñÑ";
                return allowedChars.indexOf(c) != -1;
            }

            // Returns null to keep the incoming text unchanged, or a copy without the disallowed
            // characters; for example, pasting "Ana 1" inserts "Ana".
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder filtered = new StringBuilder(end - start);
                boolean onlyAllowedChars = true;

                for (int i = start; i < end; i++) {
                    char currentChar = source.charAt(i);
                    if (isAllowedChar(currentChar)) {
                        filtered.append(currentChar);
                    } else {
                        onlyAllowedChars = false;
                    }
                }

                if (onlyAllowedChars) {
                    return null; // Accept original string if all chars are allowed
                }

                // Otherwise, return new string without invalid chars
                if (source instanceof Spanned) {
                    // Copies the spans onto the filtered text so that any styling on the incoming
                    // text is kept in what gets inserted.
                    SpannableString spannableString = new SpannableString(filtered);
                    TextUtils.copySpansFrom((Spanned) source, start, filtered.length(), null, spannableString, 0);
                    return spannableString;
                } else {
                    return filtered;
                }
            }
        };

        // The name filter runs before LengthFilter, so removed characters never count toward the
        // 15-character cap.
        responsableNameEditText.setFilters(new InputFilter[]{nameFilter, new InputFilter.LengthFilter(15)});
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference assigned in onAttach.
        listener = null;
    }
    @Override
    public void onSaveInstanceState(Bundle bundle){
        super.onSaveInstanceState(bundle);
    }

    @OnTextChanged(R.id.responsableNameEditText)
    public void editTextChanged() {
        updateButtonState();
        // The 15 here must match the LengthFilter cap; for example, "Maria" shows 10.
        int remainingLength = 15 - responsableNameEditText.getText().toString().length();
        responsableNameMaxLength.setText("Limite máximo: " + remainingLength + " caracteres");

    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener interface gets a RuntimeException while the
        // fragment is attaching.
        if (context instanceof FinalTstFTTHInputTextFragmentListener) {
            listener = (FinalTstFTTHInputTextFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement FinalTstFTTHInputTextFragmentListener");
        }
    }
    @OnClick(R.id.btnAction)
    public void onClickAction() {
        // Sends the raw text without checking its length; the 2-character minimum is enforced only
        // by the button's enabled state.
        listener.onNameSubmitted(responsableNameEditText.getText().toString());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_final_tst_ftth_input_text, container, false);
        ButterKnife.bind(this, view);
        setupNameFilters();
        return view;
    }

    @Override
    protected void onArgumentsLoaded(Bundle arguments) {

    }
    /**
     * Implemented by the host activity, which receives the entered name.
     */
    public interface FinalTstFTTHInputTextFragmentListener {
        void onNameSubmitted(String name);
    }
}
