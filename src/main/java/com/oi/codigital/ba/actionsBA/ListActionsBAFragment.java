/*
 * Lists the current work order's actions and, on a tap, maps the tapped entry's name to a BaScreen
 * and passes it to the presenter view's showScreenFailure. onCreateView binds the views, then
 * setupAdapter fills the list from the hosting BaseDialogActivity's work order, so the host must
 * be that type. onItemClick is guarded by the presenter's loading flag: it sets the flag before
 * working and clears it on each rejection path and in the catch. The pause, resume and stop
 * callbacks also clear it. setPresenter must be called before taps do anything, since a null
 * presenter makes onItemClick return at once.
 */
package com.oi.codigital.ba.actionsBA;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.oi.codigital.ba.BaPresenter;
import com.oi.codigital.ba.BaScreen;
import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.UserProfile;
import com.oi.codigital.model.VadaGroup;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.util.PendencyHelper;
import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.view.BaseDialogActivity;
import com.oi.codigital.view.activity.adapter.BaActionAdapter;
import com.vtal.codigital.R;

/**
 * Tela que lista as ações a serem executadas na BA
 */
public class ListActionsBAFragment extends Fragment {

    /**
     * Filled by the binding class in onCreateView; setupAdapter finds the same list by id on its
     * own instead of using this field.
     */
    @BindView(R.id.bas_list)
    ListView basList;

    /**
     * Set only through setPresenter and may be null. Each use checks for null first, and the catch
     * in onItemClick is only reached after that check has passed.
     */
    BaPresenter presenter;

    /**
     * Maps a displayed action name to its screen by exact, case-sensitive string match; for
     * example "Pendenciamento" gives TYPEPENDENCY. Any other name throws with the
     * NoActionMenuFound text followed by the name, which onItemClick catches and logs.
     */
    private BaScreen actionFromTitle(String title) throws Exception {
        BaScreen screen;

        switch (title){
            case "Upload de Evidências":
                screen = BaScreen.EVIDENCES;
                break;
            case "Materiais/Equipamentos":
                screen = BaScreen.MATERIALSANDEQUIPMENT;
                break;
            case "Tramitação para Posto":
                screen = BaScreen.TRAMIT;
                break;
            case "Campanhas":
                screen = BaScreen.CAMPAIGNS;
                break;
            case "Configuração de Facilidade":
                screen = BaScreen.FACILITYCONFIGURATION;
                break;
            case "Encerramento":
                screen = BaScreen.ENCERRAMENTO;
                break;
            case "Análise Preliminar do Risco (APR)":
                screen = BaScreen.APR;
                break;
            case "Troca Porta CDO":
                screen = BaScreen.CHANGECDOPORT;
                break;
            case "Pendenciamento":
                screen = BaScreen.TYPEPENDENCY;
                break;
            case "Configuração de Rede":
                screen = BaScreen.NETWORKCONFIGURATION;
                break;
            case "Teste Final":
                screen = BaScreen.FINALTEST;
                break;
            default:
                throw new Exception(getString(R.string.NoActionMenuFound)+ " "+ title);
        }
        return  screen;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Clears the loading flag when the screen leaves, so a tap left in progress does not block
        // later taps.
        if(presenter != null) {
            presenter.setLoading(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resets the flag again on return, so the list accepts taps even if a previous navigation
        // left it set.
        if(presenter != null) {
            presenter.setLoading(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if(presenter != null) {
            presenter.setLoading(false);
        }
    }

    public void setupAdapter(View view){

        ListView lv = (ListView) view.findViewById(R.id.bas_list);

        // Casts the host activity, so any host other than BaseDialogActivity throws
        // ClassCastException here.
        BADetails ba = ((BaseDialogActivity)getActivity()).getOrCreateWorkOrder();
        BaActionAdapter adapter = new BaActionAdapter(getActivity(), ba.getBaActions());
        lv.setAdapter(adapter);
    }

    public void setPresenter(BaPresenter presenter){
        this.presenter = presenter;
    }

    @OnItemClick(R.id.bas_list)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        view.setEnabled(false);
        // A missing presenter, or one that is already loading, ignores the tap. This keeps a
        // second tap from starting another navigation while one is running.
        if(presenter == null || presenter.isLoading())
            return;
        // Set before any work. Each return below and the catch clear it again, while the final
        // showScreenFailure path leaves it set.
        presenter.setLoading(true);

        try {
            presenter.getView().showLoadingIndicator();
            VadaGroup item = (VadaGroup) parent.getAdapter().getItem(position);

            BARepository baRepository = new BARepository(view.getContext());

            BaScreen action = actionFromTitle(item.getName());

            // APR itself is never blocked. For every other action a current BA must exist; without
            // one the user is sent to the initial screen.
            if(!action.equals(BaScreen.APR)) {
                BADetails ba = baRepository.getCurrentBA();
                if (ba != null) {
                    // Applies to users with APR_CHECK whose APR is unfinished. If the APR may not
                    // be skipped, every action is refused with alert_have_apr. If it may be
                    // skipped, only TYPEPENDENCY passes and the rest get alert_skip_apr. Example:
                    // with skip allowed, Encerramento shows alert_skip_apr, while Pendenciamento
                    // goes on to the account check below.
                    if (SessionPrefs.getAccessPermissions(getContext()).contains(UserProfile.Permission.APR_CHECK)
                            && !ba.isAprCompleted()) {
                        if (!ba.isSkipApr()) {
                            presenter.getView().showMessage(getContext().getString(R.string.alert_have_apr));
                            presenter.setLoading(false);
                            return;
                        } else if (!action.equals(BaScreen.TYPEPENDENCY)) {
                            presenter.getView().showMessage(getContext().getString(R.string.alert_skip_apr));
                            presenter.setLoading(false);
                            return;
                        }
                    }
                }
                else {
                    presenter.getView().goToInitialScreen();
                    presenter.setLoading(false);
                    return;
                }
            }

            // Pendency is refused when PendencyHelper.isVlxAccount accepts the account, which is
            // checked against the current BA and its info read again from the repository.
            if(action.equals(BaScreen.TYPEPENDENCY)
                    && PendencyHelper.isVlxAccount(baRepository.getCurrentBA(), baRepository.getBAInfo())){
                presenter.getView().showMessage(getContext().getString(R.string.not_allowed_voz));
                presenter.setLoading(false);
                return;
            }

            presenter.getView().showScreenFailure(actionFromTitle(item.getName()));
        } catch (Exception e) {
            // Reached for an unknown action name or any other failure above. It reads the BA
            // afresh for the remote log and clears the loading flag so that later taps still work.
            BADetails ba = new BARepository(view.getContext()).getCurrentBA();
            RemoteLogger.logError(view.getContext(), "ListaAcoesBA",
                    "Clique do item na lista:Pagina correspondente a ação selecionada não encontrada \n" + e.getMessage(), ba, e);
            Log.d("AcoesBA", "Pagina correspondente a ação selecionada não encontrada");
            presenter.setLoading(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_list_actions_ba, container, false);
        // Binds basList and the item-click handler to this view before the adapter is set.
        ButterKnife.bind(this, view);
        setupAdapter(view);
        return view;
    }
}
