/*
 * Collects closing text: a description and, unless the SN2 flag is set, a RAT value, then hands
 * both as a string map to the hosting context. The flag goes into the arguments bundle in
 * newInstance and is read back in onArgumentsLoaded. It decides whether the RAT title and field
 * are shown, and which fields must be non-empty before the proceed button is enabled. Edits in
 * either field re-run that check. A click on proceed disables the button and passes the map to the
 * ClosingRATListener that onAttach requires the context to implement.
 */
package com.oi.codigital.baVada.baVadaClosingFragment;

import android.content.Context;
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
import com.vtal.codigital.R;

import java.util.HashMap;
import java.util.Map;

public class BAVadaClosingRATFragment extends BaseFragment {

    @BindView(R.id.rat_title)
    TextView   rat_title;
    @BindView(R.id.rat_edit)
    EditText   rat_edit;
    @BindView(R.id.description_edit)
    EditText   description_edit;
    @BindView(R.id.proceedButton)
    Button   proceedButton;

    private ClosingRATListener listener;
    public static final String IS_SN2 = "IS_SN2";
    /**
     * Defaults to false, so without an IS_SN2 argument the RAT field is shown and required.
     */
    boolean isSn2 = false;


    public BAVadaClosingRATFragment() {
    }


    /**
     * Stores the flag under IS_SN2 so onArgumentsLoaded can read it back.
     */
    public static BAVadaClosingRATFragment newInstance(boolean typeSn2) {
        BAVadaClosingRATFragment fragment = new BAVadaClosingRATFragment();
        Bundle args = new Bundle();
        args.putBoolean(IS_SN2, typeSn2);
        fragment.setArguments(args);
        return fragment;
    }


    // Releases the listener reference.
    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    // Keeps the SN2 flag in the saved state.
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(IS_SN2,this.isSn2);
    }

    @Override
    public void onArgumentsLoaded(Bundle arguments) {
        super.onArgumentsLoaded(arguments);
        // Bundle.getBoolean yields false when the key is absent, which keeps the RAT field in use.
        this.isSn2 = arguments.getBoolean(IS_SN2);
    }

    /**
     * Touches rat_title and rat_edit, so it must run after the views are bound; onCreateView calls
     * it right after ButterKnife.bind.
     */
    public void updateRatVisibility() {
        if (isSn2) {
            rat_title.setVisibility(View.GONE);
            rat_edit.setVisibility(View.GONE);
        } else {
            rat_title.setVisibility(View.VISIBLE);
            rat_edit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only an exact empty string counts as missing, so whitespace counts as content. With SN2 off,
     * rat "12" and description " " enable the button, while rat "" keeps it disabled whatever the
     * description holds.
     */
    public void updateProceedButtonState() {
        if(isSn2){
          if(description_edit.getText().toString().equals("")){
              proceedButton.setEnabled(false);
          }else {
              proceedButton.setEnabled(true);
          }
        }else {
            if (rat_edit.getText().toString().equals("") || description_edit.getText().toString().equals("")) {
                proceedButton.setEnabled(false);
            } else {
                proceedButton.setEnabled(true);
            }
        }
    }

    /**
     * Bound to both fields, so an edit in either one re-checks the button.
     */
    @OnTextChanged({R.id.description_edit, R.id.rat_edit})
    public void eletricTestChange(){
        updateProceedButtonState();
    }

    @OnClick(R.id.proceedButton)
    void goToCloseVada() {
        // The description key is always present, but the rat key is added only when SN2 is off, so
        // the listener must not assume it exists.
        Map<String,String> mapClosingFields = new HashMap<>();
        mapClosingFields.put("description", description_edit.getText().toString());


        if(!isSn2) {
            mapClosingFields.put("rat", rat_edit.getText().toString());
        }
        // Disabling before the callback keeps a second tap from submitting the same map; a later
        // text change runs updateProceedButtonState and can re-enable it.
        proceedButton.setEnabled(false);
        listener.submitClosing(mapClosingFields);
    }




    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any context that does not implement ClosingRATListener fails here with a
        // RuntimeException.
        if (context instanceof ClosingRATListener) {
            this.listener = (ClosingRATListener) context;

        } else {
            throw new RuntimeException(context.toString() + " must implement BAVadaClosingRATFragmentListener");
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

        // Inflates with attachToRoot false, because the returned view is added to the container by
        // the caller.
        View v = inflater.inflate(R.layout.fragment_ba_vada_closing_rat, container, false);
        ButterKnife.bind(this, v);
        this.updateRatVisibility();

        return v;
    }



    public interface ClosingRATListener {
        void submitClosing(Map<String,String> closingMaps);
    }


}
