/*
 * Shows a result screen built from a GenericResult: an image, an HTML title and message, an
 * optional consult row and up to two buttons, each shown only when its value is set. newInstance
 * stores the result in the arguments. onCreateView binds the views, and onStart reads the result
 * back and fills them. A button click disables both buttons and passes the label to the
 * ResultListener host, and enableButtons lets the host turn them back on. Without a listener,
 * every click opens MainActivity instead.
 */
package com.oi.codigital.fragments.generic.result;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.oi.codigital.fragments.generic.finalTestParamError.GenericParamErrorListener;
import com.oi.codigital.model.parcelable.GenericResult;
import com.oi.codigital.view.activity.MainActivity;
import com.vtal.codigital.R;

public class ResultFragment extends Fragment {

    @BindView(R.id.btnResultYellow)
    Button btnResultYellow;

    @BindView(R.id.btnResultWhite)
    Button btnResultWhite;

    @BindView(R.id.imgResultRequest)
    ImageView imgResultRequest;

    @BindView(R.id.iconConsultParamsLupa)
    ImageView iconConsultParams;

    @BindView(R.id.textViewResultRequest)
    TextView textViewResultRequest;

    @BindView(R.id.textViewSub)
    TextView textViewSub;

    @BindView(R.id.txtConsultParamLupa)
    TextView txtConsultParam;

    @BindView(R.id.consultContainerLupa)
    LinearLayout consultContainer;

    /**
     * Required host callback, set in onAttach by a cast that throws if the host does not implement
     * ResultListener.
     */
    private ResultListener listener;
    private GenericParamErrorListener errorListener;

    /**
     * Fallback for every click handler whose listener is null, including after onDetach.
     */
    private void navigateToMain() {
        Intent intent = new Intent(getContext(), MainActivity.class);
        startActivity(intent);
    }

    public static ResultFragment newInstance(GenericResult result) {
        ResultFragment fragment = new ResultFragment();
        Bundle args = new Bundle();
        // onStart reads the result back under this same "parcelable" key.
        args.putParcelable("parcelable", result);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_generic_result, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        this.listener = null;
        this.errorListener = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The views are filled in onStart, so this runs again on every restart. Views are only
        // ever made visible here, so a field that is empty or zero keeps the visibility set in the
        // layout.
        if (getArguments() != null) {
            GenericResult result = getArguments().getParcelable("parcelable");

            if(result!= null){
                // The code is used as a drawable resource id, and zero means no image.
                int image = result.getCode();
                if (image != 0) {
                    imgResultRequest.setVisibility(View.VISIBLE);
                    imgResultRequest.setImageResource(image);
                }

                String title = result.getTitle();
                if (!title.isEmpty()) {
                    textViewResultRequest.setVisibility(View.VISIBLE);
                    // The flag overload of Html.fromHtml needs API 24 (N). Older versions use the
                    // one-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        textViewResultRequest.setText(Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        textViewResultRequest.setText(Html.fromHtml(title));
                    }
                }

                String message = result.getMessage();
                if (!message.isEmpty()) {
                    textViewSub.setVisibility(View.VISIBLE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        textViewSub.setText(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        textViewSub.setText(Html.fromHtml(message));
                    }
                }


                // priority is also used as a drawable resource id for the consult icon, and tag is
                // its caption. The container, icon and caption become visible together only when
                // priority is non-zero.
                int priority = result.getPriority();
                String tag = result.getTag();
                if (priority != 0) {
                    consultContainer.setVisibility(View.VISIBLE);
                    iconConsultParams.setVisibility(View.VISIBLE);
                    txtConsultParam.setVisibility(View.VISIBLE);
                    iconConsultParams.setImageResource(priority);
                    txtConsultParam.setText(tag);
                }

                String positiveLabel = result.getPositiveLabel();
                if (!positiveLabel.isEmpty()) {
                    btnResultYellow.setVisibility(View.VISIBLE);
                    btnResultYellow.setText(positiveLabel);
                }

                String negativeLabel = result.getNegativeLabel();
                if (!negativeLabel.isEmpty()) {
                    btnResultWhite.setVisibility(View.VISIBLE);
                    btnResultWhite.setText(negativeLabel);
                }
            }

        }
    }

    /**
     * Re-enables the buttons that a click disabled, skipping hidden ones. It returns without
     * effect when getActivity() is null, and it posts the change with runOnUiThread.
     */
    public void enableButtons() {
        if(getActivity() == null)
            return;

        // The Runnable runs on the UI thread, so the host may call this from any thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (btnResultYellow.getVisibility() == View.VISIBLE) {
                    btnResultYellow.setEnabled(true);
                }
                if (btnResultWhite.getVisibility() == View.VISIBLE) {
                    btnResultWhite.setEnabled(true);
                }
            }
        });
    }

    /**
     * Returns 0, 1 or 2, counting the buttons that onStart made visible.
     */
    public int countVisibleButtons() {
        int count = 0;

        if (btnResultYellow.getVisibility() == View.VISIBLE) {
            count++;
        }
        if (btnResultWhite.getVisibility() == View.VISIBLE) {
            count++;
        }

        return count;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.listener = (ResultListener) context;
        // The error listener is optional. A failed cast is swallowed and errorListener keeps its
        // previous value, which is null after onDetach, so consult clicks fall back to
        // navigateToMain.
        try {
            this.errorListener = (GenericParamErrorListener) context;
        } catch (Exception e) {}
    }

    @OnClick(R.id.btnResultWhite)
    protected void onClickWhiteButton() {
        if (listener != null) {
            // Both buttons are disabled before the callback, so further taps do nothing until
            // enableButtons runs.
            btnResultWhite.setEnabled(false);
            btnResultYellow.setEnabled(false);
            // The host gets the button's visible text, so it tells the buttons apart by their
            // labels.
            listener.onButtonClick(btnResultWhite.getText().toString());
        } else {
            navigateToMain();
        }
    }

    @OnClick(R.id.btnResultYellow)
    protected void onClickYellowButton() {
        if (listener != null) {
            btnResultWhite.setEnabled(false);
            btnResultYellow.setEnabled(false);
            listener.onButtonClick(btnResultYellow.getText().toString());
        } else {
            navigateToMain();
        }
    }

    @OnClick(R.id.iconConsultParamsLupa)
    @Optional
    public void onClickConsultParams() {
        // Without an error listener, a consult tap opens MainActivity like the button fallbacks.
        if (errorListener != null) {
            errorListener.onConsultParamsClicked();
        } else {
            navigateToMain();
        }
    }
}
