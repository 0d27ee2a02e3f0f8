/*
 * Worker started by the alarm: onHandleIntent asks NotificationRepository2 to check push state
 * through a callback, and on API 19 and above it schedules the next alarm. The callback's
 * onSuccess sorts the returned TechMessage list by origin into four groups and passes each
 * non-empty group to its show method. The show methods store their messages, show a system
 * notification whose tap opens the matching screen, and post the ApiNotification result on the
 * default EventBus. Repositories and the scheduler come from factory methods, which return a new
 * instance on each call.
 */
package com.oi.codigital.backgroundService.externalNotification;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.TaskStackBuilder;

import com.oi.codigital.activity.notification.NotificationActivity;
import com.oi.codigital.activity.notification.supervisor.NotificationSupervisorActivity;
import com.oi.codigital.chat.ChatActivity;
import com.oi.codigital.message.MessageActivity;
import com.oi.codigital.model.TechMessage;
import com.oi.codigital.model.ValueRecord;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.repository.NotificationRepository;
import com.oi.codigital.model.repository.NotificationRepository2;
import com.oi.codigital.model.supportmodels.ApiNotification;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.notification.NotificationHelper;
import com.oi.codigital.supervisor.MainSupervisorActivity;
import com.oi.codigital.supervisor.MainSupervisorNotificationTypeActivity;
import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.util2.ActivityChecker;
import com.oi.codigital.util2.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ExternalNotificationCOService extends IntentService {

    public ExternalNotificationCOService() {
        // The name labels this IntentService's worker thread.
        super("ExternalNotificationCOService");
    }

    public AlarmScheduler createScheduler() {
        return new AlarmScheduler();
    }

    /**
     * Builds the handler for the push check result. onSuccess expects an ApiNotification; when the
     * object or its notification list is null or empty it only logs. onError only logs.
     */
    protected ApiCallback createCallback(final Context context) {
        return new ApiCallback() {
            @Override
            public void onSuccess(Object object) {
                if (object != null) {
                    ApiNotification resultado = (ApiNotification) object;
                    List<TechMessage> notifications = resultado.getNotifications();
                    if(notifications != null && !notifications.isEmpty())
                    {
                        List<TechMessage> memvadaNotifications = new ArrayList<TechMessage>();
                        List<TechMessage> alertNotifications = new ArrayList<TechMessage>();
                        List<TechMessage> messageNotifications = new ArrayList<TechMessage>();
                        List<TechMessage> chatNotifications = new ArrayList<TechMessage>();
                        String typeStream = "";
                        // Split the notifications by their stream type
                        for(TechMessage notification : notifications)
                        {
                            // The nested tech notification's origin is used only when the message
                            // has an external id and no origin of its own; otherwise the message's
                            // own origin is used. Example: external id set, origin null and nested
                            // origin VADA give typeStream VADA.
                            typeStream = notification.getMessageExternalId() != null && notification.getOrigin() == null ? notification.getTechNotification().getOrigin() : notification.getOrigin();
                            if(typeStream == null) {
                                // A missing origin becomes empty, which falls through to the alert
                                // group.
                                typeStream = "";
                            }
                            // Matching ignores case: mem or vada go to the supervisor group, app
                            // to messages, MESSAGE_STREAM to chat, and anything else, including
                            // empty, to alerts.
                            if(typeStream.equalsIgnoreCase("mem") || typeStream.equalsIgnoreCase("vada") )
                            {
                                memvadaNotifications.add(notification);
                            }
                            else if(typeStream.equalsIgnoreCase("app")) {
                                messageNotifications.add(notification);
                            }
                            else if(typeStream.equalsIgnoreCase("MESSAGE_STREAM")) {
                                chatNotifications.add(notification);
                            }
                            else {
                                alertNotifications.add(notification);
                            }
                        }

                        // Groups are shown in this fixed order, and the show methods post the same
                        // result object, so subscribers may receive it up to once per non-empty
                        // group.
                        if(!memvadaNotifications.isEmpty()) {
                            showSupervisorNotifications(resultado, memvadaNotifications, context);
                        }
                        if(!alertNotifications.isEmpty()) {
                            showMessageAlerts(resultado, alertNotifications, context);
                        }
                        if(!messageNotifications.isEmpty()) {
                            showMessageNotifications(resultado, messageNotifications, context);
                        }
                        if(!chatNotifications.isEmpty()) {
                            showChatNotifications(resultado, chatNotifications, context);
                        }
                    }
                }
                Log.d("CODIGITAL", "notification");
            }

            @Override
            public void onError(ApiError error) {
                Log.d("CODIGITAL", "erro notification");
            }
        };
    }

    public NotificationRepository createMessageRepository(Context context) {
        return new NotificationRepository(context);
    }

    public NotificationRepository2 createPushRepository(Context context) {
        return new NotificationRepository2(context);
    }

    /**
     * True when any stored record's label equals the given id; a null list never matches, and
     * records with a null label are skipped. showSupervisorNotifications passes the nested
     * notification's titulo as the id.
     */
    public boolean containsExternalId(List<ValueRecord> pushList, String notificationExternalId) {
        if(pushList == null) {
            return false;
        }

        for(ValueRecord push : pushList) {
            if(push.getLabel() != null && push.getLabel().equals(notificationExternalId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Saves the app-origin messages and sets the badge to the repository's count for status 2. It
     * then shows one summary for several messages or one detailed notification for a single
     * message.
     */
    public void showMessageNotifications(ApiNotification resultado, List<TechMessage> messages, final Context context) {
        int messageNumber = messages.size();
        NotificationRepository messageRepository = createMessageRepository(context);
        messageRepository.saveNotificationList(messages);
        int numberUnreadsMsg = messageRepository.countNotifications("2");
        new AppUtils().updateBadgeCount(context, numberUnreadsMsg);
        Intent notificationIntent = new Intent(context, MessageActivity.class);
        notificationIntent.putExtra("notificationCameFromAlertClick", true);
        String contentTitle = "Field Service App";
        String text;
        // Here two messages already give a summary, using the count and the first message's
        // sequence number as id. The supervisor path needs more than two.
        if(messageNumber >= 2) {
            int alertCode = messages.get(0).getSequenceNumber();
            text = "Você tem " + messageNumber + " mensagens pendentes";
            NotificationHelper.showNotificationWithTitle(context, contentTitle, text, notificationIntent, alertCode, messageNumber);
        } else {
            TechMessage iterator = messages.get(0);
            int alertCode = iterator.getSequenceNumber();
            // Origin MEMRANK in any case keeps the message out of the intent. Other messages
            // travel with the intent to the screen it opens.
            if(!"MEMRANK".equalsIgnoreCase(iterator.getOrigin())) {
                notificationIntent.putExtra("messageFromNotification", iterator);
            }

            String isSupervisorNotification = iterator.getPayloadValue("isSupervisorNotification");
            TechMessage supervisorMessage = iterator;
            // A nested tech notification replaces the message as the text source and forces the
            // sender prefix. Example: sender S and title T give "S - T"; without the flag or a
            // nested notification the text is just T.
            if(iterator.getTechNotification() != null) {
                supervisorMessage = iterator.getTechNotification();
                isSupervisorNotification = "true";
            }
            text = "true".equalsIgnoreCase(isSupervisorNotification)? supervisorMessage.getSender() + " - ": "";
            text = text + supervisorMessage.getTitulo();

            TaskStackBuilder messageStackBuilder = TaskStackBuilder.create(context);
            messageStackBuilder.addNextIntentWithParentStack(notificationIntent);
            // The sequence number is the request code, and FLAG_UPDATE_CURRENT refreshes the
            // extras of a matching PendingIntent, so each sequence number keeps its own tap
            // target.
            PendingIntent contentIntent = messageStackBuilder.getPendingIntent(alertCode, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            // This check is case-sensitive, so only exactly MEMRANK swaps in the message's own
            // titulo and message as title and body.
            if("MEMRANK".equals(iterator.getOrigin())) {
                contentTitle = iterator.getTitulo();
                text = iterator.getMessage();
            }

            NotificationHelper.showNotificationWithTitleAndIntent(context, contentTitle, text, notificationIntent, contentIntent, alertCode, 1);
        }

        org.greenrobot.eventbus.EventBus.getDefault().post(resultado);
    }

    /**
     * Handles mem and vada messages. It reads the stored push list before saving so that new
     * arrivals can be told apart, saves, sets the badge from the status-2 count and picks the
     * target screen by user profile. More than two messages give one summary notification with id
     * 100; one or two are shown individually.
     */
    public void showSupervisorNotifications(ApiNotification resultado, List<TechMessage> memvadaNotifications, final Context context) {
        int quantity = memvadaNotifications.size();
        NotificationRepository2 pushRepository = createPushRepository(context);
        // The snapshot is taken before saveNotificationList, so containsExternalId checks against
        // what was stored earlier and not against this batch.
        List<ValueRecord> pushNotificationsBefore = pushRepository.getPushList();
        pushRepository.saveNotificationList(memvadaNotifications);
        int numberUnreadsUpPush = pushRepository.countByStatus("2");
        new AppUtils().updateBadgeCount(context, numberUnreadsUpPush);
        Intent memvadaIntent;
        String userProfile = SessionPrefs.getUserProfile(context);
        // Tecnico and TECNICO_VADA profiles, in any case, open NotificationActivity; every other
        // profile opens the supervisor notification screen.
        if(userProfile.equalsIgnoreCase("Tecnico") || userProfile.equalsIgnoreCase("TECNICO_VADA")) {
            memvadaIntent = new Intent(context, NotificationActivity.class);
        } else {
            memvadaIntent = new Intent(context, NotificationSupervisorActivity.class);
        }

        // Example: three messages give one summary with count 3 and id 100; two messages go
        // through the loop and can yield two notifications.
        if(quantity > 2) {
            String text = "Você tem " + quantity + " mensagens pendentes";
            NotificationHelper.showNotification(context, text, memvadaIntent, 100, quantity);
        } else {
            // Messages without a nested notification are always shown. Those with one are shown
            // only when its titulo was not a label in the earlier push list.
            for(TechMessage memvadaMessage : memvadaNotifications) {
                // Skip notifications that were already stored before this update
                if(memvadaMessage.getTechNotification() == null || !containsExternalId(pushNotificationsBefore, memvadaMessage.getTechNotification().getTitulo())) {
                    String isSupervisorNotification = memvadaMessage.getPayloadValue("isSupervisorNotification");
                    TechMessage supervisorMessage = memvadaMessage;
                    if(memvadaMessage.getTechNotification() != null) {
                        supervisorMessage = memvadaMessage.getTechNotification();
                        isSupervisorNotification = "true";
                    }
                    String text = "true".equalsIgnoreCase(isSupervisorNotification)? supervisorMessage.getSender() + " - ": "";
                    text = text + supervisorMessage.getTitulo();
                    String code = memvadaMessage.getPayloadValue("notificationId");
                    // The same intent object is reused across iterations, so this extra is
                    // overwritten for each message. Each PendingIntent built below is created from
                    // the extras set at that moment.
                    memvadaIntent.putExtra("notificationExternalId", memvadaMessage.getInnerId());
                    // The notificationId payload value must be an integer string; a missing or
                    // non-numeric value throws NumberFormatException. The number is used as the
                    // request code and passed to NotificationHelper.
                    int msgCode = Integer.parseInt(code);

                    TaskStackBuilder messageStackBuilder = TaskStackBuilder.create(context);
                    // Technician profiles get the notification screen with its declared parents.
                    // Other profiles get the supervisor home, then the detail screen for this
                    // titulo, then the notification screen, so Back returns through the detail
                    // screen to the home.
                    if(userProfile.equalsIgnoreCase("Tecnico") || userProfile.equalsIgnoreCase("TECNICO_VADA")) {
                        messageStackBuilder.addNextIntentWithParentStack(memvadaIntent);
                    } else {
                        Intent notificationDetailsIntent = MainSupervisorNotificationTypeActivity.newIntent(context, supervisorMessage.getTitulo(), true);
                        messageStackBuilder.addParentStack(MainSupervisorActivity.class);
                        messageStackBuilder.addNextIntent(notificationDetailsIntent);
                        messageStackBuilder.addNextIntent(memvadaIntent);
                    }
                    PendingIntent contentIntent = messageStackBuilder.getPendingIntent(msgCode, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                    NotificationHelper.showNotificationWithIntent(context, text, memvadaIntent, contentIntent, msgCode, 1);
                }
            }
        }

        // Only this method sets the push flag; the other show methods post the result without it.
        resultado.setPush(true);
        org.greenrobot.eventbus.EventBus.getDefault().post(resultado);
    }

    /**
     * Marks every chat message with status step 3 before saving them. The notification is built
     * from the last message in the list, and its external id is passed as the chat id.
     */
    public void showChatNotifications(ApiNotification resultado, List<TechMessage> chatNotifications, final Context context) {
        for(TechMessage chatMessage: chatNotifications) {
            chatMessage.setStatusStep("3");
        }
        NotificationRepository messageRepository = createMessageRepository(context);
        messageRepository.saveNotificationList(chatNotifications);

        // The list is never empty here, because onSuccess only calls this method for a non-empty
        // group.
        TechMessage lastChatMessage = chatNotifications.get(chatNotifications.size() - 1);
        Intent notificationIntent = new Intent(context, ChatActivity.class);
        notificationIntent.putExtra("CHAT_ID_ARG", lastChatMessage.getMessageExternalId());

        // Built from the service itself. NEW_TASK is required to start an activity outside an
        // activity context, and SINGLE_TOP lets a chat screen at the top of its task receive the
        // intent as a new intent instead of opening a second copy.
        Intent intent = new Intent(this, ChatActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("action", "executeMethod");

        // When the chat screen is already open, refresh it instead of notifying
        if(ActivityChecker.isActivityRunning(this, ChatActivity.class)) {
            // Returning here means no notification is shown and the result is not posted on the
            // EventBus for this group.
            startActivity(intent);
            return;
        } else {
            NotificationHelper.showNotificationWithTitle(context, lastChatMessage.getTitulo(), lastChatMessage.getMessage(), notificationIntent, lastChatMessage.getSequenceNumber(), 1);
        }

        org.greenrobot.eventbus.EventBus.getDefault().post(resultado);
    }

    /**
     * Same flow as showMessageNotifications, applied to the alert group: save, set the badge from
     * the status-2 count, then show a summary for two or more messages or a detailed notification
     * for one.
     */
    public void showMessageAlerts(ApiNotification resultado, List<TechMessage> messages, final Context context) {
        int messageNumber = messages.size();
        NotificationRepository messageRepository = createMessageRepository(context);
        messageRepository.saveNotificationList(messages);
        int numberUnreadsMsg = messageRepository.countNotifications("2");
        new AppUtils().updateBadgeCount(context, numberUnreadsMsg);
        Intent notificationIntent = new Intent(context, MessageActivity.class);
        notificationIntent.putExtra("notificationCameFromAlertClick", true);
        String contentTitle = "Field Service App";
        String text;
        if(messageNumber >= 2) {
            int alertCode = messages.get(0).getSequenceNumber();
            text = "Você tem " + messageNumber + " mensagens pendentes";
            NotificationHelper.showNotificationWithTitle(context, contentTitle, text, notificationIntent, alertCode, messageNumber);
        } else {
            TechMessage iterator = messages.get(0);
            int alertCode = iterator.getSequenceNumber();
            if(!"MEMRANK".equalsIgnoreCase(iterator.getOrigin())) {
                notificationIntent.putExtra("messageFromNotification", iterator);
            }

            String isSupervisorNotification = iterator.getPayloadValue("isSupervisorNotification");
            TechMessage supervisorMessage = iterator;
            if(iterator.getTechNotification() != null) {
                supervisorMessage = iterator.getTechNotification();
                isSupervisorNotification = "true";
            }
            text = "true".equalsIgnoreCase(isSupervisorNotification)? supervisorMessage.getSender() + " - ": "";
            text = text + supervisorMessage.getTitulo();


            TaskStackBuilder messageStackBuilder = TaskStackBuilder.create(context);
            messageStackBuilder.addNextIntentWithParentStack(notificationIntent);
            PendingIntent contentIntent = messageStackBuilder.getPendingIntent(alertCode, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            if("MEMRANK".equals(iterator.getOrigin())) {
                contentTitle = iterator.getTitulo();
                text = iterator.getMessage();
            }

            NotificationHelper.showNotificationWithTitleAndIntent(context, contentTitle, text, notificationIntent, contentIntent, alertCode, 1);
        }

        org.greenrobot.eventbus.EventBus.getDefault().post(resultado);
    }

    /**
     * Runs on the IntentService worker thread, handling one intent at a time.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            NotificationRepository2 repository = createPushRepository(this);
            repository.setPushCallback(createCallback(this));
            repository.checkPushState();

            // An intent without the extra counts as event 1. Rescheduling here keeps the one-shot
            // exact alarm going on API 19 and above; below 19 the repeating alarm needs no
            // reschedule.
            int event = intent.getIntExtra("evento", 1);
            if (event == 1 && Build.VERSION.SDK_INT >= 19) {
                createScheduler().scheduleAlarm(this);
            }
        }
    }
}
