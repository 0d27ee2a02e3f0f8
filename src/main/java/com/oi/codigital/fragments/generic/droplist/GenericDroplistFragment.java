/*
 * Shows a column of pick-list rows. Each row's EditText opens a spinner selection activity, and
 * the action button is enabled only while every visible row has text. In hierarchical mode, which
 * createArguments always sets, the fragment starts from the root DropList. After each selection it
 * asks the attached OnDropListActionListener for the next level, then shows or reuses that level's
 * row, or hides every row below. In flat mode it shows one row per entry of DROP_LIST_ARRAY. Rows
 * are found by a tag equal to the DropList title, and visibleDropLists plus the arguments are
 * saved for recreation.
 */
package com.oi.codigital.fragments.generic.droplist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import c.a.a.a.i_2;

import com.oi.codigital.base2.BaseFragment;
import com.oi.codigital.view.activity.SpinnerSelecionDialogActivity;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.List;

/***********************************************************************
 * Módulo: com.oi.codigital.fragments.generic.droplist GenericDroplistFragment.java
 */

public class GenericDroplistFragment extends BaseFragment {

    /**
     * Set in onAttach from the host and cleared in onDetach. It serves the action button and
     * resolves the next level of the hierarchy.
     */
    protected OnDropListActionListener listener;
    /**
     * The root DropList. Its title is the fallback identifier when a spinner result carries no
     * DROP_LIST_IDENTIFIER.
     */
    protected DropList dropList;
    private List<DropList> dropLists;
    @BindView(R.id.btnAction)
    public Button btnAction;
    private String buttonText;
    private boolean hierarchical;
    private String headerTitle;
    /**
     * Levels currently shown, in the order they were first added. removeDropListsBetween trims
     * this list using row positions in dropListHolder, so its order must follow the rows' order.
     */
    private List<DropList> visibleDropLists;
    /**
     * Flat-mode rows, built once and cached by getDropListViews.
     */
    private List<View> dropListViews;

