/*
 * Lets the user pick a reason from a list held in the current BA record, optionally pick an item
 * for it, and submit both to the hosting context. onAttach requires the host to implement
 * GuidedServiceReasonListener, onCreate prepares the BARepository, and onCreateView binds the
 * views and applies the ReasonModel from the arguments. Tapping the reason field opens
 * SpinnerSelecionDialogActivity with request code 1; a picked reason clears the item field and is
 * reported through onReasonSelected, and request code 2 returns a picked item. showItemOptions,
 * setYellowEnabled and setYellowText are public entry points that post their changes to the UI
 * thread. Yellow submits the picks on a worker thread.
 */
package com.oi.codigital.fragments.guidedservice.reasons;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import c.a.a.a.i_2;

import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.FlowItem;
import com.oi.codigital.model.Reason;
import com.oi.codigital.model.parcelable.ReasonModel;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.model.supportmodels.ApiPARequest;
import com.oi.codigital.util.PaRequestHolder;
import com.oi.codigital.util.PendencyHelper;
import com.oi.codigital.view.activity.MainActivity;
import com.oi.codigital.view.activity.SpinnerSelecionDialogActivity;
import com.vtal.codigital.R;

import java.util.ArrayList;

public class GuidedServiceReasonFragment extends Fragment {

    /**
     * Created once by ensureDataManager and reused; while it is null, a tap on the reason field
     * goes to MainActivity instead of the picker.
     */
    private BARepository dataSource;
    private GuidedServiceReasonListener listener;
    /**
     * Reasons offered in the picker; refilled by setupReasonList and searched by applyReason.
     */
    private ArrayList<Reason> listaMotivo = new ArrayList<>();
    /**
     * Reason matched from the last picked reason text; whether its getItems is null decides if
     * Yellow sends a reason result.
     */
    private Reason razaoSelecionada;
    private FlowItem selectedResult;
    /**
     * Holds the last picked text: the restored reason from restoreSelection, then the item name
     * once handleItemResult runs. Yellow's worker looks up selectedResult with it.
     */
    private String selectedText = "";
    @BindView(R.id.btnWhite)
    Button btnWhite;

    @BindView(R.id.iconGuidedServiceReason)
    ImageView icon;

    @BindView(R.id.principalTextGuidedServiceReason)
    TextView principalText;

    @BindView(R.id.subTextGuidedServiceReason)
    TextView subText;

    @BindView(R.id.editTextReason)
    EditText editTextReason;

    @BindView(R.id.textViewItem)
    TextView textViewItem;

    @BindView(R.id.editTextItem)
    EditText editTextItem;

    /**
     * Not annotated, because the binding class only attaches Yellow's click handler; onCreateView
     * fills this field with findViewById.
     */
    Button btnYellow;

    private void bindButtons(ReasonModel reasonModel) {
        // Yellow first appears disabled; handleItemResult or setYellowEnabled can turn it on.
        if (!reasonModel.getConfirmLabel().isEmpty()) {
            this.btnYellow.setVisibility(View.VISIBLE);
            this.btnYellow.setText(reasonModel.getConfirmLabel());
            this.btnYellow.setEnabled(false);
        }

        if (!reasonModel.getNotConfirmLabel().isEmpty()) {
            this.btnWhite.setVisibility(View.VISIBLE);
            this.btnWhite.setText(reasonModel.getNotConfirmLabel());
        }
    }

    private void showIcon(ReasonModel reasonModel) {
        if (reasonModel.getIcon() != 0) {
            this.icon.setVisibility(View.VISIBLE);
            this.icon.setImageResource(reasonModel.getIcon());
        }
    }

    /**
     * getStep() selects which list from the repository details feeds the reason picker. Values 1
     * and 2 pick different lists; any other value leaves the list empty.
     */
    private void setupReasonList(ReasonModel reasonModel) {
        this.listaMotivo.clear();
        // Example: step 1 adds getMotives from the current BA, step 2 adds getPendencies, and step
        // 3 or a missing BA leaves the list empty, so a tap on the reason field then calls
        // onEmptyReasonList.
        BADetails reasonData = (reasonModel != null && (reasonModel.getStep() == 1 || reasonModel.getStep() == 2)) ? getReasonData() : null;
        if (reasonData != null && reasonModel.getStep() == 1) {
            this.listaMotivo.addAll(reasonData.getGuidedService().getMotives());
        } else if (reasonData != null && reasonModel.getStep() == 2) {
            this.listaMotivo.addAll(reasonData.getGuidedService().getPendencies());
        }

        i_2.v(this.editTextReason, new View.OnClickListener() {
            public void onClick( View view ) {
                // A detached fragment, or one with no repository, goes back to MainActivity
                // instead of opening the picker.
                if (GuidedServiceReasonFragment.this.listener == null || GuidedServiceReasonFragment.this.dataSource == null) {
                    GuidedServiceReasonFragment.this.openMainActivity();
                } else if (GuidedServiceReasonFragment.this.listaMotivo.isEmpty()) {
                    GuidedServiceReasonFragment.this.listener.onEmptyReasonList();
                } else {
                    Intent intent = new Intent(GuidedServiceReasonFragment.this.getActivity(), SpinnerSelecionDialogActivity.class);
                    PaRequestHolder.setPaRequest(null);
                    intent.putExtra("LIST_SPINNER_NO_ORDER", true);
                    // Request code 1 marks this as a reason pick, which onActivityResult routes to
                    // handleReasonResult; the picker is given the reasons' names from
                    // PendencyHelper.getPendencyNames.
                    intent.putStringArrayListExtra("LIST_STRING_SPINNER", PendencyHelper.getPendencyNames(GuidedServiceReasonFragment.this.listaMotivo));
                    GuidedServiceReasonFragment.this.startActivityForResult(intent, 1);
                }
            }
        });
    }

