/*
 * Shows the questions that got risk answers in a RecyclerView and passes the two button taps on to
 * the host activity. newInstance packs the list into the arguments bundle, and onCreate reads it
 * back into questions. onCreateView then inflates the layout, binds the views and builds the
 * adapter, so setupAdapter needs both the bound RecyclerView and the restored list. onAttach
 * requires the host context to implement RiskReviewListener, whose two methods the click handlers
 * call.
 */
package com.oi.codigital.AprCheck.aprCheckRiskReview;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.AprCheck.riskreview.RiskReviewAdapter;
import com.oi.codigital.checkList.items.Question;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.List;

public class AprCheckRiskReviewFragment extends Fragment implements RiskReviewAdapter.ContextProvider {
    @BindView(R.id.expandableListView)
    protected RecyclerView expandableListView;
    @BindView(R.id.goBack)
    protected Button goBack;

    @BindView(R.id.sendApr)
    protected Button sendApr;

    private List<Question> questions;
    private RiskReviewAdapter adapter;
    private RiskReviewListener listener;
    View rootView;

    public static AprCheckRiskReviewFragment newInstance(List<Question> questions) {
        AprCheckRiskReviewFragment fragment = new AprCheckRiskReviewFragment();
        Bundle bundle = new Bundle();
        // The cast requires the caller to pass an ArrayList, because any other List implementation
        // throws ClassCastException here. The key must match the one read back in onCreate.
        bundle.putParcelableArrayList("QUESTIONS_WITH_RISK_ANSWERS", (ArrayList<Question>) questions);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setupAdapter() {
        // Passes this fragment as the ContextProvider, and the adapter reads getContext() once in
        // its constructor. That works because this runs from onCreateView, while the fragment is
        // attached.
        this.adapter = new RiskReviewAdapter(this, (ArrayList) questions);
        expandableListView.setAdapter(this.adapter);
    }

    public interface RiskReviewListener {
        void onBackPressed();

        void onSendApr();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof RiskReviewListener) {
            listener = (RiskReviewListener) context;
        } else {
            // Failing at attach time stops a host without the listener from showing the screen,
            // since the click handlers would otherwise call methods on a null listener.
            throw new RuntimeException(context.toString()
                    + " must implement AprCheckRiskReviewFragmentListener");
        }
    }

    @OnClick(R.id.goBack)
    public void onClickGoBack() {
        listener.onBackPressed();
    }

    @OnClick(R.id.sendApr)
    public void onClickSendApr() {
        listener.onSendApr();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, questions stays null and the adapter reports zero items.
            questions = getArguments().getParcelableArrayList("QUESTIONS_WITH_RISK_ANSWERS");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_apr_check_risk_review, container, false);
        // Binding has to happen before setupAdapter, which sets the adapter on expandableListView.
        ButterKnife.bind(this, rootView);
        setupAdapter();
        return rootView;
    }
}
