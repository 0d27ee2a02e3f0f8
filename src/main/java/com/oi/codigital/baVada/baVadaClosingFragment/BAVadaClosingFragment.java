/*
 * Lets the user pick an area, then a tec, then sometimes a cause. Each list shown in
 * SpinnerSelecionDialogActivity comes from the "Encerramento" action of the BADetails model. Each
 * pick returns through onActivityResult, which stores the choice, looks up the ErrorInfo for the
 * path so far and sets closingCode. It then shows the next row or the description image. A tec
 * whose ErrorInfo has a description ends the chain and enables proceed; otherwise the cause row
 * appears. On proceed, the four values go to ClosingListener.onClosingInfo.
 */
package com.oi.codigital.baVada.baVadaClosingFragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import c.a.a.a.i_2;

import com.oi.codigital.baVada.BAVadaClosingDescriptionActivity;
import com.oi.codigital.base2.BaseFragment;
import com.oi.codigital.config.ApplicationConstants;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.ErrorInfo;
import com.oi.codigital.view.activity.SpinnerSelecionDialogActivity;
import com.vtal.codigital.R;

import java.util.HashMap;
import java.util.Map;

public class BAVadaClosingFragment extends BaseFragment {

    /**
     * Supplied by the host in onCreateView. Every list and lookup walks it starting from
     * findBaAction("Encerramento").
     */
    BADetails model;
    @BindView(R.id.select_area_text)
    TextView select_area_text;
    @BindView(R.id.select_area_title)
    TextView select_area_title;
    @BindView(R.id.select_area_layout)
    RelativeLayout select_area_layout;
    @BindView(R.id.select_tec_text)
    TextView select_tec_text;
    @BindView(R.id.select_tec_title)
    TextView select_tec_title;
    @BindView(R.id.select_tec_layout)
    RelativeLayout select_tec_layout;
    @BindView(R.id.select_cause_text)
    TextView select_cause_text;
    @BindView(R.id.select_cause_title)
    TextView select_cause_title;
    @BindView(R.id.select_cause_layout)
    RelativeLayout select_cause_layout;
    @BindView(R.id.proceedButton)
    Button proceedButton;
    @BindView(R.id.text_desc)
    TextView text_desc;
    @BindView(R.id.image_desc)
    AppCompatImageView image_desc;

    /**
     * The choices made so far. Each later lookup chains on the earlier ones, so they are set in
     * the order area, tec, cause.
     */
    String selectedArea = null;
    String selectedTec = null;
    String selectedCause = null;
    /**
     * Code of the deepest ErrorInfo reached: the tec's when the tec has a description, otherwise
     * the cause's.
     */
    String closingCode = null;

    /**
     * Host activity, set in onAttach and cleared in onDetach.
     */
    private ClosingListener listener;

    /**
     * Kept so that onDestroyView can release the bound views.
     */
    private Unbinder unbinder;


    /**
     * The Bundle is empty; the fragment takes its data from the listener, not from arguments.
     */
    public static BAVadaClosingFragment newInstance() {

        BAVadaClosingFragment fragment = new BAVadaClosingFragment();

        Bundle args = new Bundle();

        fragment.setArguments(args);

        return fragment;
    }

    public interface ClosingListener {
        void onClosingInfo(Map<String, String> answers);
        BADetails getClosingModel();
    }

