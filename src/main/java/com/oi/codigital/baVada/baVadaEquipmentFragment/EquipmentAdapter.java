/*
 * Feeds an ExpandableListView in which each group holds one child: a whole layout, inflated from
 * the layout id at the group's position and filled from a BADetails. Group titles and layout ids
 * are parallel lists, so position n gives both the header text and the child layout. getChildView
 * picks the binder by matching the title string. The ContextProvider supplies the Context used to
 * inflate views, resolve view ids by name and load drawables, so it must return a usable Context
 * while views are built. update swaps both lists and the data together and redraws.
 */
package com.oi.codigital.baVada.baVadaEquipmentFragment;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.CpeInfo;
import com.oi.codigital.model.Modem;
import com.vtal.codigital.R;

import java.util.List;

public class EquipmentAdapter extends BaseExpandableListAdapter
{

    /**
     * Read by every bind call; only the constructor and update replace it.
     */
    BADetails data;
    private ContextProvider listener;

    /**
     * groupTitles and layoutIds must stay in the same order, and layoutIds needs at least as many
     * entries as groupTitles, because getGroup and getChild index both with the same group
     * position.
     */
    private List<String> groupTitles = null;
    private List<Integer> layoutIds = null;

    public EquipmentAdapter(ContextProvider listener, List<String> groups, List<Integer> layouts, BADetails data) {

        this.listener = listener;

        groupTitles = groups;
        layoutIds = layouts;
        this.data = data;
    }


    // methods to implement xxx data bindings xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx

