/*
 * Shows the host's notification list in a RecyclerView, loading the first page when the view is
 * created and further pages when the adapter asks for more. Fetches run on background threads
 * through the host, and results are posted back to the UI thread, where they go into the host's
 * shared list and the adapter. The host is set in onAttach and cleared in onDetach, so background
 * code copies it to a local and rechecks it before use. EventBus events, received only between
 * onResume and onPause, show the loading state or a header that reloads the list from page 0 when
 * tapped.
 */
package com.oi.codigital.fragments.notification.list;

import android.app.Activity;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.model.TechMessage;
import com.oi.codigital.model.supportmodels.ApiNotification;
import com.oi.codigital.notification.adapter.NotificationAdapter;
import com.oi.codigital.util2.AppUtils;
import com.oi.codigital.util2.ItemFilterTask;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class NotificationListFragment extends Fragment {
    private NotificationAdapter adapter;
    @BindView(R.id.headerFoundNewNotification)
    ConstraintLayout headerFoundNewNotification;
    @BindView(R.id.txtHeader)
    TextView headerFoundNewNotificationTxtHeader;
    @BindView(R.id.headerLoading)
    LinearLayout headerLoading;
    @BindView(R.id.NotificationRecyclerListEmpty)
    RelativeLayout notificationRecyclerListEmpty;
    @BindView(R.id.NotificationRecyclerList)
    RecyclerView recyclerView;
    private EventBus eventBus = EventBus.getDefault();
    /**
     * Lets onSuccess treat the first non-push ApiNotification differently: it reloads at once
     * instead of showing the header.
     */
    private boolean firstLoad = true;
    /**
     * Set in onAttach and cleared in onDetach; the background runnables check it for null before
     * use.
     */
    private NotificationListHost host;

    /**
     * Fetches the first page (start position 0) and hands it to the adapter. The fetch runs on a
     * background thread and the results are posted to the UI thread. Returns without effect once
     * host, activity or adapter is null.
     */
    private void loadNotifications() {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                // Copied to a local because onDetach may null the field on the UI thread while the
                // fetch below runs.
                final NotificationListHost currentHost = host;
                if (currentHost == null) {
                    return;
                }
                final ArrayList<TechMessage> notifications = currentHost.fetchNotifications(0);
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Checked again on the UI thread since the fragment may have been detached
                        // during the fetch.
                        if (host == null || adapter == null) {
                            return;
                        }
                        // The page goes into the host's list, which the load-more check and
                        // getItems in the load callback read, and is also given to the adapter.
                        host.getNotifications().addAll(notifications);

                        adapter.setNotifications(notifications);
                        adapter.setLoading(false);
                        showEmptyState(notifications.isEmpty());
                    }
                });
            }
        });
    }

    /**
     * Cria callback para as cargas disparadas por eventos de scroll
     *
     * @return callback pós-carga
     */
    private ItemFilterTask.Callback createLoadCallback() {
        return new ItemFilterTask.Callback() {

            @Override
            public void onFiltered(List<TechMessage> items) {
                // A null or empty filtered batch marks the last page instead of appending
                // anything.
                if (items != null && items.size() > 0) {
                    adapter.appendNotifications(items);
                } else {
                    adapter.setLastPageReached();
                }

                // Runs in both branches so the adapter leaves its loading state, which shouldSkip
                // reads.
                adapter.finishLoading();
            }

            @Override
            public boolean shouldSkip() {
                return adapter.isLoading();
            }

            @Override
            public ArrayList<TechMessage> getItems() {
                return host.getNotifications();
            }

        };
    }

    private void setupRecyclerView() {
        // Relies on rootView having been assigned in onCreateView before this call.
        Context context = rootView.getContext();
        // The list stays hidden until showEmptyState(false) runs after the first page arrives.
        recyclerView.setVisibility(View.GONE);
        headerFoundNewNotificationTxtHeader.setText(context.getResources().getText(R.string.notification_news_found));
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the host's list, the same one loadNotifications fills and the load-more
        // check reads.
        adapter = new NotificationAdapter(this.host.getNotifications(), host, recyclerView);
        adapter.setLoadMoreListener(new NotificationAdapter.LoadMoreListener() {
            @Override
            public void onLoadMore(final int page) {
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        final NotificationListHost currentHost = host;
                        if (currentHost == null) {
                            return;
                        }
                        ArrayList<TechMessage> items = currentHost.getNotifications();
                        // Skips the load when the list already ends with a null entry, such as the
                        // one appended below before a fetch, so another scroll event during a
                        // pending load does not start a second fetch.
                        if (items.get(items.size() - 1) != null) {
                            final Activity activity = getActivity();

                            // The activity is checked before posting to it and again after the
                            // fetch, since it can go away while the fetch runs.
                            if (activity == null || !getConnectionChecker().isActivityAlive(activity)) {
                                return;
                            }

                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Appends a null entry to the adapter while the page is being
                                    // fetched.
                                    adapter.appendNotification(null);
                                }
                            });

                            // Blocking call on this background thread; page is the value the
                            // adapter passed to onLoadMore.
                            final ArrayList<TechMessage> techMessages = currentHost.fetchNotifications(page);

                            Activity activityAfterFetch = getActivity();

                            if (activityAfterFetch == null || !getConnectionChecker().isActivityAlive(activityAfterFetch)) {
                                return;
                            }
                            activityAfterFetch.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The fragment may have been removed while the fetch ran.
                                    if (!isAdded()) {
                                        return;
                                    }

                                    // The trailing entry is removed before the fetched items pass
                                    // through ItemFilterTask, whose callback appends them or marks
                                    // the last page.
                                    adapter.removeTrailingEmpty();
                                    new ItemFilterTask(createLoadCallback())
                                        .execute(techMessages.toArray(new TechMessage[0]));
                                }
                            });
                        }
                    }
                });
            }
        });
        recyclerView.setAdapter(adapter);
        // Resets the adapter before the first page is requested below.
        adapter.reset();

        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                NotificationListFragment.this.loadNotifications();
            }
        });
    }

    private void updateListState() {
        // Mirrors the host's loading flag onto its loading indicator each time the fragment
        // resumes.
        if (host.isLoading()) {
            host.showLoading();
        } else {
            host.hideLoading();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        host = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the register in onResume, so loadStart and onSuccess get events only while
        // the fragment is resumed.
        eventBus.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check avoids registering the same subscriber twice, which EventBus does not allow.
        if (!EventBus.getDefault().isRegistered(this)) {
            eventBus.register(this);
        }
        updateListState();
        // Needs host, which onAttach has set since attaching comes before resuming in the fragment
        // lifecycle.
        host.setBottomBarVisibility(View.VISIBLE);
        host.setTitle(getString(R.string.notification_title));
        host.enableToolbar();
    }

    private AppUtils connectionChecker;

    public AppUtils getConnectionChecker() {
        // Created on first use and reused afterwards.
        if (connectionChecker == null) {
            connectionChecker = new AppUtils();
        }
        return connectionChecker;
    }

    public void showEmptyState(final boolean empty) {
        // Posted through runOnUiThread so callers on any thread can use it; on the UI thread the
        // block runs at once.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (empty) {
                    recyclerView.setVisibility(View.GONE);
                    notificationRecyclerListEmpty.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    notificationRecyclerListEmpty.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick(R.id.headerFoundNewNotification)
    public void headerFoundNewNotificationClick() {
        // The adapter and the host's list are emptied before loadNotifications so the new first
        // page does not follow the old items.
        host.showLoading();
        recyclerView.setVisibility(View.GONE);
        adapter.reset();
        host.getNotifications().clear();
        loadNotifications();
        // This handler runs on the UI thread (a click or a MAIN-mode event), so this block runs at
        // once, before the background fetch started by loadNotifications returns.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                headerFoundNewNotification.setVisibility(View.GONE);
                host.hideLoading();
            }
        });
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void loadStart(String start) {
        // Any other String event is ignored; the comparison ignores case.
        if (start.equalsIgnoreCase("notificationLoadStart")) {
            host.showLoading();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting activity must implement NotificationListHost, otherwise attaching fails with
        // a RuntimeException.
        if (context instanceof NotificationListHost) {
            host = (NotificationListHost) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement " +
            "NotificationListFragmentInterface");
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onSuccess(ApiNotification apiNotification) {
        // Push events only show the header, and only if they carry notifications; the list is not
        // reloaded here.
        if (apiNotification.isPush()) {
            if (!apiNotification.getNotifications().isEmpty()) {
                headerFoundNewNotification.setVisibility(View.VISIBLE);
            }
        } else if (!firstLoad) {
            // Reached by non-push events after the first one; firstLoad is already false here.
            firstLoad = false;
            headerFoundNewNotification.setVisibility(View.VISIBLE);
        } else {
            // e.g. the first non-push event finds firstLoad true and reloads from page 0 at once;
            // each later non-push event takes the branch above and only shows the header for the
            // user to tap.
            firstLoad = false;
            headerFoundNewNotificationClick();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Kept in a field because setupRecyclerView reads its context.
        rootView = inflater.inflate(
            R.layout.fragment_notification_item_list, container, false
        );

        // Binding must come first, since setupRecyclerView uses the bound views.
        ButterKnife.bind(this, rootView);
        setupRecyclerView();

        return rootView;
    }

}
