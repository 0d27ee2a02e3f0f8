/*
 * Lists the technician's messages and handles opening, confirming, deleting and refreshing them.
 * onCreate loads the messages from NotificationRepository into the messages field and shows
 * MessageFragment in the container. Tapping a message opens a chat for stream messages and
 * MessageDetailsFragment for the rest; while details are shown, back is ignored until the user
 * confirms. Confirming an inspection interdiction alert fetches the work order (BA) and either
 * blocks with a dialog or starts the pendency flow; any other confirm marks the message read.
 * Refresh answers through an ApiNotification event, received only between onResume and onPause.
 */
package com.oi.codigital.message;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.chat.ChatActivity;
import com.oi.codigital.message.fragments.MessageDetailsFragment;
import com.oi.codigital.message.fragments.MessageFragment;
import com.oi.codigital.message.listener.MessageListener;
import com.oi.codigital.model.TechMessage;
import com.oi.codigital.model.TraceEntry;
import com.oi.codigital.model.TraceId;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.model.repository.NotificationRepository;
import com.oi.codigital.model.supportmodels.ApiBA;
import com.oi.codigital.model.supportmodels.ApiNotification;
import com.oi.codigital.model.supportmodels.ApiPARequest;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.notification.NotificationHelper;
import com.oi.codigital.util.PendencyHelper;
import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.view.BaseDialogActivity;
import com.oi.codigital.view.activity.MainActivity;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/*MESSAGE ACTIVITY
 * This is the activity who handles the messages list and messages selection.*/

public class MessageActivity extends BaseDialogActivity implements MessageListener, MessageDetailsFragment.MessageDetailsListener {

