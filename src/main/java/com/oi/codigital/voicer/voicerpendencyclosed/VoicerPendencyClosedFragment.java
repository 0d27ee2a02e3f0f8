/*
 * Shows the final result screen after a BA pendency is submitted, choosing a status image and an
 * HTML message from the register result, from whether the current BA reports isVada, and from the
 * hosting activity. onCreateView binds the views and takes the presenter or the client controller,
 * depending on whether the host is PendencyVoicerActivity or PendencyClientActivity. It then calls
 * showPendencyResult, which reads the BA number and the reason from PaRequestHolder. The back
 * button opens MainActivity and clears the stored denied pendency and the held request.
 */
package com.oi.codigital.voicer.voicerpendencyclosed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.events.RegisterActionHolder;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.model.repository.PendencyService;
import com.oi.codigital.pendencyClient.PendencyClientActivity;
import com.oi.codigital.util.PaRequestHolder;
import com.oi.codigital.view.activity.MainActivity;
import com.oi.codigital.voicer.PendencyVoicerActivity;
import com.oi.codigital.voicer.PendencyVoicerPresenter;
import com.oi.codigital.voicer.PendencyVoicerView;
import com.vtal.codigital.R;

public class VoicerPendencyClosedFragment extends Fragment {

    @BindView(R.id.ba_number_pendency_sucess)
    TextView ba_number_pendency_sucess;

    @BindView(R.id.image_view_pendency_status)
    ImageView imgViewPendencyStatus;
    /**
     * Presenter of the voicer flow. It can be supplied through setVoicerController before the view
     * is created; otherwise onCreateView takes it from the container's context when the host is
     * PendencyVoicerActivity.
     */
    PendencyVoicerPresenter voicerController;
    View rootView;
    private BARepository pendencyRepository;
    /**
     * Controller taken from PendencyClientActivity. It stays null in any other host, which keeps
     * the client-specific branch of showPendencyResult from running.
     */
    private RegisterActionHolder pendencyClient;

    /**
     * Overwrites the stored denied pendency with null through a new PendencyService.
     */
    private void clearSession() {
        PendencyService pendencyService = new PendencyService(getActivity());
        pendencyService.saveDeniedPendency(null);
    }

    /**
     * Creates the repository lazily in case this runs before onCreateView, then returns its
     * current BA.
     */
    private BADetails getPendencyStatus() {
        if (pendencyRepository == null) {
            pendencyRepository = new BARepository(getContext());
        }

        return pendencyRepository.getCurrentBA();
    }

    /**
     * True only when the given context is a PendencyVoicerActivity whose pendency type equals
     * ENCERRAMENTO_REP_VADA_CGS exactly (case-sensitive); any other host gives false.
     */
    private boolean isClosureFlow(Context context) {
        boolean result = false;
        if (context instanceof PendencyVoicerActivity) {
            PendencyVoicerActivity activity = (PendencyVoicerActivity) getActivity();

            if (activity != null) {
                if (activity.getPendencyType().equals("ENCERRAMENTO_REP_VADA_CGS")) {
                    result = true;
                }
            }
        }

        return result;
    }

    /**
     * Builds the reason text from the held request's motivo and acao items. With motivo X and acao
     * Y the result is "X - Y", while an empty acao, or one equal to motivo ignoring case, leaves
     * just "X".
     */
    public String getPendencyReason() {
        // When no request is held, PendencyService.getRequest is called before the items are read.
        if (PaRequestHolder.getPaRequest() == null) {
            new PendencyService(getActivity()).getRequest();
        }

        String result = PaRequestHolder.getItemValue("motivo");
        if (!PaRequestHolder.getItemValue("acao").equals("")) {
            if (!PaRequestHolder.getItemValue("motivo").equalsIgnoreCase(PaRequestHolder.getItemValue("acao"))) {
                result = PaRequestHolder.getItemValue("motivo") + " - " + PaRequestHolder.getItemValue("acao");
            }
        }
        return result;
    }

    public void setVoicerController(PendencyVoicerPresenter presenter) {
        voicerController = presenter;
    }

