/*
 * Shows a confirmation screen whose title is a string resource with the BA number in bold. The
 * account is fetched lazily from BARepository's current BA and cached for later calls. ButterKnife
 * binds the title view in onCreateView, so onResume can write the title on every resume. The only
 * button returns to MainActivity, and the host activity must implement Host or attaching fails.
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

public class CloseBASuccessFragment extends Fragment
{

    /* (non-Current) Component and Resources */
    View rootView;

    /* (non-Current) Fields*/
    private BADetails account;
    /**
     * Created on first use by getManager with the fragment's context.
     */
    private BARepository manager;

    /* (non-Current) View */
    @BindView(R.id.txtDialogCloseBASuccess)TextView txtDialogCloseBASuccess;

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

        // This runs after onCreateView has bound txtDialogCloseBASuccess. Only the first resume
        // that finds an account asks the repository, because later calls reuse the cached value.
        showSuccess(getAccount().getGeneral().getNumber());
    }

    /*
    ---------------------------------------------------------------------------
    !!!  GETTERS  !!!
    --------------------------------------------------------------------------
    */


    public BADetails getAccount(){
        // A null result from getCurrentBA is not kept, so the next call asks the repository again.
        if(account == null){
            setAccount(getManager().getCurrentBA());

        }
        return account;
    }



    public BARepository getManager() {
        if(manager == null){
            // Needs the fragment to be attached, since getContext is null before onAttach and
            // after onDetach.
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


    //txtDialogCloseBASuccess
    public void showSuccess(String baNumber) {
        // The bold tags around the number make Html.fromHtml render it bold inside the resource
        // text. For example, 456 becomes <b>456</b>.
        String rawText = getString(R.string.closeBA_success_title, "<b>" + baNumber + "</b>");


        // The flags overload needs API 24 (N); older devices fall back to the single-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            txtDialogCloseBASuccess.setText(Html.fromHtml(rawText, Html.FROM_HTML_MODE_LEGACY));
        }
        else {
            txtDialogCloseBASuccess.setText(Html.fromHtml(rawText));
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
        // setFlags overwrites any other flags. CLEAR_TOP finishes the activities stacked above an
        // existing MainActivity so it returns to the front.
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
        // Not attached to the container here, because the fragment manager inserts the returned
        // view itself.
        rootView = inflater.inflate(R.layout.fragment_close_ba_success, container, false);
        // Fills txtDialogCloseBASuccess and wires btnBackToInitialScreen through the generated
        // CloseBASuccessFragment_ViewBinding.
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
