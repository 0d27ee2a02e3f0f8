/*
 * Lets the user pick one of two radio buttons, voice only or both test types, and routes on from
 * there when btnAction is pressed. The radio click handlers keep the choices exclusive and enable
 * btnAction, and proceedWithSelection reads bothTypesButton to choose the path. Both types goes to
 * the host through onBothTypesSelected. Voice only switches the stored current BA to its second BA
 * and opens FinalTstVozActivity.
 */
package com.oi.codigital.fragments.finaltestvlx.choosetypefinaltest;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.activity.finaltst.voz.FinalTstVozActivity;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.util.PendencyHelper;
import com.oi.codigital.view.activity.MainActivity;
import com.vtal.codigital.R;

public class ChooseTypeFinalTestFragment extends Fragment {

    private ChooseTypeFinalTestFragmentListener listener;
    private BARepository repository;

    @BindView(R.id.bothTypesButton) RadioButton bothTypesButton;

    @BindView(R.id.vozOnlyButton) RadioButton vozOnlyButton;

    @BindView(R.id.btnAction) Button btnAction;

    // Listener methods

    public void notifyBothTypesSelected(){
        // Without an attached host the choice cannot be reported, so the user is sent back to
        // MainActivity.
        if (listener != null){
            listener.onBothTypesSelected();
        }else{
            goToInicialScreen();
        }
    }

    // Actions

    /**
     * Proceed to the next fragment.
     * On this case, check the radio button if teh test are Voice only or "Voz and Vlx".
     */
    @OnClick(R.id.btnAction)
    public void goToNextFragment(){
        proceedWithSelection();
    }

    @OnClick(R.id.vozOnlyButton)
    public void selectVozOnly(){
        // Each radio button unchecks the other by hand, so only the clicked one stays checked.
        bothTypesButton.setChecked(false);
        btnAction.setEnabled(true);
    }

    @OnClick(R.id.bothTypesButton)
    public void selectBothTypesButton(){
        vozOnlyButton.setChecked(false);
        btnAction.setEnabled(true);
    }

    // Internal

    private void goToInicialScreen() {
        Intent i = new Intent(getContext(), MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    private void proceedWithSelection() {
        // Any state other than bothTypesButton checked, including neither button checked, takes
        // the voice-only path.
        if (bothTypesButton.isChecked()){
            notifyBothTypesSelected();
        }else{
            if (getRepository().getCurrentBA() != null){
                // Get the second BA number of the current BA
                String vlxNumber = getRepository().getCurrentBA().getGeneral().getSecondBANumber();

                // Get the BADetails of the second BA
                BADetails vlxBa = getRepository().getSpecificBA(vlxNumber);

                // If no BA matches the second number, nothing happens and the user stays on this
                // screen.
                if (vlxBa != null){
                    Intent i = new Intent(getContext(), FinalTstVozActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // PREVIOUS_BA carries the original BA number, read here before saveCurrentBA
                    // stores the second BA number as current.
                    i.putExtra("PREVIOUS_BA", getRepository().getCurrentBA().getGeneral().getNumber());
                    PendencyHelper.saveCurrentBA(getContext(), vlxBa.getGeneral().getNumber());
                    // The new activity is started from the host context and the host is then
                    // finished, so going back from FinalTstVozActivity does not return to this
                    // host.
                    getContext().startActivity(i);
                    // The finish call is made only when getActivity() returns non-null.
                    if (getActivity() != null){
                        getActivity().finish();
                    }
                }
            }else{
                // With no current BA the second BA number cannot be read, so the user returns to
                // MainActivity.
                goToInicialScreen();
            }
        }
    }

    // Lazily created repository

    private BARepository getRepository() {
        // onCreateView also assigns a new repository each time it runs, replacing one created here.
        if (repository == null){
            repository = new BARepository(getContext());
        }
        return repository;
    }

    public ChooseTypeFinalTestFragment() {
    }

    public static ChooseTypeFinalTestFragment newInstance() {
        return new ChooseTypeFinalTestFragment();
    }

    // LifeCycle

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ChooseTypeFinalTestFragmentListener) {
            listener = (ChooseTypeFinalTestFragmentListener) context;
        }else{
            throw new RuntimeException(context.toString() + " must implement ChooseTypeFinalTestFragmentListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_final_text_vlx_choose, container, false);
        ButterKnife.bind(this, view);
        // Replaces any repository built lazily before the view existed, so each new view reads
        // through a fresh BARepository.
        repository = new BARepository(getContext());
        return view;
    }
}
