/*
 * Drives the evidence photo flow for a work order. The activity unpacks the evidence list and
 * origin, creates an EvidencePresenter, and lets it choose which fragment step to show. Selecting
 * an evidence shows step 2 directly when the evidence exists; otherwise it launches the camera,
 * whose result comes back through onPhotoReady into step 2 with the bitmap. Confirming renames the
 * captured photo after the evidence and asks the presenter to save it. Deleting goes through a
 * yes/no dialog.
 */
package com.oi.codigital.baEvidences;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.base.EncodedPhoto;
import com.oi.codigital.base.SnapPhotoActivity;
import com.oi.codigital.base.contacts.ContactsView;
import com.oi.codigital.baEvidences.fragments.ConfirmPhotoFragment;
import com.oi.codigital.baEvidences.fragments.MainFragment;
import com.oi.codigital.baEvidences.presenter.EvidencePresenter;
import com.oi.codigital.model.DocumentInfo;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.List;

public class EvidenceActivity extends SnapPhotoActivity implements MainFragment.MainFragmentListener, ContactsView,
        ConfirmPhotoFragment.ConfirmPhotoListener {

    public static final String ORIGIN = "ORIGIN";
    public static final String EVIDENCES = "EVIDENCES";
    public static final String CURRENT_EVIDENCE = "CURRENT_EVIDENCE";
    public static final String CURRENT_ENCODED = "CURRENT_ENCODED";

    private EvidencePresenter presenter;
    private List<DocumentInfo> evidences;
    private DocumentInfo currentEvidence;
    private EncodedPhoto currentEncoded;
    private List<DocumentInfo> pendingEvidences;

    private String origin;
    private Dialog dialog;

    /**
     * Construtor estático para a {@link android.content.Intent} desta activity.
     *
     * @param context   o contexto da activity
     * @param origin    a origem da abertura da activity
     * @param evidences lista com informações acerca das evidencias
     * @return a {@link android.content.Intent} cadastrada com seu objeto de origem e lista de {@link DocumentInfo}
     */
    public static Intent createIntent(final Context context, final List<DocumentInfo> evidences, final String origin) {
        // The cast requires the list to be an ArrayList or null, since any other List type throws
        // ClassCastException. Only ORIGIN and EVIDENCES are set here, so the current-evidence keys
        // start out absent.
        final Intent intent = new Intent(context, EvidenceActivity.class);
        final Bundle extras = new Bundle();
        extras.putString(ORIGIN, origin);
        extras.putParcelableArrayList(EVIDENCES, (ArrayList<? extends Parcelable>) evidences);
        intent.putExtras(extras);
        return intent;
    }

    /**
     * With delete true, the click dismisses the dialog and then asks the presenter to delete by
     * task name. With false it only dismisses. Both rely on the dialog field already holding the
     * shown dialog.
     */
    private View.OnClickListener createDialogClickListener(final boolean delete, final String investigationTaskName) {
        return new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (delete) {
                    dialog.dismiss();
                    getPresenter().deleteEvidence(investigationTaskName);
                } else {
                    dialog.dismiss();
                }
            }
        };
    }

    /**
     * The back-area id is attached in EvidenceActivity_ViewBinding, which calls this method on
     * click.
     */
    @OnClick
    public void onBackArea() {
        onBackPressed();
    }

    private EncodedPhoto getCurrentEncoded() {
        return currentEncoded;
    }

    @Override
    public void onBackPressed() {
        // With one or no back-stack entries, the activity finishes instead of letting the default
        // handler pop the last entry.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void onCaptureFailed() {
        showErrorMessage(getString(R.string.error_saving_photo));
    }

    @Override
    public void onEvidenceSelected(final DocumentInfo evidence) {
        // Stored before branching, because onPhotoReady reads currentEvidence once the camera
        // returns.
        setCurrentEvidence(evidence);
        if (evidence.isExists()) {
            getPresenter().showStep(2, evidence, null, null, false);
        } else {
            launchCamera();
        }
    }

    @Override
    protected void onExtrasReceived(final Bundle savedInstanceState) {
        super.onExtrasReceived(savedInstanceState);

        // The current evidence and encoded photo are only written by onSaveInstanceState, so on a
        // first launch from createIntent they read as null.
        evidences = savedInstanceState.getParcelableArrayList(EVIDENCES);
        origin = savedInstanceState.getString(ORIGIN);
        currentEvidence = savedInstanceState.getParcelable(CURRENT_EVIDENCE);
        currentEncoded = savedInstanceState.getParcelable(CURRENT_ENCODED);

        // getPresenter returns null until this method or setPresenter has run.
        setPresenter(new EvidencePresenter(this, origin, evidences));
    }

    @Override
    public void onInfoClicked() {
        getPresenter().showStep(1, null, null, null, false);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_evidence);
        ButterKnife.bind(this, this);

        // Step 0 is shown only on a fresh start. On re-creation, the fragments restored by the
        // fragment manager stay in place.
        if (savedInstanceState == null) {
            loadEvidences();
        }
    }

    @Override
    public void onPhotoReady(final EncodedPhoto encodedPhoto, final Bitmap photo) {
        setCurrentEncoded(encodedPhoto);
        getPresenter().showStep(2, currentEvidence, photo, null, false);
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        // Same ArrayList cast as in createIntent. The four keys written here are the ones
        // onExtrasReceived reads back.
        outState.putParcelableArrayList(EVIDENCES, (ArrayList<? extends Parcelable>) evidences);
        outState.putString(ORIGIN, origin);
        outState.putParcelable(CURRENT_EVIDENCE, currentEvidence);
        outState.putParcelable(CURRENT_ENCODED, currentEncoded);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void replaceFragment(final Fragment fragment, final boolean popPrevious) {
        showFragmentInContainer(fragment, null, popPrevious);
    }

    public void setPresenter(final EvidencePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public String getSelectedValue() {
        // Needs the base activity's current work order to be set, since its general number is the
        // value returned.
        return getCurrentWorkOrder().getGeneralNumber();
    }


    private void setCurrentEncoded(final EncodedPhoto encodedPhoto) {
        this.currentEncoded = encodedPhoto;
    }

    private void loadEvidences() {
        getPresenter().showStep(0, null, null, null, false);
    }

    private void setCurrentEvidence(final DocumentInfo currentEvidence) {
        this.currentEvidence = currentEvidence;
    }

    public EvidencePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void showErrorMessage(final String error) {
        // Pressing OK returns to the initial screen rather than only closing the dialog.
        showDialog(getString(R.string.attention), error, getString(R.string.ok), this, new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                goToInitialScreen();
            }
        }, Boolean.TRUE);
    }

    @Override
    public void showContacts(final List<DocumentInfo> documents) {
        pendingEvidences = documents;
    }

    @Override
    public List<DocumentInfo> getEvidences() {
        // One-shot handoff: the first call after showContacts returns the list and clears it, so a
        // second call returns null.
        final List<DocumentInfo> result = pendingEvidences;
        pendingEvidences = null;
        return result;
    }

    @Override
    public void onDeleteEvidence(final DocumentInfo document) {
        final String investigationTaskName = document.getName();
        final String message = getContext().getString(R.string.alert_on_deleting_photo);
        final String negativeText = "Não";
        // The "Não" button gets the listener that only dismisses. "Sim" gets the one that
        // dismisses and deletes by document name.
        final View.OnClickListener deleteClickListener = createDialogClickListener(false, investigationTaskName);
        final String positiveText = "Sim";
        final View.OnClickListener confirmClickListener = createDialogClickListener(true, investigationTaskName);
        final String attention = "Atenção";
        // The returned dialog is stored so the click listeners can dismiss it.
        dialog = showTwoButtonDialog(attention, message, negativeText, deleteClickListener, positiveText, confirmClickListener, getContext());


    }

    @Override
    public void onConfirmEvidence(final DocumentInfo evidence) {
        // Requires an encoded photo from onPhotoReady or from the restored state, otherwise the
        // next line throws a NullPointerException.
        final EncodedPhoto encoded = getCurrentEncoded();
        final String name = evidence.getName();
        // Rebuilds the photo with the same encoded data and sizes but named after the evidence, so
        // the presenter saves it under that name.
        final EncodedPhoto encodedPhoto = new EncodedPhoto(encoded.getEncodedPhoto(), encoded.getPhotoSize(), encoded.getEncodedSize(), name);
        getPresenter().saveEvidence(encodedPhoto);
    }
}
