/*
 * Shows an APR's preliminary-risk checklist as a flat list in a RecyclerView. newInstance stores
 * the ApiAPR as a parcelable argument, onCreate reads it back, and onAttach casts the host to
 * ContextProvider. onCreateView binds the view and calls populateChecklist, which flattens each
 * matching section's first question, its sub-questions and an optional result row into one list
 * for AprDetailsAdapter.
 */
package com.oi.codigital.readAprCheck.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oi.codigital.checkList.items.Answer;
import com.oi.codigital.checkList.items.ChecklistSection;
import com.oi.codigital.checkList.items.Question;
import com.oi.codigital.model.supportmodels.ApiAPR;
import com.oi.codigital.readAprCheck.adapter.AprDetailsAdapter;
import com.oi.codigital.readAprCheck.view.ContextProvider;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.Locale;

public class ReadAprDetails extends Fragment {

    private ApiAPR apr;
    /**
     * Kept on the fragment instance so the flattened rows survive view recreation.
     */
    private AprDetailsAdapter adapter;
    ContextProvider host;

    @BindView(R.id.expandableListView)
    protected RecyclerView expandableListView;

    View rootView;

    private void populateChecklist() {
        // The rows are built once per fragment instance; a recreated view reuses them.
        if (adapter != null) {
            expandableListView.setAdapter(adapter);
            return;
        }
        // Reuse matters because the loop below detaches the sub-questions from the apr's first
        // question, so a second pass would find them null and lose those rows.
        ArrayList<Question> checklistQuestions = new ArrayList<>();

        //we add the expandable question and the sub questions separated and their result
        for (ChecklistSection curr : apr.getChecklist()) {
            // Locale.ROOT keeps the match independent of the device language, so for example
            // ANALISE_PRELIMINAR_RISCO matches in every locale; sections with other areas add no
            // rows.
            if (curr.getArea().toLowerCase(Locale.ROOT).equals("analise_preliminar_risco")) {
                // Only the section's first question is used, and an empty question list throws
                // IndexOutOfBoundsException here.
                Question curQuestion = curr.getQuestions().get(0);
                ArrayList<Question> subQuestions = curQuestion.getAnswer().getSubQuestions();
                // Clearing the sub-questions leaves the question as a row of its own, with its
                // sub-questions following as separate rows; a question with three sub-questions
                // yields four rows.
                curQuestion.getAnswer().setSubQuestions(null);
                checklistQuestions.add(curQuestion);
                if (subQuestions != null) {
                    checklistQuestions.addAll(subQuestions);
                }

                // Unless the status is 6, a synthetic row titled Resultado: that carries the APR's
                // risk type is appended after the sub-questions.
                if (apr.getStatus() != 6) {
                    Question resultQuestion = new Question();
                    resultQuestion.setQuestionId("resultado");
                    resultQuestion.setTitle("Resultado:");
                    Answer answer = new Answer();
                    answer.setAnswerId("resultadoAnswer");
                    answer.setValue(apr.getTypeOfRisk());
                    resultQuestion.setAnswer(answer);
                    checklistQuestions.add(resultQuestion);
                }
            }
        }
        adapter = new AprDetailsAdapter(host, checklistQuestions);
        expandableListView.setAdapter(adapter);

    }


    public static ReadAprDetails newInstance(ApiAPR apr) {
        ReadAprDetails fragment = new ReadAprDetails();
        Bundle args = new Bundle();
        args.putParcelable("API_APR", apr);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.host = (ContextProvider) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            this.apr = getArguments().getParcelable("API_APR");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragmente_read_apr_check_details, container, false);
        ButterKnife.bind(this, rootView);
        populateChecklist();
        return rootView;
    }
}
