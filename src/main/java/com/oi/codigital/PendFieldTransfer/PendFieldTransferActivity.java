/*
 * Runs the field-transfer pendency flow. It shows a header with the current work order's details,
 * a checklist fragment, and a container in which the flow's fragments replace one another. The
 * first fragment gets a FragmentCallbacks object built here, and each fragment uses it to swap
 * itself out, refresh the checklist, flag a change or end the flow. The hasChanges flag decides
 * what back does: it either returns normally or restarts MainActivity and clears the request
 * shared through PaRequestHolder.
 */
package com.oi.codigital.PendFieldTransfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.PendFieldTransfer.pendingFieldTransfer.PendingFieldTransferFragment;
import com.oi.codigital.activityChecklist.ActivityChecklistFragment;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.util.PaRequestHolder;
import com.oi.codigital.util.PhoneCache;
import com.oi.codigital.view.BaseDialogActivity;
import com.oi.codigital.view.activity.MainActivity;
import com.vtal.codigital.R;

import java.util.ArrayList;

public class PendFieldTransferActivity extends BaseDialogActivity {

    /**
     * Looked up on first use by getChecklistFragment and cached, so later calls skip the
     * FragmentManager search.
     */
    private ActivityChecklistFragment checklistFragment;
    private androidx.fragment.app.Fragment currentFragment;

    /**
     * Set only by the markChanged callback and never reset, so after the first change, back always
     * leaves through goToMain.
     */
    private boolean hasChanges = false;

    @BindView(R.id.header_title_text_view)
    TextView title;
    @BindView(R.id.ba_refresh_area)
    LinearLayout refreshArea;
    @BindView(R.id.headerInformation)
    LinearLayout headerInformation;
    @BindView(R.id.ba_phone)
    TextView txtBaPhone;
    @BindView(R.id.ba_product)
    TextView txtBaProduct;
    @BindView(R.id.ba_scheduled)
    TextView txtBaScheduled;
    @BindView(R.id.ba_from_procon)
    TextView txtBaFromProcon;
    @BindView(R.id.ba_repetead)
    TextView txtBaRepetead;

    @OnClick(R.id.ba_back_area)
    void backBAs() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Without changes, super.onBackPressed first pops the back-stack entries that
        // replaceFragment added, and finishes the activity only when none remain.
        if (hasChanges) {
            goToMain();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity forward and drops the activities
     * above it. finish() then closes this one, and the shared request is cleared so the next flow
     * starts without it.
     */
    private void goToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        PaRequestHolder.setPaRequest(null);
    }

    private void resetChecklist() {
        // Runs just before setChecklist in updateChecklist, so each new list starts from cleared
        // steps.
        ActivityChecklistFragment fragment = getChecklistFragment();
        fragment.clearSteps();
    }

    /**
     * Builds a two-entry list with a prompt at index 0 and the field-transfer reason at index 1,
     * which is why callers select index 1.
     */
    private ArrayList<String> getReasons() {
        ArrayList<String> reasons = new ArrayList<>();
        reasons.add(getString(R.string.select_reason));
        reasons.add(getString(R.string.repasse_campo));
        return reasons;
    }

    private ActivityChecklistFragment getChecklistFragment() {
        if (checklistFragment == null) {
            // Finds the fragment declared under R.id.checkList. The cast throws ClassCastException
            // if it holds another type, and a missing fragment yields null, which fails on first
            // use.
            checklistFragment = (ActivityChecklistFragment) getSupportFragmentManager().findFragmentById(R.id.checkList);
        }
        return checklistFragment;
    }

    private FragmentCallbacks createFragmentCallbacks() {
        // The callbacks keep a reference to this activity instance, and every fragment of the flow
        // shares them.
        return new FragmentCallbacks() {
            @Override
            public void replaceFragment(androidx.fragment.app.Fragment oldFragment, androidx.fragment.app.Fragment newFragment) {
                androidx.fragment.app.FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.container, newFragment);
                // The back-stack entry lets back return to the previous step while hasChanges is
                // still false.
                fragmentTransaction.addToBackStack(null);
                // Allows the swap after the activity has saved its state, for example when an
                // event arrives in the background, at the cost of losing the transaction if the
                // state is restored.
                fragmentTransaction.commitAllowingStateLoss();
            }

            @Override
            public void finishFlow() {
                goToMain();
            }

            @Override
            public ArrayList<String> getReasonList() {
                return getReasons();
            }

            @Override
            public void updateChecklist(ArrayList<String> steps, int selected) {
                resetChecklist();
                ActivityChecklistFragment fragment = getChecklistFragment();
                fragment.setChecklist(steps, selected);
            }

            @Override
            public void markChanged() {
                hasChanges = true;
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pend_field_repass);
        ButterKnife.bind(this, this);

        // After recreation the FragmentManager restores the container fragment, so a new first
        // step is added only when the container is empty.
        currentFragment = getSupportFragmentManager().findFragmentById(R.id.container);

        if (null == currentFragment) {
            currentFragment = PendingFieldTransferFragment.newInstance(createFragmentCallbacks());
            androidx.fragment.app.FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.container, currentFragment);
            fragmentTransaction.commit();
        }

        setupHeader();
        bindBaData(getCurrentWorkOrder());
        // Views are bound before this, and the checklist starts with the reason list and index 1
        // selected.
        ActivityChecklistFragment fragment = getChecklistFragment();
        fragment.setChecklist(getReasons(), 1);
    }

    private void setupHeader(){
        title.setText(getString(R.string.repasse_campo));
        refreshArea.setVisibility(View.GONE);
    }

    //carregar informações principais do BA(Prioridade operacional, etc...)
    public void bindBaData(BADetails details){
        // Every getter is dereferenced directly, so a null details object, or a null part of it,
        // throws NullPointerException.
        setPhone(PhoneCache.formatPhone(String.valueOf(details.getNetworkInfo().getPhysicalNumber())));
        setProduct(details.getGeneral().getActivity());
        setScheduled(details.getGeneral().getScheduledWithClientDescription());
        setFromProcon(details.getGeneral().getOperationalPriorityDescription());
        setRepeated(details.getGeneral().getNumberRelapseDescription());
    }


    public void setFromProcon(String fromProcon){
        txtBaFromProcon.setText(fromProcon);
    }
    /**
     * Formats the given text with PhoneCache.formatPhone before showing it.
     */
    public void setPhone(String contactPhone){
        txtBaPhone.setText(PhoneCache.formatPhone(contactPhone));
    }
    public void setProduct(String product){
        txtBaProduct.setText(product);
    }
    public void setRepeated(String repetead){
        txtBaRepetead.setText(repetead);
    }
    public void setScheduled(String scheduled){
        txtBaScheduled.setText(scheduled);
    }

    /**
     * Lets the flow's fragments drive navigation, the checklist and the change flag without
     * holding this activity directly.
     */
    public interface FragmentCallbacks {
        void replaceFragment(androidx.fragment.app.Fragment oldFragment, androidx.fragment.app.Fragment newFragment);
        void finishFlow();
        ArrayList<String> getReasonList();
        void updateChecklist(ArrayList<String> steps, int selected);
        void markChanged();
    }

    public void hideProgressOverlay() {
        // Dismisses the full-screen progress that the description fragment shows through
        // showFullScreenProgress.
        dismissFullScreenProgress();
    }

    //mostrar mensagem de erro
    public void showError(String message) {
        // The dialog is shown and then the progress is dismissed, so an error also ends the
        // waiting state.
        showSimpleDialog(getString(R.string.attention), message, null, this);
        hideProgressOverlay();
    }
}
