/*
 * Builds an expandable list of facility sections for a BADetails record. Each group is a title
 * string paired by position with a child layout resource, and each group has exactly one child.
 * getChildView inflates that layout and picks a bind method by the exact group title. The bind
 * method fills the layout from the current data in one of three ways: fixed view ids, ids looked
 * up by name with a numeric suffix, or views built at runtime for optic network sections. Route
 * buttons open a section detail screen through the host, which also supplies the Context used for
 * inflation and resources. updateData swaps groups, layouts and data together and refreshes the
 * list.
 */
package com.oi.codigital.baVada.baVadaFacilityFragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import c.a.a.a.i_2;

import com.oi.codigital.model.MetallicNetwork;
import com.oi.codigital.model.OpticNetwork;
import com.oi.codigital.model.PEF;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.PortEndpoints;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.List;

public class BaVadaFacilityAdapter extends BaseExpandableListAdapter {
    /**
     * Group titles shown in the headers. getChildView compares them with exact string labels, so a
     * title that matches no case gets an inflated but unfilled child layout.
     */
    private List<String> groups;
    /**
     * Layout resource ids indexed by group position. They must line up one to one with groups, in
     * the same order, since getChild reads this list with the group index.
     */
    private List<Integer> childLayoutIds;
    /**
     * Supplies the Context for inflation and resource lookups, and launches the section detail
     * activity.
     */
    private BaVadaFacilityHost host;
    /**
     * Record read by every bind method. bindOpticNetwork reads this field directly rather than a
     * parameter, so it must be set before any child view is built.
     */
    BADetails data;
    /**
     * Stores the given lists by reference rather than copying them, so the caller's later changes
     * to them show up the next time the list reads groups or layouts.
     */
    public BaVadaFacilityAdapter(BaVadaFacilityHost host, List<String> groups, List<Integer> childLayoutIds, BADetails data) {
        this.host = host;
        this.groups = groups;
        this.childLayoutIds = childLayoutIds;
        this.data = data;
    }

