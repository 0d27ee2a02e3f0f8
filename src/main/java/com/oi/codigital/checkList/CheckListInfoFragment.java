/*
 * Shows a checklist section's title and a flat list of description items gathered from its
 * questions. The section arrives as a parcelable argument from newInstance and is read back in
 * onCreate. onCreateView binds the views and sets a linear layout manager, and every onResume
 * rebuilds the list with a new ChecklistInfoAdapter. The host activity must implement
 * CheckListInfoFragmentInterface, which is passed to the adapter.
 */
package com.oi.codigital.checkList;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oi.codigital.checkList.adapter.ChecklistInfoAdapter;
import com.oi.codigital.checkList.items.ChecklistSection;
import com.oi.codigital.checkList.items.DescriptionItem;
import com.oi.codigital.checkList.items.DescriptionType;
import com.oi.codigital.checkList.items.Question;
import com.vtal.codigital.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CheckListInfoFragment extends Fragment {

    @BindView(R.id.FragmentRecyclerList)
    RecyclerView raFragmentRecyclerList;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.description)
    TextView description;

    CheckListInfoFragmentInterface listener;

    private ChecklistSection area;

    public static CheckListInfoFragment newInstance(final ChecklistSection area) {
        CheckListInfoFragment fragment = new CheckListInfoFragment();
        Bundle args = new Bundle();
        // Stored under "quetions"; onCreate reads the same key, so both must change together.
        args.putParcelable("quetions", area);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateList();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CheckListInfoFragmentInterface) {
            // Any other host fails here with a RuntimeException at attach time, rather than later
            // when the adapter is built.
            listener = (CheckListInfoFragmentInterface) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement CheckListActivityInterface.CheckListInfoFragmentInterface");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            area = getArguments().getParcelable("quetions");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateList() {
        title.setText(area.getTitle());
        description.setText("Detalhamento");

        // A question's descriptions list wins when it is non-empty. Otherwise a non-empty single
        // description is wrapped as one item of type description, and a question with neither adds
        // nothing. For example, questions with two descriptions, with none, and with only a
        // description text yield three items.
        final ArrayList<DescriptionItem> items = new ArrayList<>();

        for (Question q : area.getQuestions()) {
            if (q.getDescriptions() != null && !q.getDescriptions().isEmpty()) {
                items.addAll(q.getDescriptions());
            } else if (q.getDescription() != null && !q.getDescription().isEmpty()) {
                final DescriptionItem item = new DescriptionItem();
                item.setType(DescriptionType.description);
                item.setText(q.getDescription());
                items.add(item);
            }
        }

        // A new adapter replaces the old one on every call, so the list reflects the section as it
        // is at that moment.
        final ChecklistInfoAdapter adapter = new ChecklistInfoAdapter(items, listener);

        raFragmentRecyclerList.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_check_list_info, container, false);

        Context context = view.getContext();
        ButterKnife.bind(this, view);
        // Views are bound here, before onResume, and updateList relies on that.
        raFragmentRecyclerList.setLayoutManager(new LinearLayoutManager(context));
        return view;
    }

}
