/*
 * Shows the message list, or an empty-state layout when there are no messages, and keeps it in
 * step with the host activity. The host implements MessageListener and supplies the list.
 * onCreateView builds the adapter from it, while onResume and every ApiNotification posted to the
 * default EventBus reread it and push it into the adapter. The fragment is subscribed only between
 * onResume and onPause. onAttach must set the listener before onCreateView runs, and onResume
 * relies on the adapter created there.
 */
package com.oi.codigital.message.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oi.codigital.base2.BaseFragment;
import com.oi.codigital.message.adapter.MessageAdapter;
import com.oi.codigital.message.listener.MessageListener;
import com.oi.codigital.model.TechMessage;
import com.oi.codigital.model.supportmodels.ApiNotification;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MessageFragment extends BaseFragment {

    public static final String MESSAGES = "MESSAGES";

    private MessageListener listener;

    @BindView(R.id.message_list)
    RecyclerView recyclerView;

    @BindView(R.id.message_list_empty)
    RelativeLayout messageListRelativelayout;

    /**
     * Holds the list last read from the listener; updateEmptyState reads only its size and expects
     * it to be non-null.
     */
    private List<TechMessage> messages;

    private EventBus eventBus = EventBus.getDefault();

    private MessageAdapter adapter;

    public MessageFragment() {
    }

    public static MessageFragment newInstance(List<TechMessage> messages) {

        Bundle args = new Bundle();
        // The cast requires the passed list to be an ArrayList.
        args.putParcelableArrayList(MESSAGES, (ArrayList<? extends Parcelable>) messages);
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);

        return fragment;

    }

    private void setupRecyclerView(List<TechMessage> messages) {

        adapter = new MessageAdapter(getContext(), listener);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

    }

    /**
     * Zero messages hide the list and show the empty layout; any other count does the reverse.
     */
    private void updateEmptyState() {

        if (messages.size() ==0) {
            recyclerView.setVisibility(View.GONE);
            messageListRelativelayout.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            messageListRelativelayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onPause() {
        super.onPause();

        eventBus.unregister(this);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Registration is checked first because EventBus throws when a subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            eventBus.register(this);
        }
        // Rereads the list on every resume, so changes made while paused appear.
        this.messages = listener.getMessages();
        adapter.setMessages(this.messages);
        updateEmptyState();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelableArrayList(MESSAGES, (ArrayList<? extends Parcelable>) messages);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onArgumentsLoaded(Bundle args) {
        messages = args.getParcelableArrayList(MESSAGES);
    }

    /**
     * The adapter removes the item from its own list. The empty state is then decided from a fresh
     * read of the listener.
     */
    public void removeMessage(TechMessage message){
        adapter.removeMessage(message);
        this.messages = listener.getMessages();
        updateEmptyState();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof MessageListener) {

            listener = (MessageListener) context;

        } else {

            throw new IllegalArgumentException("Activity must implements MessageListernerInterface");

        }

    }

    /**
     * Any ApiNotification triggers a full reload; its content is not read.
     */
    @Subscribe
    public void onSuccessStatus(ApiNotification apiNotification) {
        this.messages = listener.getMessages();
        adapter.setMessages(this.messages);
        updateEmptyState();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_message, container, false);

        ButterKnife.bind(this, view);

        // Replaces any list loaded from arguments or saved state with the listener's current list.
        this.messages = listener.getMessages();

        setupRecyclerView(messages);

        return view;

    }

}
