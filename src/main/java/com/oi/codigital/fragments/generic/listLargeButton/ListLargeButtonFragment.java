/*
 * Shows a title and a grid of large buttons built from the fragment arguments, and passes the
 * value of a tapped button to the host activity. onAttach casts the host to
 * ListLargeButtonListener. onCreateView inflates the layout, binds the views and calls
 * loadArguments, which sets the title and hands the list to populateButtons. The adapter's click
 * listener forwards each holder's value to the host, and onDetach clears that reference.
 */
package com.oi.codigital.fragments.generic.listLargeButton;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oi.codigital.adapters.LargeButtonAdapter;
import com.oi.codigital.model.ValueHolder;
import com.vtal.codigital.R;

import java.util.ArrayList;

public class ListLargeButtonFragment extends Fragment {

    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.gridButtons)
    GridView gridButtons;

    /**
     * Set in onAttach by a plain cast, so attaching to a host that does not implement
     * ListLargeButtonListener throws ClassCastException.
     */
    private ListLargeButtonListener listener;


    /**
     * Clicks on a null holder are dropped. Otherwise the holder's value string goes to the host
     * listener, which onDetach sets to null.
     */
    private LargeButtonAdapter.OnButtonClickListener createActionListener() {
        return new LargeButtonAdapter.OnButtonClickListener() {
            @Override
            public void onButtonClick(ValueHolder value) {
                if (value != null) {
                    listener.onButtonSelected(value.getValue());
                }
            }
        };
    }

    private void populateButtons(ArrayList<ValueHolder> actions) {

        // If the grid is null, no adapter is set and the list is ignored.
        if (gridButtons != null) {
            LargeButtonAdapter actionAdapter = new LargeButtonAdapter(actions, getContext());
            actionAdapter.setListener(createActionListener());
            gridButtons.setAdapter(actionAdapter);
        }

    }

    private void loadArguments(Bundle arguments) {
        // A missing title key gives an empty title. The "actionsButtons" entry is cast unchecked
        // to an ArrayList of ValueHolder, so the caller must store exactly that type.
        String title = arguments.getString("title", "");
        textTitle.setText(title);
        populateButtons((ArrayList<ValueHolder>) arguments.getSerializable("actionsButtons"));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_large_button, container, false);

        gridButtons = (GridView) view.findViewById(R.id.gridButtons);

        // ButterKnife.bind assigns both fields, including the grid found just above, so
        // loadArguments must run after it.
        ButterKnife.bind(this, view);

        loadArguments(getArguments());

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.listener = (ListLargeButtonListener) context;
    }

}