    /**
     * Converts dp to pixels with rounding to the nearest whole pixel. For example, 11dp at density
     * 1.5 is 16.5 + 0.5 = 17.0, which truncates to 17; 8dp at density 2.0 gives 16.5, which
     * truncates to 16.
     */
    private int dpToPx(View view, int dp) {
        return (int) (dp * view.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Builds a full-width, 40dp-high field that shows a value but cannot be edited or focused.
     * bindOpticNetwork uses it to show each section's values.
     */
    private EditText createReadOnlyEditText(View view, String text) {
        EditText editText = new EditText(view.getContext());
        editText.setBackground(view.getResources().getDrawable(R.drawable.edit_text_pend_style_control));
        LinearLayout.LayoutParams editTextParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                dpToPx(view, 40));
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        editText.setPadding(dpToPx(view, 8), 0, 0, 0);
        editText.setTextColor(ContextCompat.getColor(view.getContext(), R.color.colorAccent));
        // Disabling the field and turning off both focus modes keeps the keyboard from opening and
        // stops the user from changing the displayed value.
        editText.setEnabled(false);
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
        editText.setText(text);
        editText.setLayoutParams(editTextParams);
        return editText;
    }

    /**
     * Builds a 12sp grey caption with an 11dp top margin. It sits above each read-only field to
     * separate the label and value pairs vertically.
     */
    private TextView createLabelView(View view, String labelText, String index) {
        TextView labelView = new TextView(view.getContext());
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        labelParams.setMargins(0, dpToPx(view, 11), 0, 0);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        labelView.setTextColor(Color.parseColor("#4d4d4d"));
        labelView.setText(labelText);
        labelView.setLayoutParams(labelParams);
        return labelView;
    }

    /**
     * Resolves a view id from its resource name at runtime, which lets numbered views such as
     * btn_trecho_3 or pef_2 be reached in a loop. getIdentifier returns 0 when no id has that
     * name.
     */
    public int getViewIdentifier(View v, String text) {
        return v.getContext().getResources().getIdentifier(text, "id", v.getContext().getPackageName());
    }

    /**
     * Returns the layout id for the group and ignores childPosition, which is safe because
     * getChildrenCount always reports one child.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childLayoutIds.get(groupPosition);
    }

    /**
     * Builds a click handler that captures one route section and its title. On click it copies the
     * section's A-side and B-side values into intent extras with keys ending in _A and _B.
     */
    public View.OnClickListener createTrechoClickListener (final String title, final PortEndpoints data) {

        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // BAVadaTrechoActivity reads the section back from these TRECHO_ extras, so any
                // key renamed here must also change there.
                Intent trecho = new Intent(host.getContext(), BAVadaTrechoActivity.class);
                trecho.putExtra("TRECHO_TITLE", title);

                trecho.putExtra("TRECHO_ESTACAO_A", data.getStationA());
                trecho.putExtra("TRECHO_ESTACAO_B", data.getStationB());

                trecho.putExtra("TRECHO_UFF_A", data.getStateA());
                trecho.putExtra("TRECHO_UFF_B", data.getStateB());

                trecho.putExtra("TRECHO_GRA_A", data.getGraA());
                trecho.putExtra("TRECHO_GRA_B", data.getGraB());

                trecho.putExtra("TRECHO_EMPRESA_A", data.getCompanyA());
                trecho.putExtra("TRECHO_EMPRESA_B", data.getCompanyB());

                trecho.putExtra("TRECHO_HIERARQUIA", data.getHierarchy());
                trecho.putExtra("TRECHO_FEIXE", data.getBundle());
                trecho.putExtra("TRECHO_TECNOLOGIA", data.getTechnology());

                trecho.putExtra("TRECHO_CARREIRA_A", data.getCareerA());
                trecho.putExtra("TRECHO_CARREIRA_B", data.getCareerB());

                trecho.putExtra("TRECHO_INTERFACE_A", data.getCareerA());
                trecho.putExtra("TRECHO_INTERFACE_B", data.getCareerB());

                trecho.putExtra("TRECHO_PINO_DID_A", data.getDidPinA());
                trecho.putExtra("TRECHO_PINO_DID_B", data.getDidPinB());

                trecho.putExtra("TRECHO_PINO_DA_A", data.getDaPinA());
                trecho.putExtra("TRECHO_PINO_DA_B", data.getDaPinB());

                trecho.putExtra("TRECHO_SLOT_A", data.getSlotA());
                trecho.putExtra("TRECHO_SLOT_B", data.getSlotB());

                trecho.putExtra("TRECHO_HORIZONTAL_A", data.getHorizontalA());
                trecho.putExtra("TRECHO_HORIZONTAL_B", data.getHorizontalB());

                trecho.putExtra("TRECHO_MUX_A", data.getMuxA());
                trecho.putExtra("TRECHO_MUX_B", data.getMuxB());

                trecho.putExtra("TRECHO_PORTA_A", data.getPortA());
                trecho.putExtra("TRECHO_PORTA_B", data.getPortB());

                trecho.putExtra("TRECHO_VERTICAL_A", data.getVerticalA());
                trecho.putExtra("TRECHO_VERTICAL_B", data.getVerticalB());

                trecho.putExtra("TRECHO_BLOCO_A", data.getBlockA());
                trecho.putExtra("TRECHO_BLOCO_B", data.getBlockB());
                trecho.putExtra("TRECHO_BASTIDOR_A", data.getRackA());
                trecho.putExtra("TRECHO_BASTIDOR_B", data.getRackB());

                trecho.putExtra("TRECHO_POSICAO_DID_A", data.getDidPositionA());
                trecho.putExtra("TRECHO_POSICAO_DID_B", data.getDidPositionB());

                trecho.putExtra("TRECHO_FILA_A", data.getRowA());
                trecho.putExtra("TRECHO_FILA_B", data.getRowB());

                trecho.putExtra("TRECHO_DESCRICAO_A", data.getDescriptionA());
                trecho.putExtra("TRECHO_DESCRICAO_B", data.getDescriptionB());

                // The launch goes through the host with request code 0, so the result comes back
                // to whatever component implements the host.
                host.startActivityForResult(trecho, 0);
            }
        };
    }

    /**
     * Shows one numbered button for each route section, up to ten. When the section count is zero,
     * it shows the no_trecho label instead.
     */
    public void bindRoute(View view, final BADetails data) {
        boolean opened = false;
        int routeQty = 0;
        TextView noRoute = (TextView) view.findViewById(R.id.no_trecho);
        noRoute.setTypeface(Typeface.DEFAULT_BOLD);
        // The label is hidden first and shown again only for a zero count, so each inflation
        // starts from a known state.
        noRoute.setVisibility(View.GONE);

        // The whole chain must be non-null before the count is read; a missing facilities, route
        // or count is treated as no route.
        opened = data.getFacilities() != null &&
                data.getFacilities().getRoute() != null &&
                data.getFacilities().getRoute().getSectionsQty() != null;
        // The count arrives as a string and is parsed here. A non-numeric value throws
        // NumberFormatException and aborts the bind.
        routeQty = opened ? Integer.parseInt(data.getFacilities().getRoute().getSectionsQty()) : 0;
        if(routeQty == 0) {
            noRoute.setVisibility(View.VISIBLE);
        }
        // The loop stops at the smaller of the count and 10, the number of numbered buttons it
        // looks up. A count of 3 shows btn_trecho_1 to btn_trecho_3, and a count of 14 still shows
        // only ten.
        for (int n = 1; n <= 10 && n <= routeQty; n++) {
            Button btn = ((Button) view.findViewById(getViewIdentifier(view, "btn_trecho_" + n)));
            btn.setVisibility(View.VISIBLE);
            // Looks up the string resource trecho1, trecho2 and so on by name, matching each
            // button number to its title.
            int resId = host.getContext().getResources().getIdentifier("trecho" + n, "string", host.getContext().getPackageName());

            // Button number n maps to list index n - 1. The sections list must hold at least as
            // many entries as the buttons shown, or get throws IndexOutOfBoundsException.
            i_2.v(btn, createTrechoClickListener(host.getContext().getResources().getString(resId), data.getFacilities().getRoute().getSections().get(n - 1)));
        }
    }

    /**
     * Child ids are positions. Because every group has a single child, every child id is 0.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Builds the one child of a group by inflating the group's layout and then filling it
     * according to the group title.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        int layoutId = (Integer)getChild(groupPosition, childPosition);

        // A new view is inflated on every call and convertView is not reused. Each child therefore
        // starts from the layout's base content, including the optic layout that bindOpticNetwork
        // adds rows to.
        View view = ((LayoutInflater) host.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutId, null);

        String header = (String)getGroup(groupPosition);

        // Dispatch is on exact title text, including accents, so titles in groups must match these
        // labels character for character.
        switch (header) {
            case "Dados Específicos":
                bindSpecificData(view, data);
                break;
            case "Dados Complementares":
                bindExtraData(view, data);
                break;
            case "Rota":
                bindRoute(view, data);
                break;
            case "Rede Óptica A":
            case "Rede Óptica B":
                // Both optic titles share one binder, which uses the title to choose network A or
                // B.
                bindOpticNetworks(view, data, (String)getGroup(groupPosition));
                break;
            case "Rede Metálica Ponta A":
            case "Rede Metálica Ponta B":
                // Both metallic titles share one binder, which uses the title to choose point A or
                // B and the matching contact text.
                bindMetallicNetwork(view, data, (String)getGroup(groupPosition));
                break;
            case "Tecnologias Especiais":
                bindSpecialTechnologies(view, data);
                break;
            case "PEF":
                bindPefs(view, data);
                break;
        }

        return view;
    }

    /**
     * Every group expands to exactly one child, the whole detail layout for that section.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Builds a header row with the title and an arrow that reflects the expanded state.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);

        // The header row is inflated only when the list offers no recycled view. A reused row gets
        // its icon and text reset below, so it never keeps stale state.
        if(convertView == null) {
            convertView = ((LayoutInflater) host.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.list_item_ba_vada_expandable_group, null);
        }

        ImageView iView = ((ImageView) convertView.findViewById(R.id.expandableListGroupIcon));

        // Expanded groups show the up arrow seta_cima, and collapsed groups show seta.
        if(isExpanded) {
            iView.setImageDrawable(host.getContext().getResources().getDrawable(R.drawable.seta_cima));
        } else {
            iView.setImageDrawable(host.getContext().getResources().getDrawable(R.drawable.seta));
        }

        TextView titulo = ((TextView) convertView.findViewById(R.id.expandableListGroupText));

        titulo.setText(headerTitle);

        return convertView;
    }

    /**
     * Ids are plain positions, which change when updateData replaces the groups, so they are not
     * declared stable.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Shows the free-text extra data. If it is null or empty, a bold placeholder string appears in
     * its place.
     */
    public void bindExtraData(View view, BADetails data) {
        TextView extraData = (TextView) view.findViewById(R.id.extra_data);

        // The null check comes first so equalsIgnoreCase is never called on null; getFacilities
        // itself is assumed non-null here.
        if(data.getFacilities().getExtraData() == null || data.getFacilities().getExtraData().equalsIgnoreCase("")) {
            extraData.setText(R.string.no_extra_data);
            extraData.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            extraData.setText(data.getFacilities().getExtraData());
        }
    }
    /**
     * Copies each specific-data field into its fixed EditText. Only the five service-class profile
     * fields guard against null: when getProfileServiceClass() returns null, they each show an
     * empty string. Facilities and specific data are dereferenced without checks.
     */
    public void bindSpecificData(View view, BADetails data) {
        ((EditText) view.findViewById(R.id.ipv4_wan_interface_serial)).setText(data.getFacilities().getSpecificData().getOiSerialNetworkInterface());
        ((EditText) view.findViewById(R.id.ipv4_wan_mascara_subrede_rms)).setText(data.getFacilities().getSpecificData().getMaskSubnetworkRmsIpv4());
        ((EditText) view.findViewById(R.id.ipv4_wan_serial_roteador_cliente)).setText(data.getFacilities().getSpecificData().getSerialRouterClientIpv4());
        ((EditText) view.findViewById(R.id.ts_dlci_atm)).setText(data.getFacilities().getSpecificData().getTsDlciAtm());
        ((EditText) view.findViewById(R.id.ipv4_designados_cliente_pool_1)).setText(data.getFacilities().getSpecificData().getClientPool1Ipv4());
        ((EditText) view.findViewById(R.id.ipv4_designados_cliente_pool_2)).setText(data.getFacilities().getSpecificData().getClientPool2Ipv4());
        ((EditText) view.findViewById(R.id.ipv4_designados_cliente_pool_3)).setText(data.getFacilities().getSpecificData().getClientPool3Ipv4());
        ((EditText) view.findViewById(R.id.ipv6_designados_cliente_pool_1)).setText(data.getFacilities().getSpecificData().getClientPool1Ipv6());
        ((EditText) view.findViewById(R.id.ipv6_designados_cliente_pool_2)).setText(data.getFacilities().getSpecificData().getClientPool2Ipv6());
        ((EditText) view.findViewById(R.id.ipv6_designados_cliente_pool_3)).setText(data.getFacilities().getSpecificData().getClientPool3Ipv6());
        ((EditText) view.findViewById(R.id.ipv4_wan_mascara_subrede_cliente)).setText(data.getFacilities().getSpecificData().getMaskSubnetworkClientIpv4());
        ((EditText) view.findViewById(R.id.roteador_rede_oi)).setText(data.getFacilities().getSpecificData().getOiNetworkRouter());
        ((EditText) view.findViewById(R.id.ipv4_wan_serial_roteador_rms)).setText(data.getFacilities().getSpecificData().getSerialRouterRmsIpv4());
        ((EditText) view.findViewById(R.id.modelo_roteador)).setText(data.getFacilities().getSpecificData().getRouterModel());
        ((EditText) view.findViewById(R.id.ipv4_designados_cliente_mascara_1)).setText(data.getFacilities().getSpecificData().getClientMask1Ipv4());
        ((EditText) view.findViewById(R.id.ipv4_designados_cliente_mascara_2)).setText(data.getFacilities().getSpecificData().getClientMask2Ipv4());
        ((EditText) view.findViewById(R.id.ipv4_designados_cliente_mascara_3)).setText(data.getFacilities().getSpecificData().getClientMask3Ipv4());
        ((EditText) view.findViewById(R.id.ipv6_wan_serial_roteador_cliente)).setText(data.getFacilities().getSpecificData().getSerialRouterClientIpv6());
        ((EditText) view.findViewById(R.id.ipv6_wan_serial_roteador_rms)).setText(data.getFacilities().getSpecificData().getSerialRouterRmsIpv6());
        ((EditText) view.findViewById(R.id.perfil_classe_servico_convencionais)).setText(data.getFacilities().getSpecificData().getProfileServiceClass() != null ? data.getFacilities().getSpecificData().getProfileServiceClass().getConventionalUtilization() : "");
        ((EditText) view.findViewById(R.id.perfil_classe_servico_critico)).setText(data.getFacilities().getSpecificData().getProfileServiceClass() != null ? data.getFacilities().getSpecificData().getProfileServiceClass().getCriticalUtilization() : "");
        ((EditText) view.findViewById(R.id.perfil_classe_servico_voz)).setText(data.getFacilities().getSpecificData().getProfileServiceClass() != null ? data.getFacilities().getSpecificData().getProfileServiceClass().getVoiceUtilization() : "");
        ((EditText) view.findViewById(R.id.perfil_classe_servico_prioritarios)).setText(data.getFacilities().getSpecificData().getProfileServiceClass() != null ? data.getFacilities().getSpecificData().getProfileServiceClass().getPriorityUtilization() : "");
        ((EditText) view.findViewById(R.id.perfil_classe_servico_videos)).setText(data.getFacilities().getSpecificData().getProfileServiceClass() != null ? data.getFacilities().getSpecificData().getProfileServiceClass().getVideoUtilization() : "");

    }

    /**
     * Fills PEF block number c, whose view ids end in _c, and makes its container visible. For c =
     * 2 this fills pef_2, local_estacao_2, numero_fac_1_2 and the rest. Both jumpers are
     * dereferenced, so they must be non-null.
     */
    public void bindPef(View view, int c, PEF pef) {
        ((LinearLayout) view.findViewById(getViewIdentifier(view, "pef_linear_layout_" + c))).setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(getViewIdentifier(view, "pef_folha_" + c))).setTypeface(Typeface.DEFAULT_BOLD);
        ((EditText) view.findViewById(getViewIdentifier(view, "pef_" + c))).setText(pef.getNumeroPef());
        ((EditText) view.findViewById(getViewIdentifier(view, "local_estacao_" + c))).setText(pef.getEstacao());
        ((EditText) view.findViewById(getViewIdentifier(view, "nome_rede_" + c))).setText(pef.getNomeRede());
        ((EditText) view.findViewById(getViewIdentifier(view, "numero_fac_1_" + c))).setText(pef.getJumper1().getFacNumber());
        ((EditText) view.findViewById(getViewIdentifier(view, "nome_fac_1_" + c))).setText(pef.getJumper1().getFacName());
        ((EditText) view.findViewById(getViewIdentifier(view, "terminacao_1_" + c))).setText(pef.getJumper1().getTerminacao());
        ((EditText) view.findViewById(getViewIdentifier(view, "desc_equip_1_" + c))).setText(pef.getDescricaoEquipamento1());
        ((EditText) view.findViewById(getViewIdentifier(view, "numero_fac_2_" + c))).setText(pef.getJumper2().getFacNumber());
        ((EditText) view.findViewById(getViewIdentifier(view, "nome_fac_2_" + c))).setText(pef.getJumper2().getFacName());
        ((EditText) view.findViewById(getViewIdentifier(view, "terminacao_2_" + c))).setText(pef.getJumper2().getTerminacao());
        ((EditText) view.findViewById(getViewIdentifier(view, "desc_equip_2_" + c))).setText(pef.getDescricaoEquipamento2());
        ((EditText) view.findViewById(getViewIdentifier(view, "reference_" + c))).setText(pef.getReferencia());
        ((EditText) view.findViewById(getViewIdentifier(view, "description_" + c))).setText(pef.getDescricao());
        ((EditText) view.findViewById(getViewIdentifier(view, "observation_" + c))).setText(pef.getObservacao());
    }

    /**
     * Binds at most six PEF entries, one per numbered block, and treats a null list as empty so no
     * block is shown.
     */
    public void bindPefs(View view, BADetails data) {
        List<PEF> pefs = data.getFacilities().getPefs() != null ? data.getFacilities().getPefs() : new ArrayList<PEF>();

        // The counter is 1-based to match the id suffixes and reads the list at c - 1. A list of 8
        // entries fills blocks 1 to 6 and leaves the last two unshown.
        for(int c = 1; c <= pefs.size() && c <= 6; c++) {
            bindPef(view, c, pefs.get(c - 1));
        }
    }

    /**
     * Fills the metallic network fields, address and contact for one side. The choice of side
     * depends only on whether option equals the point A title.
     */
    public void bindMetallicNetwork(View view, BADetails data, String option) {

        // Any title other than the exact point A text selects network B.
        MetallicNetwork metallicNetwork = option.equals("Rede Metálica Ponta A") ? data.getFacilities().getMetallicNetworkA() : data.getFacilities().getMetallicNetworkB();

        ((EditText) view.findViewById(R.id.local_estacao)).setText(metallicNetwork.getStationLocation());
        ((EditText) view.findViewById(R.id.cabo)).setText(metallicNetwork.getCable());
        ((EditText) view.findViewById(R.id.par_primario)).setText(metallicNetwork.getPrimaryPair());
        ((EditText) view.findViewById(R.id.par_secundario)).setText(metallicNetwork.getSecondaryPair());
        ((EditText) view.findViewById(R.id.ss_armario)).setText(metallicNetwork.getSsCabinet());
        ((EditText) view.findViewById(R.id.caixa)).setText(metallicNetwork.getBox());
        ((TextView) view.findViewById(R.id.contato_label)).setText(option.equals("Rede Metálica Ponta A") ? "Contato Ponta A" : "Contato Ponta B");
        // The address follows the same side choice as the network and comes from client info
        // rather than the network object.
        String endereco = option.equals("Rede Metálica Ponta A") ? data.getClientInfo().getPointAFullAddress() : data.getClientInfo().getPointBFullAddress();
        ((TextView) view.findViewById(R.id.endereco)).setText(endereco);
        // The contact is only shown on the side where the occurrence happened
        String contato = ((data.getGeneral().getOccurrencePoint().equals("A")) && (option.equals("Rede Metálica Ponta A"))) ||
                ((data.getGeneral().getOccurrencePoint().equals("B")) && (option.equals("Rede Metálica Ponta B"))) ?
                data.getClientInfo().getNameContactOccurrenceLocation() + "\n" + data.getClientInfo().getTelContactOccurrenceLocation() : "";
        ((TextView) view.findViewById(R.id.contato)).setText(contato);
    }

    /**
     * Adds one row for an optic network section to opticConstraintLayout. The row has two equal
     * columns of label and read-only field pairs, and each row is chained below the previous one
     * by view id.
     */
    public void bindOpticNetwork(View view, OpticNetwork opticNetwork, String option) {

        Context context = view.getContext();

        String opticNetworkId = opticNetwork.getId();
        // Row ids are the numeric section id plus 1000, so section 3 gets view id 1003. A
        // non-numeric id throws NumberFormatException.
        int newLayoutId = Integer.parseInt(opticNetworkId) + 1000;

        ConstraintLayout constraintLayout = view.findViewById(R.id.opticConstraintLayout);

        // Crie um novo LinearLayout horizontalmente
        LinearLayout horizontalLayout = new LinearLayout(context);
        // The id must be set before the ConstraintSet connects this row, because connections are
        // made by id.
        horizontalLayout.setId(newLayoutId);
        ConstraintSet constraintSet = new ConstraintSet();
        horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
        int pad = dpToPx(view, 8);
        horizontalLayout.setPadding(pad, pad, pad, pad);
        // Defina os parâmetros de layout para o LinearLayout horizontal
        ConstraintLayout.LayoutParams horizontalLayoutParams = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // The 16dp bottom margin separates one section row from the next.
        horizontalLayoutParams.setMargins(0, 0, 0, dpToPx(view, 16)); // Adicione a margem inferior de 16dp
        horizontalLayout.setLayoutParams(horizontalLayoutParams);

        // Defina restrições para horizontalLayout
        constraintLayout.addView(horizontalLayout);
        // Section 1 is pinned to the top of the parent. The row must be added to the layout first,
        // so that clone captures it before the constraint is applied.
        if (Integer.parseInt(opticNetworkId) == 1) {
            // Apenas para o primeiro LinearLayout, conecte-o ao topo do constraintLayout pai
            constraintSet.clone(constraintLayout);
            constraintSet.connect(horizontalLayout.getId(), ConstraintSet.TOP, constraintLayout.getId(), ConstraintSet.TOP);
            constraintSet.applyTo(constraintLayout);
        } else if (Integer.parseInt(opticNetworkId) > 1) {
            // Para os outros LinearLayouts, conecte ao LinearLayout anterior
            LinearLayout previousLayout = view.findViewById(newLayoutId - 1); // Pegue o LinearLayout anterior pelo id
            constraintSet.clone(constraintLayout);
            constraintSet.connect(horizontalLayout.getId(), ConstraintSet.TOP, previousLayout.getId(), ConstraintSet.BOTTOM);
            constraintSet.applyTo(constraintLayout);
        }

        // Crie o primeiro LinearLayout vertical dentro do LinearLayout horizontal
        LinearLayout verticalLayout1 = new LinearLayout(context);
        // Zero width with weight 1 in both columns splits the row into two equal halves.
        verticalLayout1.setOrientation(LinearLayout.VERTICAL);
        verticalLayout1.setPadding(0, 0, dpToPx(view, 8), dpToPx(view, 8));
        // Defina os parâmetros de layout para o primeiro LinearLayout vertical
        LinearLayout.LayoutParams verticalLayout1Params = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0f);
        verticalLayout1Params.setMargins(0, 0, 0, dpToPx(view, 12));
        verticalLayout1.setLayoutParams(verticalLayout1Params);

        // Adicione o título com o número do trecho
        TextView trechoTextView = new TextView(context);
        trechoTextView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        trechoTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        trechoTextView.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
        trechoTextView.setTypeface(null, Typeface.BOLD);
        // The section title shows the raw id, so id "2" is shown as "Trecho 2".
        trechoTextView.setText("Trecho " + opticNetwork.getId());

        verticalLayout1.addView(trechoTextView);


        TextView estacao = createLabelView(view, context.getResources().getString(R.string.estacao), opticNetworkId);
        // The station comes from the adapter's client info and not from the section, so every
        // section on one side shows the same station.
        EditText estacaoEdtTxt = createReadOnlyEditText(view, option.equals("Rede Óptica A") ? data.getClientInfo().getPointAStation() : data.getClientInfo().getPointBStation());
        verticalLayout1.addView(estacao);
        verticalLayout1.addView(estacaoEdtTxt);

        TextView cable = createLabelView(view, context.getResources().getString(R.string. text_view_cable), opticNetworkId);
        EditText cableEdtTxt = createReadOnlyEditText(view, opticNetwork.getPointCable());
        verticalLayout1.addView(cable);
        verticalLayout1.addView(cableEdtTxt);

        TextView distribuidor = createLabelView(view, context.getResources().getString(R. string.distribuidor_dgo), opticNetworkId);
        EditText distribuidorEdtTxt = createReadOnlyEditText(view, opticNetwork.getPointDgoDistribution());
        verticalLayout1.addView(distribuidor);
        verticalLayout1.addView(distribuidorEdtTxt);

        TextView filaLado = createLabelView(view, context.getResources().getString(R. string.fila_lado), opticNetworkId);
        EditText filaLadoEdtTxt = createReadOnlyEditText(view, opticNetwork.getPointQueueSide());
        verticalLayout1.addView(filaLado);
        verticalLayout1.addView(filaLadoEdtTxt);

        TextView numeroBandeija = createLabelView(view, context.getResources().getString(R. string.numero_bandeja), opticNetworkId);
        EditText numeroBandejaEdtTxt = createReadOnlyEditText(view, opticNetwork.getPointNumberTray());
        verticalLayout1.addView(numeroBandeija);
        verticalLayout1.addView(numeroBandejaEdtTxt);

        TextView sala = createLabelView(view, context.getResources().getString(R. string.room), opticNetworkId);
        EditText salaEdtTxt = createReadOnlyEditText(view, opticNetwork.getPointRoom());
        verticalLayout1.addView(sala);
        verticalLayout1.addView(salaEdtTxt);

        TextView subBastidorPosicao = createLabelView(view, context.getResources().getString(R. string.subbastidor_posicao), opticNetworkId);
        EditText subBastidorPosicaoEdtTxt = createReadOnlyEditText(view, opticNetwork.getPointSubBastidor());
        verticalLayout1.addView(subBastidorPosicao);
        verticalLayout1.addView(subBastidorPosicaoEdtTxt);

        // Adicione o segundo LinearLayout vertical dentro do LinearLayout horizontal
        LinearLayout verticalLayout2 = new LinearLayout(context);
        verticalLayout2.setOrientation(LinearLayout.VERTICAL);
        verticalLayout2.setPadding(0, 0, dpToPx(view, 8), dpToPx(view, 8));
        // Defina os parâmetros de layout para o segundo LinearLayout vertical
        LinearLayout.LayoutParams verticalLayout2Params = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0f);
        verticalLayout2Params.setMargins(0, 0, 0, dpToPx(view, 12));
        verticalLayout2.setLayoutParams(verticalLayout2Params);

        // The second column has no section title, so a 15dp spacer is added at its top in place of
        // one.
        Space bastidorPosicaoSpace = new Space(context);
        bastidorPosicaoSpace.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(view, 15)));
        verticalLayout2.addView(bastidorPosicaoSpace);

        TextView bastidorPosicao = createLabelView(view, context.getResources().getString(R.string.bastidor_posicao), opticNetworkId);
        EditText bastidorPosicaoEdtTxt = createReadOnlyEditText(view, opticNetwork.getPointPositionBastidor());
        verticalLayout2.addView(bastidorPosicao);
        verticalLayout2.addView(bastidorPosicaoEdtTxt);

        TextView fiber = createLabelView(view, context.getResources().getString(R.string.fiber), opticNetworkId);
        EditText fiberEdtText = createReadOnlyEditText(view, opticNetwork.getPointFiber());
        verticalLayout2.addView(fiber);
        verticalLayout2.addView(fiberEdtText);

        TextView filaTipo = createLabelView(view, context.getResources().getString(R.string.fila_tipo), opticNetworkId);
        EditText filaTipoEdtText = createReadOnlyEditText(view, opticNetwork.getPointQueueType());
        verticalLayout2.addView(filaTipo);
        verticalLayout2.addView(filaTipoEdtText);

        TextView posicaoBandeja = createLabelView(view, context.getResources().getString(R.string.posicao_bandeja), opticNetworkId);
        EditText posicaoBandejaEdtTxt = createReadOnlyEditText(view, opticNetwork.getPointPositionTray());
        verticalLayout2.addView(posicaoBandeja);
        verticalLayout2.addView(posicaoBandejaEdtTxt);

        TextView tecnologia = createLabelView(view, context.getResources().getString(R.string.tecnologia), opticNetworkId);
        EditText tecnologiaEdtText = createReadOnlyEditText(view, opticNetwork.getPointTechnology());
        verticalLayout2.addView(tecnologia);
        verticalLayout2.addView(tecnologiaEdtText);

        TextView tipoBandeja = createLabelView(view, context.getResources().getString(R.string.tipo_bandeja), opticNetworkId);
        EditText tipoBandejaEdtTxt = createReadOnlyEditText(view, opticNetwork.getPointTypeTray());
        verticalLayout2.addView(tipoBandeja);
        verticalLayout2.addView(tipoBandejaEdtTxt);

        // Adicione os LinearLayouts verticais ao LinearLayout horizontal
        horizontalLayout.addView(verticalLayout1);
        horizontalLayout.addView(verticalLayout2);
    }

    /**
     * Adds one row per optic section of the chosen side, in list order. The list must be non-null
     * and ordered by id so that each row can find the one added before it.
     */
    public void bindOpticNetworks(View view, BADetails data, String option) {
        List<OpticNetwork> opticNetworks =  option.equals("Rede Óptica A") ? data.getFacilities().getOpticNetworkA() : data.getFacilities().getOpticNetworkB();
        for (OpticNetwork opticNetwork : opticNetworks) {

            bindOpticNetwork(view, opticNetwork, option);

        }
    }

    public void bindSpecialTechnologies(View view, BADetails data) {
        EditText interfaceLabel = view.findViewById(R.id.interface_label);
    }

    /**
     * Replaces the groups, layouts and data together so they stay aligned. notifyDataSetChanged
     * then makes the list rebuild its headers and children from the new values.
     */
    public void updateData(List<String> groups, List<Integer> childLayoutIds, BADetails data) {
        this.groups = groups;
        this.childLayoutIds = childLayoutIds;
        this.data = data;
        notifyDataSetChanged();
    }
}
