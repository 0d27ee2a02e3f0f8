/*
 * Shows the result screen at the end of the final test. onCreateView binds the views, loads the
 * current BA from a new BARepository and calls displayResult with the fragment arguments.
 * displayResult chooses the title, description, image and buttons from the
 * FOLLOW_VOICER_STATUS_FINAL preference, the IsFinalTestVlxOsUnica argument, the BA's activity
 * code and the test type from FinalTestVlxHelper. The back button restarts MainActivity, and the
 * close button asks the host to close the BA.
 */
package com.oi.codigital.fragments.finaltestvlx.endfinaltestvlx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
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

import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.statusauthorization.AuthorizationStatus;
import com.oi.codigital.util.FinalTestVlxHelper;
import com.oi.codigital.util.RaHelper;
import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.view.activity.MainActivity;
import com.vtal.codigital.R;

import java.util.Arrays;
import java.util.List;

public class EndFinalTestVlxFragment extends Fragment {
    View rootView;
    /**
     * Current BA read once in onCreateView; displayResult takes its number, passwords and activity
     * code from it.
     */
    private BADetails businessAccount;
    private BARepository repository;
    private EndFinalTestVlxFragmentListener listener;

    @BindView(R.id.tv_final_title) TextView tv_final_tital;
    @BindView(R.id.tv_final_descrition) TextView tv_final_descrition;
    @BindView(R.id.image_final) ImageView image_final;
    @BindView(R.id.btnBackToInitialScreen) Button btnBackToInitialScreen;
    @BindView(R.id.btnTryCall) Button btnTryCall;
    @BindView(R.id.btnCloseBA) Button btnCloseBA;

    /**
     * Read through getVeloxNotWorking and getBaPassed, which return them boxed as Boolean.
     */
    private boolean veloxNotWorking;
    private boolean baPassed;



    /**
     * get Final Test Status
     */
    private int getFinalTestStatus(){
        // Needs repository and a current BA. It is reached only from displayResult, after
        // onCreateView has set both.
        FinalTestVlxHelper finalTestVlxHelper = new FinalTestVlxHelper(getContext());

        // Looks the type up by the current BA's number, read again from the repository rather than
        // from businessAccount.
        return  finalTestVlxHelper.getFinalTestType(
                this.repository.getCurrentBA().getGeneral().getNumber()
        );
    }

    public EndFinalTestVlxFragment() {
    }

    public static EndFinalTestVlxFragment newInstance(boolean value) {
        EndFinalTestVlxFragment EndFinalTestVlxFragment = new EndFinalTestVlxFragment();

        Bundle args = new Bundle();
        // displayResult reads this same key and defaults it to false.
        args.putBoolean("IsFinalTestVlxOsUnica", value);
        EndFinalTestVlxFragment.setArguments(args);

        return EndFinalTestVlxFragment;
    }

    // Actions

