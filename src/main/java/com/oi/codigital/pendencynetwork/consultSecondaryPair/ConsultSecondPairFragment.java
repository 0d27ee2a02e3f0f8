/*
 * Shows the current BA's box description and a grid of pair buttons for the secondary pair query,
 * filled from EventBus events. onCreateView binds the views, builds the presenter and registers on
 * the bus. Each onResume fills the box, which also raises the activity's full-screen progress, and
 * disables submit on the network presenter. onGetPairSuccess sets the count range, toggles the
 * info label and shows at most 20 pairs sorted by pair. Error events log remotely and pass their
 * message to the hosting PendencyNetworkActivity, which every UI helper casts getActivity() to.
 */
package com.oi.codigital.pendencynetwork.consultSecondaryPair;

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

import com.oi.codigital.events.BillingStatusHolder;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.events.StringHolder;
import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.CountRange;
import com.oi.codigital.model.PairStatusItem;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.pendencynetwork.PendencyNetworkActivity;
import com.oi.codigital.pendencynetwork.PendencyNetworkView;
import com.oi.codigital.view.activity.adapter.PairButtonAdapter;
import com.vtal.codigital.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ConsultSecondPairFragment extends Fragment implements ConsultSecondPairView {

    @BindView(R.id.txtBoxInfo)
    EditText txtBoxInfo;

    @BindView(R.id.gridViewButtons)
    GridView gridViewButtons;

    @BindView(R.id.txtMessage)
    TextView txtInfoLabel;
    @BindView(R.id.textViewInitialCountValue)
    TextView textViewInitialCountValue;
    @BindView(R.id.textViewEndCountValue)
    TextView textViewEndCountValue;

    /**
     * Always a ConsultSecondPairPresenterImpl built in setPresenter; used for onDismiss and to
     * trim lists longer than 20.
     */
    ConsultSecondPairPresenter presenter;

    /**
     * Must be set before the first onResume, because fillInfoBox dereferences it.
     */
    PendencyNetworkView pendencyNetworkPresenter;

    View rootView;

    BARepository sessionLoader;

    /**
     * BA read in initSession; its network info supplies the box text and it goes into every remote
     * log entry.
     */
    BADetails userSession;

    private EventBus eventBus = EventBus.getDefault();

    /**
     * Makes the label visible when the range spans more than 20 and hides it otherwise.
     * Both counts must parse as int or NumberFormatException is thrown: "100" to "125"
     * spans 25 and shows it.
     */
    private void updateInfoLabel(CountRange countRange) {
        if (countRange == null) return;

        int initial = Integer.parseInt(countRange.getCountInitial());
        int end = Integer.parseInt(countRange.getCountEnd());

        if (end - initial > 20) {
            txtInfoLabel.setVisibility(View.VISIBLE);
        } else {
            txtInfoLabel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        // Calling onDestroy here unregisters from the bus, so no events arrive while paused;
        // onResume registers again through registerEventBus.
        onDestroy();
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        fillInfoBox();
        registerEventBus();
    }

    public String getDescriptionText() {
        // Raises the full-screen progress as a side effect; showPendencies or onError later
        // dismisses it. userSession and its network info must be non-null.
        showLoadingIndicator();

        return userSession.getNetworkInfo().getBox();
    }


    public void initSession() {
        eventBus.register(this);
        sessionLoader = new BARepository(rootView.getContext());
        userSession = sessionLoader.getCurrentBA();
    }


    public void registerEventBus() {
        // The guard is needed because initSession has already registered when the first onResume
        // follows onCreateView.
        if (!EventBus.getDefault().isRegistered(this)) {
            eventBus.register(this);
        }
    }

    public void showPendencies(List<PairStatusItem> pendencies) {
        List<PairStatusItem> pendenciesResult = pendencies;

        // Only lists above 20 go to the presenter: 21 items are cut to 20, and exactly 20 pass
        // through unchanged.
        if (pendencies.size() > 20) {
            pendenciesResult = presenter.selectPendencies(pendencies);
        }
        // Sorting here covers the untrimmed path, which never goes through selectPendencies.
        PairStatusItem.sortByPair(pendenciesResult);
        PairButtonAdapter adapterButton = new PairButtonAdapter(getActivity(), pendenciesResult, false, false);
        gridViewButtons.setAdapter(adapterButton);

        ((PendencyNetworkActivity) getActivity()).dismissFullScreenProgress();
    }


    // O presenter recebido é ignorado; sempre é criado um novo.
    public void setPresenter(ConsultSecondPairPresenter presenter) {
        this.presenter = new ConsultSecondPairPresenterImpl(this);
    }

    public void setPendencyNetworkPresenter(PendencyNetworkView pendencyNetworkPresenter) {
        this.pendencyNetworkPresenter = pendencyNetworkPresenter;
    }

    public void fillInfoBox() {
        txtBoxInfo.setText(getDescriptionText());
        // Submit is disabled on every resume; nothing in this fragment enables it again.
        pendencyNetworkPresenter.getPresenter().setSubmitEnabled(false);
    }


    @Override
    public void showLoadingIndicator() {
        ((PendencyNetworkActivity) getActivity()).showFullScreenProgress(getActivity());
    }

    @Subscribe
    public void onError(ApiError error) {
        // Events can arrive after the fragment is detached, when getActivity() is null; the error
        // is then dropped.
        if (getActivity() != null) {
            RemoteLogger.logError(
                    getActivity(),
                    "ConsultaParSecundario",
                    "Erro: " + error.getName(),
                    userSession,
                    null);
            hideLoadingIndicator();
            showError(error.getName());
        }
    }

    @Subscribe
    public void onGetPairSuccess(BillingStatusHolder billingItemStatusHolder) {
        // The label check parses both counts first, so a count that does not parse throws before
        // either text view changes.
        updateInfoLabel(billingItemStatusHolder.getBilling());

        textViewEndCountValue.setText(billingItemStatusHolder.getBilling().getCountEnd());
        textViewInitialCountValue.setText(billingItemStatusHolder.getBilling().getCountInitial());
        showPendencies(billingItemStatusHolder.getBilling().getItems());
    }

    @Subscribe
    public void onNoNetwork(StringHolder text) {
        // Uses the same detached-fragment guard as onError, and logs under its own tag before
        // showing the text.
        if (getActivity() != null) {
            RemoteLogger.logError(
                    getActivity(),
                    "ConsultarParSecundário",
                    "Erro de conexão: " + text.getValue(),
                    userSession,
                    null);
            showError(text.getValue());
        }
    }

    @Override
    public void hideLoadingIndicator() {
        ((PendencyNetworkActivity) getActivity()).dismissFullScreenProgress();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound before anything touches them, and initSession runs after inflation
        // because it takes its context from rootView.
        rootView = inflater.inflate(R.layout.fragment_consult_sec_pair, container, false);
        ButterKnife.bind(this, rootView);
        setPresenter(new ConsultSecondPairPresenterImpl(this));
        // onDismiss has an empty body in ConsultSecondPairPresenterImpl, so this call changes
        // nothing.
        presenter.onDismiss();

        initSession();
        return rootView;
    }

    public void showError(String message) {
        ((PendencyNetworkActivity) getActivity()).showError(message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initSession or registerEventBus.
        eventBus.unregister(this);

    }

}