    private void applyReason(String reasonText) {
        this.editTextReason.setText(reasonText);
        // Whatever PendencyHelper.findPendencyByCode returns for the picked text becomes
        // razaoSelecionada and is passed on to the listener unchanged.
        this.razaoSelecionada = PendencyHelper.findPendencyByCode(this.listaMotivo, reasonText);
        // A new reason makes any earlier item meaningless, so the item field is hidden and cleared
        // and Yellow disabled before the listener hears of the change.
        resetItemFields();
        // Reached from restoreSelection during onCreateView, after onAttach has set the listener,
        // and from handleReasonResult after its null check.
        this.listener.onReasonSelected(this.razaoSelecionada);
    }

    private void showTexts(ReasonModel reasonModel) {
        if (!reasonModel.getTitle().isEmpty()) {
            this.principalText.setVisibility(View.VISIBLE);
            this.principalText.setText(reasonModel.getTitle());
        }

        if (!reasonModel.getInstructions().isEmpty()) {
            this.subText.setVisibility(View.VISIBLE);
            this.subText.setText(reasonModel.getInstructions());
        }
    }

    /**
     * A non-empty getHighlightedReason() from the arguments replays the selection as if it had been
     * picked, which also notifies the listener.
     */
    private void restoreSelection(ReasonModel reasonModel) {
        if (reasonModel.getHighlightedReason() != null && !reasonModel.getHighlightedReason().isEmpty()) {
            this.selectedText = reasonModel.getHighlightedReason();
            applyReason(this.selectedText);
        }
    }

    /**
     * The repository is created once and reused. When getCurrentBA() yields nothing, the user is
     * routed to MainActivity, but this method still returns normally.
     */
    private void ensureDataManager() {
        if (this.dataSource == null) {
            this.dataSource = new BARepository(getContext());
        }

        if (this.dataSource.getCurrentBA() == null) {
            openMainActivity();
        }
    }

    /**
     * Returns null when there is no current BA, after ensureDataManager has already started
     * MainActivity.
     */
    private BADetails getReasonData() {
        ensureDataManager();
        return this.dataSource.getCurrentBA();
    }