    @OnClick(R.id.btnBackToInitialScreen)
    void backToInitialScreen(){
        Intent i = new Intent(getContext(), MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    // LifeCycle

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof EndFinalTestVlxFragmentListener) {
            listener = (EndFinalTestVlxFragmentListener) context;
        }else{
            throw new RuntimeException(context.toString() + " must implement EndFinalTestVlxFragmentListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        rootView = inflater.inflate(R.layout.fragment_final_test_vlx_endfragment, container, false);
        ButterKnife.bind(this, rootView);
        repository = new BARepository(getContext());
        businessAccount = repository.getCurrentBA();
        displayResult(this.getArguments());

        return  rootView;
    }

    private void displayResult(Bundle extras) {
        // When true, the approved texts show two passwords, the second password labelled Fixo and
        // the main one labelled Velox.
        boolean FinalTestVlxOsUnica = extras.getBoolean("IsFinalTestVlxOsUnica", false);

        // Any preference value other than APPROVED or BYPASSUSED takes the not-approved branch;
        // both of those statuses go to the else branch.
        if (!RaHelper.getPref(getContext(), "FOLLOW_VOICER_STATUS_FINAL").equals(AuthorizationStatus.APPROVED.toString()) &&
                !RaHelper.getPref(getContext(), "FOLLOW_VOICER_STATUS_FINAL").equals(AuthorizationStatus.BYPASSUSED.toString())) {
            String txt = getString(R.string.not_approved_client_final);
            // Defaults that stay in place unless the Velox branches below replace them.
            Integer image = R.drawable.final_test_nok;

            if (getVeloxNotWorking() != null) {
                if (getVeloxNotWorking()) {
                    txt = this.getString(R.string.finaltest_ba_velox_not_working);

                    // The skill-set flag chooses between the fixed message and the BA-passed or
                    // not-finished descriptions.
                    if (!SessionPrefs.getSkillSetFlag(getContext())) {
                        if (getBaPassed() != null) {
                            if (getBaPassed()) {
                                image = R.drawable.client_confirm_pendency;

                                // The BA number is wrapped in bold tags, so the text is parsed as
                                // HTML; the API check picks the fromHtml overload the device has.
                                String baInfoTxt = this.getString(R.string.finaltest_ba_passed_on, "<b>BA " + this.businessAccount.getGeneral().getNumber() + "</b>");
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                                    tv_final_descrition.setText(Html.fromHtml(baInfoTxt, Html.FROM_HTML_MODE_LEGACY));
                                } else {
                                    tv_final_descrition.setText(Html.fromHtml(baInfoTxt));
                                }
                            } else {
                                tv_final_descrition.setText(R.string.not_finished_final_desc);
                            }
                        }
                    } else {
                        tv_final_descrition.setText(this.getString(R.string.finaltest_ba_velox_not_working_fixed));
                    }
                } else {
                    tv_final_descrition.setText(this.getString(R.string.not_approved_client_final_desc));
                }
            } else {
                tv_final_descrition.setText(this.getString(R.string.not_approved_client_final_desc));
            }
            // Every not-approved path hides btnTryCall and applies the chosen image and title
            // after the description has been set.
            btnTryCall.setVisibility(View.GONE);
            image_final.setImageDrawable(this.getResources().getDrawable(image));
            tv_final_tital.setText(txt);
        } else{
            // Takes the activity text before the first hyphen and removes its spaces, so an
            // activity of 'AB 12 - text' gives 'AB12'; text without a hyphen is used whole. The
            // code is then looked up in the inspection_service array.
            String barTypeCode = businessAccount.getGeneral().getActivity().split("-")[0].replace(" ", "");
            List<String> typesBars =
                    Arrays.asList(getResources().getStringArray(R.array.inspection_service));

            // BYPASSUSED shows the alert image even though it counts as approved; APPROVED shows
            // the OK image.
            if (RaHelper.getPref(getContext(), "FOLLOW_VOICER_STATUS_FINAL").equals(AuthorizationStatus.BYPASSUSED.toString())) {
                image_final.setImageDrawable(this.getResources().getDrawable(R.drawable.client_alert));
            } else {
                image_final.setImageDrawable(this.getResources().getDrawable(R.drawable.final_test_ok));
            }

            // The approved title appears only for activity codes outside inspection_service when
            // the status is not BYPASSUSED; otherwise the title is cleared.
            if (!typesBars.contains(barTypeCode) && !RaHelper.getPref(getContext(), "FOLLOW_VOICER_STATUS_FINAL").equals(AuthorizationStatus.BYPASSUSED.toString()))
            {
                if (FinalTestVlxOsUnica) {
                    tv_final_tital.setText(this.getString(R.string.approved_client_final_vlx_e_fixo));
                } else {
                    tv_final_tital.setText(this.getString(R.string.approved_client_final_vlx));
                }
            } else {
                String txt = "";
                tv_final_tital.setText(txt);
            }

            String baPassword = businessAccount.getGeneral().getPassword();
            String baSecondPassword = businessAccount.getGeneral().getSecondPassword();
            // Computed on every approved path, but only the branch where IsFinalTestVlxOsUnica is
            // false reads it.
            int ft_status =  getFinalTestStatus();

            if (FinalTestVlxOsUnica) {
                // The string resource is followed by HTML showing the second password as Fixo and
                // the main password as Velox, each in bold.
                String txt = this.getString(R.string.approved_client_final_desc_vlx_e_fixo) + " "  + "<br> Fixo: <b>" + baSecondPassword + "</b> <br> Velox: <b>" + baPassword + "</b>";
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    tv_final_descrition.setText(Html.fromHtml(txt, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    tv_final_descrition.setText(Html.fromHtml(txt));
                }
            } else {

                    // Types 2, 3 and 4 all show the close-BA prompt and swap the back button for
                    // btnCloseBA, whose click goes to the host; any other type shows the approved
                    // description with the BA password.
                    if (ft_status == 2 ){
                    tv_final_descrition.setText(this.getString(R.string.close_ba_go_on));
                        btnBackToInitialScreen.setVisibility(View.GONE);
                        btnCloseBA.setVisibility(View.VISIBLE);
                    }

                    else if (ft_status == 3 ){
                        tv_final_descrition.setText(this.getString(R.string.close_ba_go_on));
                        btnBackToInitialScreen.setVisibility(View.GONE);
                        btnCloseBA.setVisibility(View.VISIBLE);
                    }

                else if (ft_status == 4 ) {
                    tv_final_descrition.setText(this.getString(R.string.close_ba_go_on));
                    btnBackToInitialScreen.setVisibility(View.GONE);
                    btnCloseBA.setVisibility(View.VISIBLE);
                } else {
                    String desc = this.getString(R.string.approved_client_final_desc) + " <b>" + baPassword + "</b>";
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                        tv_final_descrition.setText(Html.fromHtml(desc, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        tv_final_descrition.setText(Html.fromHtml(desc));
                    }
                }
            }

            // Both approved paths end with the description at 20sp and btnTryCall hidden.
            tv_final_descrition.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);

            btnTryCall.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btnCloseBA)
    public void onBtnCloseBA(){
        // Calls the host directly; onAttach sets the listener and onDetach clears it.
        listener.onCloseBARequested();
    }


    public Boolean getVeloxNotWorking() {
        return veloxNotWorking;
    }

    public Boolean getBaPassed() {
        return baPassed;
    }
}