    /**
     * Checks cases in order. A presenter register id of ERROR_ON_CLICK_PROCESS means failure.
     * Otherwise, for an isVada BA hosted in PendencyClientActivity with a client controller, the
     * client register id decides between failure and success. Otherwise the closure flow shows
     * final_test_ok, and every other case shows success. Messages for non-isVada BAs embed the BA
     * number and getPendencyReason in bold.
     */
    public void showPendencyResult() {
        String baNumber = String.valueOf(PaRequestHolder.getNumber());
        boolean isPendencyVada = getPendencyStatus().isVada();
        String message;

        // The null checks let this run without a presenter, as in the PendencyClientActivity host.
        if (voicerController != null && voicerController.getRegisterData() != null && (voicerController.getRegisterData().getRegisterId().equals("ERROR_ON_CLICK_PROCESS"))) {
            imgViewPendencyStatus.setImageDrawable(getResources().getDrawable(R.drawable.pendency_failure));

            if (isPendencyVada) {
                message = getString(R.string.ba_vada_pendency_client_error);
            } else {
                // The <b> and <br> tags in this inline text are rendered by Html.fromHtml below.
                message = "Não foi possível pendenciar o BA de número" + " <b>" + baNumber + "</b> como <b>" + getPendencyReason() + "</b>." + "<br>" +
                        "<br>" + getResources().getString(R.string.please_call_to_co_pendency);
            }
        } else {
            if (isPendencyVada && pendencyClient != null && getContext() instanceof PendencyClientActivity) {
                if (pendencyClient.getRegister().getRegisterId().equals("ERROR_ON_CLICK_PROCESS")) {
                    imgViewPendencyStatus.setImageDrawable(getResources().getDrawable(R.drawable.pendency_failure));
                    message = getString(R.string.ba_vada_pendency_client_infrastructure_error);
                } else {
                    imgViewPendencyStatus.setImageDrawable(getResources().getDrawable(R.drawable.pendency_success));
                    message = getString(R.string.ba_vada_pendency_client_sucess);
                }
            } else {
                if (isClosureFlow(getContext())) {
                    imgViewPendencyStatus.setImageDrawable(getResources().getDrawable(R.drawable.final_test_ok));
                    message = getString(R.string.close_vada_success);
                } else {
                    imgViewPendencyStatus.setImageDrawable(getResources().getDrawable(R.drawable.pendency_success));
                    if (isPendencyVada) {
                        message = getString(R.string.ba_vada_pendency_client_sucess);
                    } else {
                        message = "O BA de número" + " <b>" + baNumber + "</b> foi pendenciado como" + " <b>" + getPendencyReason() + "</b>.";
                    }
                }
            }
        }
        ba_number_pendency_sucess.setText(message);

        // The flag-taking Html.fromHtml overload exists from API 24; older versions use the
        // single-argument form. Both render the <b> and <br> tags.
        if (Build.VERSION.SDK_INT >= 24) {
            ba_number_pendency_sucess.setText(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY));
        } else {
            ba_number_pendency_sucess.setText(Html.fromHtml(message));
        }
    }

    /**
     * Closes the hosting activity and opens MainActivity with request code 4. It then clears the
     * stored denied pendency and sets the held request to null.
     */
    @OnClick(R.id.btnBackToInitialScreen)
    void backToInitialScreen() {
        getActivity().finish();
        Intent intent = new Intent(getActivity(), MainActivity.class);
        startActivityForResult(intent, 4);
        clearSession();
        PaRequestHolder.setPaRequest(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_voicer_pendency_closed, container, false);

        // Binding must happen before showPendencyResult, which writes to the bound image and text
        // views.
        ButterKnife.bind(this, rootView);

        pendencyRepository = new BARepository(getContext());

        // Only in PendencyVoicerActivity does opening this screen end the call and advance the
        // activity's check step.
        if (getContext() instanceof PendencyVoicerActivity) {
            if (voicerController == null) {
                // This assumes the container's context implements PendencyVoicerView.
                voicerController = ((PendencyVoicerView) container.getContext()).getPresenter();
            }
            voicerController.getView().finishCall();
            ((PendencyVoicerActivity) getActivity()).goToNextCheckStep();
        } else if (getContext() instanceof PendencyClientActivity) {
            pendencyClient = ((PendencyClientActivity) getActivity()).getVoicerController();
        }

        showPendencyResult();

        return rootView;
    }
}
