/*
 * Shows the checklist questions given to newInstance in a RecyclerView and forwards its two button
 * clicks to the host. The questions travel through the arguments bundle, are read back in
 * onCreate, and reach a ChecklistReviewAdapter once ButterKnife binds the views in onCreateView.
 * onAttach requires the host Context to implement InspectionCheckReviewListener, and onDestroyView
 * releases the bindings.
 */
package com.oi.codigital.inspectionCheck.inspectionCheckReview;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.oi.codigital.checkList.items.Question;
import com.oi.codigital.inspectionCheck.review.ChecklistReviewAdapter;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.List;

public class InspectionCheckReviewFragment extends Fragment implements ChecklistReviewAdapter.ContextProvider {
    /**
     * Set in onCreateView and reset to null in onDestroyView.
     */
    View rootView;
    @BindView(R.id.expandableListView)
    protected RecyclerView expandableListView;
    @BindView(R.id.goBack)
    protected Button goBack;
    @BindView(R.id.sendInspection)
    protected Button sendInspection;
    private ChecklistReviewAdapter adapter;
    private List<Question> questions;
    private InspectionCheckReviewListener listener;
    private Unbinder unbinder;

    /**
     * The key "QUESTIONS_WITH_ACTION_ANSWERS" must match the key read in onCreate. If it differs,
     * questions stays null.
     */
    public static InspectionCheckReviewFragment newInstance(List<Question> questionWithActionObj) {
        InspectionCheckReviewFragment fragment = new InspectionCheckReviewFragment();
        Bundle args = new Bundle();
        // The list must be an ArrayList at runtime or this cast throws ClassCastException; each
        // Question is stored as a Parcelable.
        args.putParcelableArrayList("QUESTIONS_WITH_ACTION_ANSWERS", (ArrayList<? extends Parcelable>) questionWithActionObj);
        fragment.setArguments(args);
        return fragment;
    }

    public void setupAdapter() {
        // Passes the fragment itself as the adapter's ContextProvider; the cast matches the
        // ArrayList that getParcelableArrayList returns.
        adapter = new ChecklistReviewAdapter(this, (ArrayList<Question>) questions);
        expandableListView.setAdapter(adapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing fast here lets the click handlers use listener without a null check.
        if (context instanceof InspectionCheckReviewListener) {
            listener = (InspectionCheckReviewListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement InspectionCheckReviewFragmentListener");
        }
    }

    @OnClick(R.id.goBack)
    public void onClickGoBack() {
        listener.onBackPressed();
    }

    @OnClick(R.id.sendInspection)
    public void onClickSendInspection() {
        listener.onSendInspection();
    }

    /**
     * Runs after onAttach and before onCreateView, so questions is already set when setupAdapter
     * runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When getArguments() returns null, questions keeps its null default and the adapter
        // receives null.
        if (getArguments() != null)
            questions = getArguments().getParcelableArrayList("QUESTIONS_WITH_ACTION_ANSWERS");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_inspection_check_review, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Must follow the bind call, because setupAdapter sets the adapter on the bound
        // expandableListView.
        setupAdapter();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Checking and then clearing unbinder makes a repeated call skip unbind, whose second call
        // would throw IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        rootView = null;
    }

    /**
     * The hosting context implements this; onAttach enforces it.
     */
    public interface InspectionCheckReviewListener {
        /**
         * A hosting Activity already satisfies this through its own public onBackPressed.
         */
        void onBackPressed();

        void onSendInspection();
    }
}
