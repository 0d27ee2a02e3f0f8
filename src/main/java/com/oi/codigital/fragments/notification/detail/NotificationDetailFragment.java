/*
 * Shows one alert's details and, for a technician, collects a reason and an optional sub-reason as
 * the answer. The host must implement NotificationDetailFragmentInterface, which supplies the
 * alert, the button label, and the send and navigation callbacks. onCreate reads the mode from the
 * arguments; onCreateView binds the views, restores earlier choices and calls loadAlert. loadAlert
 * formats the send time and may report a status change before choosing the supervisor or
 * technician layout. Choices come back from SpinnerSelecionDialogActivity through onActivityResult
 * and are matched by name; while resumed, the fragment listens on the default EventBus for a
 * CountFlagHolder.
 */
package com.oi.codigital.fragments.notification.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import c.a.a.a.i_2;

import com.oi.codigital.events.CountFlagHolder;
import com.oi.codigital.model.NotificationReason;
import com.oi.codigital.model.TechMessage;
import com.oi.codigital.util.RaHelper;
import com.oi.codigital.view.activity.SpinnerSelecionDialogActivity;
import com.vtal.codigital.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NotificationDetailFragment extends Fragment {

    /**
     * Host callback set in onAttach and cleared in onDetach; getAlert and the click handlers
     * dereference it, so they rely on the fragment being attached.
     */
    private NotificationDetailFragmentInterface listener;
    // 0 - T\u00e9cnico
    // 1 - Supervisor
    private int supervisorMode = 0;
    /**
     * Default bus instance. It is registered in onResume and unregistered in onPause, so
     * onSuccessAnwser only receives events while the fragment is resumed.
     */
    private EventBus eventBus;

    @BindView(R.id.ba_header_details_notification)
    ConstraintLayout ba_header_details_notification;
    @BindView(R.id.authorization_ba_notification_from_procon)
    TextView authorization_ba_notification_from_procon;
    @BindView(R.id.authorization_ba_notification_product)
    TextView authorization_ba_notification_product;
    @BindView(R.id.authorization_ba_notification_extra)
    TextView authorization_ba_notification_extra;

    @BindView(R.id.authorization_ba_product_line)
    LinearLayout authorizationBaProductLine;
    @BindView(R.id.authorization_ba_product)
    TextView authorizationBaProduct;
    @BindView(R.id.authorization_send_hour_text_view)
    TextView authorizationSendHour;
    @BindView(R.id.authorization_header)
    TextView authorizationHeader;
    @BindView(R.id.authorization_tech_name)
    TextView authorizationTechName;
    @BindView(R.id.headerBaHeaderLayout)
    RelativeLayout headerBaHeaderLayout;

    @BindView(R.id.headerCall)
    ConstraintLayout headerCall;

    @BindView(R.id.notificationAbstractTitle)
    TextView notificationAbstractTitle;

    @BindView(R.id.notificationAbstract)
    TextView notificationAbstract;

    @BindView(R.id.notificationTechStatusTitle)
    TextView notificationTechStatusTitle;

    @BindView(R.id.notificationTechStatus)
    TextView notificationTechStatus;

    @BindView(R.id.notificationTechRespostaTitle)
    TextView notificationTechRespostaTitle;

    @BindView(R.id.notificationTechResposta)
    TextView notificationTechResposta;

    @BindView(R.id.txtTechName)
    TextView txtTechName;

    @BindView(R.id.techExtraDetail)
    LinearLayout techExtraDetail;

    @BindView(R.id.btn_call)
    ImageView btnCall;

    @BindView(R.id.btnAction)
    Button btnAction;

    @BindView(R.id.notificationTimeToLive)
    TextView notificationTimeToLive;

    @BindView(R.id.editTextReason)
    EditText editTextReason;

    @BindView(R.id.editTextSubReason)
    EditText editTextSubReason;

    @BindView(R.id.editTextSubReasonView)
    TextView editTextSubReasonView;

    /**
     * Reason picked through request code 1. It survives recreation through onSaveInstanceState and
     * onCreateView, and picking a new reason clears selectedSubReason.
     */
    private NotificationReason selectedReason;
    /**
     * Sub-reason picked through request code 2 from selectedReason's options; null when none is
     * chosen.
     */
    private NotificationReason selectedSubReason;
    /**
     * Cached alert; getAlert fills it from the host on first use.
     */
    private TechMessage alert;

    /**
     * Inflated layout kept so bindSupervisorView can look up supervisorExtraDetail, which has no
     * bound field.
     */
    View rootView;

    public NotificationDetailFragment() {
        eventBus = EventBus.getDefault();
    }

    /**
     * Maps reasons to their names in list order, so a name picked in the selection dialog can be
     * matched back to its reason in onActivityResult.
     */
    private ArrayList<String> extractNames(List<NotificationReason> list) {

        ArrayList<String> reasonsAsStrings = new ArrayList<>();

        for (NotificationReason temp : list) {
            reasonsAsStrings.add(temp.getName());
        }

        return reasonsAsStrings;
    }

    /**
     * Stores the mode under isSupervisor, where onCreate reads it back; passing 1 gives the
     * supervisor layout and any other value gives the technician one.
     */
    public static NotificationDetailFragment newInstance(int isSupervisor) {
        NotificationDetailFragment f = new NotificationDetailFragment();
        Bundle args = new Bundle();
        args.putInt("isSupervisor", isSupervisor);
        f.setArguments(args);
        return f;
    }

    /**
     * Supervisor layout: shows the message sent, the technician's status and, when an answer was
     * needed, the reason the technician gave.
     */
    private void bindSupervisorView(String sendTime, TechMessage alert) {
        // Uses the nested technician notification when present, otherwise the alert itself, for
        // every value this method displays.
        TechMessage finalAlert = alert.getTechNotification() != null ? alert.getTechNotification() : alert;
        bindAlertHeader(finalAlert);

        notificationTimeToLive.setVisibility(View.GONE);

        btnCall.setVisibility(View.VISIBLE);
        authorizationSendHour.setText(getString(R.string.send_at, sendTime));
        authorizationTechName.setText(finalAlert.getTechName());
        txtTechName.setText(finalAlert.getTechName());

        notificationAbstractTitle.setVisibility(View.VISIBLE);
        notificationTechStatusTitle.setVisibility(View.VISIBLE);

        // No field is bound for this container, so it is looked up from rootView, which
        // onCreateView sets before loadAlert runs.
        rootView.findViewById(R.id.supervisorExtraDetail).setVisibility(View.VISIBLE);
        notificationTechStatus.setText(finalAlert.getPayloadValue("status"));

        // Built as HTML: motive X with sub-motive Y gives "<b>Motivo:</b> X<br><b>Submotivo:</b>
        // Y". The reply title and text become visible only when the motive is non-empty, and the
        // string stays empty when no answer was needed.
        String abstractResposta = "";
        if (finalAlert.getNeedAnswer()) {
            if (finalAlert.getAnswerMotive().isEmpty() == false) {
                notificationTechRespostaTitle.setVisibility(View.VISIBLE);
                notificationTechResposta.setVisibility(View.VISIBLE);
                abstractResposta += "<b>Motivo:</b> " + finalAlert.getAnswerMotive();
            }
            if (finalAlert.getAnswerSubMotive().isEmpty() == false) {
                abstractResposta += "<br><b>Submotivo:</b> " + finalAlert.getAnswerSubMotive();
            }
        }

        // The flag-taking fromHtml overload exists only from API 24 (N); older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            notificationAbstractTitle.setText(Html.fromHtml("<b>Mensagem enviada ao t\u00e9cnico</b>", Html.FROM_HTML_MODE_LEGACY));
            notificationTechStatusTitle.setText(Html.fromHtml("<b>Status</b>", Html.FROM_HTML_MODE_LEGACY));
            notificationTechRespostaTitle.setText(Html.fromHtml("<b>Resposta T\u00e9cnico</b>", Html.FROM_HTML_MODE_LEGACY));
            notificationTechResposta.setText(Html.fromHtml(abstractResposta, Html.FROM_HTML_MODE_LEGACY));
        } else {
            notificationAbstractTitle.setText(Html.fromHtml("<b>Mensagem enviada ao t\u00e9cnico</b>"));
            notificationTechStatusTitle.setText(Html.fromHtml("<b>Status</b>"));
            notificationTechRespostaTitle.setText(Html.fromHtml("<b>Resposta T\u00e9cnico</b>"));
            notificationTechResposta.setText(Html.fromHtml(abstractResposta));
        }

        btnAction.setVisibility(View.VISIBLE);
        btnAction.setEnabled(true);

        // The listener handed to i_2.v sets the received alert's step to 6 and sends it with
        // action true.
        i_2.v(btnAction, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.setStatusStep("6");
                listener.sendAlertResponse(alert, true);
            }
        });
    }

    /**
     * Fills the header used by both layouts; the title and message are set whether or not the BA
     * block is shown.
     */
    private void bindAlertHeader(TechMessage alert) {
        // The BA block appears only with exactly one BA number, e.g. [123] shows "BA 123"; zero or
        // several numbers hide it.
        if (alert.getBaNumbers().size() != 1) {
            ba_header_details_notification.setVisibility(View.GONE);
        }else{
            ba_header_details_notification.setVisibility(View.VISIBLE);
            authorization_ba_notification_from_procon.setText(alert.getOrigin());
            // INVISIBLE, unlike GONE, keeps the product view's space in the layout when there is
            // no activity text.
            if (alert.getBaActivity().isEmpty()) {
                authorization_ba_notification_product.setVisibility(View.INVISIBLE);
            } else {
                authorization_ba_notification_product.setVisibility(View.VISIBLE);
                authorization_ba_notification_product.setText(alert.getBaActivity());
            }

            authorizationBaProduct.setText("BA " + alert.getBaNumbers().get(0));
        }
        authorizationHeader.setText(alert.getTitulo());
        notificationAbstract.setText(alert.getMessage());
    }

    /**
     * Technician layout: hides the send hour and call button, shows the time left to answer and,
     * if an answer is needed, the reason pickers.
     */
    private void bindTechView(String sendTime, TechMessage alert) {
        authorizationSendHour.setVisibility(View.GONE);
        btnCall.setVisibility(View.GONE);

        bindAlertHeader(alert);

        int minutesToLive = alert.getTimeToLive();
        // Pluralises the unit: 1 gives "1 minuto" and 5 gives "5 minutos"; zero or a negative
        // value hides the line.
        if (minutesToLive > 0) {
            String toLiveTitle = String.valueOf(minutesToLive) + " minuto";
            if (minutesToLive > 1) {
                toLiveTitle += "s";
            }

            notificationTimeToLive.setText(getString(R.string.notification_title_to_live, toLiveTitle));
        } else {
            notificationTimeToLive.setVisibility(View.GONE);
        }

        if (alert.getNeedAnswer()) {
            bindExtraDetail(alert);
        }

        // Here the tech-name view carries the formatted send time, since authorizationSendHour was
        // hidden above.
        authorizationTechName.setText(sendTime);
    }

    /**
     * Steps 4 and 6 show the stored answer read-only with a return button. Any other step makes
     * the reason fields open the selection dialog and the action button submit.
     */
    private void bindExtraDetail(final TechMessage alert) {
        techExtraDetail.setVisibility(View.VISIBLE);
        btnAction.setVisibility(View.VISIBLE);

        if (alert.getNeedAnswer()) {
            // Disabling the fields and removing their compound drawables presents the stored
            // answer as plain, non-editable text.
            if (alert.getStatusStep().equalsIgnoreCase("4") || alert.getStatusStep().equalsIgnoreCase("6")) {
                editTextReason.setEnabled(false);
                editTextReason.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                editTextReason.setText(alert.getAnswerMotive());

                // The sub-reason row is revealed only when a sub-motive was stored.
                // setSubReasonEnabled also disables btnAction, which is re-enabled just below;
                // this order matters.
                if (alert.getAnswerSubMotive() != null && alert.getAnswerSubMotive().isEmpty() == false) {
                    setSubReasonEnabled(true);
                    editTextSubReason.setEnabled(false);
                    editTextSubReason.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    editTextSubReason.setText(alert.getAnswerSubMotive());
                }

                authorization_ba_notification_extra.setVisibility(View.VISIBLE);
                authorization_ba_notification_extra.setText("Alerta j\u00e1 respondido");
                btnAction.setEnabled(true);
                btnAction.setText(getString(R.string.notification_return));

                i_2.v(btnAction, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onBackClicked();
                    }
                });
            } else {


                // Request code 1 opens the dialog with the alert's reason names; the choice
                // returns through onActivityResult.
                i_2.v(editTextReason, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), SpinnerSelecionDialogActivity.class);
                        intent.putStringArrayListExtra("LIST_STRING_SPINNER", extractNames(getAlert().getReasons()));
                        startActivityForResult(intent, 1);
                    }
                });

                // Request code 2 lists selectedReason's options, so a reason must be chosen first;
                // setSubReasonEnabled reveals this field only after a reason with options is
                // picked.
                i_2.v(editTextSubReason, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), SpinnerSelecionDialogActivity.class);


                        intent.putExtra("TITLE_HEADER_VOICER", "Selecione o Submotivo");
                        intent.putStringArrayListExtra("LIST_STRING_SPINNER", extractNames(selectedReason.getOptions()));
                        startActivityForResult(intent, 2);
                    }
                });


                // Submitting copies the chosen codes and names into the alert, sets step 4 and
                // sends it with action true.
                i_2.v(btnAction, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Nothing is sent until a reason has been picked.
                        if (selectedReason == null) {
                            return;
                        }
                        alert.setStatusStep("4");
                        alert.setAnswerMotiveCode(selectedReason.getCode());
                        alert.setAnswerMotive(selectedReason.getName());

                        // The sub-reason is optional; without one, the alert's sub-motive fields
                        // keep their previous values.
                        if (selectedSubReason != null) {
                            alert.setAnswerSubMotiveCode(selectedSubReason.getCode());
                            alert.setAnswerSubMotive(selectedSubReason.getName());
                        }

                        listener.sendAlertResponse(alert, true);
                    }
                });
            }
        }
    }

    /**
     * Fetches the alert from the host once and caches it; if the host has none, it shows a message
     * and returns null.
     */
    public TechMessage getAlert() {

        if (alert==null) {
            alert = listener.getCurrentAlert();
        }

        if (alert == null) {
            listener.showMessage("Alerta j\u00e1 finalizado!");
        }
        return alert;
    }

    /**
     * Shows or hides the sub-reason field and its label. While the row is shown, the action button
     * stays disabled until a sub-reason is picked through request code 2.
     */
    private void setSubReasonEnabled(boolean enabled) {

        if (enabled == true) {
            editTextSubReason.setEnabled(true);
            editTextSubReason.setVisibility(View.VISIBLE);
            editTextSubReasonView.setVisibility(View.VISIBLE);
            btnAction.setEnabled(false);
        } else {
            editTextSubReason.setEnabled(false);
            editTextSubReason.setVisibility(View.GONE);
            editTextSubReasonView.setVisibility(View.GONE);
            btnAction.setEnabled(true);
        }
    }

    /**
     * Dropping the host reference keeps the fragment from holding the detached activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume.
        eventBus.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The guard matters because EventBus throws when a subscriber that is already registered
        // registers again.
        if (!EventBus.getDefault().isRegistered(this))
            eventBus.register(this);

        // Rebuilds the sub-reason row and button state after recreation or a return from the
        // dialog. For example, a reason with two options shows the row with the button disabled,
        // and a restored sub-reason then enables it again.
        if (selectedReason != null) {

            setSubReasonEnabled(selectedReason.getOptions() != null && selectedReason.getOptions().size() > 0);

            if (selectedSubReason != null) {
                btnAction.setEnabled(true);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the selections are saved; the alert itself is fetched again from the host.
        outState.putParcelable("notificationReason", selectedReason);
        outState.putParcelable("notificationSubReason", selectedSubReason);
    }

    @OnClick(R.id.btn_call)
    public void showHeaderCallTech() {
        btnCall.setEnabled(false);
        // Sizes the call header to at least the BA header's measured height. The call button stays
        // disabled until closeHeader or callToTech re-enables it.
        headerCall.setMinHeight(headerBaHeaderLayout.getMeasuredHeight());
        headerCall.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The listener is already set here because onAttach runs before onCreateView.
        listener.setBottomBarVisibility(View.GONE);
        listener.setTitle(getString(R.string.notification_detail_title));
        rootView = inflater.inflate(R.layout.fragment_notification_detail, container, false);
        ButterKnife.bind(this, rootView);

        // Selections are restored before loadAlert runs, and onResume then rebuilds the sub-reason
        // state from them.
        if (savedInstanceState != null) {
            selectedReason = savedInstanceState.getParcelable("notificationReason");
            selectedSubReason = savedInstanceState.getParcelable("notificationSubReason");
        }

        loadAlert();

        return rootView;
    }

    /**
     * Leaves the views unbound if no alert is available; getAlert has already shown the message.
     */
    private void loadAlert() {
        TechMessage alert = getAlert();
        if (alert != null) {
            String sendTime = "";
            try {
                // A null or empty send time, or one that RaHelper.toTime cannot parse, leaves
                // sendTime empty.
                if (alert.getSentDateTime() != null && alert.getSentDateTime().isEmpty() == false) {
                    sendTime = RaHelper.toTime(alert.getSentDateTime());
                }

            } catch (ParseException e) {
                // Leave the send time empty
            }

            // An alert with status 2 moves to status 3 once it is opened
            if (alert.getStatusStep().equalsIgnoreCase("2")) {
                alert.setStatusStep("3");
                // Sent with action false, unlike the answer and supervisor submissions, which pass
                // true.
                listener.sendAlertResponse(alert, false);
            }

            // The label is set before binding so that bindExtraDetail can replace it with the
            // return text for answered alerts.
            btnAction.setText(listener.getButtonLabel());
            if (supervisorMode == 1) {
                bindSupervisorView(sendTime, alert);
            } else {
                bindTechView(sendTime, alert);
            }
        }
    }

    /**
     * Hides the call header and re-enables the call button that showHeaderCallTech disabled.
     */
    @OnClick(R.id.closeCallHeader)
    public void closeHeader() {
        btnCall.setEnabled(true);
        headerCall.setVisibility(View.GONE);
    }

    @OnClick(R.id.btnCallTech)
    public void callToTech() {
        btnCall.setEnabled(true);
        headerCall.setVisibility(View.GONE);

        // The number comes from the TechPhone entry of the alert's payload.
        String call = "tel:" + getAlert().getPayloadValue("TechPhone");

        // ACTION_CALL places the call directly, without the confirmation screen that ACTION_DIAL
        // shows.
        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse(call));
        getContext().startActivity(callIntent);

    }

    /**
     * Handles the selection dialog's result. The picked name comes back under LIST_STRING_SPINNER
     * and is matched, ignoring case, to the first entry with that name; a cancelled result changes
     * nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == 1) {
                String myResult = data.getStringExtra("LIST_STRING_SPINNER");
                editTextReason.setText(myResult);

                //Pick the reason based on chosen string
                for (NotificationReason temp : getAlert().getReasons()) {
                    if (temp.getName().equalsIgnoreCase(myResult)) {
                        selectedReason = temp;
                        break;
                    }
                }

                // A new reason invalidates any earlier sub-reason, so its text and selection are
                // cleared before the row is shown or hidden for the new reason's options.
                editTextSubReason.setText(null);
                selectedSubReason = null;
                setSubReasonEnabled(selectedReason.getOptions() != null && selectedReason.getOptions().size() > 0);
            } else if (requestCode == 2) {
                String myResult = data.getStringExtra("LIST_STRING_SPINNER");
                editTextSubReason.setText(myResult);

                //Pick the reason based on chosen string
                for (NotificationReason temp : selectedReason.getOptions()) {
                    if (temp.getName().equalsIgnoreCase(myResult)) {
                        selectedSubReason = temp;
                        break;
                    }
                }

                // With a sub-reason chosen the answer is complete, so the action button is
                // enabled.
                btnAction.setEnabled(true);
            }
        }
    }

    /**
     * Fails fast when the host activity lacks the interface, because the fragment calls it from
     * onCreateView onward.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof NotificationDetailFragmentInterface) {
            listener = (NotificationDetailFragmentInterface) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement NotificationDetailFragmentInterface");
        }
    }

    /**
     * EventBus calls this for each CountFlagHolder posted while the fragment is registered; only a
     * count of exactly 17 disables the button and notifies the host.
     */
    @Subscribe
    public void onSuccessAnwser(CountFlagHolder holder) {
        if(holder.getCount() == 17) {

            btnAction.setEnabled(false);
            listener.onAnswerSuccess();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads the mode stored by newInstance; without arguments it stays 0.
        super.onCreate(savedInstanceState);

        if (getArguments() != null)
            supervisorMode = getArguments().getInt("isSupervisor");
    }
}
