/*
 * Shows the primary pair screen. On creation it inflates the layout, binds views through
 * ButterKnife, attaches a ConsultPrimaryPairPresenterImpl, registers on the default EventBus and
 * reads the current BA from BARepository into pairData. On each resume it fills the cabinet field
 * from pairData, which also raises the full-screen progress, enables submit through the parent
 * view's presenter and re-registers on the bus if needed. Results arrive as bus events: a
 * BillingHolder fills the counts and the pair grid and dismisses the progress, while ApiError and
 * StringHolder are logged remotely and shown as errors through the host activity.
 */
package com.oi.codigital.pendencynetwork.consultPrimaryPair;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oi.codigital.events.BillingHolder;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.events.StringHolder;
import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.PairStatusItem;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.pendencynetwork.PendencyNetworkActivity;
import com.oi.codigital.pendencynetwork.PendencyNetworkView;
import com.oi.codigital.view.activity.adapter.PairButtonAdapter;
import com.vtal.codigital.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ConsultFirstPairFragment extends Fragment implements ConsultPrimaryPairPresenter {

    View rootView;
    /**
     * The default bus instance, the same one that registerEventBus queries with isRegistered.
     */
    private EventBus eventBus = EventBus.getDefault();
    ConsultPrimaryPairView presenter;
    PendencyNetworkView pendencyView;
    BARepository dataService;
    BADetails pairData;

    @BindView(R.id.txtCabinetInfo)
    EditText txtCabinetInfo;
    @BindView(R.id.viewPairs)
    TextView viewPairs;
    @BindView(R.id.gridViewButtons)
    GridView gridViewButtons;
    @BindView(R.id.textViewInitialCountValue)
    TextView textViewInitialCountValue;
    @BindView(R.id.textViewEndCountValue)
    TextView textViewEndCountValue;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_consult_first_pair, container , false);

        ButterKnife.bind(this, rootView);
        // Passes pendencyView as it stands at this moment; a later setPendencyView call updates
        // only this fragment's field.
        attachPresenter(new ConsultPrimaryPairPresenterImpl(this));
        presenter.onDismiss();
        initDependencies();
        return rootView;
    }

    private void initDependencies() {
        // Registers without the isRegistered check. The guard in registerEventBus then keeps the
        // first onResume from registering a second time.
        eventBus.register(this);
        dataService = new BARepository(rootView.getContext());
        // pairData is read once per view creation, and getCabinetInfo and the error logs use this
        // value.
        pairData = dataService.getCurrentBA();
    }

    @Override
    public void onPause() {
        // Calls this class's onDestroy first, so eventBus.unregister(this) runs before
        // super.onPause().
        this.onDestroy();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // updateCabinetInfo needs setPendencyView to have been called before the first resume;
        // otherwise pendencyView.getPresenter() is called on null.
        updateCabinetInfo();
        registerEventBus();
    }

    public String getCabinetInfo() {
        // Raises the full-screen progress on every read; showPairButtons and onError dismiss it.
        // pairData and its network info must be non-null here.
        showLoadingIndicator();
        return pairData.getNetworkInfo().getInitialsCabinet();
    }

    public void registerEventBus() {
        // Guarded so that a repeat call does not run eventBus.register(this) a second time for this
        // fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            eventBus.register(this);
        }
    }

    public void showPairButtons(List<PairStatusItem> pairButtons) {
        // getActivity() must return a PendencyNetworkActivity here and in the loading and error
        // helpers, or the casts throw ClassCastException.
        PairButtonAdapter pairButtonsAdapter = new PairButtonAdapter(getActivity(), pairButtons, true, false);
        gridViewButtons.setAdapter(pairButtonsAdapter);
        ((PendencyNetworkActivity) getActivity()).dismissFullScreenProgress();
    }

    public void attachPresenter(ConsultPrimaryPairView commonPresenter) {
        presenter = commonPresenter;
        presenter.setPendencyView(pendencyView);
    }

    public void setPendencyView(PendencyNetworkView parentView) { pendencyView = parentView; }

    public void updateCabinetInfo() {
        txtCabinetInfo.setText(getCabinetInfo());
        pendencyView.getPresenter().setSubmitEnabled(true);
    }

    @Override
    public void showLoadingIndicator() {
        ((PendencyNetworkActivity) getActivity()).showFullScreenProgress(getActivity());
    }

    @Subscribe
    public void onError(ApiError event) {
        // Events are dropped while getActivity() returns null, since every step below uses
        // getActivity().
        if (getActivity () != null) {
            // Logs the event name together with pairData, then hides the progress and shows the
            // same name as the error text.
            RemoteLogger.logError(getActivity(), "ConsultaParPrimario", "Erro: " + event.getName(), pairData, null);
            hideLoadingIndicator();
            showError(event.getName());
        }
    }

    @Subscribe
    public void onGetPairSuccess(BillingHolder event) {
        if (getActivity() != null) {
            // Fills the end and initial counts, then hands the items to showPairButtons, which
            // also dismisses the progress raised by getCabinetInfo.
            textViewEndCountValue.setText(event.getBilling().getCountEnd());
            textViewInitialCountValue.setText(event.getBilling().getCountInitial());

            showPairButtons(event.getBilling().getItems());
        }
    }

    @Subscribe
    public void onNoNetwork(StringHolder event) {
        if (getActivity() != null) {
            RemoteLogger.logError(getActivity(), "ConsultarParPrimário", "Erro de conexão: " + event.getValue(), pairData, null);
            showError(event.getValue());
        }
    }

    @Override
    public void hideLoadingIndicator() {
        ((PendencyNetworkActivity) getActivity()).dismissFullScreenProgress();
    }

    public void showError(String error) {
        ((PendencyNetworkActivity) getActivity()).showError(error);
    }

    @Override
    public void onDestroy() {
        // Runs from onPause as well as at destruction, so the bus subscription ends on every pause
        // and resume relies on registerEventBus to subscribe again.
        super.onDestroy();
        eventBus.unregister(this);
    }
}
