/*
 * Binds a read-only review list of answered questions, one row per question, with a bold title and
 * the answer text. The question with id resultado is shown as a coloured label chosen from its
 * answer's value. The chosen answer's subquestions are drawn recursively into nested vertical
 * layouts built in code, bordered to separate siblings. The context from ContextProvider is used
 * for inflation, colours and those created views.
 */
package com.oi.codigital.inspectionCheck.review;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oi.codigital.checkList.items.Answer;
import com.oi.codigital.checkList.items.Question;
import com.oi.codigital.checkList.items.QuestionType;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public class ChecklistReviewAdapter extends RecyclerView.Adapter<ChecklistReviewAdapter.ReviewViewHolder> {

    /**
     * Questions shown, one per row; a null list yields zero rows.
     */
    private ArrayList<Question> checklists;
    private Context context;

    public ChecklistReviewAdapter(ChecklistReviewAdapter.ContextProvider uistate, ArrayList<Question> val) {
        this.context = uistate.getContext();
        checklists = val;
    }

    /**
     * Wraps text in bold tags and parses it as HTML. The overload with flags exists from API 24
     * (N); older devices use the single-argument form.
     */
    public void setBoldHtmlText(String text, TextView txt) {
        String formattedString = "<b>" + text + "</b>";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Spanned result = Html.fromHtml(formattedString, Html.FROM_HTML_MODE_LEGACY);
            txt.setText(result);
        } else {
            txt.setText(Html.fromHtml(formattedString));
        }
    }

    @Override
    public void onBindViewHolder(final ChecklistReviewAdapter.ReviewViewHolder holder, int position) {
        // The holder keeps the bound question; a null entry leaves the row's views as they were.
        holder.setChecklist(checklists.get(holder.getAdapterPosition()));
        if (holder.getChecklist() == null) {
            return;
        }
        Question item = holder.getChecklist();

        TextView title = holder.titleView;
        TextView description = holder.descriptionView;
        LinearLayout subquestionBox = holder.subquestionView;

        setBoldHtmlText(item.getTitle(), title);

        // Looks up the chosen answer, which is used below for both the value shown and its
        // subquestions.
        Answer answer = item.findAnswer(item.getSelectedAnswerId());

        // The value is upper-cased with Locale.ROOT, then mapped: IMINENTE gives INTERDICAO in the
        // imminent-risk colour, MODERADO gives NOTIFICACAO in the moderate colour, and anything
        // else keeps BOASPRATICAS in the no-risk colour. For example, "moderado" becomes
        // NOTIFICACAO.
        if (item.getQuestionId().equals("resultado")) {
            int color = context.getResources().getColor(R.color.semRisco);
            String label = "BOASPRATICAS";

            if (answer.getValue().toUpperCase(Locale.ROOT).equals("IMINENTE")) {
                label = "INTERDICAO";
                color = context.getResources().getColor(R.color.riscoIminente);
            } else if (answer.getValue().toUpperCase(Locale.ROOT).equals("MODERADO")) {
                label = "NOTIFICACAO";
                color = context.getResources().getColor(R.color.riscoModerado);
            }

            setBoldHtmlText(label, description);
            description.setTextColor(color);

        } else {
            // Text-area questions show the typed text; other types show the chosen answer's value.
            description.setText(item.getType().equals(QuestionType.textarea)
                    ? item.getSelectedAnswer() : answer.getValue());
            description.setTextColor(context.getResources().getColor(R.color.colorGrayDarker));
        }

        // Recycled rows may still hold the previous question's subquestion views, so both branches
        // clear the box first.
        if (answer != null && answer.getSubQuestions() != null) {
            subquestionBox.removeAllViews();
            addChecklistItems(answer.getSubQuestions(), subquestionBox);
            subquestionBox.setVisibility(View.VISIBLE);
        } else {
            subquestionBox.removeAllViews();
            subquestionBox.setVisibility(View.GONE);
        }
    }

    @Override
    public ChecklistReviewAdapter.ReviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.list_item_inspection_check_review, parent, false);
        return new ChecklistReviewAdapter.ReviewViewHolder(view);
    }

    /**
     * Adds one vertical block per question to box, each with a bold title and its answer, and
     * recurses into the chosen answer's subquestions through a nested block.
     */
    public void addChecklistItems(ArrayList<Question> items, LinearLayout box) {
        Iterator<Question> iterator = items.iterator();

        while (iterator.hasNext()) {
            Question item = iterator.next();

            // hasNext after next tells whether a sibling follows, so every block but the last gets
            // the border; with three items only the first two are bordered.
            LinearLayout subquestionBox = createSubLayout(iterator.hasNext());

            TextView title = new TextView(context);
            setBoldHtmlText(item.getTitle(), title);

            subquestionBox.addView(title);
            TextView descTextView = new TextView(context);

            if (item.getType().equals(QuestionType.textarea)) {
                descTextView.setText(item.getSelectedAnswer());
                subquestionBox.addView(descTextView);
            } else {
                Answer answer = item.findAnswer(item.getSelectedAnswerId());

                descTextView.setText(answer.getValue());
                subquestionBox.addView(descTextView);

                if (answer.getSubQuestions() != null) {
                    // Nested blocks themselves get no border; their own children are bordered by
                    // the same sibling rule.
                    LinearLayout nestedBox = createSubLayout(false);

                    addChecklistItems(answer.getSubQuestions(), nestedBox);
                    subquestionBox.addView(nestedBox);
                }
            }

            box.addView(subquestionBox);
        }
    }

    @Override
    public int getItemCount() {
        return checklists != null ? checklists.size() : 0;
    }

    /**
     * Vertical layout filling the parent's width, wrapping its height, with weight 1; the border
     * drawable is set only when addBorder is true.
     */
    public LinearLayout createSubLayout(Boolean addBorder) {
        LinearLayout subquestionBox = new LinearLayout(context);
        subquestionBox.setOrientation(LinearLayout.VERTICAL);

        if (addBorder) {
            subquestionBox.setBackgroundResource(R.drawable.botom_gray_border_back_gray);
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);

        subquestionBox.setLayoutParams(params);

        return subquestionBox;
    }

    /**
     * Holds the row's title, description and subquestion views, looked up once when the row is
     * inflated, plus the question bound to it.
     */
    static class ReviewViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleView;
        public final TextView descriptionView;
        public final LinearLayout subquestionView;
        private Question checklist;

        ReviewViewHolder(View view) {
            super(view);

            titleView = view.findViewById(com.vtal.codigital.R.id.title);
            descriptionView = view.findViewById(R.id.description);
            subquestionView = view.findViewById(R.id.subquestionBox);
        }

        public Question getChecklist() {
            return checklist;
        }

        public void setChecklist(Question checklist) {
            this.checklist = checklist;
        }

        @Override
        public String toString() {
            return super.toString() + " '" + checklist.getQuestionId() + "'";
        }
    }

    /**
     * Supplies the context the adapter reads once in its constructor.
     */
    public interface ContextProvider {
        Context getContext();
    }
}
