/*
 * Lists strings in a RecyclerView, lets the user pick one, and hands the picked string to the host
 * when the send button is pressed. The factories put the list, and optionally a title and button
 * text, into the arguments, and onArgumentsLoaded copies them into fields. onCreateView binds the
 * views, builds the adapter and applies any texts it was given. The adapter's selection callback
 * stores the item and enables the button, which starts disabled each time the view is created.
 */
package com.oi.codigital.tecVirtual.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import c.a.a.a.i_2;

import com.oi.codigital.adapters.GenericSpinnerAdapter;
import com.oi.codigital.base2.BaseFragment;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.List;

public class SelectableItemFragment extends BaseFragment {

    /**
     * Keys shared by the arguments and the saved state. CURRENT_SELECTED is written only in
     * onSaveInstanceState, never by the factories.
     */
    public static final String ITEMS = "ITEMS";
    public static final String CURRENT_SELECTED = "CURRENT_SELECTED";
    public static final String TITLE = "TITLE";
    public static final String BTN_TEXT = "BTN_TEXT";

    @BindView(R.id.send)
    Button send;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(com.vtal.codigital.R.id.title)
    TextView tvTitle;

    private SelectableItemFragmentListener listener;
    /**
     * Cast to ArrayList when saved, so callers must pass an actual ArrayList to the factories.
     */
    private List<String> items;
    private String titleText;
    private String buttonText;
    /**
     * Holds the last string reported by the adapter, and is null until the user picks one; this is
     * the value sent to onConfirm.
     */
    private String selectedItem;

    @Override
    protected void onArgumentsLoaded(Bundle args) {
        items = args.getStringArrayList(ITEMS);
        selectedItem = args.getString(CURRENT_SELECTED, null);

        buttonText = args.getString(BTN_TEXT);
        titleText = args.getString(TITLE);
    }

    public static SelectableItemFragment newInstance(List<String> items) {
        Bundle bd = new Bundle();

        // The cast throws ClassCastException for any List that is not java.util.ArrayList, for
        // example one returned by Arrays.asList.
        bd.putStringArrayList(ITEMS, (ArrayList<String>) items);

        SelectableItemFragment fragment = new SelectableItemFragment();
        fragment.setArguments(bd);
        return fragment;
    }

    public static SelectableItemFragment newInstanceWithTitle(List<String> items, String title, String btnText) {
        Bundle bd = new Bundle();

        // Same cast rule as in newInstance. Title and button text may be null, and onCreateView
        // then leaves the layout's own texts.
        bd.putStringArrayList(ITEMS, (ArrayList<String>) items);
        bd.putString(TITLE, title);
        bd.putString(BTN_TEXT, btnText);



        SelectableItemFragment fragment = new SelectableItemFragment();
        fragment.setArguments(bd);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Stores the list and the current selection under the same keys the arguments use, before
        // the superclass call.
        savedInstanceState.putStringArrayList(ITEMS, (ArrayList<String>) items);
        savedInstanceState.putString(CURRENT_SELECTED, selectedItem);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SelectableItemFragmentListener) {
            listener = (SelectableItemFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement SelectableItemFragmentListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View root = inflater.inflate(R.layout.fragment_selectable_item, container, false);

        ButterKnife.bind(this, root);
        setupRecyclerView();

        // Disabled until the adapter reports a selection, so onConfirm is not sent with a null
        // item from this view.
        send.setEnabled(false);
        i_2.v(send, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onConfirm(selectedItem);
            }
        });


        // Null when newInstance was used without texts; the layout's default button text then
        // stays.
        if (buttonText != null) {
            send.setText(buttonText);
        }

        if (titleText != null) {
            tvTitle.setText(titleText);
        }

        return root;
    }

    private void setupRecyclerView() {
        // A LinearLayoutManager with only a context lays items out in a vertical list.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        recyclerView.setAdapter(createAdapter());
    }

    private GenericSpinnerAdapter createAdapter() {
        GenericSpinnerAdapter adapter = new GenericSpinnerAdapter(getContext(), items);
        // Each selection replaces the previous one. Only the string is kept, so two equal strings
        // in the list reach the host as the same value.
        adapter.setListener(new GenericSpinnerAdapter.OnSelectionListener() {
            @Override
            public void onSelected(String item, int position) {
                send.setEnabled(true);
                selectedItem = item;
            }
        });
        return adapter;
    }

    /**
     * Implemented by the hosting activity; onConfirm receives the selected string each time the
     * enabled send button is clicked.
     */
    public interface SelectableItemFragmentListener {
        void onConfirm(String selectedItem);
    }
}
