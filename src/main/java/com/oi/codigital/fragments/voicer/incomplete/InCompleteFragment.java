/*
 * Shows a result screen described by a GenericResult passed in the fragment arguments, and reports
 * the pressed button to the host activity. newInstance stores the result under the key
 * "parcelable". onCreateView inflates the generic result layout, binds the views and calls
 * populateViews. populateViews shows only the parts whose values are set, and opens MainActivity
 * when there are no arguments. Either button disables both buttons and passes its own label to the
 * host's onIncompleteActionSelected; dismiss enables them again.
 */
package com.oi.codigital.fragments.voicer.incomplete;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.activity.voicer.VoicerDismissible;
import com.oi.codigital.model.parcelable.GenericResult;
import com.oi.codigital.view.activity.MainActivity;
import com.vtal.codigital.R;

public class InCompleteFragment extends Fragment implements VoicerDismissible {

    /**
     * Root of the layout inflated in onCreateView.
     */
    View rootView;

    /**
     * These view fields are assigned by ButterKnife.bind in onCreateView and are null before it.
     */
    @BindView(R.id.totalPage)
    protected ConstraintLayout boxTotalPage;

    @BindView(R.id.imgResultRequest)
    protected ImageView icon;

    @BindView(R.id.textViewResultRequest)
    protected TextView title;

    @BindView(R.id.textViewSub)
    protected TextView description;

    @BindView(R.id.btnResultYellow)
    protected Button yellowButton;

    @BindView(R.id.btnResultWhite)
    protected Button whiteButton;

    /**
     * Host activity, set in onAttach, that receives the pressed button's label.
     */
    private IncompleteFragmentInterface callback;

    /**
     * The result is put into the arguments Bundle because the framework keeps arguments when it
     * re-creates a fragment through its no-argument constructor. The key must match the one read
     * in populateViews.
     */
    public static InCompleteFragment newInstance(GenericResult result) {
        InCompleteFragment fragment = new InCompleteFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("parcelable", result);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Each part is changed only when its value is set. For example, a code of 0 or an empty title
     * leaves that view as the layout defines it.
     */
    public void populateViews() {

        Bundle bundle = getArguments();

        // Arguments are set by newInstance; without them the screen has nothing to show, so it
        // opens MainActivity with NEW_TASK and CLEAR_TOP, clearing activities above an existing
        // MainActivity in its task.
        if (null != bundle) {
            GenericResult resultPage = bundle.getParcelable("parcelable");

            // Arguments without the parcel leave every view as laid out, and the screen stays
            // open.
            if (null != resultPage) {
                //Setup Icon
                int iconRes = resultPage.getCode();
                // The code is used directly as a drawable resource id, and 0 is never a valid
                // resource id, so 0 means no icon.
                if (iconRes != 0) {
                    icon.setVisibility(View.VISIBLE);
                    this.icon.setImageResource(iconRes);
                }

                //Setup Title
                String titleText = resultPage.getTitle();
                if (!titleText.isEmpty()) {
                    this.title.setVisibility(View.VISIBLE);
                    // The two-argument Html.fromHtml exists only from API 24 (N); older devices
                    // use the one-argument form. The description below follows the same split.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                        this.title.setText(Html.fromHtml(titleText, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        this.title.setText(Html.fromHtml(titleText));
                    }
                }

                //Setup Desc
                String descriptionText = resultPage.getMessage();
                if (!descriptionText.isEmpty()) {
                    this.description.setVisibility(View.VISIBLE);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                        this.description.setText(Html.fromHtml(descriptionText, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        this.description.setText(Html.fromHtml(descriptionText));
                    }


                }

                //Setup Yellow Button
                String yellowText = resultPage.getPositiveLabel();
                // Button labels are set as plain text, not HTML, and these same strings are what
                // the host receives when a button is pressed.
                if (!yellowText.isEmpty()) {
                    yellowButton.setVisibility(View.VISIBLE);
                    yellowButton.setText(yellowText);
                }

                //Setup White Button
                String whiteText = resultPage.getNegativeLabel();
                if (!whiteText.isEmpty()) {
                    whiteButton.setVisibility(View.VISIBLE);
                    whiteButton.setText(whiteText);
                }

                //Setup backgroundType
                if (resultPage.isDontUseBackgroundColor()) {
                    // When the flag is set, the whole page gets the blank background color;
                    // otherwise the layout's own background stays.
                    boxTotalPage.setBackgroundColor(getResources().getColor(R.color.colorBlankBackground));
                }
            }
        } else {

            Intent intent = new Intent(getContext(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // This is the same fallback that handleActionClick uses when there is no host
            // callback.
            startActivity(intent);
        }
    }

    @OnClick(R.id.btnResultWhite)
    public void backToInitialScreen() {
        // The host tells the actions apart by the button's current text, not its id, so a
        // different label in the GenericResult changes what the host receives.
        handleActionClick(whiteButton.getText().toString());
    }

    @Override
    public void dismiss() {
        // Enables both buttons again after handleActionClick disabled them, so another choice can
        // be made.
        whiteButton.setEnabled(true);
        yellowButton.setEnabled(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement IncompleteFragmentInterface is rejected with
        // ClassCastException.
        if (context instanceof IncompleteFragmentInterface) {
            callback = (IncompleteFragmentInterface) context;
        } else {
            throw new ClassCastException(context.toString()
                    + " must implement IncompleteFragmentInterface");
        }
    }

    @OnClick(R.id.btnResultYellow)
    public void pendencyVoicer() {
        // The yellow button follows the same path as the white one, sending its own label.
        handleActionClick(yellowButton.getText().toString());
    }

    private void handleActionClick(String textButton) {
        // Both buttons are disabled before the host is called, so a second choice cannot start
        // while the first is handled; they stay disabled until dismiss runs.
        whiteButton.setEnabled(false);
        yellowButton.setEnabled(false);

        // callback is null only before onAttach has run. In that case the screen falls back to
        // MainActivity.
        if (callback != null) {
            callback.onIncompleteActionSelected(textButton);
        } else {
            Intent intent = new Intent(getContext(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_generic_result, container, false);
        // Binding must come before populateViews, which writes to the bound fields.
        ButterKnife.bind(this, rootView);

        populateViews();
        return rootView;
    }
}
