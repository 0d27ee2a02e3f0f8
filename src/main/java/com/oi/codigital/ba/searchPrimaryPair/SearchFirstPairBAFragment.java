/*
 * Shows the primary-pair search screen. onCreateView binds the views, loads the current BA from
 * BARepository into a SearchFirstPairPresenterImpl and shows its cabinet initials. Results arrive
 * over the default EventBus: a BillingHolder fills the count labels and the pair grid, while an
 * ApiError or StringHolder is logged through RemoteLogger and shown as a message. The fragment
 * stays subscribed from onCreateView or onResume until onStop, and messages, dialogs and the
 * loading indicator go to the host activity cast to BA_Activity.
 */
package com.oi.codigital.ba.searchPrimaryPair;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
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
import com.oi.codigital.events.BillingHolder;
import com.oi.codigital.events.StringHolder;
import com.oi.codigital.ba.BA_Activity;
import com.oi.codigital.ba.BaPresenter;
import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.model.PairStatusItem;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.view.activity.adapter.PairButtonAdapter;
import com.vtal.codigital.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchFirstPairBAFragment extends Fragment implements SearchFirstPairView {

    View rootView;
    SearchFirstPairPresenter presenter;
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
    private EventBus eventBus = EventBus.getDefault();
    /**
     * Set from outside by setHostView; onResume and the error handlers dereference it, so it has
     * to be set before the fragment resumes.
     */
    BaPresenter hostView;
    private Context context;
    /**
     * Created in onCreateView; its getCurrentBA supplies the presenter model and the BA attached
     * to the error logged by showPairs.
     */
    BARepository pairHelper;

    @Override
    public void onResume() {
        super.onResume();
        hostView.getView().setLoadingVisible(true);
        registerBus();
    }

    /**
     * Fills the grid with the given pairs after sortByPair. Having no AVAILABLE pair only adds a
     * notice, and the grid is still filled; any exception, such as a null list, is logged remotely
     * with the current BA and reported as Erro.
     */
    public void showPairs(List<PairStatusItem> pairs) {
        try {
            // counter only records whether some AVAILABLE pair exists, so it ends at 0 or 1: with
            // three pairs where the second and third are AVAILABLE, the loop stops at the second
            // with counter 1.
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

            PairStatusItem.sortByPair(pairs);
            PairButtonAdapter adapter = new PairButtonAdapter(rootView.getContext(), pairs,
                    true, false);
            gridViewButtons.setAdapter(adapter);
            // hideLoadingIndicator runs on success as well as on API errors.
            hideLoadingIndicator();
        } catch (Exception e) {
            Log.e("BuscaParPrimario", "N\u00e3o doi poss\u00edvel listar pares.");
            RemoteLogger.logError(getActivity(), "BuscaParPrimario", "N\u00e3o foi poss\u00edvel" +
                    "listar pares: " + e.getMessage(), pairHelper.getCurrentBA(), null);
            showMessage("Erro");
        }
    }

    @Override
    public void onStop() {
        if (eventBus != null && eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        super.onStop();
    }

    public void registerBus() {
        // Guarded because onCreateView has already registered the fragment, and EventBus throws
        // when an already registered subscriber registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            eventBus.register(this);
        }
    }

    public void attachPresenter(SearchFirstPairPresenter presenter) {
        this.presenter = presenter;
        this.presenter.setView(hostView);
    }

    /**
     * Define a hostView do Fragment.
     */
    public void setHostView(BaPresenter hostView) {
        this.hostView = hostView;
    }

    /**
     * Needs a non-null model and network info. onCreateView sets the model just before calling
     * this.
     */
    public void showCabinetInfo() {
        txtCabinetInfo.setText(presenter.getModel().getNetworkInfo().getInitialsCabinet());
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
     * Logs each API error with the host's BA when a context exists, hides the loading indicator,
     * then picks the UI: code 209 opens the retry dialog through showCrmMismatch, any other code
     * is shown as a message.
     */
    @Subscribe
    public void onError(ApiError error) {
        if (context != null) {
            RemoteLogger.logError(context, "BuscaParPrim\u00e1rio", error.getMessage(), hostView.getBa(), null);
        }
        hideLoadingIndicator();
        if (error.getCode() == 209) {
            showCrmMismatch(error.getMessage());
        } else {
            showMessage(error.getMessage());
        }
    }

    /**
     * Sets the end and initial count labels and hands the billing items to showPairs; a holder
     * with no billing fails on the first setText, before any label changes.
     */
    @Subscribe
    public void onGetPairSuccess(BillingHolder pairList) {
        textViewEndCountValue.setText(pairList.getBilling().getCountEnd());
        textViewInitialCountValue.setText(pairList.getBilling().getCountInitial());

        showPairs(pairList.getBilling().getItems());
    }

    @Subscribe
    public void onNoNetwork(StringHolder errorHolder) {
        if (context != null) {
            RemoteLogger.logError(context, "BuscaParPrim\u00e1rio", "Erro de conex\u00e3o: " + errorHolder.getValue(), hostView.getBa(), null);
        }
        showMessage(errorHolder.getValue());
    }

    @Override
    public void hideLoadingIndicator() {
        ((BA_Activity)context).hideLoadingIndicator();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_search_first_pair_ba, container, false);
        // Order matters: the presenter must exist before setModel and showCabinetInfo, views must
        // be bound before bus events can touch them, and pairHelper must exist before its BA
        // becomes the model.
        attachPresenter(new SearchFirstPairPresenterImpl(this));
        presenter.onDismiss();
        ButterKnife.bind(this, rootView);
        eventBus.register(this);
        pairHelper = new BARepository(rootView.getContext());
        presenter.setModel(pairHelper.getCurrentBA());
        showCabinetInfo();
        return rootView;
    }

    /**
     * Goes through getActivity() cast to BA_Activity, so the fragment must be attached when this
     * runs.
     */
    public void showMessage(String msg) {
        ((BA_Activity)getActivity()).showMessage(msg);
        if (msg.equals(getResources().getString(R.string.thereisnopair))) {
        }
    }
}
