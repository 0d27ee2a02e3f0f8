package com.oi.codigital.fragments.ra;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.a.d_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oi.codigital.authorization.adapter.AuthorizationRequestAdapter;
import com.oi.codigital.model.BaRequest;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.c_2;
import org.greenrobot.eventbus.j;

public class RAFragment extends d_2
{
    /**
     * Holds the c_2.c() value taken at construction. M0 checks c_2.c() but calls n through this
     * field.
     */
    private c_2 eventBus = c_2.c();
    private RAFragmentInterface listener;
    @BindView
    RelativeLayout      noRequestLayout;
    @BindView
    RecyclerView        raFragmentRecyclerList;

    public static RAFragment newInstance()
    {
        RAFragment fragment = new RAFragment();
        return fragment;
    }

    @Override
    public void s0(Bundle savedInstanceState)
    {
        super.s0(savedInstanceState);
    }

    @Override
    public View w0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        final View view    = inflater.inflate(com.vtal.codigital.R.layout.fragment_ra, container, false);
        Context    context = view.getContext();
        ButterKnife.d(this, view);
        raFragmentRecyclerList.setLayoutManager(new LinearLayoutManager(context));
        return view;
    }

    @Override
    public void A0()
    {
        super.A0();
        // From here on updateList has no listener to read from.
        listener = null;
    }

    @Override
    public void I0()
    {
        super.I0();
        eventBus.p(this);
    }

    @Override
    public void M0()
    {
        super.M0();
        // n is called only when c_2.c().h(this) is false, so repeated M0 calls do not repeat it.
        if (!c_2.c().h(this))
        {
            eventBus.n(this);
        }
        // Rebuilds the list each time M0 runs, even when no event arrived.
        updateList();
    }

    @Override
    public void o0(Context context)
    {
        super.o0(context);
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
     * A null or empty request list shows noRequestLayout and hides the list. Otherwise a fresh
     * adapter is built from the current requests, with listener as its second argument.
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
     * ThreadMode.MAIN keeps the view changes in updateList on the main thread. The posted list is
     * ignored, and the data is re-read from listener.
     */
    @j(threadMode = ThreadMode.MAIN)
    public void updateListSubscribe(List<BaRequest> requests)
    {
        updateList();
    }

}
