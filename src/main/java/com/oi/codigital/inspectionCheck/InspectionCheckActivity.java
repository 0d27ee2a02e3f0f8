/*
 * Hosts the inspection checklist screen. It builds a toolbar header, creates its presenter, and
 * hands navigation, saving and messages to that presenter. When a checklist section is opened, the
 * selected answers are walked recursively to rank the section as INTERDICAO, NOTIFICACAO or
 * BOASPRATICAS. Flagged sections go to a review screen that lists the flagged questions, and the
 * others are saved at once. The presenter must be set before any header click or view callback
 * runs, because most handlers reach it through getPresenter.
 */
package com.oi.codigital.inspectionCheck;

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

import com.oi.codigital.checkList.items.Answer;
import com.oi.codigital.checkList.items.ChecklistSection;
import com.oi.codigital.checkList.items.Question;
import com.oi.codigital.checkList.CheckListActivityInterface;
import com.oi.codigital.checkList.CheckListInfoFragmentInterface;
import com.oi.codigital.inspectionCheck.inspectionCheckReview.InspectionCheckReviewFragment;
import com.oi.codigital.inspectionCheck.presenter.InspectionCheckPresenter;
import com.oi.codigital.inspectionCheck.presenter.InspectionScreen;
import com.oi.codigital.inspectionCheck.view.InspectionCheckView;
import com.oi.codigital.model.PairHolder;
import com.oi.codigital.readAprCheck.view.AprMessageView;
import com.oi.codigital.readAprCheck.view.AprNavigationView;
import com.oi.codigital.readAprCheck.view.AprView;
import com.oi.codigital.view.BaseDialogActivity;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.List;

public class InspectionCheckActivity extends BaseDialogActivity implements AprNavigationView, AprView, AprMessageView, InspectionCheckView, CheckListActivityInterface, CheckListInfoFragmentInterface, InspectionCheckReviewFragment.InspectionCheckReviewListener{

    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null until then.
     */
    @BindView(R.id.appbarlayout) protected LinearLayout appBarLayout;
    @BindView(R.id.headerMiddleArea) public RelativeLayout headerMiddleArea;
    @BindView(R.id.headerRightArea) public RelativeLayout headerRightArea;
    @BindView(R.id.headerLeftArea) public RelativeLayout headerLeftArea;
    @BindView(R.id.toolbar) public Toolbar toolbar;

    /**
     * Set in onCreate through setPresenter; it is null before that.
     */
    private InspectionCheckPresenter inspectionCheckPresenter;



    /**
     * Each call adds new views to the three areas, so this is meant to run once. onCreate calls it
     * on the main thread, where runOnUiThread runs the block immediately.
     */
    public void setupHeader() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

                ImageView leftButton = new ImageView(InspectionCheckActivity.this.getContext());
                leftButton.setImageResource(R.drawable.voltar_branco);
                headerLeftArea.addView(leftButton);
                // This padding is in raw pixels, unlike the dp-converted padding of the right
                // area.
                headerLeftArea.setPadding(20, 20, 30, 20);
                headerLeftArea.setVisibility(View.VISIBLE);

