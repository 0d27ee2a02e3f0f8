/*
 * Lists the host's authorization requests, or shows a no-request layout when there are none. The
 * host must implement RAFragmentInterface and supplies the list through getRequests. updateList
 * rebuilds the RecyclerView adapter from that list on every onResume, and whenever a
 * List<BaRequest> event arrives from the default EventBus. Bus registration runs from onResume to
 * onPause, so events posted in between are handled on the main thread only while the fragment is
 * resumed.
 */
package com.oi.codigital.fragments.ra;

import com.vtal.codigital.R;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oi.codigital.authorization.adapter.AuthorizationRequestAdapter;
import com.oi.codigital.model.BaRequest;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RAFragment extends Fragment
{
    /**
     * Holds the EventBus.getDefault() value taken at construction. onResume checks
     * EventBus.getDefault() but calls register through this field.
     */
    private EventBus eventBus = EventBus.getDefault();
    /**
     * Set in onAttach and cleared in onDetach. updateList uses it without a null check, so
     * updateList must run only while the fragment is attached.
     */
    private RAFragmentInterface listener;
    @BindView(R.id.no_request_layout)
    RelativeLayout      noRequestLayout;
    @BindView(R.id.RAFragmentRecyclerList)
    RecyclerView        raFragmentRecyclerList;

    public static RAFragment newInstance()
    {
        RAFragment fragment = new RAFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        final View view    = inflater.inflate(com.vtal.codigital.R.layout.fragment_ra, container, false);
        Context    context = view.getContext();
        ButterKnife.bind(this, view);
        // The RecyclerView needs a layout manager before it can lay out any adapter items.
        // updateList sets only the adapter.
        raFragmentRecyclerList.setLayoutManager(new LinearLayoutManager(context));
        return view;
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Unregisters on every pause. The guarded register in onResume restores the subscription.
        eventBus.unregister(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // register is called only when EventBus.getDefault().isRegistered(this) is false, so
        // repeated onResume calls do not repeat it.
        if (!EventBus.getDefault().isRegistered(this))
        {
            eventBus.register(this);
        }
        // Rebuilds the list each time onResume runs, even when no event arrived.
        updateList();
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        if (context instanceof RAFragmentInterface)
        {
            listener = (RAFragmentInterface) context;
        }
        else
        {
            throw new RuntimeException(context.toString()
                    + " must implement RAFragmentInterface");
        }
    }

    /**
     * Calls listener.getRequests up to three times and shows whatever each call returns. A null or
     * empty list shows noRequestLayout and hides the list. Otherwise a new
     * AuthorizationRequestAdapter is built on each call, receiving the list and the listener,
     * which also declares onRequestClicked.
     */
    public void updateList()
    {
        if (listener.getRequests() == null || listener.getRequests()
                .isEmpty())
        {
            noRequestLayout.setVisibility(View.VISIBLE);
            raFragmentRecyclerList.setVisibility(View.GONE);
        }
        else
        {
            noRequestLayout.setVisibility(View.GONE);
            raFragmentRecyclerList.setVisibility(View.VISIBLE);
            raFragmentRecyclerList.setAdapter(new AuthorizationRequestAdapter(listener.getRequests(), listener));
        }
    }


    /**
     * The posted list is ignored, and the data is read again from the host. MAIN thread mode
     * delivers this on the UI thread, so updateList can change views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateListSubscribe(List<BaRequest> requests)
    {
        updateList();
    }

}
