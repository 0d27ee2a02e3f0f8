/*
 * Drives the detail screen of one selected BA: an expandable list with three sections plus
 * change-status, pause and actions buttons. The enabled state and visibility of those buttons are
 * recomputed from the selected BA's status and the statuses of every BA in the repository list.
 * onAttach requires the host to implement VadaActivityFragmentListener. onCreateView then takes
 * the selected BA from the host, loads the list, binds the views and builds the adapter;
 * setSelectedBA later swaps the BA and refreshes buttons and adapter data in place. Clicks are
 * forwarded to the host, and every status match ignores case by converting both sides.
 */
package com.oi.codigital.baVada.baVadaActivityFragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.base2.BaseFragment;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.repository.BARepository;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Passes itself to BaVadaExpandableAdapter as the ActivityHost, so the adapter works against this
 * fragment.
 */
public class BAVadaActivityFragment extends BaseFragment implements ActivityHost {

    @BindView(R.id.activityExpandableListView) ExpandableListView activityExpandableListView;

    /**
     * Callbacks supplied by the host activity; onAttach rejects any context that does not
     * implement them.
     */
    public interface VadaActivityFragmentListener {
        /**
         * Both callers in this class pass null for options.
         */
        void onStatusChange(String newStatus, BADetails details, Map<String, String> options);
        void onArrivalConfirmed();
        void onShowActions();
        /**
         * Read once in onCreateView to pick the initial selected BA.
         */
        BADetails getClosingModel();
    }

    @BindView(R.id.action_button) Button action_button;
    @BindView(R.id.change_status_button) Button change_status_button;
    @BindView(R.id.pause_button) Button pause_button;