    private void setupView(View view) {
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    @OnClick(R.id.proceedButton)
    void goToClosingClientInfo() {

        // Values can be null. For example, selectCause stays null when the tec had a description
        // and no cause was asked; HashMap accepts null values.
        Map<String, String> answers = new HashMap<>();
        answers.put("selectArea", selectedArea);
        answers.put("selectTec", selectedTec);
        answers.put("selectCause", selectedCause);
        answers.put("closingCode", closingCode);

        listener.onClosingInfo(answers);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 0 from the description screen has no case, so it does nothing here.
        switch (requestCode) {
            case ApplicationConstants.SELECTED_RETURN_SPINNER_ITEM_VADA_SELECT_AREA: {
                if (resultCode == Activity.RESULT_OK) {
                    // A new area makes the old tec stale. The description and cause row are
                    // hidden, and the tec row is cleared back to its hint.
                    text_desc.setVisibility(View.GONE);
                    image_desc.setVisibility(View.GONE);
                    select_cause_layout.setVisibility(View.GONE);
                    select_cause_title.setVisibility(View.GONE);
                    selectedArea = data.getStringExtra("LIST_STRING_SPINNER");
                    select_area_text.setText(selectedArea);
                    select_tec_layout.setVisibility(View.VISIBLE);
                    select_tec_title.setVisibility(View.VISIBLE);
                    select_tec_text.setText("");
                    select_tec_text.setHint("Selecione");
                    // After the reset above the tec text is empty, so proceed is disabled until a
                    // tec is chosen.
                    if (select_tec_text.getText().toString().equals("") || select_tec_text.getText().toString().isEmpty()) {
                        proceedButton.setEnabled(false);
                    }
                }
                break;
            }
            case ApplicationConstants.SELECTED_RETURN_SPINNER_ITEM_VADA_SELECT_TEC: {
                if (resultCode == Activity.RESULT_OK) {
                    text_desc.setVisibility(View.GONE);
                    image_desc.setVisibility(View.GONE);
                    selectedTec = data.getStringExtra("LIST_STRING_SPINNER");
                    // Clears any cause from an earlier tec so that it is not submitted with the
                    // new one.
                    selectedCause = null;
                    // This lookup uses the area chosen earlier, so the area request must have set
                    // selectedArea first.
                    ErrorInfo info = model.findBaAction("Encerramento").findSubVada(selectedArea).findTecVada(selectedTec);
                    closingCode = info.getCode();
                    select_tec_text.setText(selectedTec);
                    // Example: a tec whose ErrorInfo has a description enables proceed at once,
                    // with closingCode taken from the tec. A tec without one shows the cause row
                    // and keeps proceed disabled until a cause is picked.
                    if (info.getDescription() != null) {
                        proceedButton.setEnabled(true);
                        text_desc.setVisibility(View.VISIBLE);
                        image_desc.setVisibility(View.VISIBLE);
                        // The listener captures this info, so the description it sends is the one
                        // for the tec just chosen.
                        i_2.v(image_desc, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(view.getContext(), BAVadaClosingDescriptionActivity.class);
                                intent.putExtra("SELECTED_RETURN_SPINNER_ITEM_VADA_DESCRIPTION_CODE",
                                    info.getDescription());
                                startActivityForResult(intent, 0);
                            }
                        });
                    } else {
                        proceedButton.setEnabled(false);
                        select_cause_layout.setVisibility(View.VISIBLE);
                        select_cause_title.setVisibility(View.VISIBLE);
                        select_cause_text.setText("");
                        select_cause_text.setHint("Selecione");
                    }
                }
                break;
            }
            case ApplicationConstants.SELECTED_RETURN_SPINNER_ITEM_VADA_SELECT_CAUSE: {
                if (resultCode == Activity.RESULT_OK) {
                    selectedCause = data.getStringExtra("LIST_STRING_SPINNER");
                    // Walks the full area, tec, cause path. closingCode is overwritten with the
                    // cause's code.
                    ErrorInfo info = model.findBaAction("Encerramento").findSubVada(selectedArea).findTecVada(selectedTec).findCause(selectedCause);
                    closingCode = info.getCode();
                    select_cause_text.setText(selectedCause);
                    proceedButton.setEnabled(true);
                    text_desc.setVisibility(View.VISIBLE);
                    image_desc.setVisibility(View.VISIBLE);
                    // Same description hook as in the tec branch, but built from the cause's
                    // ErrorInfo.
                    i_2.v(image_desc, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(view.getContext(), BAVadaClosingDescriptionActivity.class);
                            intent.putExtra("SELECTED_RETURN_SPINNER_ITEM_VADA_DESCRIPTION_CODE",
                                info.getDescription());
                            startActivityForResult(intent, 0);
                        }
                    });
                }
                break;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ClosingListener) {
            this.listener = (ClosingListener) context;
        } else {
            throw new RuntimeException(context.toString()
                + " must implement BAVadaClosingFragmentListener");
        }
    }

    @OnClick(R.id.select_area_layout)
    public void openSelectAnswerArea() {

        // The area list comes from getSubVadaNames; the name picked is later passed to
        // findSubVada.
        Intent intent = SpinnerSelecionDialogActivity.newIntent(getActivity(), "Selecione",
            model.findBaAction("Encerramento").getSubVadaNames(), "Selecione", true);
        startActivityForResult(intent, ApplicationConstants.SELECTED_RETURN_SPINNER_ITEM_VADA_SELECT_AREA);
    }

    @OnClick(R.id.select_cause_layout)
    public void openSelectAnswerCause() {

        // The cause row is made visible only after a tec without a description, so selectedArea
        // and selectedTec are set by then.
        Intent intent = SpinnerSelecionDialogActivity.newIntent(getActivity(), "Selecione",
            model.findBaAction("Encerramento").findSubVada(selectedArea).findTecVada(selectedTec).getCauseNames(), "Selecione", true);
        startActivityForResult(intent, ApplicationConstants.SELECTED_RETURN_SPINNER_ITEM_VADA_SELECT_CAUSE);
    }

    @OnClick(R.id.select_tec_layout)
    public void openSelectAnswerTec() {

        // Uses selectedArea; the area result is what makes the tec row visible.
        Intent intent = SpinnerSelecionDialogActivity.newIntent(getActivity(), "Selecione",
            model.findBaAction("Encerramento").findSubVada(selectedArea).getTecVadaNames(), "Selecione", true);
        startActivityForResult(intent, ApplicationConstants.SELECTED_RETURN_SPINNER_ITEM_VADA_SELECT_TEC);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_ba_vada_closing, container, false);

        // The bind result is kept in unbinder. model is read right after, through the listener set
        // in onAttach.
        unbinder = ButterKnife.bind(this, view);

        model = listener.getClosingModel();

        setupView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset keep a second onDestroyView from calling unbind again, which
        // would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
