/*
 * Runs the evidence flow for one BA number. It maps a step number to a fragment and asks the view
 * to swap it in. It also sends save and delete requests through a ContactRequests created on first
 * use. Each request first shows full-screen progress, and its callback dismisses it. On success
 * the callback hands the returned list to showContacts and pops the current fragment; on error it
 * shows a string resource message. The view's selected value is sent as the email argument, and
 * the BA number comes from the constructor.
 */
package com.oi.codigital.baEvidences.presenter;

import android.graphics.Bitmap;

import androidx.fragment.app.Fragment;

import com.oi.codigital.base.EncodedPhoto;
import com.oi.codigital.base.contacts.ContactsView;
import com.oi.codigital.baEvidences.fragments.ConfirmPhotoFragment;
import com.oi.codigital.baEvidences.fragments.EvidenceTipsFragment;
import com.oi.codigital.baEvidences.fragments.MainFragment;
import com.oi.codigital.model.DocumentInfo;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.repository.ContactRequests;
import com.oi.codigital.network.ApiCallback;
import com.vtal.codigital.R;

import java.util.List;

public class EvidencePresenter {

    private List<DocumentInfo> evidences;
    private ContactRequests evidenceRepository;
    private String baNumber;
    private ContactsView view;

    public EvidencePresenter(ContactsView view, String baNumber, List<DocumentInfo> evidences) {
        this.view = view;
        this.baNumber = baNumber;
        this.evidences = evidences;
    }

    /**
     * createFragment returns null for an unknown step, so no fragment change happens.
     */
    public void showStep(int step, DocumentInfo evidence, Bitmap bitmap, List<DocumentInfo> evidences, boolean popPrevious) {
        Fragment fragment = createFragment(step, evidence, evidences, bitmap);

        if (fragment != null) {
            view.replaceFragment(fragment, popPrevious);
        }
    }

    public void deleteEvidence(String evidenceId) {
        String email = view.getSelectedValue();
        view.showFullScreenProgress(view.getContext());
        // The evidence id goes through searchContactsByName; the result arrives in deleteCallback.
        getRepository().searchContactsByName(email, baNumber, evidenceId, deleteCallback());
    }

    /**
     * Each call builds a new callback that closes over the presenter's view.
     */
    public ApiCallback<List<DocumentInfo>> deleteCallback() {
        return new ApiCallback<List<DocumentInfo>>() {
            @Override
            public void onSuccess(List<DocumentInfo> object) {
                view.dismissFullScreenProgress();
                view.showContacts(object);
                view.popFragment();
            }

            @Override
            public void onError(ApiError error) {
                view.dismissFullScreenProgress();
                view.showErrorMessage(view.getContext().getString(R.string.error_deleting_photo));
            }
        };
    }

    /**
     * Created on first use with the view's context and reused after that.
     */
    public ContactRequests getRepository() {
        if (evidenceRepository == null) {
            evidenceRepository = new ContactRequests(view.getContext());
        }

        return evidenceRepository;
    }

    // Step 0: evidence list, 1: photo tips, 2: photo confirmation
    public Fragment createFragment(int step, DocumentInfo evidence, List<DocumentInfo> evidences, Bitmap bitmap) {
        switch (step) {
            case 0:
                // A null list falls back to the constructor's list, so showStep(0, null, null,
                // null, false) shows the list given when the presenter was made.
                if (evidences == null) {
                    evidences = this.evidences;
                }
                return MainFragment.newInstance(evidences);
            case 1:
                return EvidenceTipsFragment.newInstance();
            case 2:
                // The value passed here is stored by ConfirmPhotoFragment as its BA number, and it
                // is the same view.getSelectedValue() that save and delete send as email.
                String email = view.getSelectedValue();
                return ConfirmPhotoFragment.newInstance(evidence, bitmap, email);
            default:
                // Any step other than 0, 1 or 2 gives null.
                return null;
        }
    }

    /**
     * Same success path as deleteCallback; only the error string differs.
     */
    public ApiCallback<List<DocumentInfo>> saveCallback() {
        return new ApiCallback<List<DocumentInfo>>() {
            @Override
            public void onSuccess(List<DocumentInfo> object) {
                view.dismissFullScreenProgress();
                view.showContacts(object);
                view.popFragment();
            }

            @Override
            public void onError(ApiError error) {
                view.dismissFullScreenProgress();
                view.showErrorMessage(view.getContext().getString(R.string.error_saving_photo));
            }
        };
    }

    public void saveEvidence(EncodedPhoto encodedPhoto) {
        String email = view.getSelectedValue();
        view.showFullScreenProgress(view.getContext());
        // The encoded photo is sent with the email and BA number through fetchContacts; the
        // outcome is handled by saveCallback.
        getRepository().fetchContacts(email, baNumber, encodedPhoto, saveCallback());

    }
}
