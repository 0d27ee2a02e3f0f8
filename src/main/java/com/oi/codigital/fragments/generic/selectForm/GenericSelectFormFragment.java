/*
 * Shows a form with an optional icon, HTML subtext, a labelled text field whose value is picked
 * from a list in SpinnerSelecionDialogActivity, and an action button that is enabled only while
 * the field holds text. The GenericSelectFormData parcel and the option list arrive through the
 * newInstance arguments and are also written to the saved state. onCreateView restores them from
 * whichever bundle exists and then calls updateUI to fill the views. Tapping the field opens the
 * picker with request code 2, and the picked string is copied into the field, whose text watcher
 * re-checks the button. Submitting disables the button and hands its text and the field's value to
 * the host.
 */
package com.oi.codigital.fragments.generic.selectForm;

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

import com.oi.codigital.model.parcelable.GenericSelectFormData;
import com.oi.codigital.view.activity.MainActivity;
import com.oi.codigital.view.activity.SpinnerSelecionDialogActivity;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.List;

public class GenericSelectFormFragment extends Fragment {
    /**
     * Bundle keys shared by the arguments and the saved state, so readArguments can read from
     * either bundle.
     */
    public static final String PARCELABLE = "parcelable";

    public static final String ITEMS = "items";

    @BindView(R.id.ivIcon)
    protected ImageView icon;

    @BindView(R.id.subTextView)
    protected TextView subTextView;

    @BindView(R.id.firstTextView)
    protected TextView txtView;
    @BindView(R.id.firstEditText)
    protected EditText editText;

    @BindView(R.id.btnAction)
    protected Button actionBtn;

    private GenericSelectFormFragmentInterface listener;
    /**
     * Option list sent to the picker; it must be an ArrayList, because it is cast when stored in a
     * Bundle or an Intent.
     */
    private List<String> items;
    private GenericSelectFormData data;