    ExpandableListAdapter adapter;
    /**
     * The BA that every check and button rule is evaluated for; it must be set before
     * updateButtons or any status check runs, since they dereference it.
     */
    BADetails selectedBA;
    /**
     * Order matters: index 0 is the top BA, and the first Atribuído BA and the first pending
     * priority BA are found by scanning from the start. An empty list makes isSelectedStatusValid
     * throw on get(0).
     */
    List<BADetails> baList;
    private VadaActivityFragmentListener listener;


    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach; the click handlers and onCreateView dereference it, so they depend on
        // the fragment being attached.
        listener = null;
    }

    /**
     * Gates the change-status button, and isSelectedStatusValid must pass first. If another BA is
     * paused, only a directorial-priority BA may move. Otherwise every other BA must sit in
     * Atribuído, Em Pausa, Ativ. Dia Seguinte or Aguardando Encerramento Sistêmico. The first one
     * that does not ends the scan, and the result is then false unless the selected BA is
     * Atribuído and no other BA is in progress.
     */
    public boolean canChangeBAVadaStatus(){
        String baNumber = selectedBA.getGeneralNumber();
        String status = selectedBA.getGeneral().getStatus();
        
        if(!isSelectedStatusValid()) return false;

        if(hasOtherPausedBA()){
            if(selectedBA.getGeneral().isDirectorialPriority()){
                return true;
            }else {
                return false;
            }
        }else {
            // Example: with the selected BA Em deslocamento and another BA Em execução, the other
            // BA is not idle and the selected BA is not Atribuído, so the result is false. With
            // the selected BA Atribuído and the other BA in a status outside both sets,
            // hasOtherBAInProgress is false, so the break leads to true.
            for (BADetails ba : baList) {
                // Skipping by general number also skips any other entry that shares the selected
                // BA's number.
                if(ba.getGeneralNumber().equals(baNumber)) continue;
                String baStatus = ba.getGeneral().getStatus();
                if (baStatus.toLowerCase().equals("Atribuído".toLowerCase()) || baStatus.toLowerCase().equals("Em Pausa".toLowerCase())
                        || baStatus.toLowerCase().equals("Ativ. Dia Seguinte".toLowerCase())
                        || baStatus.toLowerCase().equals("Aguardando Encerramento Sistêmico".toLowerCase())) {
                    continue;
                } else if (status.toLowerCase().equals("Atribuído".toLowerCase())) {
                    if (hasOtherBAInProgress()) {
                        return false;
                    } else {
                        break;
                    }
                } else {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The first matching branch decides; leaving either of the first two branches without
     * returning means valid.
     */
    public boolean isSelectedStatusValid(){
        String topBANumber = baList.get(0).getGeneralNumber();
        String baNumber = selectedBA.getGeneralNumber();
        String status = selectedBA.getGeneral().getStatus();

        // Applies to a directorial-priority BA that is either Aguardando Encerramento Sistêmico or
        // the first pending priority in list order. Such a BA is blocked only when no other BA is
        // paused while another is in progress.
        if(selectedBA.getGeneral().isDirectorialPriority() &&
                (selectedBA.getGeneral().getStatus().toLowerCase().equals("Aguardando Encerramento Sistêmico".toLowerCase()) ||
                        isNextPriorityOwner(baNumber, baList ))){

            if(!hasOtherPausedBA() && hasOtherBAInProgress()){
                return false;
            }
        }else if(baNumber.equals(topBANumber)) {
            // The top BA is invalid if its status is none of the seven listed, or if it is
            // Atribuído while some priority BA, itself included, is not yet Aguardando
            // Encerramento Sistêmico.
            if(baNumber.equals(topBANumber) &&
                    (!status.toLowerCase().equals("Atribuído".toLowerCase()) &&
                            !status.toLowerCase().equals("Em deslocamento".toLowerCase()) &&
                            !status.toLowerCase().equals("Chegada no local".toLowerCase()) &&
                            !status.toLowerCase().equals("Em execução".toLowerCase()) &&
                            !status.toLowerCase().equals("Em Pausa".toLowerCase()) &&
                            !status.toLowerCase().equals("Ativ. Dia Seguinte".toLowerCase()) &&
                            !status.toLowerCase().equals("Aguardando Encerramento Sistêmico".toLowerCase())) ||
                    (status.toLowerCase().equals("Atribuído".toLowerCase()) && hasPriorityPendingBA())){
                return false;
            }
        }else if(status.toLowerCase().equals("Em deslocamento".toLowerCase()) ||
                status.toLowerCase().equals("Chegada no local".toLowerCase()) ||
                status.toLowerCase().equals("Em execução".toLowerCase())){
            // A non-top BA that is already Em deslocamento, Chegada no local or Em execução is
            // valid.
            return true;
        }else {
            // Remaining case: valid only if the selected BA is the first Atribuído BA in list
            // order. Example: for [Em execução, Atribuído #2, Atribuído #3], selecting #3 finds
            // index 1, whose number differs, so the result is false.
            int index = -1;
            for(int i = 0; i<baList.size(); i++){
                if(baList.get(i).getGeneral().getStatus().toLowerCase().equals("Atribuído".toLowerCase())){
                    index = i;
                    break;
                }
            }

            if(index != -1){
                if(baList.get(index).getGeneral().getNumber().equals(baNumber)){
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * True unless some directorial-priority BA, the selected one included, is Atribuído, Em
     * deslocamento, Chegada no local or Em execução; an empty list gives true. updateButtons uses
     * it to decide the change-status button for a paused BA.
     */
    public boolean noActivePriorityBA(){
        boolean result = true;
        for (BADetails ba : baList) {
            if(ba.getGeneral().isDirectorialPriority()){
                String status = ba.getGeneral().getStatus();
                if(status.toLowerCase().equals("Atribuído".toLowerCase()) || status.toLowerCase().equals("Em deslocamento".toLowerCase()) ||
                        status.toLowerCase().equals("Chegada no local".toLowerCase()) || status.toLowerCase().equals("Em execução".toLowerCase())){
                    result = false;
                }
            }
        }

        return result;
    }

    /**
     * Layout i pairs with title i in getTabTitles, so both lists must keep the same order; group 0
     * is the one setupExpandableList expands.
     */
    public List<Integer> getLayoutIds() {
        List<Integer> layouts = new ArrayList<>();
        layouts.add(R.layout.fragment_ba_vada_activity_general);
        layouts.add(R.layout.fragment_ba_vada_activity_repair_history);
        layouts.add(R.layout.fragment_ba_vada_activity_messages);

        return layouts;
    }

    /**
     * Dispatches on the next status, not the current one. Em deslocamento goes through
     * notifyHostRefresh and Chegada no local through onArrivalConfirmed. Any other next status
     * goes to onStatusChange with the selected BA and no options.
     */
    @OnClick(R.id.change_status_button)
    public void changeBAVadaStatus(){

        if(selectedBA.getGeneral().getNextStatus().toLowerCase().equals("Em deslocamento".toLowerCase()))
            notifyHostRefresh();
        else if(selectedBA.getGeneral().getNextStatus().toLowerCase().equals("Chegada no local".toLowerCase())){
            listener.onArrivalConfirmed();
        }else {
            final BADetails baToRefresh = selectedBA;
            listener.onStatusChange(selectedBA.getGeneral().getNextStatus(), baToRefresh, null);
        }

    }

    public List<String> getTabTitles() {
        List<String> titles = new ArrayList<>();
        titles.add("Geral");
        titles.add("Histórico de Reparo");
        titles.add("Mensagens");
        return titles;
    }

    /**
     * Ignores the selected BA by general number, so only a pause on another BA counts.
     */
    public boolean hasOtherPausedBA(){
        String baNumber = selectedBA.getGeneralNumber();
        for (BADetails ba : baList) {
            if(ba.getGeneralNumber().equals(baNumber))
                continue;
            String baStatus = ba.getGeneral().getStatus();
            if (baStatus.toLowerCase().equals("Em Pausa".toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike the checks around it, this one includes the selected BA; any directorial-priority BA
     * not yet Aguardando Encerramento Sistêmico counts as pending.
     */
    public boolean hasPriorityPendingBA(){
        for (BADetails ba : baList) {
            if(ba.getGeneral().isDirectorialPriority() &&
                    (!ba.getGeneral().getStatus().toLowerCase().equals("Aguardando Encerramento Sistêmico".toLowerCase()))){
                return true;
            }
        }
        return false;
    }

    /**
     * In progress means Em deslocamento, Chegada no local or Em execução; Atribuído and paused BAs
     * do not count.
     */
    public boolean hasOtherBAInProgress(){
        String baNumber = selectedBA.getGeneralNumber();
        for (BADetails ba : baList) {
            if(ba.getGeneralNumber().equals(baNumber))
                continue;
            String baStatus = ba.getGeneral().getStatus();
            if (baStatus.toLowerCase().equals("Em deslocamento".toLowerCase()) ||
                    baStatus.toLowerCase().equals("Chegada no local".toLowerCase()) ||
                    baStatus.toLowerCase().equals("Em execução".toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Takes the first directorial-priority BA in list order that is not Aguardando Encerramento
     * Sistêmico and compares its number with baNumber. If there is no such BA, or the list is
     * empty, it returns false.
     */
    public boolean isNextPriorityOwner(String baNumber, List<BADetails> baDetailsList){
        boolean isHighestPriority = false;
        BADetails nextPriority = null;

        for(int i =0;i < baDetailsList.size(); i++){
            if(baDetailsList.get(i).getGeneral().isDirectorialPriority() &&
                    !baDetailsList.get(i).getGeneral().getStatus().toLowerCase().equals("Aguardando Encerramento Sistêmico".toLowerCase())) {
                nextPriority = baDetailsList.get(i);
                break;
            }
        }

        if(nextPriority != null && baNumber.equals(nextPriority.getGeneralNumber())){
            isHighestPriority = true;
        }

        return isHighestPriority;
    }

    /**
     * The rules run in order and each later rule overrides earlier ones, so reordering them
     * changes the result.
     */
    public void updateButtons(){
        if(canChangeBAVadaStatus())
            change_status_button.setEnabled(true);
        else
            change_status_button.setEnabled(false);

        String nextStatus = selectedBA.getGeneral().getNextStatus();
        change_status_button.setText(nextStatus);

        // A paused BA ignores canChangeBAVadaStatus: its change-status button is enabled only
        // while noActivePriorityBA holds.
        if(selectedBA.getGeneral().getStatus().toUpperCase().equals("Em Pausa".toUpperCase())){
            pause_button.setVisibility(View.GONE);
            change_status_button.setVisibility(View.VISIBLE);
            if(noActivePriorityBA()){
                change_status_button.setEnabled(true);
            }else {
                change_status_button.setEnabled(false);
            }
        }else {
            pause_button.setVisibility(View.VISIBLE);
        }

        // Em execução hides change-status and enables actions; every other status disables actions
        // until the closing rule below.
        if(selectedBA.getGeneral().getStatus().toUpperCase().equals("Em execução".toUpperCase())){
            change_status_button.setVisibility(View.GONE);
            action_button.setEnabled(true);
        }else {
            action_button.setEnabled(false);
        }

        // Directorial-priority BAs and BAs with an empty status get no pause button.
        if(selectedBA.getGeneral().isDirectorialPriority() || selectedBA.getGeneral().getStatus().equals("")){
            pause_button.setVisibility(View.GONE);
        }

        // Pause is enabled only while some priority BA is pending, and Atribuído then forces it
        // off.
        if(hasPriorityPendingBA()){
            pause_button.setEnabled(true);
        }else {
            pause_button.setEnabled(false);
        }

        if(selectedBA.getGeneral().getStatus().toUpperCase().equals("Atribuído".toUpperCase())){
            pause_button.setEnabled(false);
        }

        // Ativ. Dia Seguinte disables all three buttons whatever the earlier rules set.
        if(selectedBA.getGeneral().getStatus().toUpperCase().equals("Ativ. Dia Seguinte".toUpperCase())){
            action_button.setEnabled(false);
            change_status_button.setEnabled(false);
            pause_button.setEnabled(false);
        }

        // Leaves only the actions button. Example: a non-priority BA Em execução, with a pending
        // priority BA elsewhere, ends with pause visible and enabled, change-status hidden and
        // actions enabled.
        if(selectedBA.getGeneral().getStatus().toUpperCase().equals("Aguardando Encerramento Sistêmico".toUpperCase())){
            pause_button.setVisibility(View.GONE);
            change_status_button.setVisibility(View.GONE);
            action_button.setEnabled(true);
        }
    }

    /**
     * Needs the bound views and both selectedBA and baList, because it ends with updateButtons.
     */
    public void setupExpandableList(){
        List<String> titles = getTabTitles();
        List<Integer> layouts = getLayoutIds();

        adapter = new BaVadaExpandableAdapter(this, titles, layouts, selectedBA);
        activityExpandableListView.setAdapter(adapter);
        // Opens group 0, the Geral section.
        activityExpandableListView.expandGroup(0);

        updateButtons();
    }

    /**
     * Lets the host switch BAs after creation; the existing adapter is updated rather than
     * rebuilt.
     */
    public void setSelectedBA(BADetails details){
        selectedBA = details;
        refreshView();
    }

    public void refreshView(){
        // Without a context the fragment is not attached, so no view work is done, though the new
        // BA is still stored.
        if(getContext() != null){
            List<String> titles = getTabTitles();
            List<Integer> layouts = getLayoutIds();

            // Buttons are recomputed first; the adapter cast below assumes setupExpandableList has
            // already installed a BaVadaExpandableAdapter.
            updateButtons();

            //Refresh Data only
            ((BaVadaExpandableAdapter) activityExpandableListView.getExpandableListAdapter()).updateData(titles, layouts, selectedBA);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast with a RuntimeException naming the context when the host lacks the callbacks.
        if(!(context instanceof VadaActivityFragmentListener)) {
            throw new RuntimeException(context.toString() + " must implement VadaActivityFragmentListener");
        }
        listener = (VadaActivityFragmentListener) context;
    }


    @OnClick(R.id.pause_button)
    public void pauseBAVadaStatus(){
        // Pause sends the fixed status Em Pausa instead of the BA's next status.
        listener.onStatusChange("Em Pausa", selectedBA, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_ba_vada_activity, container, false);

        // onAttach has already set listener by this point. selectedBA and baList must be loaded
        // before setupExpandableList, which runs updateButtons on them.
        selectedBA = listener.getClosingModel();
        baList = new BARepository(view.getContext()).getBAInfo().getBAs();
        // Binding must come before setupExpandableList, which uses the bound list view and
        // buttons.
        ButterKnife.bind(this, view);

        setupExpandableList();

        return view;
    }

    /**
     * updateButtons enables this button only for Em execução and Aguardando Encerramento
     * Sistêmico.
     */
    @OnClick(R.id.action_button)
    public void showBAVadaActions() {
        listener.onShowActions();
    }
}