    private void openMainActivity() {
        Intent intent = new Intent(getContext(), MainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity forward and finishes the
        // activities above it in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public static GuidedServiceReasonFragment newInstance( ReasonModel reasonModel) {
        GuidedServiceReasonFragment fragment = new GuidedServiceReasonFragment();
        Bundle args = new Bundle();
        // bindArguments reads the model back under the same "reason" key.
        args.putParcelable("reason", reasonModel);
        fragment.setArguments(args);
        return fragment;
    }



    /**
     * Only RESULT_OK carries a selection. Picking an item is the one step that enables Yellow
     * here.
     */
    private void handleItemResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // The picker returns its choice under the same key that was used to send it the list.
            this.selectedText = data.getStringExtra("LIST_STRING_SPINNER");
            this.editTextItem.setText(this.selectedText);
            // The item is looked up by name within the reason chosen earlier.
            this.selectedResult = PendencyHelper.findPendencyByName(this.razaoSelecionada, this.selectedText);
            this.btnYellow.setEnabled(true);
        }
    }

    private void handleReasonResult(int resultCode, Intent data) {
        if (this.listener != null) {
            // A cancelled pick keeps the current reason and item state.
            if (resultCode == Activity.RESULT_OK) {
                applyReason(data.getStringExtra("LIST_STRING_SPINNER"));
            }
        } else {
            openMainActivity();
        }
    }

    private void bindArguments() {
        ReasonModel reasonModel = (ReasonModel) getArguments().getParcelable("reason");

        // Order matters: restoreSelection runs last, because applyReason searches listaMotivo and
        // resets the item fields and Yellow, all of which the earlier steps set up.
        if (reasonModel != null) {
            showIcon(reasonModel);
            showTexts(reasonModel);
            bindButtons(reasonModel);
            setupReasonList(reasonModel);
            restoreSelection(reasonModel);
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the reason and item handlers stop calling a host that is gone; a running
        // Yellow worker keeps its own captured copy.
        this.listener = null;
    }

    /**
     * Also called by applyReason; Yellow then stays disabled until another item pick or a
     * setYellowEnabled call.
     */
    public void resetItemFields() {
        this.editTextItem.setVisibility(View.GONE);
        this.textViewItem.setVisibility(View.GONE);
        this.editTextItem.setText("");
        this.btnYellow.setEnabled(false);
        PendencyHelper.setPendencyFlag(false);
    }

    public void setYellowEnabled( final boolean enabled) {
        // runOnUiThread lets callers on any thread change the button; on the UI thread it runs at
        // once.
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                GuidedServiceReasonFragment.this.btnYellow.setEnabled(enabled);
            }
        });
    }

    public void showItemOptions( final ArrayList<String> options) {
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                // Example: ["A", "B"] shows the item field and makes it open the picker, while an
                // empty list or [""] leaves it hidden and unwired.
                if (!options.isEmpty() && !options.get(0).equals("")) {
                    GuidedServiceReasonFragment.this.editTextItem.setVisibility(View.VISIBLE);
                    GuidedServiceReasonFragment.this.textViewItem.setVisibility(View.VISIBLE);
                    i_2.v(GuidedServiceReasonFragment.this.editTextItem, new View.OnClickListener() {
                        public void onClick( View view ) {
                            Intent intent = new Intent(GuidedServiceReasonFragment.this.getActivity(), SpinnerSelecionDialogActivity.class);
                            intent.putStringArrayListExtra("LIST_STRING_SPINNER", options);
                            // Request code 2 routes the picked item to handleItemResult.
                            GuidedServiceReasonFragment.this.startActivityForResult(intent, 2);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data) {
        // Any request code other than 1 or 2 sends the user to MainActivity.
        if (requestCode == 1) {
            handleReasonResult(resultCode, data);
        } else if (requestCode == 2) {
            handleItemResult(resultCode, data);
        } else {
            openMainActivity();
        }
    }

    @OnClick(R.id.btnWhite)
    public void onClickWhiteBtn() {
        if (this.listener != null) {
            // White reports its own label, just as Yellow reports Yellow's label after submitting.
            this.listener.onWhiteOptionSelected(this.btnWhite.getText().toString());
        }
    }

    @OnClick(R.id.btnYellow)
    public void onClickYellowBtn() {
        // Disabled first, so further taps cannot start another submission while this one runs.
        this.btnYellow.setEnabled(false);
        if (this.listener != null) {
            // Captured so that onDetach nulling listener during the run does not affect the calls
            // below; every callback in this block runs on the worker thread, not the UI thread.
            final GuidedServiceReasonListener currentListener = this.listener;
            new Thread(new Runnable() {
                public void run() {
                    // Looper.prepare gives this worker thread a message queue, which anything here
                    // that creates a Handler needs. Looper.loop runs the messages already due, then returns.
                    Looper.prepare();
                    // The item result is looked up and sent only when the reason's getItems() is
                    // non-null. It is always sent before the components are submitted.
                    if (GuidedServiceReasonFragment.this.razaoSelecionada.getItems() != null) {
                        GuidedServiceReasonFragment.this.selectedResult = PendencyHelper.findPendencyByName(GuidedServiceReasonFragment.this.razaoSelecionada, GuidedServiceReasonFragment.this.selectedText);
                        currentListener.sendReasonResult(GuidedServiceReasonFragment.this.selectedResult);
                    }

                    ApiPARequest paRequest = new ApiPARequest();
                    // The reason text is always added; the item is added only when its field holds
                    // text.
                    paRequest.add("motivo", "Motivo", GuidedServiceReasonFragment.this.editTextReason.getText().toString(), "MOT");

                    if (!GuidedServiceReasonFragment.this.editTextItem.getText().toString().isEmpty()) {
                        paRequest.add("acao", "Item", GuidedServiceReasonFragment.this.editTextItem.getText().toString(), "ACAO");
                    }

                    currentListener.submitComponents(paRequest.getFilledComponents());
                    // Yellow's label goes through onWhiteOptionSelected after submitComponents, so
                    // the host receives the components before the option.
                    currentListener.onWhiteOptionSelected(GuidedServiceReasonFragment.this.btnYellow.getText().toString());
                    Looper.myLooper().quitSafely();
                    Looper.loop();
                }
            }).start();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof GuidedServiceReasonListener) {
            this.listener = (GuidedServiceReasonListener) context;
        } else {
            // A host without the interface fails at attach time.
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so the repository exists before setupReasonList reads it during
        // onCreateView.
        ensureDataManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide_service_reason, container, false);
        ButterKnife.bind(this, view);
        // Must come before bindArguments, which sets Yellow's text, visibility and enabled state.
        this.btnYellow = (Button) view.findViewById(R.id.btnYellow);
        bindArguments();
        return view;
    }


    public void setYellowText(final String text) {
        // Posts to the UI thread like setYellowEnabled, so the label can be changed from any
        // thread.
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                GuidedServiceReasonFragment.this.btnYellow.setText(text);
            }
        });
    }
}
