/*
 * Shows the host activity's notification groups in a list and refreshes them on request. The host
 * must implement SupervisorAlertaFragmentInterface, which supplies both the shared list and the
 * fetch, and onAttach enforces this. onCreateView binds the views, builds the adapter and clears
 * the shared list. A refresh then fetches records, appends them and switches between the list and
 * the empty view. While the fragment is resumed, EventBus delivers events on the main thread: a
 * push ApiNotification only reveals the new-notifications header, while other ApiNotifications and
 * header taps clear the list and fetch again.
 */
package com.oi.codigital.fragments.supervisorAlert;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.adapters.notification.NotificationGroupAdapter;
import com.oi.codigital.model.ValueRecord;
import com.oi.codigital.model.supportmodels.ApiNotification;
import com.oi.codigital.supervisor.MainSupervisorNotificationTypeActivity;
import com.vtal.codigital.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SupervisorAlertaFragment extends Fragment {

    /**
     * Set in onAttach and nulled in onDetach. refreshNotifications checks it, but setupAdapter and
     * the header click use it directly, so they must run while the fragment is attached.
     */
    private SupervisorAlertaFragmentInterface listener;
    private EventBus eventBus = EventBus.getDefault();
    private View rootView;
    private NotificationGroupAdapter adapter;

    @BindView(R.id.NotificationRecyclerList)
    RecyclerView notificationRecyclerList;
    @BindView(R.id.NotificationRecyclerListEmpty)
    RelativeLayout notificationRecyclerListEmpty;
    @BindView(R.id.headerFoundNewNotification)
    ConstraintLayout headerFoundNewNotification;
    @BindView(R.id.txtHeader)
    TextView headerFoundNewNotificationTxtHeader;
    @BindView(R.id.headerLoading)
    LinearLayout headerLoading;


    public static SupervisorAlertaFragment newInstance() {
        return new SupervisorAlertaFragment();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stop receiving bus events
        eventBus.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Register with the event bus unless already registered
        if (!eventBus.getDefault().isRegistered(this)) {
            eventBus.register(this);
        }
    }

    /**
     * Builds a new adapter over the host's list each time, with group taps opening the
     * notification-type screen for the tapped label. updateEmptyState(false) calls it, so every
     * non-empty refresh creates a new adapter rather than notifying the old one. It needs rootView
     * and the bound views from onCreateView.
     */
    public void setupAdapter() {

        Context context = rootView.getContext();
        headerFoundNewNotificationTxtHeader.setText(context.getResources().getText(R.string.notification_news_found));
        notificationRecyclerList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new NotificationGroupAdapter(listener.getNotificationList());
        adapter.setListener(new NotificationGroupAdapter.GroupClickListener() {
            @Override
            public void onGroupClick(ValueRecord item) {
                startActivity(MainSupervisorNotificationTypeActivity.newIntent(getContext(), item.getLabel(),
                        false));
            }
        });
        notificationRecyclerList.setAdapter(adapter);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SupervisorAlertaFragmentInterface) {
            listener = (SupervisorAlertaFragmentInterface) context;
        } else {
            throw new RuntimeException(context.toString() +
                    " must implement SupervisorAlertaFragmentInterface");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns quietly once detached. It appends without clearing, so callers clear the shared list
     * first. For example, after a clear, a fetch of 3 records leaves 3 items and shows the list,
     * while an empty fetch shows the empty view.
     */
    private void refreshNotifications() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {

                    List<ValueRecord> fetchedNotifications = listener.fetchNotifications();
                    listener.getNotificationList().addAll(fetchedNotifications);
                    updateEmptyState(fetchedNotifications.isEmpty());
                }
            }
        });

    }

    /**
     * true hides the list and shows the empty placeholder; false rebuilds the adapter and shows
     * the list. runOnUiThread runs the block at once when already on the UI thread and posts it
     * otherwise.
     */
    public void updateEmptyState (boolean loading) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loading) {
                    notificationRecyclerList.setVisibility(View.GONE);
                    notificationRecyclerListEmpty.setVisibility(View.VISIBLE);
                } else {
                    setupAdapter();
                    notificationRecyclerList.setVisibility(View.VISIBLE);
                    notificationRecyclerListEmpty.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The empty view is shown and the list cleared before the refetch, so old entries are not
     * duplicated and the refresh alone decides which view ends up visible.
     */
    @OnClick({R.id.headerFoundNewNotification})
    public void headerFoundNewNotificationClick() {
        updateEmptyState(true);
        listener.getNotificationList().clear();
        refreshNotifications();
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                headerFoundNewNotification.setVisibility(View.GONE);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setupBadgeExternalNotification(ApiNotification notification) {
        if (notification.isPush()) {
            headerFoundNewNotification.setVisibility(View.VISIBLE);
        } else {
            headerFoundNewNotificationClick();
        }
    }


    /**
     * Receives every String posted on the bus. Only "notificationLoadStart", in any letter case,
     * switches to the empty view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadStart(String flag) {
        if (flag.equalsIgnoreCase("notificationLoadStart")) {
            updateEmptyState(true);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_notification_item_list, container, false);
        ButterKnife.bind(this, this.rootView);
        setupAdapter();
        listener.getNotificationList().clear();
        // The background runnable only posts refreshNotifications' work back to the UI thread,
        // where the fetch runs. Meanwhile updateEmptyState(false) shows the just-cleared list.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                refreshNotifications();
            }
        });
        updateEmptyState(false);
        headerLoading.setVisibility(View.GONE);
        return rootView;
    }

}
