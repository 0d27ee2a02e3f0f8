/*
 * Shows a confirmation screen built from an OptionCard passed in the arguments and reports the
 * user's choice to the hosting activity. newInstance stores the card under a key, and
 * populateViews reads it back after onCreateView has bound the views, so the binding must happen
 * first. The card's enabled flag picks either a horizontal or a vertical pair of buttons, and a
 * tap hands that button's text to dispatchSelection. dispatchSelection disables all four buttons
 * until onResume enables them again, and the host must implement ConfirmFragmentListener or
 * onAttach throws.
 */
package com.oi.codigital.fragments.generic.confirm;

import com.vtal.codigital.R;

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

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.oi.codigital.model.parcelable.OptionCard;
import com.oi.codigital.view.activity.MainActivity;

public class ConfirmFragment extends Fragment {

    @BindView(R.id.horizontalBtnResultWhite) protected Button horizontalBtnResultWhite;
    @BindView(R.id.horizontalBtnResultYellow) protected Button horizontalBtnResultYellow;
    @BindView(R.id.verticalBtnResultWhite) protected Button verticalBtnResultWhite;
    @BindView(R.id.verticalBtnResultYellow) protected Button verticalBtnResultYellow;
    @BindView(R.id.imgConfirm) protected ImageView imgConfirm;
    @BindView(R.id.scrollviewSubTitleLayout) protected NestedScrollView scrollviewSubTitleLayout;
    @BindView(R.id.scrollviewSubTitleText) protected TextView scrollviewSubTitleText;
    @BindView(R.id.subTitleText) protected TextView subTitleText;
    @BindView(R.id.titleText) protected TextView titleText;
    @BindView(R.id.btnText) protected TextView btnText;

    /**
     * Callback the host activity implements; it receives the visible text of the tapped button,
     * which is the card's code or value string.
     */
    public interface ConfirmFragmentListener {
        void onOptionSelected(String s);
    }

    /**
     * Set in onAttach from the host context; nothing in this class clears it.
     */
    private ConfirmFragmentListener listener;

    /**
     * Handle returned by ButterKnife.bind, kept so onDestroyView can release the view references.
     */
    private Unbinder unbinder;