    /**
     * Extra key for the message list, used by createIntent, onExtrasReceived and
     * onSaveInstanceState.
     */
    public static final String MESSAGE_LIST = "MESSAGE_LIST";
    private EventBus eventBus = EventBus.getDefault();
    private NotificationRepository messageService;
    /**
     * Holds the last dialog shown, so the delete buttons and homeClickListener can dismiss it.
     */
    private Dialog dialog;
    /**
     * Backs getMessages; fetchMessages replaces it, and markAsRead and delete change it in place.
     */
    private List<TechMessage> messages;
    /**
     * True while the details fragment is shown; onItemClick sets it and onConfirmClicked clears
     * it.
     */
    private boolean showingDetails;
    /**
     * Boxed, so onCreate sets it to false before onBackPressed can unbox it.
     */
    private Boolean fromAlert;
    @BindView(R.id.message_back_button)
    ImageButton message_back_button;
    @BindView(R.id.message_refresh_button)
    ImageButton message_refresh_button;
    // Opens the main screen and closes the interdiction dialog
    private View.OnClickListener homeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(getContext(), MainActivity.class);
            startActivity(intent);
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    };

    /**
     * The field and the fragment each get the result of a separate getAllNotifications call.
     */
    private void loadMessages() {
        fetchMessages(true);
        showFragmentInContainer(MessageFragment.newInstance(getMessageService().getAllNotifications()), "", false);
    }

    /**
     * The progress is dismissed in onSuccessStatus when the ApiNotification event arrives.
     */
    private void refreshMessages() {
        //called by the refresh buttons
        showFullScreenProgress(MessageActivity.this);
        getMessageService().refreshNotifications(true);
    }

    public static Intent createIntent(Context context, List<TechMessage> messages) {
        Intent intent = new Intent(context, MessageActivity.class);
        //Need to use bundle to send the messages to the messages activity
        Bundle bundle = new Bundle();
        // The cast needs the caller to pass an ArrayList; any other List type throws
        // ClassCastException.
        bundle.putParcelableArrayList(MESSAGE_LIST, (ArrayList<TechMessage>) messages);
        intent.putExtras(bundle);
        return intent;
    }

    private NotificationRepository getMessageService() {
        if (messageService == null) {
            messageService = new NotificationRepository(this);
        }
        return messageService;
    }

    private void fetchMessages(boolean shouldHideFlaggedMessages) {
        messages = getMessageService().getAllNotifications();
    }

    @Override
    public void onItemClick(TechMessage techMessage) {
        // Stream messages open ChatActivity with their external id and leave showingDetails
        // unchanged, so back still works afterwards.
        if (techMessage.getOrigin() != null && techMessage.getOrigin().equals("MESSAGE_STREAM")) {
            Intent callChat = new Intent(this, ChatActivity.class);
            callChat.putExtra("CHAT_ID_ARG", techMessage.getMessageExternalId());
            startActivity(callChat);
        } else {
            // Hidden while details show, and made visible again in onConfirmClicked.
            message_back_button.setVisibility(View.GONE);
            message_refresh_button.setVisibility(View.GONE);
            showingDetails = true;
            showFragmentInContainer(MessageDetailsFragment.newInstance(techMessage), "", false);

            //REVIEW IF NECESSARY
            NotificationHelper.cancelNotification(this, techMessage.getSequenceNumber());
            // Only step "2" moves on: a message at "2" is saved as "3", while one already at "3"
            // is not written again.
            if (techMessage.getStatusStep().equalsIgnoreCase("2")) {
                techMessage.setStatusStep("3");
                getMessageService().updateNotification(techMessage, false);
            }
        }
    }

    @Override
    public List<TechMessage> getMessages() {
        return messages;
    }

    /**
     * "No" only dismisses the dialog. "Yes" removes the message from the repository by innerId,
     * from the field list and from the MessageFragment in the container.
     */
    public void showDeleteConfirmation(final TechMessage techMessage) {
        View.OnClickListener cancelBackOperationListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        };

        View.OnClickListener confirmBackOperationListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //code for exclude message here
                getMessageService().removeNotification(techMessage.getInnerId());
                messages.remove(techMessage);
                findFragmentById(R.id.container, MessageFragment.class).removeMessage(techMessage);
                dialog.dismiss();
            }
        };

        String mainText = getString(R.string.attention);
        String question = "Deseja realmente excluir a mensagem?";
        String noButton = "N\u00e3o";
        String yesButton = "Sim";
        dialog = showTwoButtonDialog(mainText, question, noButton, cancelBackOperationListener, yesButton, confirmBackOperationListener, this);
    }

    public void validateMessage(final TechMessage techMessage) {
        getContext();
        showFullScreenProgress(MessageActivity.this);

        // Only the first BA number is used; the message must carry at least one.
        final String baNumber = techMessage.getBaNumbers().get(0);
        final BARepository repository = new BARepository(getContext());

        // On error it refreshes and shows the API message; on success the payload's
        // nextPendencySource decides what happens next.
        ApiCallback<ApiBA> callBack = new ApiCallback<ApiBA>() {
            @Override
            public void onError(ApiError errorMessage) {
                refresh();
                showToast(errorMessage.getMessage());
            }

            @Override
            public void onSuccess(ApiBA data) {
                final String nextPendencySource = techMessage.getPayloadValue("nextPendencySource");
                final String medaNextPendencyMotive = techMessage.getPayloadValue("nextPendencyMotive");
                String nextPendencyItem = techMessage.getPayloadValue("nextPendencyItem");

                // "vada" or "tup", in any case, shows a dialog whose button opens MainActivity;
                // any other source saves the BA and starts the pendency flow.
                if (nextPendencySource.equalsIgnoreCase("vada")) {
                    String attentionText = getString(R.string.attention);
                    String intended = getString(R.string.vada_interdiction_pend_cl);
                    String okButton = getString(R.string.ok);
                    dialog = showConfirmDialog(attentionText, intended, okButton, getContext(), false, homeClickListener);
                }
                //verificar se é TUP
                else if (nextPendencySource.equalsIgnoreCase("tup")) {
                    String attentionString = getString(R.string.attention);
                    String someText = getString(R.string.tup_interdiction_pend_co);
                    String buttonText = getString(R.string.ok);
                    dialog = showConfirmDialog(attentionString, someText, buttonText, getContext(), false, homeClickListener);
                } else {
                    repository.saveBAInfo(data);
                    PendencyHelper.selectBA(getContext(), baNumber);
                    Intent intent =
                            PendencyHelper.createPendencyIntent(getContext(), ApiPARequest.Source.INSPECTION.toString(), nextPendencySource, medaNextPendencyMotive, nextPendencyItem, getOrCreateWorkOrder());
                    getContext().startActivity(intent);
                    // This activity closes once the pendency screen is started.
                    finish();
                }
            }
        };
        // Tags the fetch as an inspection for this BA with the current pendency type.
        TraceEntry traceEntry = new TraceEntry("INSPECTION", TraceId.TRACEIDENUM_INSPECTION, baNumber, PendencyHelper.getPendencyType(getContext()));

        repository.fetchBA(callBack, getContext(), traceEntry);
    }

    @Override
    public void onConfirmClicked(TechMessage techMessage) {
        // Only this external id, in any case, goes to the BA check, and details stay on screen
        // while it runs.
        if (techMessage.getMessageExternalId() != null && techMessage.getMessageExternalId().equalsIgnoreCase("alert-sst-inspection-interdiction")) {
            validateMessage(techMessage);
        } else {
            message_back_button.setVisibility(View.VISIBLE);
            message_refresh_button.setVisibility(View.VISIBLE);
            showingDetails = false;
            markAsRead(techMessage);
        }

    }

    /**
     * Saves the key, marks every entry with the same innerId (ignoring case) active, then goes
     * back. From onConfirmClicked, showingDetails is already false, so back leaves the details.
     */
    public void markAsRead(TechMessage techMessage) {
        getMessageService().saveKey(techMessage.getInnerId());
        for (TechMessage message : messages) {
            if (message.getInnerId().equalsIgnoreCase(techMessage.getInnerId())) {
                message.setActive(true);
            }
        }
        onBackPressed();
    }

    @Override
    public void onDeleteClick(TechMessage techMessage) {
        showDeleteConfirmation(techMessage);
    }

    @Override
    public void onMessageViewed(TechMessage techMessage) {
        // Unlike onItemClick, this sets step "3" whatever the current step is.
        techMessage.setStatusStep("3");
        getMessageService().updateNotification(techMessage, false);
    }

    @Override
    protected void onExtrasReceived(Bundle extras) {
        super.onExtrasReceived(extras);
        // Takes the list passed through createIntent.
        messages = extras.getParcelableArrayList(MESSAGE_LIST);
    }

    @OnClick(R.id.message_back_area)
    public void onBackButtonAreaPressed() {
        onBackPressed();
    }

    @OnClick(R.id.message_back_button)
    public void onBackButtonPressed() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // With details shown, back does nothing. Otherwise it pops a fragment if more than one is
        // stacked, goes to the initial screen if opened from an alert, and finishes if not.
        if (!showingDetails) {
            if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                getSupportFragmentManager().popBackStack();
            } else {
                if (fromAlert) {
                    goToInitialScreen();
                } else {
                    finish();
                }
            }
        }
    }

    // ######################################## ACTIVITY CYCLE ########################################
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_message);

        // Set before loadMessages and onItemClick, since onBackPressed reads both.
        fromAlert = false;
        showingDetails = false;

        // loadMessages creates messageService through getMessageService, so the direct field use
        // below is not null. ButterKnife.bind must still come before onItemClick touches the
        // buttons.
        loadMessages();
        ButterKnife.bind(this);

        //Receiving intent
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            TechMessage notificationMessage = bundle.getParcelable("messageFromNotification");
            // getBoolean returns false when the key is missing, so fromDialog is never null here.
            Boolean fromDialog = bundle.getBoolean("notificationCameFromAlertClick");

            if (notificationMessage != null) {
                // A message whose flag the repository no longer has is reported as expired instead
                // of being opened.
                if (!messageService.hasFlag(notificationMessage.getInnerId())) {
                    showToast(getString(R.string.MESSAGE_EXPIRED));
                } else {
                    onItemClick(notificationMessage);
                }
            }

            if (fromDialog != null && fromDialog) {
                fromAlert = true;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A refresh result posted while paused is not delivered, so its progress stays until the
        // next event.
        eventBus.unregister(this);
    }

    @OnClick(R.id.message_refresh_area)
    public void onRefreshAreaPressed() {
        refreshMessages();
    }

    @OnClick(R.id.message_refresh_button)
    public void onRefreshButtonPressed() {
        refreshMessages();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checks the default bus, which is the same instance as eventBus.
        if (!EventBus.getDefault().isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // Saves the current list under MESSAGE_LIST; the cast needs an ArrayList.
        savedInstanceState.putParcelableArrayList(MESSAGE_LIST, (ArrayList<TechMessage>) messages);
        super.onSaveInstanceState(savedInstanceState);
    }

    // ######################################## EVENT LISTENERS ########################################
    @Subscribe()
    public void onSuccessStatus(ApiNotification event) {
        // Ends the refresh progress and reloads the messages field from the repository.
        dismissFullScreenProgress();
        fetchMessages(false);
    }
}
