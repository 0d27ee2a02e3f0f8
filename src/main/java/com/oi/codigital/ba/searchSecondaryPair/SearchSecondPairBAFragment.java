/*
 * Shows the secondary-pair search screen in the same way as the primary one, but reads the box
 * from the BA's network info. A BillingStatusHolder from the default EventBus sets the count
 * labels, an info label shown when the counts differ by more than 20, and the pair grid, whose
 * list the presenter cuts to 20 when it is longer. The subscription is dropped in onPause and
 * renewed in onResume.
 */
package com.oi.codigital.ba.searchSecondaryPair;

import android.content.Context;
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

import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.events.BillingStatusHolder;
import com.oi.codigital.events.StringHolder;
import com.oi.codigital.ba.BA_Activity;
import com.oi.codigital.ba.BaPresenter;
import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.model.CountRange;
import com.oi.codigital.model.PairStatusItem;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.view.activity.adapter.PairButtonAdapter;
import com.vtal.codigital.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchSecondPairBAFragment extends Fragment implements SearchSecondPairView {

    View rootView;
    SearchSecondPairPresenter presenter;
    @BindView(R.id.txtBoxInfo)
    EditText txtBoxInfo;
    @BindView(R.id.gridViewButtons)
    GridView gridViewButtons;
    /**
     * The view with id txtMessage is bound here and serves as the info label that checkInfoLabel
     * shows or hides.
     */
    @BindView(R.id.txtMessage)
    TextView txtInfoLabel;
    @BindView(R.id.textViewInitialCountValue)
    TextView textViewInitialCountValue;
    @BindView(R.id.textViewEndCountValue)
    TextView textViewEndCountValue;
    private EventBus eventBus = EventBus.getDefault();
    BaPresenter hostView;
    private Context context;
    BARepository pairHelper;

    /***
     * Exibe o label de informação caso a diferença entre a contagem final e a inicial seja maior que 20.
     */
    private void checkInfoLabel(CountRange billing) {
        // Example: initial "100" and end "125" give 25, which is more than 20, so the label shows;
        // a gap of exactly 20 does not, so the label is hidden.
        int a, d;

        // A null billing leaves the label as it is; a null or non-integer count makes parseInt
        // throw, which is logged and also leaves the label unchanged.
        try {
            if (billing != null) {
                a = Integer.parseInt(billing.getCountInitial());
                d = Integer.parseInt(billing.getCountEnd());
                if ((d-a > 20)) {
                    txtInfoLabel.setVisibility(View.VISIBLE);
                } else {
                    txtInfoLabel.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            RemoteLogger.logError(getContext(), "onDecideToShowInfoLabel", "Objeto de resposta não tem algum parâmetro", null, e);
        }
    }

    @Override
    public void onPause() {
        // Unregister to the bus.
        unregisterBus();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlike the primary screen, resuming turns the host's loading indicator off.
        hostView.getView().setLoadingVisible(false);
        registerBus();
    }

    /**
     * Lists pairs as on the primary screen, but lists of more than 20 are filtered first; an
     * exception, such as a null list, is logged with the current BA and reported as Erro.
     */
    public void showPairs(List<PairStatusItem> pairs) {
        try {
            // counter ends at 0 or 1, since the loop stops at the first AVAILABLE pair; the notice
            // is decided on the full list, before any filtering.
            int counter = 0;
            for (PairStatusItem pair : pairs) {
                if (pair.getStatus() == PairStatusItem.PairStatus.AVAILABLE) {
                    counter++;
                    break;
                }
            }
            if (counter == 0) {
                showMessage(getString(R.string.thereisnopair));
            }

            // se o tamanho da lista for maior que 20, então executar o filtro
            if (pairs.size() > 20) {
                // With 30 pairs of which 5 are AVAILABLE, filterPairs keeps those 5, then adds the
                // first 15 others in list order whose pair value is not already taken, so 20
                // buttons remain; a list of exactly 20 is shown unfiltered.
                pairs = presenter.filterPairs(pairs);
            }

            PairStatusItem.sortByPair(pairs);
            PairButtonAdapter adapter;
            adapter = new PairButtonAdapter(rootView.getContext(), pairs,
                    false, false);
            gridViewButtons.setAdapter(adapter);
            hideLoadingIndicator();
        } catch (Exception e) {
            RemoteLogger.logError(getActivity(), "BuscaParSecundário", "Não foi possível" +
                    "listar pares: " + e.getMessage(), pairHelper.getCurrentBA(), null);
            showMessage("Erro");
        }
    }

    /**
     * Called from onPause; registerBus in onResume subscribes the fragment again.
     */
    public void unregisterBus() {
        // Unregister to the bus.
        eventBus.unregister(this);
    }

    public void registerBus() {
        // Register to the bus.
        if (!EventBus.getDefault().isRegistered(this)) {
            eventBus.register(this);
        }
    }

    public void attachPresenter(SearchSecondPairPresenter presenter) {
        // Stores a new SearchSecondPairPresenterImpl built around this fragment, which filterPairs
        // later uses for the context of its remote log.
        this.presenter = new SearchSecondPairPresenterImpl(this);
        this.presenter.setView(hostView);
    }

    /**
     * Define a hostView do Fragment.
     */
    public void setHostView(BaPresenter hostView) {
        this.hostView = hostView;
    }

    public void showBoxInfo() {
        // Reads the box from the model's network info, so it must run after setModel with a BA
        // whose network info is set.
        txtBoxInfo.setText(presenter.getModel().getNetworkInfo().getBox());
    }

    public void showCrmMismatch(String message) {
        ((BA_Activity)context).showRetryDialog(message);
        if (message.equals(getString(R.string.ba_different_crm))) {
        }
    }

    @Override
    public void showLoadingIndicator() {
        ((BA_Activity)context).showLoadingIndicator();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Code 209 opens the retry dialog, other codes a message; the remote log needs a context and
     * uses the host's BA.
     */
    @Subscribe
    public void onError(ApiError error) {
        if (context != null) {
            RemoteLogger.logError(context, "BuscaParSecund\u00e1rio", error.getMessage(), hostView.getBa(), null);
        }
        hideLoadingIndicator();
        if (error.getCode() == 209) {
            showCrmMismatch(error.getMessage());
        } else {
            showMessage(error.getMessage());
        }
    }

    @Subscribe
    public void onGetPairSuccess(BillingStatusHolder pairList) {
        // checkInfoLabel catches its own parse errors, so a bad count still lets the labels and
        // the grid update.
        checkInfoLabel(pairList.getBilling());
        textViewEndCountValue.setText(pairList.getBilling().getCountEnd());
        textViewInitialCountValue.setText(pairList.getBilling().getCountInitial());

        showPairs(pairList.getBilling().getItems());
    }

    @Subscribe
    public void onNoNetwork(StringHolder errorHolder) {
        // While getActivity() returns null, nothing is logged or shown.
        if (getActivity() != null) {
            if (context != null) {
                RemoteLogger.logError(getActivity(), "BuscaParSecund\u00e1rio", "Erro de conex\u00e3o: " + errorHolder.getValue(), pairHelper.getCurrentBA(), null);
            }
            showMessage(errorHolder.getValue());
        }
    }

    @Override
    public void hideLoadingIndicator() {
        ((BA_Activity)context).hideLoadingIndicator();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_search_second_pair_ba, container, false);
        // Same order as the primary screen: presenter, view binding, bus registration, then the
        // model from pairHelper, which showBoxInfo needs.
        attachPresenter(new SearchSecondPairPresenterImpl(this));
        presenter.onDismiss();
        ButterKnife.bind(this, rootView);
        eventBus.register(this);
        pairHelper = new BARepository(rootView.getContext());
        presenter.setModel(pairHelper.getCurrentBA());
        showBoxInfo();
        return rootView;
    }

    /**
     * Uses the context saved in onAttach, cast to BA_Activity, so it needs onAttach to have run.
     */
    public void showMessage(String msg) {
        ((BA_Activity)context).showMessage(msg);
        if (msg.equals(getResources().getString(R.string.thereisnopair))) {
        }
    }

}
