/*
 * Shows each technician's BA entries grouped under the technician's union in an expandable list,
 * or a no-data message when there are no technicians. newInstance packs the technicians and an
 * origin string into the arguments, and onAttach casts the host to AprView. onCreate reads the
 * arguments back, and onCreateView binds the views before populateList builds the adapter. Tapping
 * a child that has a non-empty number passes the technician's registration and that number to the
 * host's showChecklist.
 */
package com.oi.codigital.readAprCheck.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oi.codigital.model.PairHolder;
import com.oi.codigital.model.ServiceInfo;
import com.oi.codigital.model.supportmodels.ApiTechnicianBas;
import com.oi.codigital.readAprCheck.adapter.TechnicianBaAdapter;
import com.oi.codigital.readAprCheck.view.AprView;
import com.oi.codigital.util2.AppUtils;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReadAprCheckExpandableListView extends Fragment {

    /**
     * Sets the group order: group position n is element n, and the child-click handler relies on
     * this when it indexes back into the list.
     */
    private ArrayList<ApiTechnicianBas> technicians;
    private String origin;
    private TechnicianBaAdapter adapter;
    /**
     * Host set in onAttach; populateList casts its context to Activity to read the display
     * metrics, so the host context must be an Activity.
     */
    AprView listener;

    @BindView(R.id.expandableListView)
    protected ExpandableListView expandableListView;

    @BindView(R.id.no_data_message)
    protected TextView noDataMessage;

    View rootView;

    /**
     * The keys TECH_BAS and ORIGIN must match the ones read back in onCreate.
     */
    public static ReadAprCheckExpandableListView newInstance(ArrayList<ApiTechnicianBas> technicianBAS, String origin) {
        ReadAprCheckExpandableListView fragment = new ReadAprCheckExpandableListView();
        Bundle args = new Bundle();
        args.putParcelableArrayList("TECH_BAS", technicianBAS);
        args.putString("ORIGIN", origin);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Group headers are the union strings in technician order, and each group's children are the
     * ServiceInfo list keyed by that union. If two technicians share a union, the header appears
     * twice and the map keeps only the later technician's list.
     */
    private void populateList() {
        List<String> unions = new ArrayList<>();
        if (technicians.size() == 0) {
            noDataMessage.setVisibility(View.VISIBLE);
            expandableListView.setVisibility(View.GONE);
        } else {
            noDataMessage.setVisibility(View.GONE);
            expandableListView.setVisibility(View.VISIBLE);
            HashMap<String, ArrayList<ServiceInfo>> bas = new HashMap<>();
            for (ApiTechnicianBas tech : technicians) {
                unions.add(tech.getUnion());
                bas.put(tech.getUnion(), tech.getResumedBAS());
            }
            adapter = new TechnicianBaAdapter(listener, unions, bas, origin);
            DisplayMetrics metrics = new DisplayMetrics();
            ((Activity) listener.getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // For example, if dpToPx returns 100 and 20 on a 1080-pixel-wide screen, the indicator
            // spans x from 980 to 1060.
            int width = metrics.widthPixels;
            AppUtils utils = new AppUtils();
            // places the group indicator near the right edge of the screen
            expandableListView.setIndicatorBounds(width - utils.dpToPx(listener.getContext(), 50.0F), width - utils.dpToPx(listener.getContext(), 10.0F));
            expandableListView.setAdapter(adapter);
            expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                    // The group position indexes technicians directly because unions was filled in
                    // the same order, and the child is read from that technician's own resumed BA
                    // list.
                    ApiTechnicianBas currentTech = technicians.get(groupPosition);
                    String number = currentTech.getResumedBAS().get(childPosition).getNumber();

                    // Children with a null or empty number are ignored, and returning false leaves
                    // the click unconsumed so the list's default handling still runs.
                    if (number != null && !number.isEmpty())
                        listener.showChecklist(new PairHolder(currentTech.getRegistration(), number));
                    return false;
                }
            });
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host context implements AprView.
        this.listener = (AprView) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            technicians = getArguments().getParcelableArrayList("TECH_BAS");
            origin = getArguments().getString("ORIGIN");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_read_apr_check_expandable_list_view, container, false);
        ButterKnife.bind(this, rootView);
        // Must follow bind because it touches both bound views; it runs on every view creation and
        // builds a new adapter each time.
        populateList();
        return rootView;
    }
}
