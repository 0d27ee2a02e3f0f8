/*
 * Lists the notifications of one type from NotificationRepository2 and sends status updates as the
 * user checks or opens them. The type arrives through onArgumentsLoaded and is written to saved
 * state under TYPE. onCreateView binds the list, reports the type to an optional
 * TypeSelectionListener host and loads the items. While the fragment is resumed, bus events drive
 * the host: a StringHolder triggers a host action and a message with its value, and a
 * CountFlagHolder with count 17 triggers a host action and a reload.
 */
package com.oi.codigital.fragments.supervisorAlert;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oi.codigital.adapters.notification.NotificationAdapter;
import com.oi.codigital.base2.BaseFragment;
import com.oi.codigital.events.CountFlagHolder;
import com.oi.codigital.events.StringHolder;
import com.oi.codigital.model.TechMessage;
import com.oi.codigital.model.repository.NotificationRepository2;
import com.vtal.codigital.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SupervisorAlertaTypeFragment extends BaseFragment {


    /**
     * Stays null when the host does not implement TypeSelectionListener; unlike the alert
     * fragment, onAttach does not throw here.
     */
    private TypeSelectionListener listener;
    private EventBus eventBus = EventBus.getDefault();
    private String type;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private NotificationRepository2 repository;

    /**
     * Created lazily on first use with the current context and reused afterwards.
     */
    private NotificationRepository2 getRepository() {
        if (repository == null) {
            repository = new NotificationRepository2(getContext());
        }
        return repository;
    }

    /**
     * Key for the type in both the arguments and the saved state.
     */
    public static final String TYPE = "TYPE";

    public static SupervisorAlertaTypeFragment newInstance(Bundle args) {
        SupervisorAlertaTypeFragment fragment = new SupervisorAlertaTypeFragment();
        fragment.setArguments(args);
        return fragment;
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

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(TYPE, type);
    }

    @Override
    protected void onArgumentsLoaded(Bundle arguments) {
        super.onArgumentsLoaded(arguments);
        type = arguments.getString(TYPE);
    }

    /**
     * Only a non-null empty result calls goBack. Otherwise a new adapter replaces any previous
     * one, as happens on each count-17 reload.
     */
    public void loadItems() {
        List<TechMessage> dataset = getRepository().loadNotifications(type);
        if (dataset!=null && dataset.size()==0) {
            goBack();
        } else {
            NotificationAdapter adapter = new NotificationAdapter(getContext(),dataset);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter.setListener(new NotificationAdapter.NotificationListener() {
                @Override
                public void onSelectionChanged(TechMessage item, boolean isChecked) {
                    // Only step "2" moves to "3" and is sent with false. For example, checking a
                    // step "2" item sends once, and checking it again finds "3" and sends nothing.
                    if (item.getStatusStep().equalsIgnoreCase("2")) {
                        item.setStatusStep("3");
                        getRepository().sendNotificationStatus(item,false);
                    }
                }

                @Override
                public void onDetailClick(TechMessage item) {
                    // Opening details sets "6" from any step, sends it with true, then asks the
                    // host to dismiss.
                    item.setStatusStep("6");
                    getRepository().sendNotificationStatus(item,true);
                    notifyHostDismiss();
                }
            });
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof TypeSelectionListener) {
            listener = (TypeSelectionListener) context;
        }
    }

    @Subscribe
    public void onNetworkError(StringHolder event) {
        notifyHostAction();
        notifyHostMessage(event.getValue());
    }

    @Subscribe
    public void onSuccessAnswer(CountFlagHolder event) {

        // Any other count is ignored.
        if (event.getCount()==17) {

            notifyHostAction();

            loadItems();

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_notification_item_type_list, container, false);
        ButterKnife.bind(this,rootView);
        TypeSelectionListener listener = this.listener;
        if(listener!=null) {
            listener.onTypeSelected(type);
        }

        // Runs after ButterKnife.bind because loadItems sets the layout manager and adapter on
        // recyclerView.
        loadItems();

        return rootView;
    }

    public interface TypeSelectionListener {

        /**
         * Receives the fragment's type when its view is created
         * */
        void onTypeSelected(String type);

    }
}
