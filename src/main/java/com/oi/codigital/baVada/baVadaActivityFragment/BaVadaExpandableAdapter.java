/*
 * Feeds an expandable list in which every group has exactly one child: a whole detail layout,
 * filled from one shared BADetails object. getGroupView draws each header with its title and an up
 * or down arrow. getChildView inflates the layout stored for that group and picks a fill method by
 * the group's title: general info, VADA messages or repair history. The message and history
 * sections find their numbered fields by building id names at runtime, so the layouts must define
 * ids that follow those naming patterns. Two icons in the general section start activities through
 * the ActivityHost, and updateData swaps the groups, layouts and data together before asking the
 * list to redraw.
 */
package com.oi.codigital.baVada.baVadaActivityFragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import c.a.a.a.i_2;

import com.oi.codigital.ba.clientAddress.ClientAddressDialogActivity;
import com.oi.codigital.model.AttendanceRecord;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.IssuanceInfo;
import com.oi.codigital.model.PendencyItem;
import com.vtal.codigital.R;

import java.util.List;

/**
 * This is class is used to feed the BaVadaActivityFragment expandable lists
 */
public class BaVadaExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * A host that instantiates this adapter
     */
    private ActivityHost activityHost;
    /**
     * The group names
     */
    private List<String> groups;
    /**
     * The child layout of each group
     */
    private List<Integer> children;
    /**
     * The BA details
     */
    BADetails data;

    /**
     * Constructor
     *
     * @param activityHost The activity host
     * @param groups       The group names
     * @param children     The child layout of each group
     * @param data         The BA details
     */
    public BaVadaExpandableAdapter(ActivityHost activityHost, List<String> groups, List<Integer> children, BADetails data) {
        // The groups and children lists are read by the same position, so they must stay parallel,
        // with one layout id for each group title.
        this.activityHost = activityHost;
        this.groups = groups;
        this.children = children;
        this.data = data;
    }

    /**
     * Returns a fresh onClickListener which opens the ClientAddressDialogActivity
     * or the BAVadaStationDetailsActivity, depending on the action
     *
     * @param action The action to handle
     *
     * @return A fresh onClickListener
     */
    public View.OnClickListener createClickListener(final String action) {
        // Each call builds a new listener that keeps the given action string; onClick compares it
        // with two literal actions and does nothing for any other value.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action must be non-null, because equals is called on it.
                if (action.equals("open_address_details")) {
                    /* Starts the ClientAddressDialogActivity activity */
                    Intent clientAddressDialogActivity = new Intent(activityHost.getContext(), ClientAddressDialogActivity.class);
                    // Both branches pass request code 0, so the host gets results from either
                    // activity under the same code.
                    activityHost.startActivityForResult(clientAddressDialogActivity, 0);
                } else if (action.equals("open_station_details")) {
                    /* Starts the BAVadaStationDetailsActivity activity */
                    Intent baStationDetailsActivity = new Intent(activityHost.getContext(), BAVadaStationDetailsActivity.class);
                    activityHost.startActivityForResult(baStationDetailsActivity, 0);
                }
            }
        };
    }

    /**
     * Resolves an id resource by its name
     *
     * @param view The view whose context is used
     * @param name The name of the id
     *
     * @return The id
     */
    public int getResourceId(View view, String name)
    {
        // The view's own context supplies the resources and package name used for the lookup.
        Context context = view.getContext();
        Resources resources = context.getResources();
        String packageName = context.getPackageName();

        // getIdentifier returns 0 when no id of that name exists in the package, so the layout
        // must define each name the callers build, e.g. containerId 2 gives message_2_layout.
        return resources.getIdentifier(name,   "id", packageName);
    }

    /**
     * Fills a specific message container
     *
     * @param view        The child view
     * @param containerId The container id
     * @param number      The message number
     * @param message     The message object
     */
    public void fillMessage(View view, int containerId, int number, IssuanceInfo message) {
        // The container and all of its fields are found by name, e.g. containerId 6 resolves
        // message_6_layout, message_title_6, registro_6 and so on, so the child layout needs every
        // one of these ids for each container number used.
        LinearLayout siblingContainer = view.findViewById(getResourceId(view, "message_" + containerId + "_layout"));
        // Shows the container which has been previously hidden
        siblingContainer.setVisibility(View.VISIBLE);
        TextView title = view.findViewById(getResourceId(view, "message_title_" + containerId));
        // The number is appended to the title's current text, e.g. a layout text of Mensagem with
        // number 7 becomes Mensagem 7; this depends on the title still holding its layout text,
        // which it does because getChildView inflates a fresh view on every call.
        String titleText = (String) title.getText() + " " + number;
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setText(titleText);
        ((TextView) view.findViewById(getResourceId(view, "registro_" + containerId))).setText(message.getRegister());
        ((TextView) view.findViewById(getResourceId(view, "uf_" + containerId))).setText(message.getUf());
        ((TextView) view.findViewById(getResourceId(view, "posto_" + containerId))).setText(message.getPostName());
        ((TextView) view.findViewById(getResourceId(view, "data_emissao_" + containerId))).setText(message.getIssueDate());
        ((TextView) view.findViewById(getResourceId(view, "matricula_emissor_" + containerId))).setText(message.getIssuerRegistration());
        ((TextView) view.findViewById(getResourceId(view, "mensagem_" + containerId))).setText(message.getMessage());
        ((TextView) view.findViewById(getResourceId(view, "numero_mensagem_" + containerId))).setText(String.valueOf(number));
        ((TextView) view.findViewById(getResourceId(view, "gra_" + containerId))).setText(message.getGra());
        ((TextView) view.findViewById(getResourceId(view, "nome_emissor_" + containerId))).setText(message.getIssuerName());
    }

    /**
     * Fills the general information
     *
     * @param view         The view
     * @param baDetails The BA details
     */
    public void fillGeneralInfo(View view, BADetails baDetails) {
        ((TextView) view.findViewById(R.id.id_atividade)).setText(baDetails.getGeneral().getNumber());
        ((TextView) view.findViewById(R.id.nome_do_cliente)).setText(baDetails.getClientInfo().getClientName());
        ((TextView) view.findViewById(R.id.endereco)).setText(baDetails.getClientInfo().getAddress());
        ((TextView) view.findViewById(R.id.ponta_atividade)).setText(baDetails.getGeneral().getOccurrencePoint());
        ((TextView) view.findViewById(R.id.ponta_a)).setText(baDetails.getGeneral().getPointA());
        ((TextView) view.findViewById(R.id.ponta_b)).setText(baDetails.getGeneral().getPointB());
        ((TextView) view.findViewById(R.id.abertura)).setText(baDetails.getGeneral().getActivityInitialDateTime());
        ((TextView) view.findViewById(R.id.promessa)).setText(baDetails.getGeneral().getActivityPromiseDateTime());
        ((TextView) view.findViewById(R.id.despacho)).setText(baDetails.getGeneral().getDespacho());
        ((TextView) view.findViewById(R.id.agendamento)).setText(baDetails.getGeneral().getScheduledWithClient());
        ((TextView) view.findViewById(R.id.produto)).setText(baDetails.getGeneral().getProduct());
        ((TextView) view.findViewById(R.id.registro)).setText(baDetails.getGeneral().getRegister());
        ((TextView) view.findViewById(R.id.segmento)).setText(baDetails.getClientInfo().getSegment());
        ((TextView) view.findViewById(R.id.bd_repetido)).setText(baDetails.getGeneral().getVadaNumberRelapse());

        // The open-OS value and its title are always shown or hidden together.
        TextView isOsOpen = view.findViewById(R.id.is_os_aberta);
        TextView isOsOpenTitle = view.findViewById(R.id.is_os_aberta_title);


        // The service type is upper-cased before the comparison, so rep or Prev also match; only
        // REP and PREV show the open-OS field, and any other type hides both views.
        if(baDetails.getGeneral().getTypeService().toUpperCase().equals("REP") || (baDetails.getGeneral().getTypeService().toUpperCase().equals("PREV"))){
            isOsOpen.setVisibility(View.VISIBLE);
            isOsOpenTitle.setVisibility(View.VISIBLE);
            isOsOpen.setText(baDetails.getGeneral().getHasOpenOs());
        }else{
            isOsOpen.setVisibility(View.GONE);
            isOsOpenTitle.setVisibility(View.GONE);
        }
        TextView txtPendency = view.findViewById(R.id.pendency);
        List<PendencyItem> pendencies = baDetails.getGeneral().getPendency();
        String pendenciasTotal = "";
        // Each pendency becomes one line of code and inclusion date, with a newline only between
        // entries: two items give A - d1, a newline, then B - d2, and an empty list leaves the
        // field as empty text.
        for (int i = 0; i < pendencies.size(); i++){
            PendencyItem item = pendencies.get(i);
            pendenciasTotal = pendenciasTotal.concat(item.getCode() + " - " + item.getInclusionDate());
            if(i != pendencies.size() - 1){
                pendenciasTotal = pendenciasTotal.concat("\n");
            }
        }
        txtPendency.setText(pendenciasTotal);

        ((TextView) view.findViewById(R.id.requester_name)).setText(baDetails.getClientInfo().getRequesterName());
        ((TextView) view.findViewById(R.id.requester_contact)).setText(baDetails.getClientInfo().getRequesterTel());
        ((TextView) view.findViewById(R.id.installed_speed)).setText(baDetails.getGeneral().getContractedSpeed());
        ((TextView) view.findViewById(R.id.projected_speed)).setText(baDetails.getGeneral().getProjectedSpeed());
        ((TextView) view.findViewById(R.id.descricao_da_abertura)).setText(baDetails.getGeneral().getDescription());

        // The address and station icons each get a listener whose action string matches one of the
        // two branches in createClickListener.
        ImageButton clientAddressDetailsIcon = view.findViewById(R.id.open_address_details);
        i_2.v(clientAddressDetailsIcon, createClickListener("open_address_details"));

        ImageButton stationAddressDetailsIcon = view.findViewById(R.id.open_station_details);
        i_2.v(stationAddressDetailsIcon, createClickListener("open_station_details"));
    }

    /**
     * Fills the first five VADA messages and, when there are more than five, the last ones
     *
     * @param view      The child view
     * @param baDetails The BA data
     */
    public void fillMessages(View view, BADetails baDetails) {
        // The empty label and both section titles are found by name and set in bold before the
        // message count decides which of them stay visible.
        List<IssuanceInfo> messages = baDetails.getGeneral().getMessages();
        TextView noMessages = view.findViewById(getResourceId(view, "no_messages"));
        noMessages.setTypeface(Typeface.DEFAULT_BOLD);
        TextView fiveFirstsMessagesTitle = view.findViewById(getResourceId(view, "messages_header_title_label_5_primeiras"));
        fiveFirstsMessagesTitle.setTypeface(Typeface.DEFAULT_BOLD);
        TextView threeLastsMessagesTitle = view.findViewById(getResourceId(view, "messages_header_title_label_3_ultimas"));
        threeLastsMessagesTitle.setTypeface(Typeface.DEFAULT_BOLD);

        /* Fills the five first messages */
        for (int i = 1; i <= 5 && i <= messages.size(); i++) {
            // Positions 1 to 5 map to containers 1 to 5 and to message numbers 1 to 5; a null
            // entry is skipped and its container is left untouched.
            IssuanceInfo message = messages.get(i - 1);
            if (message != null) fillMessage(view, i, i, message);
        }
        // The empty label is hidden here and shown again only in the zero-message branch below.
        noMessages.setVisibility(View.GONE);
        /* Fills the last messages not already shown if we have more than five messages */
        if (messages.size() > 5) {
            int containerId = 6;
            // The loop starts two before the last message, so it covers the last three; indexes of
            // 5 or less were already shown and are skipped. With 7 messages it starts at 5, skips
            // it, and fills containers 6 and 7 with messages 6 and 7; with 6 messages only
            // container 6 is filled; with 20 messages containers 6 to 8 get messages 18 to 20.
            int messageNumber = messages.size() - 2;
            for (int i = messageNumber; i <= messages.size(); i++) {
                if (i > 5) {
                    fillMessage(view, containerId, i, messages.get(i - 1));
                    containerId++;
                }
            }
        } else if(messages.size() == 0){
            // With no messages only the empty label remains, and both section titles are hidden.
            noMessages.setVisibility(View.VISIBLE);
            fiveFirstsMessagesTitle.setVisibility(View.GONE);
            threeLastsMessagesTitle.setVisibility(View.GONE);

        } else {
            // One to five messages fit in the first section, so only the last-messages title is
            // hidden.
            threeLastsMessagesTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the Repair History information
     *
     * @param view      The child view
     * @param baDetails The Vada details
     */
    public void fillRepairHistory(View view, BADetails baDetails) {

        List<AttendanceRecord> repairHistory = baDetails.getGeneral().getRepairHistory();
        // At most three records are shown, one for each fixed container: 5 records give 3, 2
        // records give 2, and an empty list gives 0.
        int historyLength = repairHistory.size() > 3 ? 3 : repairHistory.size();
        TextView noHistory = view.findViewById(R.id.no_history);
        noHistory.setTypeface(Typeface.DEFAULT_BOLD);

        // A reference to repair history containers
        LinearLayout repairHistoryContainer1 = view.findViewById(R.id.repair_history_1_layout);
        LinearLayout repairHistoryContainer2 = view.findViewById(R.id.repair_history_2_layout);
        LinearLayout repairHistoryContainer3 = view.findViewById(R.id.repair_history_3_layout);

        // Containers beyond historyLength are hidden, and the empty label shows only when
        // historyLength is 0, which falls through to the default case.
        switch (historyLength) {
            case 3:
                noHistory.setVisibility(View.GONE);
                break;
            case 2:
                noHistory.setVisibility(View.GONE);
                repairHistoryContainer3.setVisibility(View.GONE);
                break;
            case 1:
                noHistory.setVisibility(View.GONE);
                repairHistoryContainer2.setVisibility(View.GONE);
                repairHistoryContainer3.setVisibility(View.GONE);
                break;
            default:
                noHistory.setVisibility(View.VISIBLE);
                repairHistoryContainer1.setVisibility(View.GONE);
                repairHistoryContainer2.setVisibility(View.GONE);
                repairHistoryContainer3.setVisibility(View.GONE);
                break;
        }

        // Record i fills the fields with the suffix i + 1, e.g. the first record goes to
        // repair_history_1, registro_1 and so on; here the ids are resolved through the host's
        // context, not the view's as in getResourceId.
        for (int i = 0; i < historyLength; i++) {
            int id = i + 1;
            int identifier = activityHost.getContext().getResources().getIdentifier("repair_history_" + id, "id", activityHost.getContext().getPackageName());

            TextView title = view.findViewById(identifier);
            title.setTypeface(Typeface.DEFAULT_BOLD);

            identifier = activityHost.getContext().getResources().getIdentifier("registro_" + id, "id", activityHost.getContext().getPackageName());
            ((TextView) view.findViewById(identifier)).setText(repairHistory.get(i).getReg());

            identifier = activityHost.getContext().getResources().getIdentifier("situacao_" + id, "id", activityHost.getContext().getPackageName());
            ((TextView) view.findViewById(identifier)).setText(repairHistory.get(i).getSituacao());

            identifier = activityHost.getContext().getResources().getIdentifier("codigo_abertura_" + id, "id", activityHost.getContext().getPackageName());
            ((TextView) view.findViewById(identifier)).setText(repairHistory.get(i).getCodigoAbertura());

            identifier = activityHost.getContext().getResources().getIdentifier("codigo_fechamento_" + id, "id", activityHost.getContext().getPackageName());
            ((TextView) view.findViewById(identifier)).setText(repairHistory.get(i).getCodigoFechamento());

            identifier = activityHost.getContext().getResources().getIdentifier("data_atendimento_" + id, "id", activityHost.getContext().getPackageName());
            ((TextView) view.findViewById(identifier)).setText(repairHistory.get(i).getDataAtendimento());

            identifier = activityHost.getContext().getResources().getIdentifier("data_fechamento_" + id, "id", activityHost.getContext().getPackageName());
            ((TextView) view.findViewById(identifier)).setText(repairHistory.get(i).getDataFechamento());

            identifier = activityHost.getContext().getResources().getIdentifier("exame_linha_" + id, "id", activityHost.getContext().getPackageName());
            ((TextView) view.findViewById(identifier)).setText(repairHistory.get(i).getExameLinha());

            identifier = activityHost.getContext().getResources().getIdentifier("registro_examinador_" + id, "id", activityHost.getContext().getPackageName());
            ((TextView) view.findViewById(identifier)).setText(repairHistory.get(i).getRegisExamin());

            identifier = activityHost.getContext().getResources().getIdentifier("observation_" + id, "id", activityHost.getContext().getPackageName());
            ((TextView) view.findViewById(identifier)).setText(repairHistory.get(i).getObs());
        }

    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // The child is the layout resource id for the group; childPosition is ignored because each
        // group has one child, so children needs an entry for every group index.
        return this.children.get(groupPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are plain positions, which is enough because each group has only one child.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View rowView, ViewGroup parent) {
        // A new view is inflated on every call and rowView is not reused, so each fill method
        // starts from the layout's initial state.
        LayoutInflater layoutInflater = (LayoutInflater) this.activityHost.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Integer layout = (Integer) getChild(groupPosition, childPosition);
        View view = layoutInflater.inflate(layout, null);

        String group = (String) getGroup(groupPosition);
        // Group titles must match exactly, so a title other than these three returns the inflated
        // layout with no data in it; every fill method reads the current data field.
        switch (group) {
            case "Mensagens":
                fillMessages(view, data);
                break;
            case "Geral":
                fillGeneralInfo(view, data);
                break;
            case "Histórico de Reparo":
                fillRepairHistory(view, data);
                break;
        }

        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has a single child, which is the whole detail layout for that section.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // The group object is its title string, which drives both the header text and the choice
        // of fill method in getChildView.
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are positions, so they change whenever updateData reorders or replaces the
        // groups.
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View rowView, ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);
        // A recycled header row is reused when one is passed in; otherwise the header layout is
        // inflated.
        if (rowView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.activityHost.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = layoutInflater.inflate(R.layout.list_item_ba_vada_expandable_group, null);
        }

        ImageView groupIndicator = rowView.findViewById(R.id.expandableListGroupIcon);
        // The arrow is set on every bind, because a reused row may still show the arrow for the
        // other state.
        if (isExpanded) {
            groupIndicator.setImageDrawable(activityHost.getContext().getResources().getDrawable(R.drawable.seta_cima));
        } else {
            groupIndicator.setImageDrawable(activityHost.getContext().getResources().getDrawable(R.drawable.seta));
        }

        TextView expandableListGroupTitle = rowView.findViewById(R.id.expandableListGroupText);
        expandableListGroupTitle.setText(headerTitle);

        return rowView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, which shift when updateData swaps the lists, so they are not reported
        // as stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Updates the model data
     *
     * @param groups   The group names
     * @param children The child layout of each group
     * @param data     The BA details
     */
    public void updateData(List<String> groups, List<Integer> children, BADetails data) {
        // All three values are replaced together so titles, layouts and data stay in step;
        // notifyDataSetChanged then makes the list ask for counts and views again, and the
        // children are refilled from the new data.
        this.groups = groups;
        this.children = children;
        this.data = data;
        notifyDataSetChanged();
    }
}
