/*
 * Shows a result screen built from a GenericResult in the arguments and forwards the two button
 * clicks to the host's DialogView. populateResult runs from onCreateView right after binding. It
 * makes each element visible and fills it only when the result supplies a value: a non-zero
 * drawable code for the icon, non-empty HTML for the title and message, and non-empty labels for
 * the yellow and white buttons. The white button calls onConfirm and the yellow one calls
 * onCancel, each only while a host is attached.
 */
package com.oi.codigital.fragments.portreset.result;

import com.vtal.codigital.R;

import android.content.Context;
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

import com.oi.codigital.model.parcelable.GenericResult;
import com.oi.codigital.presenter.fragment.dialog.DialogView;

public class ResultPortResetFragment extends Fragment {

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
     * Host activity, set in onAttach and cleared in onDetach.
     */
    private DialogView listener;

    public ResultPortResetFragment() {
    }

    /**
     * Stores the result under the key "parcelable", the same key populateResult reads.
     */
    public static ResultPortResetFragment newInstance(GenericResult result) {
        ResultPortResetFragment fragment = new ResultPortResetFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("parcelable", result);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Elements without a value are left untouched and keep the visibility set in the layout;
     * missing arguments or a missing result leave the whole screen as inflated. The string getters
     * are dereferenced directly, so the title, message and labels must be non-null.
     */
    private void populateResult() {
        if (getArguments() != null) {
            GenericResult genericResult = getArguments().getParcelable("parcelable");
            if (genericResult != null) {
                int code = genericResult.getCode();
                // The code is used as a drawable resource id; 0 means no icon, so e.g. a result
                // with code 0 leaves the icon as the layout defines it.
                if (code != 0) {
                    icon.setVisibility(View.VISIBLE);
                    icon.setImageResource(code);
                }

                String title = genericResult.getTitle();
                if (!title.isEmpty()) {
                    this.title.setVisibility(View.VISIBLE);
                    // From Android N on, the two-argument fromHtml is used with legacy mode,
                    // because older releases only offer the one-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        this.title.setText(Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        this.title.setText(Html.fromHtml(title));
                    }
                }

                String message = genericResult.getMessage();
                if (!message.isEmpty()) {
                    description.setVisibility(View.VISIBLE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        description.setText(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        description.setText(Html.fromHtml(message));
                    }
                }

                String positiveLabel = genericResult.getPositiveLabel();
                if (!positiveLabel.isEmpty()) {
                    yellowButton.setVisibility(View.VISIBLE);
                    yellowButton.setText(positiveLabel);
                }

                String negativeLabel = genericResult.getNegativeLabel();
                if (!negativeLabel.isEmpty()) {
                    whiteButton.setVisibility(View.VISIBLE);
                    whiteButton.setText(negativeLabel);
                }
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Hosts that do not implement DialogView fail attachment with a RuntimeException.
        if (context instanceof DialogView) {
            listener = (DialogView) context;
        } else {
            throw new RuntimeException("");
        }
    }

    @OnClick(R.id.btnResultWhite)
    public void onClickWhiteButtonActions() {
        // The listener is null after onDetach, so clicks arriving then are ignored.
        if (listener != null) {
            listener.onConfirm();
        }
    }

    /**
     * Ignored after onDetach, in the same way as the white button.
     */
    @OnClick(R.id.btnResultYellow)
    public void onClickYellowButtonActions() {
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(com.vtal.codigital.R.layout.fragment_generic_result, container, false);
        // The views must be bound before populateResult writes to them.
        ButterKnife.bind(this, view);
        populateResult();
        return view;
    }
}