    /**
     * Runs on every text change: an empty field disables the button. For example, clearing a
     * picked value greys the button out again, and typing or picking any value enables it.
     */
    private void updateButtonState() {
        if (!editText.getText().toString().isEmpty()) {
            actionBtn.setEnabled(true);
        } else {
            actionBtn.setEnabled(false);
        }
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof GenericSelectFormFragmentInterface) {
            listener = (GenericSelectFormFragmentInterface) context;
        } else {
            throw new ClassCastException(context.toString()
                    + " must implement GenericSelectFormFragmentInterface");
        }
    }

    private void goToMain() {
        Intent mainActivity = new Intent(getContext(),
                MainActivity.class);
        startActivity(mainActivity);
    }

    /**
     * Stores the current parcel and list so that, after the fragment is recreated, restoreState
     * reads them from the saved bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(PARCELABLE, data);
        outState.putStringArrayList(ITEMS, (ArrayList<String>) items);

        super.onSaveInstanceState(outState);
    }

    /**
     * A saved bundle takes precedence over the arguments. When both are null, data and items stay
     * null and updateUI draws nothing.
     */
    private void restoreState(Bundle b) {
        if (b != null) {
            readArguments(b);
        } else {
            readArguments(getArguments());
        }
    }

    private void readArguments(Bundle b) {
        if (b != null) {
            items = b.getStringArrayList(ITEMS);
            data = b.getParcelable(PARCELABLE);
        }
    }

    public static GenericSelectFormFragment newInstance(GenericSelectFormData data, List<String> items) {
        GenericSelectFormFragment fragment = new GenericSelectFormFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(PARCELABLE, data);
        bundle.putStringArrayList(ITEMS, (ArrayList<String>) items);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_generic_select_form, container, false);
        ButterKnife.bind(this, view);

        // This call must follow bind and come before updateUI, because updateUI reads data and
        // writes to the bound views.
        restoreState(savedInstanceState);

        updateUI();

        return view;
    }

    /**
     * Only RESULT_OK changes the field, so cancelling the picker keeps the previous value. The
     * picked string comes back under the same extra key that was used to send the list.
     */
    private void handleSpinnerResult(int resultCode, Intent data){

        if (resultCode == Activity.RESULT_OK) {
            String listString = data.getStringExtra("LIST_STRING_SPINNER");

            editText.setText(listString);
        }
    }

    @OnTextChanged(R.id.firstEditText)
    public void editTextChanged() {
        updateButtonState();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
             // 2 is the request code used by spinnerClickListener; results with any other request
             // code are ignored.
             if (requestCode == 2) {
                handleSpinnerResult(resultCode,data);
        }
    }

    /**
     * Renders the parcel. subText, label and buttonText must be non-null because isEmpty is called
     * on them directly, while selectedOption and hint may be null. The text field and its picker
     * listener are set up only when a label is present.
     */
    public void updateUI() {
        if (data != null) {
            int iconId = data.getIcon();

            if (iconId != 0) {
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(iconId);
            }

            String principalText = data.getSubText();
            if (!principalText.isEmpty()) {
                subTextView.setVisibility(View.VISIBLE);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    subTextView.setText(Html.fromHtml(principalText, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    subTextView.setText(Html.fromHtml(principalText));
                }
            }

            String textToReplace = data.getLabel();
            if (!textToReplace.isEmpty()) {
                txtView.setVisibility(View.VISIBLE);
                editText.setVisibility(View.VISIBLE);
                // Hands the field and spinnerClickListener to i_2.v, so tapping the field goes
                // through the picker.
                i_2.v(editText, spinnerClickListener);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    txtView.setText(Html.fromHtml(textToReplace, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    txtView.setText(Html.fromHtml(textToReplace));
                }


                // A preselected option is placed in the field, and through the text watcher it
                // enables the action button.
                String textToEditText = data.getSelectedOption();
                String hintToEditText = data.getHint();

                if ((!(textToEditText == null)) && (!textToEditText.isEmpty())) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        editText.setText(Html.fromHtml(textToEditText, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        editText.setText(Html.fromHtml(textToEditText));
                    }
                }

                if ((!(hintToEditText == null)) && (!hintToEditText.isEmpty())) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        editText.setHint(Html.fromHtml(hintToEditText, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        editText.setHint(Html.fromHtml(hintToEditText));
                    }
                }

            }

            String buttonText = data.getButtonText();
            if (!buttonText.isEmpty()) {
                // The button starts disabled and is enabled only if the field already has text,
                // which matches what updateButtonState would decide.
                actionBtn.setEnabled(false);
                if (!editText.getText().toString().isEmpty()) {
                    actionBtn.setEnabled(true);
                }
                actionBtn.setVisibility(View.VISIBLE);
                actionBtn.setText(buttonText);
            }
        }
    }

    @OnClick(R.id.btnAction)
    protected void onClickButton() {
        // Disabling the button before notifying the host blocks a second submission; only a later
        // text change enables it again.
        if (listener != null) {
            actionBtn.setEnabled(false);
            listener.onFormSubmitted(actionBtn.getText().toString(), editText.getText().toString());
        } else {
            goToMain();
        }
    }

    /**
     * Opens the picker, titled with the field's hint or, when the hint is empty, with the label
     * text, and sends the option list under LIST_STRING_SPINNER. The choice comes back in
     * onActivityResult with request code 2.
     */
    private View.OnClickListener spinnerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), SpinnerSelecionDialogActivity.class);

            if (!editText.getHint().toString().isEmpty()){
                intent.putExtra("TITLE_HEADER_VOICER", editText.getHint().toString());
            } else {
                intent.putExtra("TITLE_HEADER_VOICER", txtView.getText().toString());
            }

            intent.putStringArrayListExtra("LIST_STRING_SPINNER", (ArrayList)items);
            startActivityForResult(intent, 2);
        }
    };


}
