/*
 * Drives a two-step unblock flow over an UnblockView. openStepDialog switches the view's mode and
 * pushes one of two fragments into the view's container: a justification text input for step 1, or
 * a confirmation card for any other step. submitUnblock sends the chosen values through a
 * HealthCheckSender that is created on first use. The sender and the trace entry are each built
 * once and then reused, from the view's context and the pair number given at construction. Results
 * return through the callback from createResponseListener, which refreshes the view before it
 * reports success or shows an error toast.
 */
package com.oi.codigital.unblockassociates.presenter;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.oi.codigital.fragments.generic.confirm.ConfirmFragment;
import com.oi.codigital.fragments.generic.description.DescriptionFragment;
import com.oi.codigital.model.FaqItem;
import com.oi.codigital.model.FieldWorker;
import com.oi.codigital.model.TraceEntry;
import com.oi.codigital.model.TraceId;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.parcelable.OptionCard;
import com.oi.codigital.model.parcelable.TextInputConfig;
import com.oi.codigital.model.repository.HealthCheckSender;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.unblockassociates.view.UnblockView;
import com.vtal.codigital.R;

import java.util.List;

public class UnblockPresenter {

    /**
     * UnblockPresenter_ViewBinding fills this field when it binds this presenter, and its unbind
     * sets it back to null.
     */
    @BindView(R.id.appbarlayout)
    LinearLayout appbarlayout;

    private UnblockView view;
    private TraceEntry traceData;
    private HealthCheckSender service;
    /**
     * Pair number given at construction; it is read only when the trace entry is first built.
     */
    String pairNumber;

    public UnblockPresenter(UnblockView view, String pairNumber) {
        this.view = view;
        this.pairNumber = pairNumber;
    }

    /**
     * Step 1 yields a DescriptionFragment that accepts up to 250 characters. Every other value, 0
     * and 2 included, yields a ConfirmFragment.
     */
    public void openStepDialog(int step) {

        Context context = view.getContext();
        updateModeView(step);

        UnblockView currentView = view;
        if(currentView == null) return;

        Fragment newFragment;
        if (step == 1) {
            TextInputConfig config = createDescriptionBuilder();

            config.setLabel(context.getString(R.string.photo_save));
            config.setText(context.getString(R.string.text_view_justification));
            config.setMaxLength(250);

            newFragment = DescriptionFragment.newInstance(config);
        } else {
            // The detail text flattens the view's pair list, nested sub-items included, into a
            // single string.
            String pairDescription = buildPairDescription(currentView.isPairListEmpty(), view.getPairList());

            OptionCard card = createConfirmBuilder();

            card.setPosition(R.drawable.icon_tecnicos);
            card.setCode(context.getString(R.string.yes));
            card.setValue(context.getString(R.string.no));
            // The title string resource is formatted with the view's item name as its argument.
            card.setTitle(context.getString(R.string.health_check_unblock_title, view.getItemName()));
            card.setDetail(pairDescription);
            card.setActionLabel(context.getString(R.string.health_check_unblock_confirm));
            card.setEnabled(true);

            newFragment = ConfirmFragment.newInstance(card);
        }
        if(newFragment != null) {
            // Steps 0 and 1 keep the previous screen under them; any later step pops it first.
            boolean popPrevious = step != 0 && step != 1;
            view.showFragmentInContainer(newFragment, "", popPrevious);
        }
    }

    // Submit request
    public void submitUnblock(String status, String position, boolean toggle) {
        // Any earlier error is hidden before the request goes out. Status, position and toggle are
        // forwarded unchanged with the cached trace entry, and the outcome reaches the view only
        // through createResponseListener.
        view.hideError();

        getService()
                .sendSuperAuthorization(
                        status,
                        position,
                        toggle,
                        getTraceData(),
                        createResponseListener()
                );
    }

    /**
     * Each item adds its question and a newline, then its answer and a blank line, then its
     * sub-items in the same format with no indentation. For example, an item "A"/"B" with one
     * sub-item "C"/"D" gives "A\nB\n\nC\nD\n\n". Recursive calls pass false, so the fallback text
     * can only appear at the top level, and an empty list with false gives "".
     */
    public String buildPairDescription(boolean isPairListEmpty, List<FaqItem> pairs) {
        String description;

        if (!isPairListEmpty) {
            description = "";
            for (FaqItem pair : pairs) {
                description = description.concat(pair.getQuestion() + "\n");
                description = description.concat(pair.getAnswer() + "\n\n");
                if (pair.getSubItems() != null) {
                    description = description.concat(buildPairDescription(false, pair.getSubItems()));
                }
            }
        } else {
            // Fallback text used when the caller reports an empty list; pairs is not read in this
            // case.
            description = "Sem informações";
        }

        return description;
    }

    /**
     * Both branches refresh the view first. On success the FieldWorker goes to showSuccess; on
     * failure the ApiError is not inspected and a fixed string resource is shown as a toast.
     */
    public ApiCallback<FieldWorker> createResponseListener() {
        return new ApiCallback<FieldWorker>() {
            @Override
            public void onSuccess(FieldWorker result) {
                view.refresh();
                view.showSuccess(result);
            }

            @Override
            public void onError(ApiError error) {
                view.refresh();
                view.showToast(view.getContext().getString(R.string.health_check_unblock_error));
            }
        };
    }

    /**
     * Built on the first call and cached, so every later submission reuses the same entry and
     * ignores any later change to pairNumber.
     */
    public TraceEntry getTraceData() {
        if (traceData == null) {
            traceData = new TraceEntry(
                    "HEALTH_CHECK",
                    TraceId.TRACEIDENUM_HEALTH,
                    null,
                    pairNumber
            );
        }

        return traceData;
    }

    /**
     * Created on first use from the view's context, so the view must return a usable context
     * before the first submitUnblock.
     */
    public HealthCheckSender getService() {
        if (service == null) {
            service = new HealthCheckSender(view.getContext());
        }

        return service;
    }

    /**
     * Only step 0 selects confirm mode; every other value, negative ones included, selects
     * description mode.
     */
    public void updateModeView(int step) {

        if (step == 0) {
            view.setConfirmMode();
        } else {
            view.setDescriptionMode();
        }
    }

    /**
     * Each call returns a new, empty instance, and openStepDialog sets the fields it needs
     * afterwards.
     */
    public OptionCard createConfirmBuilder() {
        return new OptionCard();
    }

    public TextInputConfig createDescriptionBuilder() {
        return new TextInputConfig();
    }
}
