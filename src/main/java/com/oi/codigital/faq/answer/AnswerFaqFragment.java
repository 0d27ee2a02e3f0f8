package com.oi.codigital.faq.answer;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oi.codigital.faq.FAQActivity;
import com.oi.codigital.faq.FaqPresenter;
import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.util.MenuHelper;
import com.oi.codigital.util.SessionPrefs;
import com.vtal.codigital.R;

/**
 * Shows the question and answer from MenuHelper's menu config, plus the app version label.
 */
public class AnswerFaqFragment extends Fragment {

    FaqPresenter presenter;

    @BindView(R.id.txtQuestion)
    TextView txtQuestion;

    @BindView(R.id.txtAnswer)
    TextView txtAnswer;

    @BindView(R.id.txtVersion)
    TextView txtVersion;

    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_answer_faq, container, false);

        ButterKnife.bind(this, view);

        // Runs during view creation, so setPresenter must have been called first. showMenu does this before
        // committing.
        loadAnswers();

        return view;
    }

    public void loadAnswers() {

        // Any failure is logged and swallowed. Then the loading state is cleared and the close
        // button keeps its previous state.
        try {
            showLoading();

            txtQuestion.setText(MenuHelper.getMenuConfig().getQuestion());
            txtAnswer.setText(MenuHelper.getMenuConfig().getAnswer());

            txtVersion.setText(SessionPrefs.getAppVersionLabel(view.getContext()));

            // This is the only FAQ screen that shows the close button.
            presenter.setCloseVisible(true);
            hideLoading();

        } catch (Exception e) {
            if (getActivity() instanceof FAQActivity) {
                hideLoading();
            }
            RemoteLogger.logError(getContext(), "RespostasFAQ", "Não foi possível popular a lista de respostas de FAQs.\n" + e.getMessage(), null, e);
            Log.d("QuestionList", e.getMessage());
        }
    }

    public void setPresenter(FaqPresenter presenterFaq){
        this.presenter = presenterFaq;
    }

    /**
     * Both helpers cast getActivity() to FAQActivity, so this fragment only works hosted there.
     */
    public void showLoading(){
        ((FAQActivity) getActivity()).showLoadingIndicator();
    }

    public void hideLoading(){
        ((FAQActivity) getActivity()).hideLoadingIndicator();
    }

}
