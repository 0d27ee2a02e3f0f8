/*
 * Shows the evidence list in a vertical RecyclerView and forwards item taps and the info click to
 * the host through MainFragmentListener. The first list comes from the arguments and fills the
 * adapter when the view is created. On each resume the adapter is refilled from the host's
 * getEvidences, so the host owns the current list. Attaching to a context that does not implement
 * the listener throws.
 */
package com.oi.codigital.baEvidences.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.base2.BaseFragment;
import com.oi.codigital.baEvidences.adapter.EvidenceAdapter;
import com.oi.codigital.model.DocumentInfo;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends BaseFragment {

    public static final String EVIDENCES = "EVIDENCES";

    private EvidenceAdapter adapter;
    private MainFragmentListener listener;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private List<DocumentInfo> evidences;

    /**
     * The raw ArrayList cast is needed because putParcelableArrayList takes an ArrayList; any
     * other List implementation fails here with ClassCastException.
     */
    public static Fragment newInstance(List<DocumentInfo> documentInfos) {
        Fragment fragment = new MainFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(EVIDENCES, (ArrayList) documentInfos);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The adapter's position argument is dropped; only the DocumentInfo reaches the host.
     */
    private EvidenceAdapter.ItemClickListener createAdapterListener() {
        return new EvidenceAdapter.ItemClickListener() {
            @Override
            public void onItemClick(DocumentInfo info, int position) {
                listener.onEvidenceSelected(info);
            }
        };
    }

    private void setupRecycler(List<DocumentInfo> documentInfos) {
        // A new adapter is made each time the view is created, using the list loaded from the
        // arguments.
        adapter = new EvidenceAdapter(getContext(), documentInfos, createAdapterListener());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter exists by now because onCreateView runs before onResume. A null list from
        // the host keeps what the adapter already shows.
        List<DocumentInfo> currentEvidences = listener.getEvidences();
        if (currentEvidences != null) {
            adapter.replaceAll(currentEvidences);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // evidences is only ever set from the arguments, so this saves that list no matter what
        // replaceAll showed later.
        outState.putParcelableArrayList(EVIDENCES, (ArrayList) this.evidences);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onArgumentsLoaded(Bundle arguments) {
        this.evidences = arguments.getParcelableArrayList(EVIDENCES);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainFragmentListener) {
            this.listener = (MainFragmentListener) context;
            return;
        }
        // A host without MainFragmentListener fails attach with IllegalArgumentException.
        throw new IllegalArgumentException("Activity must implements MainFragmentListener");
    }

    @OnClick(com.vtal.codigital.R.id.info)
    public void onClickInfo() {
        this.listener.onInfoClicked();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        ButterKnife.bind(this, view);
        // Runs after ButterKnife.bind because recyclerView is null until then.
        setupRecycler(this.evidences);

        return view;
    }

    public interface MainFragmentListener {
        void onEvidenceSelected(DocumentInfo documentInfo);

        List<DocumentInfo> getEvidences();

        void onInfoClicked();
    }
}
