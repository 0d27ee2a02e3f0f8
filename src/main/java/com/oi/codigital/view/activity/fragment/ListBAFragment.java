/*
 * Lists the stored BA records in a ListView through BaItemAdapter, reading them from a
 * BARepository. onAttach requires the host to implement ListBAFragmentListener and hands that
 * listener to the adapter. The list is filled in onCreateView and filled again in onStart, but
 * only for the TECNICO_VADA profile.
 */
package com.oi.codigital.view.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.view.activity.adapter.BaItemAdapter;
import com.vtal.codigital.R;

public class ListBAFragment extends Fragment
{

    private ListBAFragmentListener listener;

    @Override
    public void onStart()
    {
        super.onStart();
        // Both sides are upper-cased, so a profile of tecnico_vada or Tecnico_Vada also matches.
        if (SessionPrefs.getUserProfile(getContext()).toUpperCase().equals("TECNICO_VADA".toUpperCase()))
        {
            populateList(getView());
        }
    }

    /**
     * Each call builds a new repository and a new adapter over the current BA list, replacing any
     * earlier adapter.
     */
    public void populateList(View view)
    {
        final ListView lv = (ListView) view.findViewById(R.id.bas_list);
        BARepository baRepository = new BARepository(view.getContext());
        lv.setAdapter(new BaItemAdapter(getActivity(), view.getContext(), baRepository.getBAInfo().getBAs(), listener));
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // Failing here stops the fragment at attach time, so the adapter is never given a null
        // listener.
        if (context instanceof ListBAFragmentListener)
        {
            this.listener = (ListBAFragmentListener) context;
        }
        else
        {
            throw new RuntimeException(context.toString()
                + " must implement ListBAFragmentListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_list_ba, container, false);
        populateList(view);
        return view;
    }

    public interface ListBAFragmentListener
    {
        void onListEmpty();

        void showToast(String message);

        void onBaListUpdated();
    }

}
