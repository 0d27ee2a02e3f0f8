/*
 * Shows a dialog with the pendency details of one request taken from RaHelper.getPaList() by the
 * ra_position extra. onCreate binds the views and calls loadRaFromArgs, which sends the user back
 * to the supervisor main screen when the extras or the request are missing, and otherwise builds
 * the rows and sets the title. populateInfoRows stacks CustomSupervisorPendencyInfo rows in the
 * RelativeLayout: each gets a fresh id from IdGenerator, kept in rowIds, and each row after the
 * first is placed below the last recorded id. When the request carries both lat and long fields, a
 * RAGoogleMapsFragment is also placed in the map container.
 */
package com.oi.codigital.supervisor.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.model.BaRequest;
import com.oi.codigital.model.FaqItem;
import com.oi.codigital.model.FieldRequestTech;
import com.oi.codigital.model.supportmodels.ApiPARequest;
import com.oi.codigital.supervisor.MainSupervisorActivity;
import com.oi.codigital.util.IdGenerator;
import com.oi.codigital.util.RaHelper;
import com.oi.codigital.view.BaseDialogActivity;
import com.oi.codigital.view.custom.CustomSupervisorPendencyInfo;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.List;

public class RaCrmInfoDialogActivity extends BaseDialogActivity {
    @BindView(R.id.PendencyInfo)
    RelativeLayout mainLayout;
    @BindView(R.id.action_text_center)
    TextView textViewTitle;
    BaRequest ra;

    /**
     * Ids of the rows in the order they were added; the last entry is the row the next one is
     * placed under.
     */
    ArrayList<Integer> rowIds = new ArrayList<>();

    private void populateInfoRows() {
        List<FieldRequestTech> baRequestFields;
        CustomSupervisorPendencyInfo CustomSupervisorPendencyInfo;
        RelativeLayout.LayoutParams layoutParams;

        baRequestFields = ra.getFields();
        CustomSupervisorPendencyInfo = new CustomSupervisorPendencyInfo(this);
        CustomSupervisorPendencyInfo.setLabel("Motivo");

        CustomSupervisorPendencyInfo.setValue(ra.getFieldValue("motivo"));
        layoutParams = createLayoutParams();

        // The first row, Motivo, is pinned to the top; its id is recorded before setId, so
        // getLastRowId returns it.
        rowIds.add(IdGenerator.nextId());
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        CustomSupervisorPendencyInfo.setId(getLastRowId());
        mainLayout.addView(CustomSupervisorPendencyInfo, layoutParams);

        // The Item row appears only when acao is non-empty; the BELOW rule is set before the new
        // id is recorded, so it points at the Motivo row.
        if (!ra.getFieldValue("acao").equals("")) {
            CustomSupervisorPendencyInfo itemInfo = new CustomSupervisorPendencyInfo(this);
            itemInfo.setLabel("Item");
            itemInfo.setValue(ra.getFieldValue("acao"));
            layoutParams = createLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, getLastRowId());
            rowIds.add(IdGenerator.nextId());
            itemInfo.setId(getLastRowId());
            mainLayout.addView(itemInfo, layoutParams);
        }

        // Risk requests label the description row as the technician's justification and other
        // types as a plain description; the row is built here but added only after the location
        // scan below.
        if (ra.getType().equals(ApiPARequest.PAType.RISK)) {
            CustomSupervisorPendencyInfo = new CustomSupervisorPendencyInfo(this);
            CustomSupervisorPendencyInfo.setLabel("Justificativa Técnico");
            CustomSupervisorPendencyInfo.setValue(ra.getFieldValue("description"));
        } else {
            CustomSupervisorPendencyInfo = new CustomSupervisorPendencyInfo(this);
            CustomSupervisorPendencyInfo.setLabel("Descrição");
            CustomSupervisorPendencyInfo.setValue(ra.getFieldValue("description"));
        }

        String lat = "";
        String lon = "";
        String clat = "";
        String clon = "";
        String maxRadius = "";
        boolean latExists = false;
        boolean longExists = false;
        // Scans every field once, and if a key repeats, its last value wins; client coordinates
        // and the max radius stay empty strings when absent.
        for (FieldRequestTech item : baRequestFields) {
            if (item.getKey().equals("lat")) {
                lat = item.getValue();
                latExists = true;
            }
            if (item.getKey().equals("long")) {
                lon = item.getValue();
                longExists = true;
            }
            if (item.getKey().equals("geoclientlat")) {
                clat = item.getValue();
            }
            if (item.getKey().equals("geoclientlong")) {
                clon = item.getValue();
            }
            if (item.getKey().equals("maxradius")) {
                maxRadius = item.getValue();
            }
        }

        // The map needs only both technician keys to exist, even if their values are empty; the
        // client address is read from the BA's client info.
        if (latExists && longExists) {
            showMapFragment(lat, lon, clat, clon, ra.getBa().getClientInfo().getAddress(), maxRadius);
        }

        // Worked order: with acao present the rows run Motivo with id A, Item with id B, then the
        // description with id C below B; without acao the description goes below A.
        layoutParams = createLayoutParams();
        layoutParams.addRule(RelativeLayout.BELOW, getLastRowId());
        rowIds.add(IdGenerator.nextId());
        CustomSupervisorPendencyInfo.setId(getLastRowId());
        mainLayout.addView(CustomSupervisorPendencyInfo, layoutParams);

