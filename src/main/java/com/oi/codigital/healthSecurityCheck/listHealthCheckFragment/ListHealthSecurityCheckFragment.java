/*
 * Builds the list of checklist option codes for the health and security menu and reports the
 * tapped one to the host. The host must implement the listener, or attaching throws. onCreateView
 * copies the two permission flags from the listener before populateOptions reads them. Codes come
 * first from the flags and then from the session user role, and a tapped row's position indexes
 * straight into the same options list.
 */
package com.oi.codigital.healthSecurityCheck.listHealthCheckFragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.oi.codigital.model.UserRole;
import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.view.activity.adapter.HealthSecurityCheckAdapter;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.List;

public class ListHealthSecurityCheckFragment extends Fragment {

    boolean hasCheckListPermission = false;
    boolean hasEquipmentCheckListPermission = false;
    private ListHealthSecurityCheckFragmentListener listener;
    /**
     * The same list object goes to the adapter, so a row position is an index into it.
     */
    private List<String> options = new ArrayList<>();

    @BindView(R.id.option_list)
    ListView option_list;

    public interface ListHealthSecurityCheckFragmentListener {
        void onOptionSelected(String option);

        Context getContext();

        boolean isCheckListPermission();

        boolean isEquipmentCheckListPermission();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        listener = null;
    }

    /**
     * Example: equipment permission only and a GERENTE role give HEALTH_TOOLS_CHECKLIST, then
     * APR_CHECKLIST. A role not named below adds nothing beyond the flag-based codes.
     */
    public void populateOptions(View view) {
        ListView optionList = view.findViewById(R.id.option_list);

        if (hasCheckListPermission) {
            options.add("HEALTH_CHECKLIST");
        }

        if (hasEquipmentCheckListPermission) {
            options.add("HEALTH_TOOLS_CHECKLIST");
        }

        // Reads the context through the listener, so this needs to run between onAttach and
        // onDetach.
        UserRole SessionUserRole = SessionPrefs.getUserProfileType(listener.getContext());

        if (SessionUserRole.equals(UserRole.SUPERVISOR) || SessionUserRole.equals(UserRole.SUPERVISOR_VADA)) {
            options.add("APR_CHECKLIST");
            options.add("INSPECTION_CHECKLIST");

        } else if (SessionUserRole.equals(UserRole.GERENTE) || SessionUserRole.equals(UserRole.GERENTE_VADA)) {
            options.add("APR_CHECKLIST");

        } else if (SessionUserRole.equals(UserRole.TECNICO_SST) || SessionUserRole.equals(UserRole.TECNICO_SST_OI) || SessionUserRole.equals(UserRole.TECNICO_SST_VTAL)) {
            options.add("APR_CHECKLIST_TEC_SST");
            options.add("INSPECTION_CHECKLIST_TEC_SST");
        }

        optionList.setAdapter(new HealthSecurityCheckAdapter(getActivity(), options));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Fails fast when the host does not implement the listener, since later steps call it
        // without a check.
        if (!(context instanceof ListHealthSecurityCheckFragmentListener)) {
            throw new RuntimeException(context.toString() + " must implement ListHealthSecurityCheckFragmentListener");
        } else {
            listener = (ListHealthSecurityCheckFragmentListener) context;
        }
    }

    @OnItemClick(R.id.option_list)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reports the code string, not the position, so the host matches on values such as
        // HEALTH_CHECKLIST.
        listener.onOptionSelected(options.get(position));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_health_security_check, container, false);
        ButterKnife.bind(this, view);

        // The flags must be copied before populateOptions, which reads the fields rather than the
        // listener.
        hasCheckListPermission = listener.isCheckListPermission();
        hasEquipmentCheckListPermission = listener.isEquipmentCheckListPermission();

        populateOptions(view);

        return view;
    }
}