    /**
     * Returns false at the first child that is VISIBLE and whose pickList is missing or empty.
     * GONE rows are skipped, so hidden lower levels never block the button. For example, rows
     * [visible "A", visible "", gone ""] stop at the second row. An empty holder returns true.
     */
    private boolean allVisibleFilled(View view) {
        boolean result = true;
        ViewGroup dropItems =(ViewGroup) view.findViewById(R.id.dropListHolder);
        EditText input;
        boolean isViewAndIsVisible, hasTextWritten;
        for (int position = 0; position < dropItems.getChildCount(); position++) {
            View root = dropItems.getChildAt(position);
            input = (EditText) root.findViewById(R.id.pickList);
            isViewAndIsVisible = root != null && root.getVisibility() == View.VISIBLE;
            hasTextWritten = input != null && input.getText() != null && !input.getText().toString().isEmpty();
            if(isViewAndIsVisible && !hasTextWritten)  {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * The title is compared ignoring case, which keeps addDropList from registering the same level
     * twice. A null title matches nothing.
     */
    private boolean containsDropList(DropList dropList) {
        boolean match = false;
        String dropListTitle = dropList.getTitle();
        for (DropList current : getVisibleDropLists()) {
            if (current != null && current.getTitle() != null && current.getTitle().equalsIgnoreCase(dropListTitle)) {
                match = true;
                break;
            }
        }
        return match;
    }

    /**
     * Saved state takes priority over the arguments, because only the saved Bundle holds
     * VISIBLE_DROP_LISTS.
     */
    private void restoreState(Bundle arguments, Bundle savedState) {
        if (savedState != null) {
            restoreArguments(savedState);
        } else {
            readArguments(arguments);
        }
    }

    /**
     * The result is hierarchical, because createArguments sets IS_HIERARCHICAL to true.
     */
    public static GenericDroplistFragment newInstance(DropList dropList) {
        GenericDroplistFragment instance = new GenericDroplistFragment();
        instance.setArguments(createArguments(dropList));
        return instance;
    }

    /**
     * BUTTON_TEXT becomes the btnAction label in setupView. HEADER_TITLE becomes the spinner
     * dialog header in createSpinnerIntent.
     */
    public static GenericDroplistFragment newInstanceWithButton(DropList dropList, String buttonText, String headerTitle) {
        GenericDroplistFragment instance = new GenericDroplistFragment();
        Bundle arguments = createArguments(dropList);
        arguments.putString("BUTTON_TEXT", buttonText);
        arguments.putString("HEADER_TITLE", headerTitle);
        instance.setArguments(arguments);
        return instance;
    }

    /**
     * The host receives button clicks and supplies the next level for a selection. Returning null,
     * or a DropList with no values, ends the chain and hides the rows below.
     */
    public interface OnDropListActionListener {
        void onActionClicked(GenericDroplistFragment fragment);

        DropList resolveDropList(String dropListIdentifier, String selectedValue);
    }

    /**
     * The end index is clamped to the list size, and nothing happens when the start index is past
     * the end. Example: with size 3, start 1 and end 5, subList(1,3) is cleared and one entry is
     * left.
     */
    private void removeDropListsBetween(int startIndex, int endIndex) {
        List<DropList> dropLists = getVisibleDropLists();
        if (startIndex < dropLists.size()) {
            dropLists.subList(startIndex, Math.min(endIndex, dropLists.size())).clear();
        }
    }

    /**
     * Fills in the title and the hint, and hands i_2.v the EditText together with a listener that
     * opens the spinner with these values. The value is written only when it is non-null, so the
     * hint stays visible otherwise.
     */
    private ViewGroup bindRow(String title, String placeHolder, List<String> values, String value, ViewGroup rowLayout) {
        TextView rowTitle = rowLayout.findViewById(R.id.title);
        EditText editText = rowLayout.findViewById(R.id.pickList);
        rowTitle.setText(title);
        editText.setHint(placeHolder);
        i_2.v(editText, createClickListener(title,values));
        if(value!=null) editText.setText(value);
        return rowLayout;
    }

    /**
     * Later rows are set to GONE rather than removed, so showDropList can find them again by tag
     * and reuse them through updateRow. If no row carries the tag, indexOfChild returns -1, so
     * every row is hidden and visibleDropLists is cleared.
     */
    private void hideDropListsAfter(String identifier) {
        View root = getView();
        if (root != null && identifier != null) {
            ViewGroup rows = root.findViewById(R.id.dropListHolder);
            int position = rows.indexOfChild(rows.findViewWithTag(identifier));
            int nextPosition = position + 1;
            int total = rows.getChildCount();
            removeDropListsBetween(nextPosition,total);
            while (nextPosition < total) {
                View singleRow = rows.getChildAt(nextPosition);
                if (singleRow != null) {
                    singleRow.setVisibility(View.GONE);
                }
                nextPosition++;
            }
        }
    }

    /**
     * Only affects visible rows, because findEditTextByTag returns null for hidden ones.
     */
    private void setValueFor(String value, String identifier) {
        EditText editText = findEditTextByTag(identifier);
        if (editText != null) editText.setText(value);
    }

    /**
     * Flat mode only: makes every cached row VISIBLE.
     */
    private void showAllDropLists() {
        List<View> dropListViews = getDropListViews();
        for (int i = 0; i < dropListViews.size(); i ++) {
            View view = dropListViews.get(i);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The result code is ignored: onActivityResult never checks requestCode and treats any result
     * carrying data as a selection.
     */
    private void openSpinnerDialog(List<String> values, String title) {
        Intent dialogIntent = createSpinnerIntent(values, title);
        startActivityForResult(dialogIntent, 2);
    }

    /**
     * Reuses an existing row. The click listener is rebuilt so the spinner gets the current
     * options, which take precedence over values as in createRow. The row is made VISIBLE last.
     */
    private void updateRow(DropList dropList, View row) {
        String dropListTitle = dropList.getTitle();
        List<String> values = dropList.getOptions()!=null?dropList.getOptions():dropList.getValues();
        if(dropList.getSelectedValue()!=null) {
            EditText editText = findEditTextByTag(dropList.getTitle());
            if(editText!=null) editText.setText(dropList.getSelectedValue());
        }
        i_2.v((EditText) row.findViewById(R.id.pickList), createClickListener(dropListTitle,values));
        row.setVisibility(View.VISIBLE);
    }

    /**
     * Requires a listener, through requestDropList. When the resolved level is null or has no
     * values, hasChildren is false and every row below identifier is hidden. Otherwise that level
     * is shown or refreshed.
     */
    private void applySelection(String identifier,String value) {

        //Marca como selecionado o droplist equivalente aos parâmetros, caso seja necessário
        final DropList dropList = findDropList(getVisibleDropLists(), identifier);
        if(dropList!=null) dropList.setSelectedValue(value);

        //Atualiza o texto na UI
        EditText myEditText = findEditTextByTag(identifier);
        if(myEditText!=null) myEditText.setText(value);

        //Pede para inserir o próximo nível da hierarquia
        DropList nextDropList = requestDropList(identifier, value);
        if(nextDropList!=null) {
            EditText nextEditText = findEditTextByTag(nextDropList.getTitle());
            //Limpa o conteúdo gravado no próximo nível caso exista
            if(nextEditText!=null) nextEditText.setText(null);
        }

        //Exibe o próximo nível da hierarquia ou oculta os níveis seguintes
        if(hasChildren(nextDropList))
            showDropList(nextDropList, getView());
        else
            hideDropListsAfter(identifier);
    }

    /**
     * Appends only when no visible list has the same title ignoring case, so each level keeps the
     * position where it was first shown.
     */
    private void addDropList(DropList dropList) {
        if(!containsDropList(dropList)) {
            getVisibleDropLists().add(dropList);
        }
    }

    private void addViewsTo(List<View> dropListViews, ViewGroup dropListHolder) {
        for (View dropList: dropListViews) dropListHolder.addView(dropList);
    }

    /**
     * Registers the list as visible, then either appends a new row to the holder or reuses the row
     * tagged with its title. The tag lookup is exact, while the model lookup ignores case.
     */
    private void showDropList(DropList dropList, View root) {
        if(root==null || dropList==null) return;
        ViewGroup rows = root.findViewById(R.id.dropListHolder);
        View row = rows.findViewWithTag(dropList.getTitle());
        addDropList(dropList);
        if(row==null) addRow(dropList, rows);
        else updateRow(dropList, row);
    }

    /**
     * Builds a detached row tagged with the title. The picker uses options when they are non-null
     * and falls back to values otherwise.
     */
    private View createRow(DropList dropList) {
        String title = dropList.getTitle();
        String placeHolder = dropList.getPlaceHolder();
        List<String> values = dropList.getOptions()!=null?dropList.getOptions():dropList.getValues();
        String value = dropList.getSelectedValue();
        ViewGroup rowLayout = inflateRow(title);
        return bindRow(title, placeHolder, values, value, rowLayout);
    }

    /**
     * Built once from getDropListArray and cached, so later calls return the same view instances.
     */
    private List<View> getDropListViews() {
        if(dropListViews == null) {
            List<DropList> dropLists = getDropListArray();
            dropListViews = new ArrayList<>();
            for (DropList dropList : dropLists) {
                dropListViews.add(createRow(dropList));
            }
        }
        return dropListViews;
    }

    private  void addRow(DropList dropList, ViewGroup rows) {
        rows.addView(createRow(dropList));
    }

    /**
     * Returns the first list whose title matches ignoring case, or null.
     */
    private DropList findDropList(List<DropList> dropLists, String identifier) {
        DropList result = null;
        for (final DropList currentDropList : dropLists) {
            if (currentDropList != null && currentDropList.getTitle() != null && currentDropList.getTitle().equalsIgnoreCase(identifier)) {
                result = currentDropList;
                break;
            }
        }
        return result;
    }

    /**
     * Reads the field directly, so it returns null until getDropList or readArguments has filled
     * it.
     */
    private String getDropListIdentifier() {
        String result = null;
        if(dropList!=null) result = dropList.getTitle();
        return result;
    }

    /**
     * DROP_LIST_ARRAY is not set here, so getDropListArray stays null for fragments made by the
     * two factories.
     */
    public static Bundle createArguments(DropList dropList) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("DROP_LIST", dropList);
        arguments.putBoolean("IS_HIERARCHICAL", true);
        return arguments;
    }

    /**
     * Only values counts here, not options. A non-empty values list is what makes a resolved level
     * get shown.
     */
    private boolean hasChildren(DropList dropList) {
        boolean result = false;
        if(dropList!=null && dropList.getValues()!=null && !dropList.getValues().isEmpty())
            result = true;
        return result;
    }

    /**
     * The title tag is the key every findViewWithTag lookup uses. The row is inflated without a
     * parent, so the caller must add it.
     */
    private ViewGroup inflateRow(String title) {
        ViewGroup row = (ViewGroup)View.inflate(getContext(), R.layout.drop_generic_droplist, null);
        row.setTag(title);
        return row;
    }

    /**
     * Runs from onViewCreated, after onCreateView has bound btnAction and read the state. The
     * button state is computed only after the rows are in place.
     */
    private void setupView(View view, Bundle savedInstanceState) {
        if(isHierarchical()) restoreDropLists(view, savedInstanceState);
        else attachAllRows(view);
        updateButtonState();
        if(buttonText!=null) btnAction.setText(buttonText);
    }

    /**
     * On first creation only the root row is added. After recreation, each saved visible level is
     * replayed through showDropList in saved order, so each gets a fresh row that carries its
     * stored selection.
     */
    private void restoreDropLists(View view, Bundle savedInstanceState ) {
        if(savedInstanceState==null) {
            DropList rootDropList = getDropList();
            if(rootDropList!=null) {
                View dropListView = createRow(rootDropList);
                addDropList(rootDropList);
                dropListView.setVisibility(View.VISIBLE);
                ((ViewGroup)view.findViewById(R.id.dropListHolder)).addView(dropListView);
            }
        } else {
            List<DropList> dropLists = getVisibleDropLists();
            for(DropList dropList : dropLists) {
                showDropList(dropList, view);
            }
        }
    }

    private void attachAllRows(View view) {
        ViewGroup rows = view.findViewById(R.id.dropListHolder);
        List<View> dropListViews = getDropListViews();
        addViewsTo(dropListViews, rows);
        showAllDropLists();
    }

    @Override public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public boolean isHierarchical() {
        return hierarchical;
    }

    /**
     * Missing keys leave null, or false for IS_HIERARCHICAL.
     */
    protected void readArguments(Bundle bundle) {
        if(bundle!=null) {
            buttonText = bundle.getString("BUTTON_TEXT");
            hierarchical = bundle.getBoolean("IS_HIERARCHICAL",false);
            dropList = bundle.getParcelable("DROP_LIST");
            dropLists = bundle.getParcelableArrayList("DROP_LIST_ARRAY");
            headerTitle = bundle.getString("HEADER_TITLE");
        }
    }

    protected void restoreArguments(Bundle bundle) {
        readArguments(bundle);
        if(bundle!=null) {
            visibleDropLists = bundle.getParcelableArrayList("VISIBLE_DROP_LISTS");
        }
    }

    /**
     * DROP_LIST is copied from the original arguments rather than from the field. The casts hold
     * because both lists come from getParcelableArrayList or new ArrayList in this class.
     */
    protected void saveState(Bundle outState) {
        outState.putParcelableArrayList("DROP_LIST_ARRAY", (ArrayList<? extends Parcelable>) getDropListArray());
        outState.putParcelable("DROP_LIST", getArgument("DROP_LIST",DropList.class,null));
        outState.putBoolean("IS_HIERARCHICAL", isHierarchical());
        outState.putParcelableArrayList("VISIBLE_DROP_LISTS", (ArrayList<? extends Parcelable>) getVisibleDropLists());
        outState.putString("BUTTON_TEXT", buttonText);
        outState.putString("HEADER_TITLE", headerTitle);
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        saveState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * setupView needs getView, which is available at this point, for updateButtonState.
     */
    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupView(view, savedInstanceState);
    }

    protected void updateButtonState() {
        btnAction.setEnabled(isFormComplete());
    }

    /**
     * Returns null when the fragment has no view, when no view has the tag, or when the tagged
     * view is not VISIBLE.
     */
    public EditText findEditTextByTag(String identifier) {
        final View currentView = getView();
        if(currentView==null) return null;
        final View dropListRoot = currentView.findViewWithTag(identifier);
        EditText result = null;
        if(dropListRoot!=null && dropListRoot.getVisibility()== View.VISIBLE)
            result = dropListRoot.findViewById(R.id.pickList);
        return result;
    }

    /**
     * Returns null for a hidden or missing row, and an empty string for a visible empty row.
     */
    public String getValueFor(String identifier) {
        String result = null;
        final EditText dropListField = findEditTextByTag(identifier);
        if(dropListField!=null && dropListField.getText()!=null) {
            result = dropListField.getText().toString();
        }
        return result;
    }

    /**
     * The value comes from LIST_STRING_SPINNER and the target row from DROP_LIST_IDENTIFIER,
     * falling back to the root title. applySelection runs after the loop because it can add to or
     * clear visibleDropLists, which would break the for-each iteration.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data==null) return;
        final String value = data.getStringExtra("LIST_STRING_SPINNER");
        final String identifier = data.getStringExtra("DROP_LIST_IDENTIFIER");
        setValueFor(value, identifier!=null?identifier:getDropListIdentifier());
        List<DropList> dropLists = getVisibleDropLists();
        for(DropList dropList : dropLists) {
            showDropList(dropList, getView());
            updateRow(dropList, createRow(dropList));
        }
        if(isHierarchical())
            applySelection(identifier!=null?identifier:getDropListIdentifier(),value);
        updateButtonState();
    }

    /**
     * When the field is null, it falls back to the DROP_LIST argument and caches that value.
     */
    public DropList getDropList() {
        if(dropList==null) {
            dropList = getArgument("DROP_LIST",DropList.class,null);
        }
        return dropList;
    }

    /**
     * Read lazily from getArguments(). Stays null when DROP_LIST_ARRAY was never supplied.
     */
    public List<DropList> getDropListArray() {
        if(dropLists==null && getArguments()!=null) {
            dropLists = getArguments().getParcelableArrayList("DROP_LIST_ARRAY");
        }
        return dropLists;
    }

    /**
     * The host must implement OnDropListActionListener. Otherwise an exception is thrown only if
     * hierarchical is already true at attach time.
     */
    @Override public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof OnDropListActionListener) listener = (OnDropListActionListener) context;
        else if(isHierarchical()) throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
    }

    /**
     * Does nothing when no listener is attached.
     */
    @OnClick(R.id.btnAction) public void onClickAction() { if (listener != null) listener.onActionClicked(this); }

    protected Intent createSpinnerIntent(List<String> values, String title) {
        // When HEADER_TITLE was not supplied, the header falls back to R.string.select.
        final String finalHeaderTitle = headerTitle==null?getContext().getString(R.string.select):headerTitle;
        return SpinnerSelecionDialogActivity.newIntent(getContext(), title, values, finalHeaderTitle, true);
    }

    /**
     * Calls the listener without a null check, so a listener must be attached here.
     */
    protected DropList requestDropList(String dropListTitle, String value) {
        return listener.resolveDropList(dropListTitle, value);
    }

    /**
     * Captures title and values when created, so a row's listener must be rebuilt when its options
     * change, as updateRow does.
     */
    protected View.OnClickListener createClickListener(String title, List<String> values) {
        return new View.OnClickListener() {
            @Override public void onClick(View v) {
                openSpinnerDialog(values, title);
            }
        };
    }

    /**
     * Created lazily, so the result is never null.
     */
    public List<DropList> getVisibleDropLists() {
        if(visibleDropLists==null) {
            visibleDropLists = new ArrayList<>();
        }
        return visibleDropLists;
    }

    /**
     * ButterKnife binds btnAction before the state is read. Rows are built later, in
     * onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.fragment_generic_droplist, container, false);
        ButterKnife.bind(this, root);
        final Bundle arguments = getArguments();
        restoreState(arguments, savedInstanceState);
        return root;
    }

    /**
     * Returns false while the fragment has no view.
     */
    public boolean isFormComplete() {
        final View root = getView();
        if(root == null) return false;
        return allVisibleFilled(root);
    }
}
