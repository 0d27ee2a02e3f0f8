/*
 * Drives the app's screens in Robolectric tests the way a person would: it taps views, list rows,
 * radio answers, pickers and dialog buttons, and reads back the texts shown. Most actions end with
 * AppHost.idleFor so the next step runs after the click's effects. A failure throws AssertionError
 * carrying AppHost.visibleTexts of the screen. Reading goes through texts, a depth-first walk of
 * TextViews, while find and collect search the view tree for lists and radio groups. The flows
 * openBa, openInspection and sendApr chain these taps with Nav.follow, which opens the activity a
 * tap started.
 */
package com.oi.codigital.checklist;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.oi.codigital.AppHost;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** What a person does on a screen: tap a view, a list row, a radio answer, a dialog button. */
public final class Ui {

    private Ui() {
    }

    public static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id) + " on " + AppHost.visibleTexts(activity));
        }
        // Walks from the view up through every View ancestor. An ancestor whose parent is a
        // DrawerLayout and whose layout gravity is set is a drawer panel rather than the content.
        // Opening it without animation lets the isShown check below pass.
        for (View child = view; child.getParent() instanceof View; child = (View) child.getParent()) {
            // A drawer's item: the person opens the drawer first.
            if (child.getParent() instanceof androidx.drawerlayout.widget.DrawerLayout
                    && ((androidx.drawerlayout.widget.DrawerLayout.LayoutParams) child.getLayoutParams()).gravity != android.view.Gravity.NO_GRAVITY) {
                ((androidx.drawerlayout.widget.DrawerLayout) child.getParent()).openDrawer(child, false);
            }
        }
        // Checked after any drawer opens, because isShown is false while the view or any ancestor
        // is not VISIBLE.
        if (!view.isShown() || !view.isEnabled()) {
            throw new AssertionError("view " + activity.getResources().getResourceEntryName(id) + " is hidden or disabled on " + AppHost.visibleTexts(activity));
        }
        // performClick runs the view's own OnClickListener. The 500 ms idle after it gives work
        // posted by the click time to run before the caller reads the screen.
        view.performClick();
        AppHost.idleFor(500);
    }

    /** Taps the row of the first list whose row shows {@code text}. */
    public static void tapRow(Activity activity, String text) {
        // find returns the first visible AdapterView, in depth-first order, whose adapter has a
        // row showing the text. An on-screen list that lacks the text is passed over in favor of a
        // later one.
        AdapterView<?> list = find(activity.getWindow().getDecorView(), AdapterView.class, text);
        if (list == null) {
            throw new AssertionError("no row " + text + " on " + AppHost.visibleTexts(activity));
        }
        // Rows are inflated fresh through getView with no convert view, so the clicked view is a
        // new one bound to row i, not the one on screen.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (texts(row).contains(text)) {
                // performClick returns false when the row has no click listener of its own; the
                // list's item click path is then used with the row's position and id.
                if (!row.performClick()) {
                    list.performItemClick(row, i, list.getAdapter().getItemId(i));
                }
                AppHost.idleFor(500);
                return;
            }
        }
    }

    /** From the technician's home: the BA's row "Ver detalhes", then (when given) its actions menu row. */
    public static Activity openBa(Activity home, String number, String action) throws Exception {
        android.widget.ListView list = home.findViewById(com.vtal.codigital.R.id.bas_list);
        // The BA list can be empty when the screen first opens, so this waits up to 10 s for at
        // least one row.
        if (!AppHost.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 10000)) {
            throw new AssertionError("no BAs on " + AppHost.visibleTexts(home));
        }
        Activity ba = null;
        // Stops at the first row whose texts contain the BA number. That row's detail button is
        // clicked on the freshly inflated row, and Nav.follow opens what the click started. When
        // no row matches, ba stays null and is returned.
        for (int i = 0; i < list.getAdapter().getCount() && ba == null; i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (texts(row).contains(number)) {
                row.findViewById(com.vtal.codigital.R.id.btnViewBaDetail).performClick();
                ba = Nav.follow(home);
            }
        }
        if (ba == null || action == null) {
            return ba;
        }
        // With an action, this returns the BA screen itself after tapping the action row, not the
        // activity the action starts; sendApr follows it with Nav.follow.
        final Activity screen = ba;
        AppHost.waitUntil(() -> screen.findViewById(com.vtal.codigital.R.id.btnActionsBA) != null, 5000);
        tap(screen, com.vtal.codigital.R.id.btnActionsBA);
        tapRow(screen, action);
        return screen;
    }

    /** From a supervisor's home: the safety inspection of the first BA of the first technician, at its questions. */
    public static Activity openInspection(Activity home) throws Exception {
        // Three screens in turn: the home's health and safety entry, then the menu row labelled by
        // the app's inspection string resource, then the technician list, where group 0, child 0
        // is tapped.
        tap(home, com.vtal.codigital.R.id.health_security_check);
        Activity menu = Nav.follow(home);
        tapRow(menu, menu.getString(com.vtal.codigital.R.string.inspection_checklist_item));
        Activity inspection = Nav.follow(menu);
        tapTechnicianBa(inspection, 0, 0);
        // The inspection counts as open only when its first question text shows within 10 s.
        if (!AppHost.waitUntil(() -> AppHost.visibleTexts(inspection).contains("Escada amarrada corretamente?"), 10000)) {
            throw new AssertionError("no inspection on " + AppHost.visibleTexts(inspection));
        }
        return inspection;
    }

    /** Taps the BA {@code child} of the technician {@code group} in the APR/inspection list. */
    public static void tapTechnicianBa(Activity screen, int group, int child) {
        // The list view and then its adapter are each awaited up to 10 s, since they can appear
        // after the screen opens. Neither wait's result is checked here.
        AppHost.waitUntil(() -> screen.findViewById(com.vtal.codigital.R.id.expandableListView) != null, 10000);
        android.widget.ExpandableListView shown = screen.findViewById(com.vtal.codigital.R.id.expandableListView);
        AppHost.waitUntil(() -> shown.getExpandableListAdapter() != null, 10000);
        // A child has a flat position only while its group is expanded. With no header views,
        // group 0 sits at flat position 0 and its child 0 at 1.
        shown.expandGroup(group);
        AppHost.idleFor(300);
        int flat = shown.getFlatListPosition(android.widget.ExpandableListView.getPackedPositionForChild(group, child));
        // The flat position of a child makes the list treat the click as a child click. The 1000
        // ms idle lets the screen react before the caller checks it.
        shown.performItemClick(null, flat, 0);
        AppHost.idleFor(1000);
    }

    /** In the list picker that {@code host} opened, taps the row {@code option}; the picker's result goes back to {@code host}. */
    public static void pick(Activity host, String option) throws Exception {
        // The picker was started for a result, so the for-result record gives its intent. The same
        // start is also taken off the plain started-activities queue, so a later Nav.follow does
        // not open the picker again.
        android.content.Intent intent = org.robolectric.Shadows.shadowOf(host).getNextStartedActivityForResult().intent;
        org.robolectric.Shadows.shadowOf(host).getNextStartedActivity();
        // Building the picker from that intent gives it the options host passed in.
        Activity picker = org.robolectric.Robolectric.buildActivity(com.oi.codigital.spinnerSelecionDialogRecycle.SpinnerSelecionDialogRecycleActivity.class, intent).setup().get();
        // Options can load after setup, so this waits up to 5 s. listTexts lays out the
        // RecyclerView, so its rows exist as children to click below.
        if (!AppHost.waitUntil(() -> listTexts(picker, com.vtal.codigital.R.id.spinner_list).contains(option), 5000)) {
            throw new AssertionError("no option " + option + " in " + listTexts(picker, com.vtal.codigital.R.id.spinner_list));
        }
        androidx.recyclerview.widget.RecyclerView list = picker.findViewById(com.vtal.codigital.R.id.spinner_list);
        // Only laid-out children can be clicked, and every child showing {@code option} gets a
        // click.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(option)) {
                list.getChildAt(i).performClick();
            }
        }
        // Hands the picker's result code and data back to host, completing the for-result round
        // trip by hand so host receives them as its activity result.
        org.robolectric.Shadows.shadowOf(host).receiveResult(intent, org.robolectric.Shadows.shadowOf(picker).getResultCode(), org.robolectric.Shadows.shadowOf(picker).getResultIntent());
        AppHost.idleFor(500);
    }

    /** From the technician's home: BA 8001001's APR, its top question "Sim", then the sub-questions' {@code answers}, saved and sent. */
    public static Activity sendApr(Activity home, String... answers) throws Exception {
        // openBa taps the APR action row and returns the BA screen; Nav.follow then opens the APR
        // that tap started.
        Activity apr = Nav.follow(openBa(home, "8001001", "Análise Preliminar do Risco (APR)"));
        if (!AppHost.waitUntil(() -> AppHost.visibleTexts(apr).contains("A atividade inclui trabalho em rede externa?"), 10000)) {
            throw new AssertionError("no APR on " + AppHost.visibleTexts(apr));
        }
        // Each answer call gathers the visible radio groups again from the top of the screen. The
        // second call therefore runs after "Sim" has had 200 ms to change what is shown.
        answer(apr, "Sim");
        answer(apr, answers);
        // The btnViewBaDetail view on the APR is clicked directly, without tap's shown-and-enabled
        // check. sendApr then goes through tap, which does check.
        apr.findViewById(com.vtal.codigital.R.id.btnViewBaDetail).performClick();
        AppHost.idleFor(1000);
        tap(apr, com.vtal.codigital.R.id.sendApr);
        return apr;
    }

    /** Answers the radio questions on screen in order, each with the given value. */
    public static void answer(Activity activity, String... values) {
        List<RadioGroup> groups = new ArrayList<>();
        // collect skips hidden subtrees, so only the questions on screen count, in depth-first
        // order.
        collect(activity.getWindow().getDecorView(), RadioGroup.class, groups);
        // Fewer groups than values fails at once, while groups past the last value are left alone.
        // With groups Q1, Q2 and Q3 and values ("Sim", "Não"), Q1 gets "Sim", Q2 gets "Não" and Q3
        // is untouched.
        if (groups.size() < values.length) {
            throw new AssertionError(groups.size() + " questions on " + AppHost.visibleTexts(activity));
        }
        for (int q = 0; q < values.length; q++) {
            RadioGroup group = groups.get(q);
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // A button is chosen by its exact text. When no button in a group matches, that
                // question is left as it was and no error is raised.
                if (child instanceof RadioButton && values[q].equals(((RadioButton) child).getText().toString())) {
                    child.performClick();
                }
            }
        }
        AppHost.idleFor(200);
    }

    /** The texts of every row of the list {@code id} (a RecyclerView is laid out first, as on a screen). */
    public static List<String> listTexts(Activity activity, int id) {
        View list = activity.findViewById(id);
        // A missing list gives an empty list, so a caller polling with waitUntil simply keeps
        // waiting.
        if (list == null) {
            return new ArrayList<>();
        }
        // The list is measured 1080 px wide and at most 4000 px tall, then laid out at least 4000
        // px tall. A RecyclerView then binds as many rows as fit in that height, and rows beyond
        // it are not read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, Math.max(list.getMeasuredHeight(), 4000));
        return texts(list);
    }

    /** The texts of the latest dialog, or "" when none shows. */
    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog that is showing and has a window counts. Its texts come back as a List's
        // toString, for example "[A, B]".
        if (dialog == null || !dialog.isShowing() || dialog.getWindow() == null) {
            return "";
        }
        return texts(dialog.getWindow().getDecorView()).toString();
    }

    public static void tapDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        AppHost.idleFor(500);
    }

    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collectTexts(view, out);
        return out;
    }

    private static void collectTexts(View view, List<String> out) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        // The walk does not go into an AdapterView, so a ListView's on-screen rows are left out;
        // find and tapRow read such rows through the adapter instead. A RecyclerView is a plain
        // ViewGroup here, so its rows are read.
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type, String text) {
        // Only visible views of the asked type are tested. A match is read as an AdapterView, and
        // each of its adapter rows is inflated and searched for the exact text.
        if (type.isInstance(view) && view.getVisibility() == View.VISIBLE) {
            AdapterView<?> list = (AdapterView<?>) view;
            if (list.getAdapter() != null) {
                for (int i = 0; i < list.getAdapter().getCount(); i++) {
                    if (texts(list.getAdapter().getView(i, null, list)).contains(text)) {
                        return (T) view;
                    }
                }
            }
        }
        // A view is tested before its children, so the outermost matching list wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T hit = find(((ViewGroup) view).getChildAt(i), type, text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> out) {
        // An invisible or gone view cuts off its whole subtree, so hidden radio groups are never
        // collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }
}
