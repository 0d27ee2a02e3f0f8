/*
 * Shows the host's order list with paging. The host, a ListOrderFragmentListener, owns the
 * ArrayList<Order> shown by OrderListAdapter and runs each load, reporting back through a
 * DecoderCallback built here. onCreateView binds the views and builds the adapter. The first
 * onResume after that loads page 0 on a new thread, and the adapter's load-more callback requests
 * later pages, marking the pending one with a trailing null row. Results are merged on the UI
 * thread, skipping orders that are not unique. refreshList clears the list and reloads it, and
 * Order events from the default EventBus update single rows while the fragment is resumed.
 */
package com.oi.codigital.fragments.sallesArea.listOrder;

import com.vtal.codigital.R;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import c.a.a.a.i_2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.oi.codigital.model.decoder.callback.DecoderCallback;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.form.Order;
import com.oi.codigital.model.form.Section;
import com.oi.codigital.sales.order.OrderListAdapter;
import com.oi.codigital.util2.AppUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class ListOrderFragment extends Fragment
{
    @BindView(R.id.fab)
    FloatingActionButton         addBtn;
    @BindView(R.id.SaleOrderRecyclerList)
    RecyclerView                 recyclerView;
    @BindView(R.id.SaleOrderRecyclerListEmpty)
    RelativeLayout               SaleOrderRecyclerListEmpty;
    @BindView(R.id.headerLoading)
    LinearLayout                 headerLoading;
    /**
     * Set in onAttach and cleared in onDetach. Callbacks that arrive after detaching see null and
     * skip their work.
     */
    private ListOrderFragmentListener listener;
    private OrderListAdapter adapter;
    /**
     * Sent with every load request. A returned page whose size differs from this number is treated
     * as the last one.
     */
    private int                      pageSize                  = 20;
    /**
     * Kept from onCreateView so that later callbacks can read a Context for resources.
     */
    private View                     rootView;
    private EventBus                      eventBus                  = EventBus.getDefault();
    /**
     * Set by setupRecyclerView, so each newly created view triggers exactly one initial load in
     * onResume.
     */
    private boolean                  shouldLoadOnResume        = true;
    /**
     * Set by refreshList so that the next successful load also calls
     * adapter.notifyDataSetChanged().
     */
    private boolean                  isReloading               = false;

    /**
     * Merges one page into the host's list through the adapter. First, a trailing null loading row
     * is removed and the adapter is notified at the index it held. Each new order is added only if
     * isUnique returns true against the current list, so a repeated page adds nothing. A page
     * whose size differs from pageSize calls startRefreshing, and finishLoadMore runs in every
     * case.
     */
    private void appendOrders(ArrayList<Order> newOrders)
    {
        if (listener != null)
        {
            final ArrayList<Order> currentOrders = listener.getOrders();
            //remove loading mask.
            if (!currentOrders.isEmpty() && currentOrders.get(currentOrders.size() - 1) == null)
            {
                currentOrders.remove(currentOrders.size() - 1);
                // After the removal the size equals the removed row's index. For example, with 21
                // entries the null at index 20 is removed, and notifyItemRemoved(20) is called.
                adapter.notifyItemRemoved(currentOrders.size());
            }
            for (int i = 0; i < newOrders.size(); i++)
            {
                Order o = newOrders.get(i);
                //Only appends, if there are new entries.
                if (o.isUnique(listener.getOrders()))
                {
                    adapter.addOrder(o);
                }
            }
            // With pageSize 20, a page of 20 items keeps paging on. A page of 7 marks the end.
            if (newOrders.size() != pageSize)
            {
                //reached end of list.
                adapter.startRefreshing();
            }
            adapter.finishLoadMore();
        }
    }

    /**
     * Always requests page 0 with totalItemsCount 0, so this method serves both the initial load
     * and refreshList. Nothing is requested while the fragment is detached.
     */
    private void loadOrders()
    {
        if (listener != null)
            listener.loadOrders(0, 0, pageSize, createLoadCallback());
    }

    /**
     * Builds a new callback for each request. An error only hides the host's loading indicator.
     */
    private DecoderCallback<Section, ApiError> createLoadCallback()
    {
        return new DecoderCallback<Section, ApiError>()
        {

            @Override
            public void onError(ApiError value)
            {
                if(listener != null)
                {
                    listener.hideLoading();
                }
            }


            @Override
            public void onSuccess(Section value)
            {
                // A result is dropped when AppUtils.isActivityAlive reports false for the activity
                // or the fragment has detached.
                if (new AppUtils().isActivityAlive(getActivity()) && listener != null)
                {
                    // All list, adapter and view changes below run on the UI thread. Loads started
                    // from onResume call back from a background thread.
                    getActivity().runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            appendOrders(value.getItems());
                            // Only when getOrder() is 1 or less does the empty state follow this
                            // page's items. For example, an empty page with getOrder() 1 shows the
                            // empty layout.
                            if (value.getOrder() <= 1)
                            {
                                setEmptyState(value.getItems()
                                        .isEmpty());
                            }
                            adapter.setPageSize(value.getOrder());
                            headerLoading.setVisibility(View.GONE);

                            if (listener != null)
                            {
                                listener.hideLoading();
                                // A non-null, non-empty label is shown to the user under the
                                // attention title string.
                                if (value.getLabel() != null && !value.getLabel()
                                                                      .isEmpty())
                                    listener.showMessage(rootView.getContext()
                                            .getResources()
                                            .getString(com.vtal.codigital.R.string.attention), value.getLabel());

                                // After refreshList, the whole list is redrawn once and the flag
                                // is cleared.
                                if (isReloading)
                                {
                                    adapter.notifyDataSetChanged();
                                    isReloading = false;
                                }

                            }
                        }
                    });

                }
            }
        };
    }

    public static ListOrderFragment newInstance()
    {
        ListOrderFragment fragment = new ListOrderFragment();
        return fragment;
    }

    /**
     * Needs rootView and the bound views, so it must run after inflation and binding in
     * onCreateView. Nothing is set up while listener is null.
     */
    private void setupRecyclerView()
    {
        Context context = rootView.getContext();
        if (listener != null)
        {
            recyclerView.setHasFixedSize(true);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(mLayoutManager);
            // The empty state comes from the host's list as it stands before any load in this
            // view.
            setEmptyState(listener.getOrders()
                    .isEmpty());
            // appendOrders and onLoadMore edit listener.getOrders() directly and then notify the
            // adapter, so the adapter must be showing that same list.
            adapter = new OrderListAdapter(listener.getOrders(), listener, recyclerView);
            adapter.setLoadMoreListener(new OrderListAdapter.LoadMoreListener()
            {
                @Override
                public void onLoadMore(final int page, final int totalItemsCount)
                {
                    final ArrayList<Order> currentOrders = listener.getOrders();
                    // a trailing null entry is the loading row; only one page loads at a time
                    if (currentOrders.get(currentOrders.size() - 1) != null)
                    {
                        currentOrders.add(null);
                        // The insertion notice is deferred with post, so it runs as a later step
                        // on the RecyclerView's queue, outside the load-more callback.
                        recyclerView.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                adapter.notifyItemInserted(currentOrders.size() - 1);
                            }
                        });
                        if (listener != null)
                            listener.loadOrders(page, totalItemsCount, pageSize, createLoadCallback());
                    }
                }
            });
            recyclerView.setAdapter(adapter);
            shouldLoadOnResume = true;
        }
    }

    /**
     * Click handling is attached through i_2.v. Clicks made while detached do nothing.
     */
    private void setupAddButton()
    {
        i_2.v(addBtn, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (listener != null)
                {
                    listener.onAddOrderClicked();
                }
            }
        });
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
        // Unregisters before super, mirroring the guarded registration in onResume.
        eventBus.unregister(this);
        // Unregistering each time the fragment pauses limits event delivery to the resumed period.
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // The load runs off the main thread. Clearing the flag stops later onResume calls from
        // reloading until a new view is set up.
        if (shouldLoadOnResume)
        {
            new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    loadOrders();
                }
            }).start();
            shouldLoadOnResume = false;
        }
        // register is called only when EventBus.getDefault().isRegistered(this) is false, so
        // repeated onResume calls do not repeat it.
        if (!EventBus.getDefault().isRegistered(this))
        {
            eventBus.register(this);
        }
    }

    /**
     * Requires the view from onCreateView, because adapter and headerLoading must be non-null. The
     * reset comes before the load so the first page starts a fresh list.
     */
    public void refreshList()
    {
        headerLoading.setVisibility(View.VISIBLE);
        adapter.clearOrders();
        isReloading = true;
        // Unlike the load started from onResume, this one is requested on the caller's thread.
        loadOrders();
    }

    /**
     * true shows only the empty layout, and false shows only the list.
     */
    public void setEmptyState(boolean state)
    {
        if (state)
        {
            recyclerView.setVisibility(View.GONE);
            SaleOrderRecyclerListEmpty.setVisibility(View.VISIBLE);
        }
        else
        {
            recyclerView.setVisibility(View.VISIBLE);
            SaleOrderRecyclerListEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(final Context context)
    {
        super.onAttach(context);
        if (context instanceof ListOrderFragmentListener)
        {
            listener = (ListOrderFragmentListener) context;
        }
        else
        {
            // Any host that does not implement the listener makes attaching fail immediately.
            throw new RuntimeException(context.toString()
                    + " must implement ListOrderFragmentListener");
        }
    }


    /**
     * Delivered on the main thread, and only while registered between onResume and onPause. The
     * changed order is passed straight to adapter.updateOrder.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckStatusFinish(Order updatedOrder)
    {
        adapter.updateOrder(updatedOrder);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Bound views, setupAddButton and setupRecyclerView all depend on this view, so it is
        // inflated and bound first.
        rootView = inflater.inflate(com.vtal.codigital.R.layout.fragment_order_list, container, false);
        ButterKnife.bind(this, rootView);
        setupAddButton();
        setupRecyclerView();
        return rootView;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }
}
