/*
 * Hosts the guided-service flow for this screen, with GuidedServicePresenter deciding what is
 * shown. The presenter is built on a background thread in onCreate from the intent extras. It
 * calls back through the ScreenView, ResultListener and OnInternalNetworkListener methods here:
 * those that touch views hop to the UI thread, while user actions and activity results go to the
 * presenter on new threads. The presenter field is volatile and stays null until construction
 * ends, so the info click and onStop check it first. A fragment transaction that throws is kept in
 * pendingFragment and pendingTag and replayed from onPostResume.
 */
package com.oi.codigital.activity.guidedservice.NotConnectedDslOff;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import c.a.a.a.i_2;

import com.oi.codigital.fragments.generic.result.ResultListener;
import com.oi.codigital.fragments.guidedservice.NotConnectedDslOff.OnInternalNetworkListener;
import com.oi.codigital.base.navigation.screen.ScreenView;
import com.oi.codigital.guidedservice.presenter.GuidedServicePresenter;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.view.BaseDialogActivity;
import com.vtal.codigital.R;

public class NotConnectedDslOffActivity extends BaseDialogActivity implements ScreenView, ResultListener, OnInternalNetworkListener {
    /**
     * Holds the most recent dialog from askToExitGuidedService, showExitGuidedServiceNotice or
     * showMessage; the button handlers read this field when clicked, so they dismiss whichever of
     * these dialogs was created last.
     */
    Dialog dialog;
    @BindView(R.id.appbarlayout)
    LinearLayout appBarLayout;
    @BindView(R.id.ba_back_area)
    LinearLayout baBackArea;
    @BindView(R.id.ba_major_details)
    LinearLayout baMajorDetails;
    @BindView(R.id.ba_refresh_area)
    LinearLayout refreshArea;
    @BindView(R.id.header_title_text_view)
    TextView titleActivity;
    @BindView(R.id.ba_from_procon)
    TextView txtBaFromProcon;
    @BindView(R.id.ba_phone)
    TextView txtBaPhone;
    @BindView(R.id.ba_product)
    TextView txtBaProduct;
    @BindView(R.id.ba_repetead)
    TextView txtBaRepetead;
    @BindView(R.id.ba_scheduled)
    TextView txtBaScheduled;
    /**
     * Written by the thread started in onCreate and read from the UI thread and worker threads,
     * hence volatile; callers that may run before construction ends copy it to a local and test
     * for null.
     */
    private volatile GuidedServicePresenter presenter;
    /**
     * Set together with pendingTag only when a transaction in showFragment throws; showFragment
     * clears it before each attempt, so a successful retry is not repeated on the next resume.
     */
    private Fragment pendingFragment;
    private String pendingTag;

    /**
     * runOnUiThread runs the task at once when already on the UI thread and queues it otherwise,
     * so callers on either side may use this.
     */
    private void postToUi(Runnable runnable) {
        runOnUiThread(runnable);
    }

    @Override
    public void showProgress() {
        // Runs goToInitialScreen on the UI thread; no progress view is touched here.
        postToUi(new Runnable() {
            @Override
            public void run() {
                NotConnectedDslOffActivity.this.goToInitialScreen();
            }
        });
    }

