/*
 * Shows a screen reporting that a BA could not be closed. The title is built from a string
 * resource with the BA number in bold, followed by a fixed explanation. The account comes lazily
 * from BARepository's current BA the first time onResume needs it. ButterKnife binds the views in
 * onCreateView, so they are ready before onResume writes to them. A single button returns to
 * MainActivity, and the host activity must implement Host or attaching fails.
 */
package com.oi.codigital.fragments.ba;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.view.activity.MainActivity;
import com.vtal.codigital.R;

public class CloseBAErrorFragment extends Fragment
{

    /* (non-Current) Component and Resources */
    View rootView;

    /* (non-Current) Fields*/
    private BADetails account;
    /**
     * Created on first use by getManager and reused after that.
     */
    private BARepository manager;

    /* (non-Current) View */
    @BindView(R.id.txtDialogCloseBAError) TextView txtDialogCloseBAError;
    @BindView(R.id.txtDialogCloseBAErrorDesc) TextView txtDialogCloseBAErrorDesc;

    /*
    ---------------------------------------------------------------------------
    !!!  LIFECYCLES  !!!
    --------------------------------------------------------------------------
    */

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // This runs on every resume, after onCreateView has bound the text views. Only the first
        // call asks the repository, because getAccount caches a non-null result.
        showError(getAccount().getGeneral().getNumber());

    }

    /*
    ---------------------------------------------------------------------------
    !!!  GETTERS  !!!
    --------------------------------------------------------------------------
    */


    public BADetails getAccount(){
        // A null result from getCurrentBA is not cached, so the repository is asked again on the
        // next call.
        if(account == null){
            setAccount(getManager().getCurrentBA());

        }
        return account;
    }



    public BARepository getManager() {
        if(manager == null){
            // getContext is only non-null while the fragment is attached, so this must not run
            // before onAttach.
            setManager(new BARepository(getContext()));
        }
        return manager;
    }

    /*
    ---------------------------------------------------------------------------
    !!!  SETTERS  !!!
    --------------------------------------------------------------------------
    */
    public void setAccount(BADetails account) {
        this.account = account;
    }

    public void setManager(BARepository manager) {
        this.manager = manager;
    }


    //txtDialogCloseBAError
    public void showError(String baNumber) {

        // The number is wrapped in bold tags before it is formatted into the resource, so
        // Html.fromHtml renders it bold. For example, a number of 123 becomes <b>123</b> inside
        // the title.
        String rawText = getString(R.string.closeBA_error_title, "<b>" + baNumber + "</b>");
        txtDialogCloseBAErrorDesc.setText(getString(R.string.closeBA_error_explain));

        // The overload that takes flags exists from API 24 (N). Older devices use the
        // single-argument form, which parses in legacy mode as well.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            txtDialogCloseBAError.setText(Html.fromHtml(rawText, Html.FROM_HTML_MODE_LEGACY));
        }
        else {
            txtDialogCloseBAError.setText(Html.fromHtml(rawText));
        }
    }

    /*
    ---------------------------------------------------------------------------
    !!!  ONCLICKs  !!!
    --------------------------------------------------------------------------
    */



    @OnClick(R.id.btnBackToInitialScreen)
    public void goToInitialScreen(){
        Intent obj = new Intent(getContext(), MainActivity.class);
        // setFlags replaces every flag on the intent. CLEAR_TOP finishes the activities above an
        // existing MainActivity in the task, so MainActivity comes back to the front.
        obj.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(obj);
    }


    /*
    ---------------------------------------------------------------------------
    !!!  LIFECYCLE METHODS  !!!
    --------------------------------------------------------------------------
    */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // the host activity has to implement Host
        Host host = (Host)context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_close_ba_error, container, false);
        // Runs the generated CloseBAErrorFragment_ViewBinding, which fills both TextViews and
        // wires the back button to goToInitialScreen.
        ButterKnife.bind(this, rootView);

        return rootView;
    }


    /*
    ---------------------------------------------------------------------------
    !!!  CALLBACKS INTERFACES AND METHODS  !!!
    --------------------------------------------------------------------------
    */
    public interface Host {
    }
}
