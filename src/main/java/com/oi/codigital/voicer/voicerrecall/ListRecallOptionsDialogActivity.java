/*
 * Dialog-styled activity that lists the recall choices for the current BA and returns the chosen
 * recall type to its caller. onCreate binds the views, creates a RecallOptionsPresenterImpl and
 * calls showRecallOptions. That method builds the options from the stored recall counter and shows
 * them, or leaves for MainActivity when no client info is loaded. Picking an item sets RESULT_OK
 * with the presenter's TypeRecall for that position under the extra RecallTypeChoose, then
 * finishes.
 */
package com.oi.codigital.voicer.voicerrecall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.util.RaHelper;
import com.oi.codigital.view.BaseDialogActivity;
import com.oi.codigital.view.activity.MainActivity;
import com.oi.codigital.view.activity.adapter.VoicerRecallAdapter;
import com.vtal.codigital.R;

import java.util.List;

public class ListRecallOptionsDialogActivity extends BaseDialogActivity implements ListRecallView {

    RecallOptionsPresenter presenter;
    @BindView(R.id.imageGoBack)
    ImageButton imageGoBack;
    private BARepository clientManager;

    public void showRecallOptions() {
        TextView textClientName = (TextView) findViewById(R.id.textClientName);
        BADetails details = clientManager.getCurrentBA();

        if (details != null && details.getClientInfo() != null) {

            textClientName.setText(details.getClientInfo().getClientName());
            ListView list = (ListView) findViewById(R.id.list);
            // The stored counter decides whether confirming the pendency is still offered; the
            // presenter offers it only while the counter is below 2.
            int numberOfRecall = RaHelper.getPrefInt(getContext(),"NUMBER_OF_RECALL_OPTION_PENDENCY");
            List<String> listOptions = presenter.buildRecallOptions(numberOfRecall);
            VoicerRecallAdapter adapter = new VoicerRecallAdapter(this, listOptions);
            list.setAdapter(adapter);

        } else {
            // Without client info nothing is listed; the follow-voicer preferences are cleared
            // before MainActivity is opened.
            goToInitialScreen();
        }
    }

    // the given presenter is not used; a new one is always created
    public void setPresenter(RecallOptionsPresenter presenter) {
       this.presenter = new RecallOptionsPresenterImpl(this);
    }

    @Override
    public void showLoadingIndicator() {
        showFullScreenProgress(this);
    }
    @OnClick(R.id.imageGoBack)
    public void goBack(){
        finish();
    }
    @Override
    public void goToInitialScreen() {
        clearFollowVoicerData();
        getHostActivity();
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP closes the activities above an existing MainActivity instead of stacking a new
        // one on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_recall);
        ButterKnife.bind(this);
        setPresenter(new RecallOptionsPresenterImpl(this));
        ButterKnife.bind(this);
        clientManager = new BARepository(this);
        showRecallOptions();
        this.presenter.onDismiss();
    }

    @OnItemClick(R.id.list)
    public void onItemClick(AdapterView<?> parent, final View v, int position, long id) {
        try {
            // Positions index the same presenter list that the adapter displays, so a tapped row
            // maps directly to its option text.
            String optionClicado = presenter.getOptions().get(position);
            if (optionClicado.equals(getResources().getString(R.string.to_confirm_pendency))
                    || optionClicado.equals(getResources().getString(R.string.to_confirm_closing))) {
                // The counter is set to 1, not increased, so a later buildRecallOptions still sees
                // 1 < 2.
                RaHelper.putPrefInt(getContext(),1,"NUMBER_OF_RECALL_OPTION_PENDENCY");
                RaHelper.putPrefString(getHostActivity(), "client_confirms_pendency", "IS_SECOND_CALL");

            }
            Intent mIntent = new Intent();
            mIntent.putExtra("RecallTypeChoose", presenter.getRecallType(position));
            setResult(RESULT_OK, mIntent);
            finish();

        } catch (Exception ex) {
            RemoteLogger.logError(v.getContext(), "ListaOpcoesDeRechamada(Rechamada)",
                    "Clique em item da lista: Pagina correspondente ao clique não encontrada\n" + ex.getMessage(), clientManager.getCurrentBA(), ex);
            Log.d("ListRecallOptionsDialogActivity", "Pagina correspondente ao clique não encontrada");
        }
    }
    @Override
    public void hideLoadingIndicator() {
        dismissFullScreenProgress();
    }

    /**
     * The follow-voicer keys are overwritten with empty strings and the header title with null;
     * only the status description key is actually removed.
     */
    public void clearFollowVoicerData() {
        RaHelper.putPrefString(getContext(),"", "FOLLOW_VOICER_FINAL");
        RaHelper.putPrefString(getContext(),"", "FOLLOW_VOICER_STATUS_FINAL");
        RaHelper.putPrefString(getContext(),"", "FOLLOW_VOICER_STATUS");
        RaHelper.putPrefString(getContext(),"", "FOLLOW_VOICER");
        RaHelper.putPrefString(getContext(),"", "FOLLOW_REQUEST");
        RaHelper.putPrefString(getContext(),null, "TITLE_HEADER_VOICER");
        RaHelper.setCurrentKey("");
        RaHelper.removePrefs(getContext(), new String[]{"FOLLOW_VOICER_STATUS_DESCRIPTION"});
    }

    @Override
    public Context getContext() {
        return this;
    }

    public Activity getHostActivity() {
        return this;
    }

}
