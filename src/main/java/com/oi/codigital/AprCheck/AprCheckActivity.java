/*
 * Hosts a risk checklist screen. It builds the toolbar header and restores the presenter's state
 * on a worker thread, then asks the presenter to handle status on the UI thread. Opening a section
 * works out the highest selected risk. IMINENTE or MODERADO leads to a review step with the risky
 * questions, and anything else completes the step at once. The presenter holds the form id, step,
 * checklist, risk questions and pendency id. onSaveInstanceState writes these under the same keys
 * that restoreState reads. createIntent builds the launch intent from a fresh presenter's
 * handleStatus.
 */
package com.oi.codigital.AprCheck;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import c.a.a.a.i_2;

import com.oi.codigital.AprCheck.aprCheckRiskReview.AprCheckRiskReviewFragment;
import com.oi.codigital.AprCheck.presenter.AprCheckPresenter;
import com.oi.codigital.AprCheck.view.AprCheckView;
import com.oi.codigital.checkList.CheckListActivityInterface;
import com.oi.codigital.checkList.CheckListInfoFragmentInterface;
import com.oi.codigital.checkList.items.Answer;
import com.oi.codigital.checkList.items.ChecklistSection;
import com.oi.codigital.checkList.items.Question;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.supportmodels.ApiAPR;
import com.oi.codigital.view.BaseDialogActivity;
import com.vtal.codigital.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AprCheckActivity extends BaseDialogActivity implements AprCheckView, CheckListActivityInterface, CheckListInfoFragmentInterface,
        AprCheckRiskReviewFragment.RiskReviewListener {
    /**
     * Bundle keys are written by createIntent and onSaveInstanceState and read by restoreState, so
     * renaming one breaks restoring that value. CHECKLIST_TYPE_OF_RISK carries the pendency id,
     * which openAreaDetail sets to the computed risk level.
     */
    public static final String NUMBA = "NUMBA";
    public static final String AREA = "AREA";
    public static final String PARAM_INDEX = "PARAM_INDEX";
    public static final String CHECKLIST_TYPE_OF_RISK = "CHECKLIST_TYPE_OF_RISK";
    public static final String CHECKLIST_TO_SAVE = "CHECKLIST_TO_SAVE";
    public static final String QUESTIONS_WITH_RISK_ANSWERS = "QUESTIONS_WITH_RISK_ANSWERS";
    @BindView(R.id.appbarlayout)
    protected LinearLayout appBarLayout;
    @BindView(R.id.headerLeftArea)
    public RelativeLayout headerLeftArea;
    @BindView(R.id.headerMiddleArea)
    public RelativeLayout headerMiddleArea;
    @BindView(R.id.headerRightArea)
    public RelativeLayout headerRightArea;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    /**
     * Stays null until initDataInBackground sets it during onCreate. Every other method reaches it
     * through getPresenter.
     */
    private AprCheckPresenter presenter;

    /**
     * Registered in onCreate and onResume, and unregistered in onPause and onDestroy.
     */
    private EventBus eventBus = EventBus.getDefault();

    /**
     * A null bundle leaves the presenter untouched. Keys missing from a non-null bundle give null,
     * or 0 for the step.
     */
    private void restoreState(Bundle bundle) {
        if (bundle != null){
            getPresenter().setApiResponse(bundle.getParcelable(AprCheckActivity.AREA));
            getPresenter().setFormId(bundle.getString(NUMBA));
            getPresenter().setCurrentStep(bundle.getInt(AprCheckActivity.PARAM_INDEX));
            getPresenter().setCurrentChecklist(bundle.getParcelable(AprCheckActivity.CHECKLIST_TO_SAVE));
            getPresenter().setRiskQuestions(bundle.getParcelableArrayList(AprCheckActivity.QUESTIONS_WITH_RISK_ANSWERS));
            getPresenter().setPendencyId(bundle.getString(AprCheckActivity.CHECKLIST_TYPE_OF_RISK));
        }
    }

    /**
     * The presenter is created here on the UI thread, before handleExtras writes into it on the
     * worker thread, so back presses and saved state always find it.
     */
    private void initDataInBackground(Bundle bundle) {
        setPresenter(new AprCheckPresenter(AprCheckActivity.this));
        // setupHeader posts its view work back through runOnUiThread, so calling it from this
        // worker thread is allowed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                setupHeader();
                handleExtras(bundle);
                // handleStatus reads getApiResponse, so it must run after handleExtras has
                // restored it. It passes false here, where createIntent passes true.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getPresenter().handleStatus(getContext(), getPresenter().getApiResponse(), false, getCurrentWorkOrder());
                    }
                });
            }
        }).start();
    }

    /**
     * Returns null when handleStatus yields no intent, and extras are added only to a non-null
     * intent, so callers must check the result.
     */
    public static Intent createIntent(Context context, ApiAPR area, String formId, BADetails baDetails) {
        AprCheckPresenter presenter = new AprCheckPresenter();
        Intent intent = presenter.handleStatus(context, area, true, baDetails);
        if (intent != null) {
            Bundle bundle = new Bundle();
            bundle.putString(AprCheckActivity.NUMBA, formId);
            bundle.putParcelable(AprCheckActivity.AREA, area);
            intent.putExtras(bundle);
        }

        return intent;
    }

    /**
     * Saved state takes precedence over the launch extras, so a recreated activity resumes at its
     * saved step rather than the initial one.
     */
    private void handleExtras(Bundle savedInstanceState) {
        if (savedInstanceState != null) restoreState(savedInstanceState);
        else restoreState(getIntent().getExtras());
    }

    public void setupHeader() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each call adds another back image and title view, so this runs once per
                // creation.
                toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

                //adiciona o botão de voltar
                final ImageView view = new ImageView(getContext());
                view.setImageResource(R.drawable.voltar_branco);
                headerLeftArea.addView(view);
                headerLeftArea.setPadding(20, 20, 30, 20);
                headerLeftArea.setVisibility(View.VISIBLE);
                // The left area's click goes through onBackPressed, so it either pops a fragment
                // or finishes, like the system back button.
                i_2.v(headerLeftArea, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });

                TextView textView = new TextView(getContext());
                textView.setTextColor(Color.WHITE);
                textView.setText(getString(R.string.apr_check_title));
                headerMiddleArea.addView(textView);
                headerMiddleArea.setPadding(0, 0, 0, 0);
                headerMiddleArea.setVisibility(View.VISIBLE);
            }
        });
    }

    public AprCheckPresenter getPresenter() {
        return presenter;
    }

    // Collects the questions, nested ones included, whose selected answer is "IMINENTE" or "MODERADO".
    public List<Question> collectHighRiskItems(List<Question> allQuestions, String typeOfRisk) {

        List<Question> highRiskItems = new ArrayList<>();

        // The empty result also ends the recursion at questions whose selected answer has no
        // subquestions.
        if (allQuestions == null || allQuestions.size() == 0) return highRiskItems;

        for (Question question : allQuestions) {
            // Only questions with a matching selected answer count. Subquestions are read only
            // from that answer, so unselected branches are skipped.
            Answer selectedAnswer = question.findAnswer(question.getSelectedAnswerId());
            if (selectedAnswer != null) {
                String risk = selectedAnswer.getTypeOfRisk();
                if (risk != null && (risk.equals("IMINENTE") || risk.equals("MODERADO")))
                    highRiskItems.add(question);

                // A parent comes before its risky subquestions. For example, Q1 MODERADO with
                // child Q1a IMINENTE gives [Q1, Q1a].
                List<Question> subItems = collectHighRiskItems(selectedAnswer.getSubQuestions(), typeOfRisk);
                for (Question subItem : subItems)
                    highRiskItems.add(subItem);

            }
        }
        return highRiskItems;
    }

    // Returns the highest risk among the selected answers, nested questions included.
    public String computeRiskLevel(List<Question> questions){

        // Any risk string other than IMINENTE or MODERADO, or a null one, counts as no risk and
        // leaves SEM_RISCO in place.
        String riskLevel = "SEM_RISCO";

        if (questions == null || questions.size() == 0) return riskLevel;

        for (Question question : questions) {
            Answer selectedAnswer = question.findAnswer(question.getSelectedAnswerId());
            if (selectedAnswer != null) {
                String risk = selectedAnswer.getTypeOfRisk();

                // IMINENTE is the highest level, so it returns at once. MODERADO is only recorded,
                // and the loop keeps looking for an IMINENTE.
                if (risk != null && risk.equals("IMINENTE"))
                    return "IMINENTE";
                else if (risk != null && risk.equals("MODERADO"))
                    riskLevel = "MODERADO";

                // The recursive result is never null, because every path returns a constant or
                // riskLevel. For example, a MODERADO parent with an IMINENTE child returns
                // IMINENTE.
                String resp = computeRiskLevel(selectedAnswer.getSubQuestions());
                if (resp.equals("IMINENTE"))
                    return "IMINENTE";
                else if (resp.equals("MODERADO"))
                    riskLevel = "MODERADO";
            }
        }
        return riskLevel;
    }

    public void setPresenter(AprCheckPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void openAreaDetail(ChecklistSection section, int paramIndex) {

        // The section and step are stored before branching, because onSendApr and
        // onSaveInstanceState later read them back from the presenter.
        getPresenter().setCurrentChecklist(section);
        getPresenter().setCurrentStep(paramIndex);

        String typeOfRisk = computeRiskLevel(section.getQuestions());

        // The pendency id holds the risk level string, which is saved under
        // CHECKLIST_TYPE_OF_RISK.
        getPresenter().setPendencyId(typeOfRisk);

        if(typeOfRisk.equals("IMINENTE") || typeOfRisk.equals("MODERADO")){
            List<Question> questions = collectHighRiskItems(section.getQuestions(), typeOfRisk);
            getPresenter().setRiskQuestions(questions);
            // In the review path, onSendApr later completes the same stored section and step once
            // the review listener fires.
            getPresenter().showStep(1);
        }
        else{
            getPresenter().completeStep(section, paramIndex);
        }

    }

    @Override
    public void showLoading() {

        // May be called off the UI thread, so the visibility change is posted to it.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AprCheckActivity.this.appBarLayout.setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    public void onBackPressed() {
        // The bottom back stack entry is never popped. Back on it closes the activity, and each
        // pop makes the presenter recompute whether notes are required.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
            getPresenter().updateNotesRequired();
        }
        else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_apr_check);

        ButterKnife.bind(this, this);

        eventBus.register(this);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Runs after ButterKnife.bind because setupHeader uses the bound views. It runs
        // synchronously before the thread starts, so the presenter exists by the time
        // onSaveInstanceState runs.
        initDataInBackground(savedInstanceState);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        eventBus.unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate has already registered on first start, so the check avoids registering twice on
        // the first onResume.
        if (!EventBus.getDefault().isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        // Mirrors the keys read by restoreState. The cast below requires the presenter's risk list
        // to be an ArrayList or null.
        outState.putParcelable(AprCheckActivity.AREA, getPresenter().getApiResponse());
        outState.putString(AprCheckActivity.NUMBA, getPresenter().getFormId());
        outState.putParcelable(AprCheckActivity.CHECKLIST_TO_SAVE, getPresenter().getCurrentChecklist());
        outState.putInt(AprCheckActivity.PARAM_INDEX, getPresenter().getCurrentStep());
        outState.putParcelableArrayList(AprCheckActivity.QUESTIONS_WITH_RISK_ANSWERS, (ArrayList<Question>) getPresenter().getRiskQuestions());
        outState.putString(AprCheckActivity.CHECKLIST_TYPE_OF_RISK, getPresenter().getPendencyId());

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onSendApr() {
        // Uses the checklist and step stored by openAreaDetail, or restored from saved state after
        // recreation.
        getPresenter().completeStep(getPresenter().getCurrentChecklist(), getPresenter().getCurrentStep());
    }

    @Override
    public void setNotesRequired(boolean required) {
        // Required notes hide the right header area, and otherwise it is shown.
        if (required){
            headerRightArea.setVisibility(View.GONE);
        }
        else{
            headerRightArea.setVisibility(View.VISIBLE);
        }
    }
}
