/*
 * Shows two fixed option keys in a list and reports the tapped key to the host screen. onAttach
 * requires the host to implement OptionListener and keeps it as the listener. onCreateView
 * inflates the layout and binds views, which wires list taps to onItemClick, then fills the list.
 * onItemClick turns the tapped position into its key and passes it to the listener; onDetach drops
 * the listener.
 */
package com.oi.codigital.sstKnowledge.listSSTKnowledgeFragment;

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

import com.oi.codigital.view.activity.adapter.SstKnowledgeAdapter;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.List;

public class ListSSTKnowledgeFragment extends Fragment {

    @BindView(R.id.option_list) ListView option_list;
    /**
     * Set only in onAttach and cleared in onDetach, so it is non-null only while attached.
     */
    private ListSSTKnowledgeFragment.OptionListener listener;
    /**
     * The same list backs the adapter and the position lookup in onItemClick.
     */
    private List<String> options = new ArrayList<>();


    public interface OptionListener {
        void onOptionSelected(String option);
    }

    // Releases the listener when the fragment goes away.
    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    public void setupOptionList(View view) {
        ListView optionList = (ListView) view.findViewById(R.id.option_list);
        // Each call appends both keys again, so a second onCreateView on this instance gives four
        // entries.
        this.options.add("SST_KNOWLEDGE_RULES");
        this.options.add("SST_KNOWLEDGE_INFO");
        optionList.setAdapter(new SstKnowledgeAdapter(getContext(), this.options));
    }

    // The host context must implement OptionListener.
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof ListSSTKnowledgeFragment.OptionListener) {
            this.listener = (ListSSTKnowledgeFragment.OptionListener) context;
            return;
        }
        throw new RuntimeException(context.toString() + " must implement ListSSTKnowledgeFragmentListener");
    }

    @OnItemClick(R.id.option_list)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is an index into options, e.g. position 1 gives "SST_KNOWLEDGE_INFO"; the
        // listener is null after onDetach.
        this.listener.onOptionSelected(this.options.get(position));
    }

    // Inflates the layout, binds the views and fills the option list.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_list_sst_knowledge, container, false);
        ButterKnife.bind(this, view);
        setupOptionList(view);

        return view;
    }
}
