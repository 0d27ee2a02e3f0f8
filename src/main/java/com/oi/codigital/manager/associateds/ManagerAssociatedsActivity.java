/*
 * Shows a dialog that lists supervisors, lets the manager take or release one, and closes with the
 * outcome as its result. onCreate registers this activity on the EventBus before loading, because
 * ManagerRepository answers by posting events, not by returning values. An AssociatesHolder event
 * fills the expandable list, and a NameCountHolder event shows a notice instead. A take or release
 * tap goes through GenericConfirmActivity and comes back in onActivityResult. If confirmed, it
 * calls assignManager or releaseManager, and the ApiManagerTake or ApiManagerTakeError event then
 * finishes this activity with RESULT_OK.
 */
package com.oi.codigital.manager.associateds;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.events.AssociatesHolder;
import com.oi.codigital.events.NameCountHolder;
import com.oi.codigital.manager.support.GenericConfirmActivity;
import com.oi.codigital.model.FieldWorker;
import com.oi.codigital.model.repository.ManagerRepository;
import com.oi.codigital.model.supportmodels.ApiManagerTake;
import com.oi.codigital.model.supportmodels.ApiManagerTakeError;
import com.oi.codigital.view.BaseDialogActivity;
import com.oi.codigital.view.activity.adapter.AssociatesAdapter;
import com.vtal.codigital.R;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ManagerAssociatedsActivity extends BaseDialogActivity {

    @BindView(R.id.btnClose)
    ImageView btnClose;
    private EventBus eventBus = EventBus.getDefault();
    private ManagerRepository service;

    /**
     * Builds the listener each adapter row uses; show true means take and false means release,
     * which picks the message and is stored as isTake.
     */
    private AssociatesAdapter.OnTakeListener createTakeListener() {
        // Inside the anonymous listener, this would mean the listener, so the activity is captured
        // here for the intent context.
        final ManagerAssociatedsActivity activity = this;
        return new AssociatesAdapter.OnTakeListener() {
            @Override
            public void onTake(boolean show, String superRegister, String superName) {

                String messageTake = "Os t\u00e9cnicos do supervisor " + superName + " ser\u00e3o designados a solicitar autoriza\u00e7\u00e3o a voc\u00ea.";

                String messageRelease = "Os t\u00e9cnicos do supervisor " + superName + " ser\u00e3o designados a solicitar autoriza\u00e7\u00e3o \u00e0 ele novamente.";

                Intent confirmActivity = GenericConfirmActivity.createIntent(show ? messageTake : messageRelease,
                        "Tem certeza que deseja prosseguir?", R.drawable.icon_tecnicos,
                        activity);
                // GenericConfirmActivity returns its own launching intent as the result, so keys
                // added here come back in onActivityResult next to isConfirm.
                if (confirmActivity.getExtras() != null) {
                    Bundle bundle = confirmActivity.getExtras();
                    // coloca os parametros que vc gostaria de recuperar, depois do onActivityResult(), na confirmActivity
                    bundle.putString("superRegister", superRegister);
                    bundle.putBoolean("isTake", show);
                    bundle.putString("superName",superName);
                    confirmActivity.putExtras(bundle);
                }
                // onActivityResult does not check the request code, so every result reaching this
                // activity is treated as this confirmation.
                startActivityForResult(confirmActivity, 1);
            }
        };
    }

    /**
     * Created lazily once and shared by the first load and by every refresh.
     */
    private ManagerRepository getService() {
        if (service == null) {
            service = new ManagerRepository(this);
        }
        return service;
    }

    /**
     * The progress shown here is dismissed by onReturnSupervisors or onNoSupervisors when the
     * repository's event arrives.
     */
    private void loadSupervisors() {
        showFullScreenProgress(ManagerAssociatedsActivity.this);
        getService().loadAssociates();
    }

    public void showMessage(String title, String message) {
        final String tittle = title;
        final String msg = message;

        showSimpleDialog(tittle, msg, null, ManagerAssociatedsActivity.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bundle bundle = data.getExtras();
        // A new repository is built for each result instead of the one from getService.
        ManagerRepository apiManagerTake = new ManagerRepository(ManagerAssociatedsActivity.this);
        // With isConfirm false (cancel or back) nothing happens and the list stays open; with no
        // extras at all the activity closes.
        if (bundle != null) {
            if (bundle.getBoolean("isConfirm", false)) {
                showFullScreenProgress(ManagerAssociatedsActivity.this);
                boolean takeIt = bundle.getBoolean("isTake", false);
                if (takeIt) {
                    // Progress stays up until onReturnTake or onErrorTake dismisses it and
                    // finishes the activity.
                    apiManagerTake.assignManager(bundle.getString("superRegister"),bundle.getString("superName"));
                } else {
                    apiManagerTake.releaseManager(bundle.getString("superRegister"),bundle.getString("superName"));
                }
            }
        } else {
            this.finish();
        }

    }

    @OnClick(R.id.btnClose)
    public void onClose() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, which looks up btnClose in it.
        setContentView(R.layout.dialog_manager_supervisor);
        // EventBus rejects registering the same subscriber twice, so the check keeps a repeated
        // onCreate path from throwing.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }

        ButterKnife.bind(this);

        loadSupervisors();
    }

    @Override
    protected void onDestroy() {
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        super.onDestroy();
    }

    /**
     * A failure also returns RESULT_OK; the caller tells it apart only by the error extra being
     * true.
     */
    @Subscribe
    public void onErrorTake(ApiManagerTakeError error) {
        Intent result = new Intent();
        Bundle extras = new Bundle();
        extras.putBoolean("error", true);
        result.putExtras(extras);
        setResult(RESULT_OK, result);
        dismissFullScreenProgress();
        this.finish();
    }

    @Subscribe
    public void onNoSupervisors(NameCountHolder nameCount) {
        dismissFullScreenProgress();
        showMessage(getString(R.string.attention), nameCount.getName());
    }

    @OnClick(R.id.btnRefresh)
    public void onRefresh() {
        showFullScreenProgress(ManagerAssociatedsActivity.this);
        getService().loadAssociates();
    }

    @Subscribe
    public void onReturnSupervisors(AssociatesHolder associatesHolder) {
        dismissFullScreenProgress();

        ExpandableListView listView = (ExpandableListView) findViewById(R.id.list);
        List<FieldWorker> associates = associatesHolder.getAssociates().getAssociates();

        // Sorts in place by name, ignoring case, so "ana" comes before "Bruno".
        Collections.sort(associates, new Comparator<FieldWorker>() {
            @Override
            public int compare(FieldWorker s1, FieldWorker s2) {
                return s1.getName().compareToIgnoreCase(s2.getName());
            }
        });

        // A new adapter is built on every result, so a refresh replaces the whole list.
        AssociatesAdapter associatesAdapter = new AssociatesAdapter(this, associates);
        associatesAdapter.setOnTakeListener(createTakeListener());
        listView.setAdapter(associatesAdapter);

    }

    @Subscribe
    public void onReturnTake(ApiManagerTake apiManagerTake) {
        Intent result = new Intent();
        Bundle extras = new Bundle();
        // result holds isTaken from the response and superName lets the caller name the
        // supervisor.
        extras.putBoolean("result", apiManagerTake.isTaken());
        extras.putString("superName", apiManagerTake.getSuperName());
        result.putExtras(extras);
        setResult(RESULT_OK, result);
        dismissFullScreenProgress();
        this.finish();
    }
}
