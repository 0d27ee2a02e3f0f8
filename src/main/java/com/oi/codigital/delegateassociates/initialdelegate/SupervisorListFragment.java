/*
 * One page of the supervisor tabs: it shows a given list of Delegate entries in a ListView and
 * exposes a title that the pager uses as the tab label. newInstance sets the fields directly and
 * also serializes them as JSON into the arguments, from which onCreate can rebuild them.
 */
package com.oi.codigital.delegateassociates.initialdelegate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oi.codigital.model.Delegate;
import com.oi.codigital.view.activity.adapter.SupervisorAdapter;
import com.vtal.codigital.R;

import java.util.List;

public class SupervisorListFragment extends Fragment {

    /**
     * Set by newInstance or restored in onCreate. It stays null when neither supplies it, and it
     * is handed to the adapter as is.
     */
    private List<Delegate> supervisors;
    private String title;
    private ListView listView;

    public static SupervisorListFragment newInstance(List<Delegate> supervisors, String title) {
        SupervisorListFragment fragment = new SupervisorListFragment();
        fragment.setSupervisors(supervisors);
        fragment.setTitle(title);
        // Kept in the arguments too, so a page rebuilt through the default constructor after a
        // rotation or a process restart gets its list and title back in onCreate.
        Bundle args = new Bundle();
        args.putString("SUPERVISORS", new Gson().toJson(supervisors));
        args.putString("TITLE", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a page rebuilt through the default constructor lacks them; newInstance set them.
        if (supervisors == null && getArguments() != null) {
            // The TypeToken keeps the element type, so Gson builds Delegate objects rather than
            // generic maps.
            supervisors = new Gson().fromJson(getArguments().getString("SUPERVISORS"), new TypeToken<List<Delegate>>() {
            }.getType());
            title = getArguments().getString("TITLE");
        }
    }

    /**
     * Read by SupervisorPagerAdapter.getPageTitle for the tab label.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSupervisors(List<Delegate> supervisors) {
        this.supervisors = supervisors;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_list_supervisor, container, false);
        listView = (ListView) v.findViewById(R.id.listview);

        // A new adapter is made on each view creation, so a page whose view the pager rebuilds
        // shows the current supervisors field.
        SupervisorAdapter listAdapter = new SupervisorAdapter(getContext());
        listAdapter.setData(supervisors);
        listView.setAdapter(listAdapter);

        return v;
    }
}
