/*
 * A form that collects an RSR value and a description and hands both to the host activity through
 * ActionListener. The submit button starts disabled. onTextChange enables it whenever the
 * description is non-empty and updates a counter of remaining characters out of 150. On a click,
 * empty fields are reported with onInvalidInput, and otherwise the button is disabled and
 * onCloseConfirmed receives both texts. Once the fragment is detached and the listener cleared,
 * the same button navigates back to MainActivity instead.
 */
package com.oi.codigital.fragments.ba;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.oi.codigital.view.activity.MainActivity;
import com.vtal.codigital.R;

public class CloseBAFragment extends Fragment
{

    /* (non-Current) Component and Resources */
    View rootView;

    /* (non-Current) Fields*/
    private ActionListener listener;

    /* (non-Current) View */
    @BindView(R.id.rsrEditText) EditText rsrEditText;
    @BindView(R.id.descTextView) TextView descTextView;
    @BindView(R.id.txtDescription) EditText txtDescription;
    @BindView(R.id.btnAction) Button btnAction;
    @BindView(R.id.qtdTextView) TextView qtdTextView;

    /*
    ---------------------------------------------------------------------------
    !!!  LIFECYCLES  !!!
    --------------------------------------------------------------------------
    */

    public static CloseBAFragment newInstance() {
        // Takes no arguments, so no bundle is set.
        return new CloseBAFragment();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Cleared so the fragment holds no reference to the detached activity. After this,
        // decideNextAction falls through to goToInicialScreen.
        listener = null;
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    /*
    ---------------------------------------------------------------------------
    !!!  ONCLICKs  !!!
    --------------------------------------------------------------------------
    */
    @OnClick(R.id.btnAction)
    public void decideNextAction(){
        if(listener != null) {
            // Only exact emptiness is rejected, so whitespace counts as input. Both fields are
            // required here, although the button's enabled state follows only the description.
            if(rsrEditText.getText().toString().equals("") || txtDescription.getText().toString().equals("")){
                listener.onInvalidInput();
            }else {
                // The button is disabled before the callback so a second tap cannot confirm again.
                // It becomes enabled again only when the description text changes.
                btnAction.setEnabled(false);
                listener.onCloseConfirmed(rsrEditText.getText().toString(), txtDescription.getText().toString());
            }
        }
        else{
            // This branch runs only when no listener is set, which is the case after onDetach.
            goToInicialScreen();
        }
    }


    /*
    ---------------------------------------------------------------------------
    !!!  TEXT_CHANGE_METHODS  !!!
    --------------------------------------------------------------------------
    */
    @OnTextChanged(
            value = R.id.txtDescription,
            callback = OnTextChanged.Callback.TEXT_CHANGED
    )  void onTextChange(CharSequence s, int start, int befort, int count) {
        // The counter is 150 minus the current length. For example, 40 characters shows "110
        // caracteres restantes", and 160 characters would show -10.
        qtdTextView.setText(150 - s.length() + " caracteres restantes");
        // The button follows only the description's emptiness, regardless of the RSR field.
        btnAction.setEnabled(!(s.length() == 0));
    }


    /*
    ---------------------------------------------------------------------------
    !!!  LIFECYCLE METHODS  !!!
    --------------------------------------------------------------------------
    */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement ActionListener throws ClassCastException here.
        listener = (CloseBAFragment.ActionListener)context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_close_ba, container, false);
        ButterKnife.bind(this, rootView);

        // The description is empty when the view is created, so the button starts disabled to
        // match onTextChange.
        btnAction.setEnabled(false);
        return rootView;
    }

    public void goToInicialScreen() {
        Intent obj = new Intent(this.getContext(), MainActivity.class);
        // addFlags keeps any flags already on the intent, unlike the setFlags call in the sibling
        // fragments.
        obj.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(obj);
    }




    /*
    ---------------------------------------------------------------------------
    !!!  CALLBACKS INTERFACES AND METHODS  !!!
    --------------------------------------------------------------------------
    */
    public interface ActionListener {
        /**
         * Receives the two texts as typed; decideNextAction has already checked that neither is
         * empty.
         */
        void onCloseConfirmed(String rsr, String description);


        /**
         * Called when either field is empty at the time of the click.
         */
        void onInvalidInput();
    }


}