                i_2.v(headerLeftArea, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                });

                TextView titleView = new TextView(InspectionCheckActivity.this.getContext());
                titleView.setTextColor(0xFFFFFFFF);

                titleView.setText(getString(R.string.inspection_checklist_title));
                headerMiddleArea.addView(titleView);

                headerMiddleArea.setPadding(0, 0, 0, 0);
                headerMiddleArea.setVisibility(View.VISIBLE);

                ImageView infoButton = new ImageView(InspectionCheckActivity.this.getContext());
                infoButton.setImageResource(R.drawable.ic_info_cinza_claro);

                // Both the icon and its container open the info, so a tap anywhere in the right
                // area works.
                i_2.v(infoButton, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getPresenter().showInfo();
                    }
                });

                headerRightArea.addView(infoButton);

                headerRightArea.setPadding(dpToPx(0.0F), dpToPx(10.0F), dpToPx(10.0F), dpToPx(10.0F));
                // The right area starts hidden; setLoading(false) shows it once loading ends.
                headerRightArea.setVisibility(View.GONE);

                i_2.v(headerRightArea, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getPresenter().showInfo();
                    }
                });
            }
        });
    }

    public InspectionCheckPresenter getPresenter() {
        return inspectionCheckPresenter;
    }

    /**
     * Walks the tree depth-first and keeps each question whose selected answer is INTERDICAO or
     * NOTIFICACAO, placing a parent ahead of its sub-questions. mainStatus is passed unchanged
     * down the recursion. Example: Q1 answered NOTIFICACAO with sub-question Q2 answered
     * INTERDICAO, plus Q3 answered with no action type, gives [Q1, Q2].
     */
    public List<Question> collectReviewItems(List<Question> questions, String mainStatus){
        List<Question> reviewItems = new ArrayList<>();

        if(questions == null || questions.size() == 0) {
            return reviewItems;
        }

        for(Question question : questions){

            // A question with no matching selected answer is skipped together with its whole
            // subtree.
            Answer answer = question.findAnswer(question.getSelectedAnswerId());

            if(answer != null){

                String type = answer.getTypeOfAction();
                if (type != null){
                    if(type.equals("INTERDICAO") || type.equals("NOTIFICACAO")) {
                        reviewItems.add(question);
                    }
                }

                // Sub-questions are searched even when this answer itself is not flagged.
                List<Question> subItems = collectReviewItems(answer.getSubQuestions(), mainStatus);

                for (Question subItem : subItems) {
                    reviewItems.add(subItem);
                }
            }

        }

        return reviewItems;
    }

    /**
     * Ranks INTERDICAO above NOTIFICACAO above the default BOASPRATICAS across every level, and
     * returns at the first INTERDICAO found. Example: Q1 NOTIFICACAO plus Q2 with no action type
     * but a sub-question answered INTERDICAO gives INTERDICAO; without that sub-question it gives
     * NOTIFICACAO. The match is exact and case-sensitive.
     */
    public String resolveCheckType(List<Question> questions) {

        String result = "BOASPRATICAS";

        if(questions == null || questions.size() == 0) {
            return result;
        }

        for(Question question : questions){

            Answer answer = question.findAnswer(question.getSelectedAnswerId());

            if(answer != null) {

                String type = answer.getTypeOfAction();

                if(type != null && type.equals("INTERDICAO")) {
                    return "INTERDICAO";
                }
                else if(type != null && type.equals("NOTIFICACAO")){
                    result = "NOTIFICACAO";
                }

                // The recursion never returns null, so subResult.equals cannot throw.
                String subResult = resolveCheckType(answer.getSubQuestions());

                if(subResult.equals("INTERDICAO")) {
                    return "INTERDICAO";
                }
                else if(subResult.equals("NOTIFICACAO")) {
                    result = "NOTIFICACAO";
                }
            }
        }

        return result;
    }

    public void setPresenter(InspectionCheckPresenter presenter) {
        this.inspectionCheckPresenter = presenter;
    }

    @Override
    public void showChecklist(PairHolder answer) {
        getPresenter().startInspection(answer);
    }

    /**
     * Section and position are stored first because onSendInspection reads them back after the
     * review screen. section must be non-null.
     */
    @Override
    public void openAreaDetail(ChecklistSection section, int position) {
        getPresenter().setCurrentChecklist(section);
        getPresenter().setChecklistPosition(position);

        // Resolve checklist type
        String checkType = resolveCheckType(section.getQuestions());
        getPresenter().showMessage(checkType);

        // Flagged sections wait on the review screen, where onSendInspection saves them; all other
        // sections are saved right here.
        if(checkType.equals("INTERDICAO") || checkType.equals("NOTIFICACAO")){
            List<Question> reviewItems = collectReviewItems(section.getQuestions(), checkType);
            getPresenter().setReviewItems(reviewItems);
            getPresenter().navigateTo(InspectionScreen.REVIEW_SCREEN, false);
        }else {
            getPresenter().saveChecklist(section, position);
        }
    }

    @Override
    public void onBackPressed() {

        // With a single entry left, the activity finishes instead of popping, so it never shows an
        // empty container. popBackStack is asynchronous, so the save-state update runs before the
        // pop is applied.
        if(getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();

            if(getPresenter().getInspectionStatus() != null) {
                getPresenter().updateSaveState(getPresenter().getSelectedChecklist());
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind so the bound views exist. The presenter
        // is created before setupHeader and before the startup step that use it.
        super.onCreate( savedInstanceState);
        setContentView(R.layout.activity_read_apr_check);
        ButterKnife.bind(this, this);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        setPresenter(new InspectionCheckPresenter(this));
        setupHeader();

        // Called from onCreate on the main thread, this runs proceedAfterReview at once, still
        // inside onCreate.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getPresenter().proceedAfterReview();
            }
        });

    }

    @Override
    public void showMessage(String status) {
        getPresenter().loadTechniciansByName(status);
    }

    @Override
    public void onSendInspection() {
        // Completes the review path by saving the section and position that openAreaDetail stored
        // in the presenter.
        getPresenter().saveChecklist(getPresenter().getCurrentChecklist(), getPresenter().getChecklistPosition());
    }

    @Override
    public void setLoading(boolean loading) {

        // Hides the info area while loading, so it cannot be tapped mid-load.
        if(loading) {
            headerRightArea.setVisibility(View.GONE);
        }else{
            headerRightArea.setVisibility(View.VISIBLE);
        }
    }
}
