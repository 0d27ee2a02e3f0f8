/*
 * Asks for a single executed-service text and passes it under the key "executedService" to the
 * ActivityInfoListener that the host context must implement. Each text change in that field
 * re-runs the check that enables the proceed button only when the field is non-empty. onCreateView
 * binds the views, calls getClosingModel on the listener and then bolds the title. The arguments
 * bundle is created empty.
 */
package com.oi.codigital.baVada.baVadaClosingTramitFragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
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
import com.oi.codigital.model.BADetails;
import com.vtal.codigital.R;

import java.util.HashMap;
import java.util.Map;

public class BAVadaClosingTramitActivityInfoFragment extends BaseFragment {

    @BindView(R.id.activityInfoTitle)
    TextView activityInfoTitle;
    @BindView(R.id.proceedButton)
    Button proceedButton;
    @BindView(R.id.activity_info_executed_service_edit)
    EditText activity_info_executed_service_edit;

    private ActivityInfoListener listener;


    public BAVadaClosingTramitActivityInfoFragment() {
    }


    /**
     * Sets an empty arguments bundle; this class reads no value from it.
     */
    public static BAVadaClosingTramitActivityInfoFragment newInstance() {
        BAVadaClosingTramitActivityInfoFragment fragment = new BAVadaClosingTramitActivityInfoFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Reads activityInfoTitle, so it runs only after ButterKnife.bind in onCreateView.
     */
    private void applyTitleStyle() {
        this.activityInfoTitle.setTypeface(Typeface.DEFAULT_BOLD);
    }

    // Releases the listener reference.
    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    @OnTextChanged({R.id.activity_info_executed_service_edit})
    public void activityInfoChange(){
        updateProceedButtonState();
    }

    /**
     * Only an exact empty string disables the button, so a single space enables it.
     */
    public void updateProceedButtonState() {
        if(this.activity_info_executed_service_edit.getText().toString().equals("")){
            this.proceedButton.setEnabled(false);
        }else{
            this.proceedButton.setEnabled(true);
        }
    }

    @OnClick(R.id.proceedButton)
    void goToClosingTramitFieldAssist() {
        Map<String, String> params = new HashMap<>();
        // The text is read at click time, and the map always holds exactly this one key.
        params.put("executedService", this.activity_info_executed_service_edit.getText().toString());
        this.listener.submitActivityInfo(params);

    }




    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement ActivityInfoListener; any other context fails here with
        // a RuntimeException.
        if (context instanceof ActivityInfoListener) {
            this.listener = (ActivityInfoListener) context;

        } else {
            throw new RuntimeException(context.toString() + " must implement BAVadaClosingTramitActivityInfoFragmentListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View v = inflater.inflate(R.layout.fragment_ba_vada_closing_tramit_activity_info, container, false);
        ButterKnife.bind(this, v);

        // Relies on onAttach having stored the listener before the view is created.
        this.listener.getClosingModel();
        this.applyTitleStyle();

        return v;
    }



    /**
     * Implemented by the host context. submitActivityInfo receives the map built on proceed.
     */
    public interface ActivityInfoListener {
        void submitActivityInfo(Map<String, String> params);
        BADetails getClosingModel();
    }


}
