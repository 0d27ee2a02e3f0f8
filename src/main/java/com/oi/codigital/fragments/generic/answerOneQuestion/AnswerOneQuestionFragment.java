/*
 * Shows one question whose title, subtitle, button text, hint and answer mode come from an
 * AnswerOneQuestionConfig held in the arguments. The answer is either typed into input_answer,
 * with each text change copied into answer, or picked from config.getItems() through
 * SpinnerSelecionDialogActivity and read back in onActivityResult. Both paths then call
 * updateProceedButton. On proceed, the answer goes to the hosting context as a one-entry map keyed
 * by config.getIdAnswerToSend(), together with config.getCallbackFlag(). onAttach requires that
 * context to implement AnswerOneQuestionListener.
 */
package com.oi.codigital.fragments.generic.answerOneQuestion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.oi.codigital.base2.BaseFragment;
import com.oi.codigital.config.ApplicationConstants;
import com.oi.codigital.model.parcelable.AnswerOneQuestionConfig;
import com.oi.codigital.view.activity.SpinnerSelecionDialogActivity;
import com.vtal.codigital.R;

import java.util.HashMap;
import java.util.Map;

public class AnswerOneQuestionFragment extends BaseFragment {
    /**
     * The map passed to submitAnswer holds one entry from the configured answer id to the answer
     * text. The flag is the config's callback flag.
     */
    public interface AnswerOneQuestionListener {
        void submitAnswer(Map<String, String> answer, String flag);
    }

    /**
     * Set in onAttach and cleared in onDetach, so it is null while the fragment is detached.
     */
    private AnswerOneQuestionListener listener;
    /**
     * populateViews and both click handlers read this directly, so it has to be set before
     * onCreateView runs.
     */
    private AnswerOneQuestionConfig config = null;
    /**
     * Starts empty, so hasAnswer is false until text is typed or an item is picked. Each path
     * overwrites the whole value.
     */
    private String answer = "";

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.subtitle)
    TextView subtitle;

    @BindView(R.id.select_answer)
    RelativeLayout select_answer;

    @BindView(R.id.select_answer_text)
    TextView select_answer_text;

    @BindView(R.id.input_answer)
    TextView input_answer;

    @BindView(R.id.proceedButton)
    Button proceedButton;

    @Override
    public void onArgumentsLoaded(Bundle arguments) {
        super.onArgumentsLoaded(arguments);

        // This key must match the one used in newInstance and onSaveInstanceState, or the config is
        // lost.
        config = arguments.getParcelable("ANSWER_ONE_QUESTION_CONFIG");
    }

    /**
     * The config is stored under the same key that onArgumentsLoaded reads back.
     */
    public static AnswerOneQuestionFragment newInstance(AnswerOneQuestionConfig config) {
        AnswerOneQuestionFragment fragment = new AnswerOneQuestionFragment();
        Bundle args = new Bundle();

        args.putParcelable("ANSWER_ONE_QUESTION_CONFIG", config);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Bold is only ever switched on here, so a false flag keeps the layout's typeface. Select mode
     * shows the picker row, puts the hint on its label and hides the text input. Otherwise the
     * input is shown with the hint and the row is hidden.
     */
    private void populateViews(View v) {

        if (config.isTitleBold()) {
            title.setTypeface(Typeface.DEFAULT_BOLD);
        }

        if (config.isSubtitleBold()) {
            subtitle.setTypeface(Typeface.DEFAULT_BOLD);
        }

        title.setText(config.getTitle());
        subtitle.setText(config.getSubtitle());
        proceedButton.setText(config.getButtonText());

        if (config.isSelectAnswer()) {
            select_answer.setVisibility(View.VISIBLE);
            select_answer_text.setText(config.getInputHint());
            input_answer.setVisibility(View.GONE);
        } else {
            select_answer.setVisibility(View.GONE);
            input_answer.setVisibility(View.VISIBLE);
            input_answer.setHint(config.getInputHint());
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("ANSWER_ONE_QUESTION_CONFIG", config);
    }

    public boolean hasAnswer() {
        // Any non-empty string counts as an answer, including text made only of spaces.
        return !answer.equals("");
    }

    public void updateProceedButton() {
        if (hasAnswer())
            proceedButton.setEnabled(true);
        else
            proceedButton.setEnabled(false);
    }

    @OnTextChanged(R.id.input_answer)
    public void onChangeInputAnswer() {
        // The typed text replaces answer on every change. For example, typing "ab" and then
        // deleting both letters returns answer to "" and disables the button.
        answer = input_answer.getText().toString();
        updateProceedButton();
    }

    @OnClick(R.id.select_answer)
    public void onClickSelectAnswer() {
        // The request code must match the case in onActivityResult.
        Intent intent = SpinnerSelecionDialogActivity.newIntent(getActivity(), "Selecione",
                config.getItems(), "Selecione", true);
        startActivityForResult(intent, ApplicationConstants.SELECTED_RETURN_SPINNER_ITEM_VADA_SELECT_ANSWER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Only this code is handled, and only on RESULT_OK. A cancelled selection keeps
            // the previous answer.
            case ApplicationConstants.SELECTED_RETURN_SPINNER_ITEM_VADA_SELECT_ANSWER:
                if (resultCode == Activity.RESULT_OK) {
                    // The picked string becomes both the answer and the row's label, replacing the
                    // hint shown there.
                    answer = data.getStringExtra("LIST_STRING_SPINNER");
                    select_answer_text.setText(answer);
                    updateProceedButton();

                }
                break;
        }
    }

    @OnClick(R.id.proceedButton)
    void onClickProceedButton() {
        // A fresh map is built on each press. For example, id "q1" with answer "yes" sends
        // {q1=yes}.
        Map<String, String> answerMap = new HashMap<String, String>();
        answerMap.put(config.getIdAnswerToSend(), answer);

        listener.submitAnswer(answerMap, config.getCallbackFlag());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_answer_one_question, container, false);
        // Binding has to come before populateViews, which writes to the bound fields.
        ButterKnife.bind(this, view);

        populateViews(view);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that cannot receive answers is rejected at attach time rather than at submit.
        if (context instanceof AnswerOneQuestionListener) {
            listener = (AnswerOneQuestionListener) context;
        } else {
            throw new RuntimeException(
                    context.toString() + " must implement AnswerOneQuestionFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }
}