    public void bindCpeView(View ret, BADetails data) {
        // cpes must be non-null, since size() is called on it directly.
        List<CpeInfo> cpes = data.getCpes();

        int numCpes;
        // The layout has three CPE slots, so the count is capped at three. With 5 CPEs the
        // quantity field shows 3; with 2 CPEs it shows 2 and slot 3 is hidden in the loop below.
        if (cpes.size() < 3) {
            numCpes = cpes.size();
        } else {
            numCpes = 3;
        }
        // total n cpes
        EditText qtd = (EditText) ret.findViewById(R.id.cpe_vinculado_qtd_edit);
        qtd.setText(Integer.toString(numCpes));
        // info   - i is this n, 1-based id of each -> geted from loop
        for (int i = 1; i <= 3; i++) {
            if (i <= numCpes) {
                // Slot view ids are looked up by name at runtime; for slot 2 the name is
                // cpe_designacao_edit_2. getIdentifier returns 0 for an unknown name, so the
                // layout must define every one of these names for slots 1 to 3.
                TextView textView = (TextView) ret.findViewById(listener.getContext().getResources().getIdentifier("cpe_vinculado_" + i, "id", listener.getContext().getPackageName()));
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                qtd = (EditText) ret.findViewById(listener.getContext().getResources().getIdentifier("cpe_designacao_edit_" + i, "id", listener.getContext().getPackageName()));
                // Slot i shows list entry i - 1, so slot 1 shows the first CPE.
                qtd.setText(cpes.get(i - 1).getCpeVinculadoDesignacao());

                qtd = (EditText) ret.findViewById(listener.getContext().getResources().getIdentifier("cliente_cgs_edit_" + i, "id", listener.getContext().getPackageName()));
                qtd.setText(cpes.get(i - 1).getClienteCgs());

                qtd = (EditText) ret.findViewById(listener.getContext().getResources().getIdentifier("fornecedor_do_equipamento_edit_" + i, "id", listener.getContext().getPackageName()));
                qtd.setText(cpes.get(i - 1).getFornecedorEquipamento());

                qtd = (EditText) ret.findViewById(listener.getContext().getResources().getIdentifier("modalidade_digitronco_edit_" + i, "id", listener.getContext().getPackageName()));
                qtd.setText(cpes.get(i - 1).getModalidadeDigitronco());

                qtd = (EditText) ret.findViewById(listener.getContext().getResources().getIdentifier("porte_do_equipamento_edit_" + i, "id", listener.getContext().getPackageName()));
                qtd.setText(cpes.get(i - 1).getPorteEquipamento());

                qtd = (EditText) ret.findViewById(listener.getContext().getResources().getIdentifier("situacao_edit_" + i, "id", listener.getContext().getPackageName()));
                qtd.setText(cpes.get(i - 1).getSituacao());

                qtd = (EditText) ret.findViewById(listener.getContext().getResources().getIdentifier("modelo_de_cpe_edit_" + i, "id", listener.getContext().getPackageName()));
                qtd.setText(cpes.get(i - 1).getModeloCpe());

                qtd = (EditText) ret.findViewById(listener.getContext().getResources().getIdentifier("mantenedor_edit_" + i, "id", listener.getContext().getPackageName()));
                qtd.setText(cpes.get(i - 1).getMantenedor());

                qtd = (EditText) ret.findViewById(listener.getContext().getResources().getIdentifier("suporte_tecnico_edit_" + i, "id", listener.getContext().getPackageName()));
                qtd.setText(cpes.get(i - 1).getSuporteTecnico());

                qtd = (EditText) ret.findViewById(listener.getContext().getResources().getIdentifier("prioridade_edit_" + i, "id", listener.getContext().getPackageName()));
                qtd.setText(cpes.get(i - 1).getPrioridade());

                qtd = (EditText) ret.findViewById(listener.getContext().getResources().getIdentifier("sla_de_manutencao_edit_" + i, "id", listener.getContext().getPackageName()));
                qtd.setText(cpes.get(i - 1).getSlaManutencao());
            } else {
                // An unused slot hides both its title and its row. With 1 CPE, slots 2 and 3 are
                // collapsed with GONE, so they take no space.
                TextView textView = (TextView) ret.findViewById(listener.getContext().getResources().getIdentifier("cpe_vinculado_" + i, "id", listener.getContext().getPackageName()));
                textView.setVisibility(View.GONE);
                LinearLayout linearLayout = (LinearLayout) ret.findViewById(listener.getContext().getResources().getIdentifier("horizonatal_linear_layout_" + i, "id", listener.getContext().getPackageName()));
                linearLayout.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Reached only when a group is titled Materiais / Equipamentos; it looks up text_area and
     * writes nothing into it.
     */
    public void bindMaterialView(View ret, BADetails data) {

        TextView text_area = (TextView) ret.findViewById(R.id.text_area);
    }

    public void bindModemView(View ret, BADetails data) {
        // Uses the same capped three-slot scheme as bindCpeView. With 4 modems the quantity shows
        // 3; with 1 modem, modem_1_title is made bold and slots 2 and 3 are hidden.
        List<Modem> modems = data.getModem();

        int numMoldems;
        if (modems.size() < 3) {
            numMoldems = modems.size();
        } else {
            numMoldems = 3;
        }
        // total n modens
        EditText qtd = (EditText) ret.findViewById(R.id.modem_qtd_edit);
        qtd.setText(Integer.toString(numMoldems));
        // info   - i is this n, 1-based id of each -> geted from loop
        for (int i = 1; i <= 3; i++) {
            if (i <= numMoldems) {
                TextView textView = (TextView) ret.findViewById(listener.getContext().getResources().getIdentifier("modem_" + i + "_title", "id", listener.getContext().getPackageName()));
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                // modelo_i gets the model and modem_i gets the modem value of list entry i - 1.
                qtd = (EditText) ret.findViewById(listener.getContext().getResources().getIdentifier("modelo_" + i, "id", listener.getContext().getPackageName()));
                qtd.setText(modems.get(i - 1).getModel());

                qtd = (EditText) ret.findViewById(listener.getContext().getResources().getIdentifier("modem_" + i, "id", listener.getContext().getPackageName()));
                qtd.setText(modems.get(i - 1).getModem());
            } else {
                TextView textView = (TextView) ret.findViewById(listener.getContext().getResources().getIdentifier("modem_" + i + "_title", "id", listener.getContext().getPackageName()));
                textView.setVisibility(View.GONE);
                // The row ids share the horizonatal_linear_layout_ prefix with the CPE layout.
                // Each lookup searches only the view passed in as ret, so the two layouts do not
                // collide.
                LinearLayout linearLayout = (LinearLayout) ret.findViewById(listener.getContext().getResources().getIdentifier("horizonatal_linear_layout_" + i, "id", listener.getContext().getPackageName()));
                linearLayout.setVisibility(View.GONE);
            }
        }
    }


    // update data xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx

    public void update(List<String> groups, List<Integer> layouts, BADetails data) {
        // Both lists and the data are replaced together so that positions stay in step.
        // notifyDataSetChanged then makes the list rebuild its group and child views from the new
        // values.
        groupTitles = groups;
        layoutIds = layouts;
        this.data = data;
        notifyDataSetChanged();
    }


    // ExpandableListAdapter methods xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx

    @Override
    public long getChildId(int groupPosition, int childPosition)
    {
        // Each group has one child, so this is 0 for every group.
        return childPosition;
    }


    @Override
    public int getChildrenCount(int groupPosition)
    {
        // Each group's content is one full layout, so every group has exactly one child.
        return 1;
    }


    @Override
    public Object getChild(int groupPosition, int childPosition)
    {
        // Returns the layout resource id for the group. childPosition is not used, because each
        // group has only one child.
        return layoutIds.get(groupPosition);
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
    {
        View ret = null;
        // Unboxes the Integer layout id returned by getChild.
        int layout = (int) getChild(groupPosition, childPosition);

        LayoutInflater inflater = (LayoutInflater) listener.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A fresh view is inflated and bound on every call, and convertView is not used, so the
        // whole layout is filled each time the child is shown.
        ret = inflater.inflate(layout, null);


        // bind data, um para cada tipo de view
        String title = (String) getGroup(groupPosition);
        // The binder is chosen by exact title text. A title that matches no case gives an inflated
        // but unfilled layout. The titles must match the ones the host supplies; for example, CPE
        // Vinculado maps to bindCpeView.
        switch (title) { // FIXME: evitar magic strings
            case "CPE Vinculado":
                bindCpeView(ret, data);
                break;
            case "Materiais / Equipamentos":
                bindMaterialView(ret, data);
                break;
            case "Modem":
                bindModemView(ret, data);
                break;
        }


        return ret;
    }


    @Override
    public int getGroupCount()
    {
        // The group count follows the title list.
        return groupTitles.size();
    }


    @Override
    public Object getGroup(int groupPosition)
    {
        return groupTitles.get(groupPosition);
    }


    @Override
    public long getGroupId(int groupPosition)
    {
        return groupPosition;
    }


    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
    {
        String headerTitle = (String) getGroup(groupPosition);
        // Header views are recycled: a new one is inflated only when none is given. The icon and
        // text are then set on every call, because a reused view may still show another group's
        // state.
        if (convertView == null)
        {
            LayoutInflater inflater = (LayoutInflater) listener.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_item_ba_vada_expandable_group, null);
        }

        ImageView icon = (ImageView) convertView.findViewById(R.id.expandableListGroupIcon);

        // The arrow image reflects the current state: seta_cima when the group is expanded, seta
        // when it is collapsed.
        if (isExpanded)
        {
            icon.setImageDrawable(listener.getContext().getResources().getDrawable(R.drawable.seta_cima));
        }
        else
        {
            icon.setImageDrawable(listener.getContext().getResources().getDrawable(R.drawable.seta));
        }

        TextView txtListChild = (TextView) convertView.findViewById(R.id.expandableListGroupText);
        txtListChild.setText(headerTitle);

        return convertView;
    }


    @Override
    public boolean hasStableIds()
    {
        // false tells the list that ids may change after notifyDataSetChanged.
        return false;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition)
    {
        // Lets child rows be selected and receive clicks.
        return true;
    }
}
