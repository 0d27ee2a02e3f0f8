package com.oi.codigital.faq;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.faq.answer.AnswerFaqFragment;
import com.oi.codigital.faq.initialmenu.InitialMenuFragment;
import com.oi.codigital.faq.questionlist.QuestionListFragment;
import com.oi.codigital.view.BaseDialogActivity;
import com.vtal.codigital.R;

/**
 * Dialog-style host for the FAQ screens. Every screen is a fragment placed in R.id.faqFragment and
 * receives the one presenter created here.
 */
public class FAQActivity extends BaseDialogActivity implements FaqView {

    FaqPresenterImpl presenter;

    @BindView(R.id.header_title_text_view)
    TextView viewBATitle;

    @BindView(R.id.ba_close_button)
    ImageButton btnClose;

    boolean initialLoad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created and registered before super.onCreate, which restores the fragments and attaches
        // them, so each restored fragment gets the presenter before it creates its view.
        setPresenter(new FaqPresenterImpl(this));
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                new FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
                        attachPresenter(f);
                    }
                }, false);
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_faq);
        ButterKnife.bind(this);

        // Must be set before the initial menu is shown, because showMenu reads and clears this
        // flag.
        this.initialLoad = savedInstanceState == null;

        // On a fresh start, shows the initial menu through the presenter, so the first showMenu
        // call, and the first fragment, happen inside onCreate. Restored fragments are kept.
        if (savedInstanceState == null) {
            this.presenter.onDismiss();
        }

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Hidden at start. Fragments switch it through setCloseVisible: the answer screen shows it
        // and the initial menu hides it.
        btnClose.setVisibility(View.INVISIBLE);

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public Context getContext() {
        return this;
    }

    // The given presenter is ignored; a new one bound to this view is always created
    public void setPresenter(FaqPresenter presenter) {
        this.presenter = new FaqPresenterImpl(this);
    }

    private void attachPresenter(Fragment fragment) {
        if (fragment instanceof InitialMenuFragment)
            ((InitialMenuFragment) fragment).setPresenter(presenter);
        else if (fragment instanceof QuestionListFragment)
            ((QuestionListFragment) fragment).setListener(presenter);
        else if (fragment instanceof AnswerFaqFragment)
            ((AnswerFaqFragment) fragment).setPresenter(presenter);
    }

    @Override
    public void showMenu(FaqMenuType mode) {

        // The same showLoadingIndicator and hideLoadingIndicator pair that fragments use as showLoading and
        // hideLoading brackets the whole transaction.
        showLoadingIndicator();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (mode) {
            case INITIALMENU:
                InitialMenuFragment initialMenuFragment = new InitialMenuFragment();
                initialMenuFragment.setPresenter(presenter);
                transaction.replace(R.id.faqFragment, initialMenuFragment);
                break;
            case QUESTIONLISTFAQ:
                QuestionListFragment questionListFragment = new QuestionListFragment();
                questionListFragment.setListener(presenter);
                transaction.replace(R.id.faqFragment, questionListFragment);
                break;
            case ANSWERMENUFAQ:
                AnswerFaqFragment answerFaqFragment = new AnswerFaqFragment();
                answerFaqFragment.setPresenter(presenter);
                transaction.replace(R.id.faqFragment, answerFaqFragment);
                break;
            // With the three current constants this branch is never taken. A constant added
            // without a case here ends in the alert, and the transaction is still committed.
            default:
                showAlert(getString(R.string.NoFragmentFoud));
                break;
        }

        // The first fragment shown is not added to the back stack
        if (this.initialLoad) {
            this.initialLoad = false;
        } else
            transaction.addToBackStack(null);
        transaction.commit();
        hideLoadingIndicator();
    }

    @Override
    public void showLoadingIndicator() {
        showFullScreenProgress(this);
    }

    /**
     * The title comes from R.string.attention. Ending with hideLoadingIndicator means callers get the same
     * closing step as hideLoading.
     */
    public void showAlert(String message) {
        getContext();
        showSimpleDialog(getString(R.string.attention), message, null, this);
        hideLoadingIndicator();
    }

    /**
     * Both back targets share onBackPressed, while the two close targets finish the activity
     * without popping anything.
     */
    @OnClick(R.id.btn_ba_back)
    void proceedBack() {
        this.onBackPressed();
    }

    @OnClick(R.id.ba_back_area)
    void backBAs() {
        this.onBackPressed();
    }

    @OnClick(R.id.ba_close_button)
    void close() {
        this.finish();
    }

    @OnClick(R.id.ba_close_area)
    void closeArea() {
        this.finish();
    }

    @Override
    public void setCloseVisible(boolean closeVisible) {
        if (closeVisible)
            btnClose.setVisibility(View.VISIBLE);
        else
            btnClose.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Pops one entry while the back stack is non-empty. Only with an empty stack does the default
     * back behaviour run.
     */
    @Override
    public void onBackPressed() {

        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void hideLoadingIndicator() {
        dismissFullScreenProgress();
    }
}