    public static ConfirmFragment newInstance(OptionCard data) {
        ConfirmFragment fragment = new ConfirmFragment();
        Bundle args = new Bundle();
        // This key must match the one read in populateViews, or the card will not be found.
        args.putParcelable("GENERIC_CONFIRM", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Turns the buttons back on after dispatchSelection disabled them, so a user who returns
        // to this screen can choose again.
        verticalBtnResultWhite.setEnabled(true);
        verticalBtnResultYellow.setEnabled(true);
        horizontalBtnResultWhite.setEnabled(true);
        horizontalBtnResultYellow.setEnabled(true);
    }

    public void populateViews() {
        Bundle args = getArguments();
        // With no arguments at all the screen cannot be built, so the main activity is restarted
        // instead; a missing card inside existing arguments leaves every view as the layout
        // declares it.
        if (args != null) {
            OptionCard data = args.getParcelable("GENERIC_CONFIRM");

            if (data != null) {
                // The position value is used as a drawable resource id; 0 means no image and
                // leaves imgConfirm untouched.
                int imgRes = data.getPosition();
                if (imgRes != 0) {
                    imgConfirm.setVisibility(View.VISIBLE);
                    imgConfirm.setImageResource(imgRes);
                }

                String title = data.getTitle();
                if (!title.isEmpty()) {
                    titleText.setVisibility(View.VISIBLE);

                    // API 24 and later use the fromHtml overload that takes a mode; older versions
                    // use the single-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        titleText.setText(Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY));
                    }
                    else
                        titleText.setText(Html.fromHtml(title));
                }

                String subTitle = data.getCaption();
                if (!subTitle.isEmpty()) {
                    subTitleText.setVisibility(View.VISIBLE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        subTitleText.setText(Html.fromHtml(subTitle, Html.FROM_HTML_MODE_LEGACY));
                    }
                    else
                        subTitleText.setText(Html.fromHtml(subTitle));
                }

                // Unlike the title, subtitle and label, the detail text is shown as plain text
                // without HTML parsing.
                String scrollText = data.getDetail();
                if (!scrollText.isEmpty()) {
                    scrollviewSubTitleLayout.setVisibility(View.VISIBLE);

                    scrollviewSubTitleText.setText(scrollText);
                }

                String btnLabel = data.getActionLabel();
                if (!btnLabel.isEmpty()) {
                    btnText.setVisibility(View.VISIBLE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        btnText.setText(Html.fromHtml(btnLabel, Html.FROM_HTML_MODE_LEGACY));
                    }
                    else
                        btnText.setText(Html.fromHtml(btnLabel));
                }

                // The code fills the yellow button and the value fills the white one, and
                // isEnabled picks the layout. For example, true shows horizontalBtnResultYellow
                // with the code and hides its vertical twin, while false does the reverse.
                String leftOption = data.getCode();
                if (!leftOption.isEmpty()) {
                    if (data.isEnabled()) {
                        verticalBtnResultYellow.setVisibility(View.GONE);
                        horizontalBtnResultYellow.setVisibility(View.VISIBLE);
                        horizontalBtnResultYellow.setText(leftOption);
                    } else {
                        verticalBtnResultYellow.setVisibility(View.VISIBLE);
                        horizontalBtnResultYellow.setVisibility(View.GONE);
                        verticalBtnResultYellow.setText(leftOption);
                    }
                }

                // Makes the same choice for the white button, driven by the same isEnabled flag,
                // so both buttons share one orientation.
                String rightOption = data.getValue();
                if (!rightOption.isEmpty()) {

                    if (data.isEnabled()) {
                        verticalBtnResultWhite.setVisibility(View.GONE);
                        horizontalBtnResultWhite.setVisibility(View.VISIBLE);
                        horizontalBtnResultWhite.setText(rightOption);
                    }
                    else {
                        verticalBtnResultWhite.setVisibility(View.VISIBLE);
                        horizontalBtnResultWhite.setVisibility(View.GONE);
                        verticalBtnResultWhite.setText(rightOption);
                    }
                }

            }
        }
        else {
            Intent intent = new Intent(getContext(), MainActivity.class);
            // NEW_TASK with CLEAR_TOP brings MainActivity to the front and drops the activities
            // above it in its task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            startActivity(intent);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Fails fast when the host does not implement the callback, so after a normal attach the
        // listener is set.
        if (context instanceof ConfirmFragmentListener) {
            listener = ((ConfirmFragmentListener)context);
        }
        else
            throw new RuntimeException(context.toString() + " must implement ConfirmFragmentListener");
    }

    /**
     * Each click handler forwards the button's current label, set in populateViews, as the
     * selected option.
     */
    @OnClick(R.id.horizontalBtnResultWhite) public void onClickHorizontalWhite() {
        dispatchSelection(horizontalBtnResultWhite.getText().toString());
    }

    @OnClick(R.id.horizontalBtnResultYellow) public void onClickHorizontalYellow() {
        dispatchSelection(horizontalBtnResultYellow.getText().toString());
    }

    @OnClick(R.id.verticalBtnResultWhite) public void onClickVerticalWhite() {
        dispatchSelection(verticalBtnResultWhite.getText().toString());
    }

    @OnClick(R.id.verticalBtnResultYellow) public void onClickVerticalYellow() {
        dispatchSelection(verticalBtnResultYellow.getText().toString());
    }

    private void dispatchSelection(String selection) {
        // All four buttons are disabled before the callback so a second tap cannot send another
        // selection; onResume turns them back on.
        verticalBtnResultWhite.setEnabled(false);
        verticalBtnResultYellow.setEnabled(false);
        horizontalBtnResultWhite.setEnabled(false);
        horizontalBtnResultYellow.setEnabled(false);

        // Without a listener the choice cannot be reported, so the main activity is restarted as
        // in populateViews.
        if (listener != null)
            listener.onOptionSelected(selection);
        else {
            Intent intent = new Intent(getContext(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            startActivity(intent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(com.vtal.codigital.R.layout.fragment_generic_confirm, container, false);

        // Binding must come before populateViews, which writes to the bound views.
        unbinder = ButterKnife.bind(this, view);

        populateViews();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The handle is nulled after unbinding because calling unbind a second time throws
        // "Bindings already cleared".
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

}
