/*
 * Shows one support chat conversation and lets the user reply. onCreate reads the chat id, binds
 * views, builds the adapter in setupViews and fetches the messages. showResponse then sets the
 * title from the client name, hands the converted messages to MessageAdapter and locks input when
 * the server reports the channel is not open. Sending posts the trimmed text and, on success,
 * fetches the whole conversation again instead of inserting the message locally. The activity is
 * registered on the default EventBus from onCreate until onDestroy, so StringHolder events reach
 * onNoNetwork.
 */
package com.oi.codigital.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import c.a.a.a.i_2;

import com.oi.codigital.chat.adapter.MessageAdapter;
import com.oi.codigital.events.StringHolder;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.error.DataResponse;
import com.oi.codigital.model.supportmodels.ApiRetrieveMessageResponse;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.network.RequestExecutor;
import com.oi.codigital.network.RetrofitFactory;
import com.oi.codigital.service.CodigitalApi;
import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.view.BaseDialogActivity;
import com.vtal.codigital.R;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChatActivity extends BaseDialogActivity {

    /**
     * Read in onCreate, and again in onNewIntent when the new intent carries it. If the extra is
     * absent at creation, chatId stays null and is still passed to both requests.
     */
    public static final String CHAT_ID_ARG = "CHAT_ID_ARG";

    @BindView(R.id.header_title_text_view)
    TextView appBarTitle;
    @BindView(R.id.btn_ba_back)
    View backButton;
    @BindView(R.id.ba_back_area)
    View backAreaButton;
    @BindView(R.id.ba_refresh_area)
    View refreshView;
    @BindView(R.id.rcvMessages)
    RecyclerView rcvMessages;
    @BindView(R.id.edtMessage)
    EditText edtMessage;
    @BindView(R.id.btnSend)
    View btnSend;

    /**
     * Created in setupViews, which must run before loadMessages because showResponse feeds it.
     */
    private MessageAdapter adapter;

    private String chatId;

    /**
     * Maps each server message to a ChatMessage in the same order. Each keeps its text, the
     * fromClient flag that MessageAdapter uses to pick a side, and the timestamp that
     * MessageDiffCallback uses as identity.
     */
    private List<ChatMessage> convertMessages(List<ApiRetrieveMessageResponse.Message> messages) {
        List<ChatMessage> chatMessageList = new ArrayList<>();
        for (final ApiRetrieveMessageResponse.Message message : messages) {
            final ChatMessage chatMessage = new ChatMessage(
                    message.getMessage(),
                    message.fromClient(),
                    message.getTimestamp());

            chatMessageList.add(chatMessage);
        }

        return chatMessageList;
    }

    private void showResponse(ApiRetrieveMessageResponse apiRetrieveMessageResponse) {
        appBarTitle.setText(apiRetrieveMessageResponse.getClientName());
        adapter.updateItems(convertMessages(apiRetrieveMessageResponse.getMessages()));
        // Scrolls to the newest message, which is the last item; with three messages that is
        // position 2.
        rcvMessages.scrollToPosition(adapter.getItemCount() - 1);
        // A channel that is not open disables both the send button and the input, and replaces the
        // input text with a notice so the user sees why.
        if (!apiRetrieveMessageResponse.isOpened()) {
            btnSend.setEnabled(false);
            edtMessage.setEnabled(false);
            edtMessage.setText("Canal foi encerrado");
        }
    }

    /**
     * showLoading is true only for the first load. Silent refreshes after a send or a new intent
     * skip hideError and dismissFullScreenProgress. With no token this returns without making a request.
     */
    private void loadMessages(final boolean showLoading) {

        final String token = SessionPrefs.getUserToken(this);

        if (token == null || token.isEmpty()) {
            return;
        }

        // A new Retrofit client is built from this context for each request.
        final Call<DataResponse<ApiRetrieveMessageResponse>> call =
                RetrofitFactory.createRetrofit(this).create(CodigitalApi.class)
                        .retrieveMessageById(token, chatId);

        final RequestExecutor<ApiRetrieveMessageResponse> requestExecutor =
                new RequestExecutor<>();

        if (showLoading)
            hideError();

        requestExecutor.executeWithResponse(this, call,
                new ApiCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        if (showLoading) {
                            ChatActivity.this.dismissFullScreenProgress();
                        }
                        ChatActivity.this.showResponse((ApiRetrieveMessageResponse) response);
                    }

                    @Override
                    public void onError(ApiError error) {
                        if (showLoading) {
                            ChatActivity.this.dismissFullScreenProgress();
                        }
                        showInfoDialog(error.getMessage());
                    }

                });

    }

    private void sendMessage() {
        // Blank or whitespace-only text returns here without clearing the field. Otherwise the
        // field is emptied before the token is read, and the request carries the trimmed text, so
        // "  hi " is sent as "hi" under the key "message".
        String msg = edtMessage.getText().toString();

        if (msg.trim().isEmpty()) {
            return;
        }
        edtMessage.setText("");

        final String token = SessionPrefs.getUserToken(this);

        if (token == null || token.isEmpty()) {
            return;
        }

        Map<String, String> request = new HashMap<>();
        request.put("message", msg.trim());

        final Call<DataResponse<Void>> call = RetrofitFactory.createRetrofit(this)
                .create(CodigitalApi.class)
                .sendMessage(token, chatId, request);

        final RequestExecutor<Void> requestExecutor = new RequestExecutor<>();

        requestExecutor.executeWithResponse(this, call, new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                // A silent reload, with no error reset or progress dismissal, shows the sent
                // message as the server stored it.
                loadMessages(false);
            }

            @Override
            public void onError(ApiError error) {
                showInfoDialog(error.getMessage());
            }
        });
    }

    private void setupViews() {
        // The refresh area is hidden; messages are fetched again after a send or a new intent
        // instead.
        refreshView.setVisibility(View.GONE);
        i_2.v(backButton, v -> finish());
        i_2.v(backAreaButton, v -> finish());
        i_2.v(btnSend, v -> sendMessage());
        adapter = new MessageAdapter();
        rcvMessages.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        chatId = getIntent().getStringExtra(CHAT_ID_ARG);
        // Order matters: ButterKnife.bind must follow setContentView so the bound fields are
        // non-null, setupViews needs those fields, and loadMessages(true) needs the adapter that
        // setupViews creates.
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        setupViews();
        loadMessages(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it EventBus keeps a reference to the
        // destroyed activity and keeps delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without the extra, the previous chatId is kept and the current conversation is just
        // refreshed.
        if (intent.hasExtra(CHAT_ID_ARG)) {
            chatId = intent.getStringExtra(CHAT_ID_ARG);
        }
        loadMessages(false);
    }

    /**
     * Handles a StringHolder posted on the default bus by closing any full-screen progress and
     * showing its text in an info dialog.
     */
    @Subscribe
    public void onNoNetwork(final StringHolder error) {
        dismissFullScreenProgress();
        showInfoDialog(error.getValue());
    }
}