        // The row is skipped when the value is null or empty.
        if (!(ra.getFieldValue("ba_message_to_sup_field") == null || ra.getFieldValue("ba_message_to_sup_field").equals(""))){
            CustomSupervisorPendencyInfo = new CustomSupervisorPendencyInfo(this);
            CustomSupervisorPendencyInfo.setLabel("Descrição da pendência");
            CustomSupervisorPendencyInfo.setValue(ra.getFieldValue("ba_message_to_sup_field"));
            layoutParams = createLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, getLastRowId());
            rowIds.add(IdGenerator.nextId());
            CustomSupervisorPendencyInfo.setId(getLastRowId());
            mainLayout.addView(CustomSupervisorPendencyInfo, layoutParams);
        }

        // A non-null APR list from the extras adds a Resultado APR row whose text comes from
        // buildAprText.
        final List<FaqItem> aprList = getIntent().getExtras().getParcelableArrayList("API_APR_INFO");

        if(aprList != null){
            CustomSupervisorPendencyInfo = new CustomSupervisorPendencyInfo(this);
            CustomSupervisorPendencyInfo.setLabel("Resultado APR");

            CustomSupervisorPendencyInfo.setValue(buildAprText(aprList));
            layoutParams = createLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, getLastRowId());
            rowIds.add(IdGenerator.nextId());
            CustomSupervisorPendencyInfo.setId(getLastRowId());
            mainLayout.addView(CustomSupervisorPendencyInfo, layoutParams);
        }

        // The error flag reads as false when absent; if both the list and the flag are set, two
        // Resultado APR rows are stacked.
        boolean apiError = getIntent().getExtras().getBoolean("API_APR_INFO_ERROR");

        if (apiError) {
            CustomSupervisorPendencyInfo = new CustomSupervisorPendencyInfo(this);
            CustomSupervisorPendencyInfo.setLabel("Resultado APR");

            CustomSupervisorPendencyInfo.setValue("Sem informações");
            layoutParams = createLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, getLastRowId());
            rowIds.add(IdGenerator.nextId());
            CustomSupervisorPendencyInfo.setId(getLastRowId());
            mainLayout.addView(CustomSupervisorPendencyInfo, layoutParams);

        }

    }

    /**
     * Starts from the pendency_information string, but any non-null bundle replaces it with
     * crm_info_title, which is null when that key is absent.
     */
    private void loadTitle(Bundle bundle) {
        String title = getString(R.string.pendency_information);
        if (bundle != null) {
            title = bundle.getString("crm_info_title");
        }
        textViewTitle.setText(title);
    }

    /**
     * rowIds is non-empty whenever this runs, because the first row's id is added before any call.
     */
    private int getLastRowId() {
        return rowIds.get(rowIds.size() - 1);
    }

    private RelativeLayout.LayoutParams createLayoutParams() {
        return new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Passes both coordinate pairs, the radius and the address as string arguments; replace swaps
     * out any fragment already in mapContainer and tags the new one with its simple class name.
     */
    private void showMapFragment(String latTecnico, String lonTecnico, String latCliente, String lonCliente, String address, String maxRadius) {

        Bundle bundle = new Bundle();
        bundle.putString("latTecnico", latTecnico);
        bundle.putString("lonTecnico", lonTecnico);
        bundle.putString("latCliente", latCliente);
        bundle.putString("lonCliente", lonCliente);
        bundle.putString("maxradius", maxRadius);
        bundle.putString("address", address);
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        androidx.fragment.app.Fragment fragment = new RAGoogleMapsFragment();
        fragment.setArguments(bundle);
        fragmentManager.replace(R.id.mapContainer, fragment, RAGoogleMapsFragment.class.getSimpleName());
        fragmentManager.commit();
    }

    /**
     * The request lookup happens only for non-null extras; null extras or a null entry both lead
     * back to the main screen, and rows are built before the title.
     */
    private void loadRaFromArgs(Bundle args) {
        if (args != null) {
            ra = RaHelper.getPaList()
                    .get(args.getInt("ra_position"));
            if (ra == null) {
                returnToMain();
            } else {
                populateInfoRows();
                loadTitle(args);
            }
        } else {
            returnToMain();
        }
    }

    /**
     * NEW_TASK with CLEAR_TOP brings up the supervisor main activity and clears any activities
     * above an existing instance of it, and finish closes this dialog.
     */
    private void returnToMain() {
        Intent mainIntent = new Intent(this, MainSupervisorActivity.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mainIntent);
        finish();
    }

    @OnClick(R.id.topMenu)
    void onClickCloseDialog() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ra_crm_info);
        // Binding must precede loading, since populateInfoRows adds views to mainLayout and
        // loadTitle writes to textViewTitle.
        ButterKnife.bind(this);
        loadRaFromArgs(getIntent().getExtras());
    }

    /**
     * Recursively flattens the items: each contributes its question line, then its answer followed
     * by a blank line, and its sub-items are nested between extra newlines. For one item with
     * question A? and answer Sim the text is A?, a newline, Sim and two newlines; a sub-item
     * appends a newline, its own text built the same way and one more newline, and an empty list
     * yields an empty string.
     */
    public String buildAprText(List<FaqItem> items) {
        String ret = "";
        for (FaqItem x : items) {
            ret += x.getQuestion() + "\n";
            ret += x.getAnswer() + "\n\n";
            if (x.getSubItems() != null) {
                ret += "\n" + buildAprText(x.getSubItems()) + "\n";
            }
        }
        return ret;
    }
}
