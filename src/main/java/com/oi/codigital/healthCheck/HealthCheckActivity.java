/*
 * Runs a health checklist screen and turns the user's answers into an APTO or INAPTO status.
 * onCreate binds the views, then a background thread creates the presenter, posts the header setup
 * to the UI thread and posts loadChecklists after it, so loading starts once the presenter exists.
 * Opening a section walks its answers recursively, stores the status on the presenter's checklist
 * and submits through checkAptitude, asking for confirmation first when the result is INAPTO.
 * showResult, the view callback, then either logs out or returns to the initial screen.
 */
package com.oi.codigital.healthCheck;

import android.app.Dialog;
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

import com.oi.codigital.checkList.CheckListActivityInterface;
import com.oi.codigital.checkList.items.Answer;
import com.oi.codigital.checkList.items.Checklist;
import com.oi.codigital.checkList.items.ChecklistSection;
import com.oi.codigital.checkList.items.Question;
import com.oi.codigital.healthCheck.presenter.HealthCheckPresenter;
import com.oi.codigital.healthCheck.view.HealthCheckView;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.view.BaseDialogActivity;
import com.vtal.codigital.R;

import java.util.ArrayList;

public class HealthCheckActivity extends BaseDialogActivity implements HealthCheckView, CheckListActivityInterface {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.headerLeftArea)
    public RelativeLayout headerLeftArea;

    @BindView(R.id.headerMiddleArea)
    public RelativeLayout headerMiddleArea;

    @BindView(R.id.headerRightArea)
    public RelativeLayout headerRightArea;

    @BindView(R.id.appbarlayout)
    protected LinearLayout appBarLayout;

    /**
     * Null until the background thread in loadPresenter sets it, so calls before then would fail.
     */
    private HealthCheckPresenter presenter;

    /**
     * Holds the most recently shown dialog so its button handlers can dismiss it.
     */
    private Dialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_check);
        // Binding must follow setContentView, since the bound ids are looked up in the inflated
        // layout.
        ButterKnife.bind(this, this);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        loadPresenter(getIntent().getExtras());
    }

    private void loadPresenter(Bundle args) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Both runnables are posted from this one thread in order, so the header is built
                // on the UI thread before loadChecklists runs.
                setPresenter(new HealthCheckPresenter(HealthCheckActivity.this));

        setupHeader();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
				getPresenter().loadChecklists();
            }
        });
            }
        }).start();
    }

    // true when a chosen answer, or one of its sub-questions, blocks the check
    private boolean hasUnfitAnswer(ArrayList<Question> questions) {
        // Each chosen option is found by id or by value, case-insensitively; an option with
        // sub-questions takes its result only from recursing into them, ignoring its own block
        // flag, and the first blocking result returns true at once. Example: a selected option
        // with one sub-question whose chosen option has shouldBlock true makes the whole list
        // unfit.
        for (Question question : questions) {
            String answer = question.getSelectedAnswer();
            String answerId = question.getSelectedAnswerId();

            boolean blockingAnswer = false;

            for (Answer option : question.getAnswers()) {
                // A null selected id makes the first equalsIgnoreCase false, so matching then
                // relies on the option value alone.
                if (option.getAnswerId().equalsIgnoreCase(answerId) || option.getValue().equalsIgnoreCase(answer)) {
                    if (option.getSubQuestions() != null && option.getSubQuestions().size() != 0) {
                        blockingAnswer = hasUnfitAnswer(option.getSubQuestions());
                    } else {
                        blockingAnswer = option.isShouldBlock();
                    }
                    if (blockingAnswer) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public void setupHeader() {
        // Called from the background thread, so all view work is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int colorPrimary = getResources().getColor(R.color.colorPrimary);
                toolbar.setBackgroundColor(colorPrimary);

                ImageView imgL = new ImageView(getContext());
                imgL.setImageResource(R.drawable.voltar_branco);

                headerLeftArea.addView(imgL);
                // Padding values are in pixels, not density-independent units.
                headerLeftArea.setPadding(20, 20, 20, 20);
                headerLeftArea.setVisibility(View.VISIBLE);
                i_2.v(headerLeftArea, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });

                TextView txtM = new TextView(getContext());
                txtM.setTextColor(Color.WHITE);
                txtM.setText(getString(R.string.health_check_title));
                headerMiddleArea.addView(txtM);
                headerMiddleArea.setPadding(0, 0, 0, 0);
                headerMiddleArea.setVisibility(View.VISIBLE);

                // INVISIBLE hides the right area while keeping its space in the toolbar layout.
                headerRightArea.setVisibility(View.INVISIBLE);
            }
        });
    }

    public HealthCheckPresenter getPresenter() {
        return presenter;
    }

    public void setPresenter(HealthCheckPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showResult(String result) {
        // Only INAPTO, in any letter case, leads to logout; every other value, including APTO,
        // takes the success path.
        if (result.equalsIgnoreCase("INAPTO")) {
            alertDialog = showConfirmDialog(getString(R.string.attention), getString(R.string.health_check_inapto_alert_logout), getString(R.string.ok), HealthCheckActivity.this, false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    logout();
                }
            });
        } else {
            alertDialog = showConfirmDialog(getString(R.string.attention), getString(R.string.health_check_apto_success), getString(R.string.ok), HealthCheckActivity.this, false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToInitialScreen();
                }
            });
        }
    }

    public void logout() {
        logoutWithCallback(new ApiCallback<String>() {
            @Override
            public void onError(ApiError err) {
                // Both outcomes close the whole task, so the user leaves the app whether or not
                // the logout call succeeds.
                finishAffinity();
            }

            @Override
            public void onSuccess(String obj) {
                finishAffinity();
            }
        });
    }

    public void resetAnswers() {
        getPresenter().checkAptitude();
    }



    @Override
    public void openAreaDetail(ChecklistSection section, int position) {
        // Only the opened section is evaluated and kept; the checklist's section list is replaced
        // by a list holding just this one.
        boolean hasUnfitAnswer = hasUnfitAnswer(section.getQuestions());

        ArrayList<ChecklistSection> sections = new ArrayList<>();
        sections.add(section);

        Checklist c = getPresenter().getChecklist();
        c.setChecklist(sections);
        c.setStatus(hasUnfitAnswer ? "INAPTO" : "APTO");

        if (c.getStatus().equalsIgnoreCase("INAPTO")) {
            // "No" only dismisses, leaving the answers as they are; "Yes" submits the INAPTO
            // status and then dismisses.
            alertDialog = showTwoButtonDialog(
                    getString(R.string.attention),
                    getString(R.string.health_check_inapto_alert_confirm),
                    getString(R.string.no),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    }, getString(R.string.yes), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            resetAnswers();
                            alertDialog.dismiss();
                        }
                    }, HealthCheckActivity.this
            );
        } else {
            // A fit result is submitted straight away without a confirmation dialog.
            resetAnswers();
        }
    }

    @Override
    public void onBackPressed() {
        // Popping only while more than one entry exists keeps the first fragment on screen; at one
        // or zero entries the activity finishes instead.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public void clearBackStack() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Posted to the UI thread so this callback can be invoked from any thread.
                appBarLayout.setVisibility(View.VISIBLE);
            }
        });
    }
}