    /**
     * Steps run in order on the UI thread: optionally pop the top back-stack entry, replace the
     * container with the fragment, record the change under tag and commit even after state was
     * saved. With entries A and B and popPrevious true, B is popped and the new fragment C ends up
     * above A, so back returns to A.
     */
    @Override
    public void showFragment(final Fragment fragment, final String tag, final boolean popPrevious) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NotConnectedDslOffActivity.this.pendingFragment = null;
                try {
                    if (popPrevious) {
                        NotConnectedDslOffActivity.this.getSupportFragmentManager().popBackStack();
                    }
                    FragmentTransaction transaction = NotConnectedDslOffActivity.this.getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.container, fragment);
                    transaction.addToBackStack(tag);
                    transaction.commitAllowingStateLoss();
                } catch (Exception e) {
                    // The transaction is retried from onPostResume.
                    NotConnectedDslOffActivity.this.pendingFragment = fragment;
                    NotConnectedDslOffActivity.this.pendingTag = tag;
                }
            }
        });
    }

    @Override
    public void askToExitGuidedService() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // No dismisses the result fragment and keeps the guided service running. Yes calls
                // startProcess. Both buttons also close the dialog.
                View.OnClickListener onNo = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NotConnectedDslOffActivity.this.presenter.dismissResultFragment();
                        NotConnectedDslOffActivity.this.dialog.dismiss();
                    }
                };
                View.OnClickListener onYes = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NotConnectedDslOffActivity.this.presenter.startProcess();
                        NotConnectedDslOffActivity.this.dialog.dismiss();
                    }
                };
                NotConnectedDslOffActivity notConnectedDslOffActivity = NotConnectedDslOffActivity.this;
                // The dialog is stored here before any button can be tapped, which the listeners
                // above rely on when they call dismiss.
                notConnectedDslOffActivity.dialog = notConnectedDslOffActivity.showTwoButtonDialog(notConnectedDslOffActivity.getString(R.string.attention), NotConnectedDslOffActivity.this.getString(R.string.guided_service_will_exit_ask), NotConnectedDslOffActivity.this.getString(R.string.no), onNo, NotConnectedDslOffActivity.this.getString(R.string.yes), onYes, NotConnectedDslOffActivity.this);
            }
        });
    }

    /**
     * Back presses are ignored. The exits in this class go through startProcess on a dialog
     * button.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * One OK button that, like showMessage, calls startProcess and then dismisses; only the text
     * differs, taken from guided_service_will_exit.
     */
    @Override
    public void showExitGuidedServiceNotice() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NotConnectedDslOffActivity notConnectedDslOffActivity = NotConnectedDslOffActivity.this;
                notConnectedDslOffActivity.dialog = notConnectedDslOffActivity.createAlertDialog(notConnectedDslOffActivity.getString(R.string.attention), NotConnectedDslOffActivity.this.getString(R.string.guided_service_will_exit), NotConnectedDslOffActivity.this.getString(R.string.ok), NotConnectedDslOffActivity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NotConnectedDslOffActivity.this.presenter.startProcess();
                        NotConnectedDslOffActivity.this.dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Service state is saved on the UI thread just before launch; the result comes back through
     * onActivityResult, which hands it to presenter.onStepResult.
     */
    @Override
    public void startIntentForResult(final Intent intent, final int requestCode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NotConnectedDslOffActivity.this.presenter.saveServiceState();
                NotConnectedDslOffActivity.this.startActivityForResult(intent, requestCode);
            }
        });
    }

    /**
     * Returns the object from getOrCreateWorkOrder, provided by the base class.
     */
    @Override
    public BADetails getModel() {
        return getOrCreateWorkOrder();
    }

    /**
     * The presenter call runs on a new thread, and any screen change it causes returns through the
     * methods here that post to the UI thread.
     */
    @Override
    public void onOptionSelected(final String option) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                NotConnectedDslOffActivity.this.presenter.handleInternalNetworkButton(option);
            }
        }).start();
    }

    @Override
    public void startIntent(final Intent intent) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NotConnectedDslOffActivity.this.presenter.saveServiceState();
                NotConnectedDslOffActivity.this.startActivity(intent);
            }
        });
    }

    /**
     * Shows the full-screen progress on the UI thread, with this activity as context; refresh is
     * what removes it.
     */
    @Override
    public void hideError() {
        postToUi(new Runnable() {
            @Override
            public void run() {
                NotConnectedDslOffActivity notConnectedDslOffActivity = NotConnectedDslOffActivity.this;
                notConnectedDslOffActivity.showFullScreenProgress(notConnectedDslOffActivity);
            }
        });
    }

    /**
     * Forwards to getString with format arguments, so a resource such as "%1$s left" with argument
     * 3 gives "3 left".
     */
    @Override
    public String getFormattedString(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    /**
     * Removes the full-screen progress on the UI thread; nothing is reloaded here.
     */
    @Override
    public void refresh() {
        postToUi(new Runnable() {
            @Override
            public void run() {
                NotConnectedDslOffActivity.this.dismissFullScreenProgress();
            }
        });
    }

    /**
     * Result-fragment buttons reach the presenter by name on a new thread, the same way as
     * onOptionSelected.
     */
    @Override
    public void onButtonClick(final String button) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                NotConnectedDslOffActivity.this.presenter.handleResultButton(button);
            }
        }).start();
    }

    /**
     * The three values are captured as finals and forwarded to presenter.onStepResult on a new
     * thread, so the presenter handles results off the UI thread.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                NotConnectedDslOffActivity.this.presenter.onStepResult(requestCode, resultCode, intent);
            }
        }).start();
    }

    /**
     * Reached both through the ButterKnife click binding on the refresh area and through the icon
     * listener set in onCreate. The presenter is read once into a local so the null test and the
     * call see the same instance; before construction ends the tap does nothing.
     */
    @OnClick(R.id.ba_refresh_area)
    void onClickInInfoAreaClick() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                GuidedServicePresenter current = NotConnectedDslOffActivity.this.presenter;
                if (current != null) {
                    current.openInfoForCurrentStep();
                }
            }
        }).start();
    }

    /**
     * Layout, input mode and view binding come first; the presenter is started last, once the
     * header views exist for its callbacks.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_not_connected_dsl_off);
        // The window pans to keep the focused field visible instead of resizing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ButterKnife.bind(this, this);
        // The area takes no space. The info area below stays hidden until
        // showStep passes another visibility.
        this.baBackArea.setVisibility(View.GONE);
        this.titleActivity.setText(getString(R.string.guided_service));
        this.refreshArea.setVisibility(View.GONE);
        // Empties the refresh area before adding the info icon, so the icon is its only child.
        this.refreshArea.removeAllViews();
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.icon_info_cinza_toolbar);
        i_2.v(imageView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NotConnectedDslOffActivity.this.onClickInInfoAreaClick();
            }
        });
        this.refreshArea.addView(imageView);
        // Until this thread finishes, presenter is null and onStop skips saving.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NotConnectedDslOffActivity notConnectedDslOffActivity = NotConnectedDslOffActivity.this;
                notConnectedDslOffActivity.presenter = new GuidedServicePresenter(notConnectedDslOffActivity, notConnectedDslOffActivity.getIntent().getExtras());
            }
        }).start();
    }

    /**
     * Replays a transaction that threw in showFragment. The retry always passes popPrevious true,
     * so the current top back-stack entry is popped before the pending fragment replaces the
     * container.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        Fragment fragment = this.pendingFragment;
        if (fragment != null) {
            showFragment(fragment, this.pendingTag, true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saving happens after super.onStop and is skipped when the presenter has not been built
        // yet.
        GuidedServicePresenter current = this.presenter;
        if (current != null) {
            current.saveServiceState();
        }
    }

    /**
     * Shows a simple dialog titled with the attention string and a literal OK label, not a toast;
     * nothing is sent to the presenter.
     */
    @Override
    public void showToast(final String message) {
        postToUi(new Runnable() {
            @Override
            public void run() {
                NotConnectedDslOffActivity notConnectedDslOffActivity = NotConnectedDslOffActivity.this;
                notConnectedDslOffActivity.showSimpleDialog(notConnectedDslOffActivity.getString(R.string.attention), message, "OK", NotConnectedDslOffActivity.this);
            }
        });
    }

    /**
     * The int goes straight to setVisibility, so callers pass View.VISIBLE, View.INVISIBLE or
     * View.GONE; this is what reveals the info area hidden in onCreate.
     */
    @Override
    public void showStep(final int visibility) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NotConnectedDslOffActivity.this.refreshArea.setVisibility(visibility);
            }
        });
    }

    /**
     * Same dialog as showExitGuidedServiceNotice but with the caller's text; OK also calls
     * startProcess before dismissing.
     */
    @Override
    public void showMessage(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NotConnectedDslOffActivity notConnectedDslOffActivity = NotConnectedDslOffActivity.this;
                notConnectedDslOffActivity.dialog = notConnectedDslOffActivity.createAlertDialog(notConnectedDslOffActivity.getString(R.string.attention), message, NotConnectedDslOffActivity.this.getString(R.string.ok), NotConnectedDslOffActivity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NotConnectedDslOffActivity.this.presenter.startProcess();
                        NotConnectedDslOffActivity.this.dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Returns the activity itself as the Context.
     */
    @Override
    public Context getActivityContext() {
        return this;
    }
}
