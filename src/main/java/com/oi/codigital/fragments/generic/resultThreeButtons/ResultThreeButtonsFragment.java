/*
 * Shows a result screen built from a ResultScreenData parcel: an optional icon, an HTML-formatted
 * title and subtitle, and up to three buttons, each shown only when its text is non-empty.
 * newInstance stores the parcel in the arguments, and onCreateView binds the views and then calls
 * bindResult to fill them; if the arguments are missing, the user is sent to MainActivity instead.
 * The host activity must implement ResultThreeButtonsFragmentInterface. Each click disables its
 * button and passes the button's text to the host, which can later call enableButtons to make all
 * three clickable again.
 */
package com.oi.codigital.fragments.generic.resultThreeButtons;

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

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.model.parcelable.ResultScreenData;
import com.oi.codigital.view.activity.MainActivity;
import com.vtal.codigital.R;

public class ResultThreeButtonsFragment extends Fragment {
    /**
     * Bundle key under which newInstance stores the parcel and bindResult reads it back, so both
     * sides must use this constant.
     */
    public static final String PARCELABLE = "parcelable";

    @BindView(R.id.icon)
    ImageView icon;

    @BindView(R.id.txtPrincipal)
    TextView textViewPrincipal;

    @BindView(R.id.txtExplain)
    TextView textViewExplain;

    @BindView(R.id.btnYellowLeft)
    Button btnYellowLeft;

    @BindView(R.id.btnYellowRight)
    Button btnYellowRight;

    @BindView(R.id.btnWhite)
    Button btnWhite;

    /**
     * Host activity captured in onAttach; it receives every button click, and a null value makes
     * the click handlers fall back to goToMain.
     */
    private ResultThreeButtonsFragmentInterface listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Attaching to a host that does not implement the callback interface fails immediately
        // instead of at the first click.
        if (context instanceof ResultThreeButtonsFragmentInterface) {
            listener = (ResultThreeButtonsFragmentInterface) context;
        } else {
            throw new ClassCastException(context.toString()
                    + " must implement ResultThreeButtonsFragmentInterface");
        }
    }

    private void goToMain() {
        Intent mainActivity = new Intent(getContext(),
                MainActivity.class);
        // NEW_TASK together with CLEAR_TOP closes the activities stacked above an existing
        // MainActivity, so the user returns to it instead of getting a new copy on top of this
        // screen.
        mainActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mainActivity);
    }

    /**
     * Passing the data as arguments lets the system recreate the fragment with the same data,
     * which bindResult then reads again.
     */
    public static ResultThreeButtonsFragment newInstance(ResultScreenData data) {
        ResultThreeButtonsFragment fragment = new ResultThreeButtonsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(PARCELABLE, data);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_generic_result_three_buttons, container, false);
        // Binding must come before bindResult, because bindResult writes to the bound view fields.
        ButterKnife.bind(this, view);

        bindResult();

        return view;
    }

    /**
     * Re-enables all three buttons after a click handler has disabled them. Posting to the UI
     * thread lets the host call this from any thread, and the call is skipped when the fragment
     * has no activity.
     */
    public void enableButtons() {
        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                btnYellowRight.setEnabled(true);
                btnWhite.setEnabled(true);
                btnYellowLeft.setEnabled(true);
            }
        });
    }

    /**
     * Fills the views from the argument parcel. A view is made visible only when it has content,
     * so a zero icon id or an empty string leaves that view as the layout set it. The title,
     * subtitle and all three button texts must be non-null, because isEmpty is called on them
     * directly. Missing arguments send the user to MainActivity, while a null parcel inside them
     * leaves the screen as inflated.
     */
    public void bindResult() {
        Bundle bundle = getArguments();

        if (bundle != null) {
            ResultScreenData data = bundle.getParcelable(PARCELABLE);

            if (data != null) {
                int iconId = data.getIcon();

                if (iconId != 0) {
                    icon.setVisibility(View.VISIBLE);
                    icon.setImageResource(iconId);
                }

                String principalText = data.getTitle();
                if (!principalText.isEmpty()) {
                    textViewPrincipal.setVisibility(View.VISIBLE);

                    // The fromHtml overload that takes a flag exists from Android N (API 24);
                    // older versions use the single-argument form, and the same branch is repeated
                    // for the subtitle.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        textViewPrincipal.setText(Html.fromHtml(principalText, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        textViewPrincipal.setText(Html.fromHtml(principalText));
                    }
                }

                String explainText = data.getSubtitle();
                if (!explainText.isEmpty()) {
                    textViewExplain.setVisibility(View.VISIBLE);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        textViewExplain.setText(Html.fromHtml(explainText, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        textViewExplain.setText(Html.fromHtml(explainText));
                    }
                }

                String btnLeft = data.getFirstButtonText();
                if(!btnLeft.isEmpty()) {
                    btnYellowLeft.setVisibility(View.VISIBLE);
                    btnYellowLeft.setText(btnLeft);
                }

                String btnRight = data.getSecondButtonText();
                if(!btnRight.isEmpty()) {
                    btnYellowRight.setVisibility(View.VISIBLE);
                    btnYellowRight.setText(btnRight);
                }

                String btnWhiteText = data.getThirdButtonText();
                if(!btnWhiteText.isEmpty()) {
                    btnWhite.setVisibility(View.VISIBLE);
                    btnWhite.setText(btnWhiteText);
                }

            }
        } else {
            goToMain();
        }
    }

    /**
     * Each click handler disables its own button before notifying the host, so repeated taps
     * cannot fire the callback again until enableButtons runs. The button's current text tells the
     * host which option was chosen, and without a host the handler falls back to MainActivity.
     */
    @OnClick(R.id.btnWhite)
    public void btnWhiteOnClick() {
        if (listener != null) {
            btnWhite.setEnabled(false);
            listener.onWhiteButtonClicked(btnWhite.getText().toString());
        } else {
            goToMain();
        }
    }

    @OnClick(R.id.btnYellowLeft)
    public void btnYellowLeftOnClick() {
        if (listener != null) {
            btnYellowLeft.setEnabled(false);
            listener.onYellowLeftButtonClicked(btnYellowLeft.getText().toString());
        } else {
            goToMain();
        }
    }

    @OnClick(R.id.btnYellowRight)
    public void btnYellowRightOnClick() {
        if (listener != null) {
            btnYellowRight.setEnabled(false);
            listener.onYellowRightButtonClicked(btnYellowRight.getText().toString());
        } else {
            goToMain();
        }
    }
}
