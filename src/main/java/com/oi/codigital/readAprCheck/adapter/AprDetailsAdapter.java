/*
 * Renders a list of checklist questions as RecyclerView rows, each showing a bold title, an answer
 * and any nested sub-answers. onCreateViewHolder inflates a row layout and caches its three views
 * in a DetailsViewHolder, and onBindViewHolder fills them from the question at the holder's
 * position. A question with the id "resultado" is shown as a colored risk label instead of its raw
 * answer. Sub-questions are built recursively by addChecklistItems as plain LinearLayouts of
 * TextViews, using createRowLayout for each row and setBoldHtml for every title.
 */
package com.oi.codigital.readAprCheck.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oi.codigital.checkList.items.Question;
import com.oi.codigital.readAprCheck.view.ContextProvider;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public class AprDetailsAdapter extends RecyclerView.Adapter<AprDetailsAdapter.DetailsViewHolder> {

    /**
     * Taken once from the provider in the constructor and reused for inflation, colors and every
     * view built in code.
     */
    private Context context;
    private ArrayList<Question> items;

    public AprDetailsAdapter(ContextProvider view, ArrayList<Question> items) {
        this.context = view.getContext();
        this.items = items;
    }

    /**
     * Wraps the text in a bold tag and parses it as HTML: API 24 and above use the two-argument
     * form with legacy mode, and older releases use the single-argument form. Any markup already
     * in the text is parsed along with it.
     */
    public void setBoldHtml(String text, TextView view) {
        String result = "<b>" + text + "</b>";
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            view.setText(Html.fromHtml(result, Html.FROM_HTML_MODE_LEGACY));
        } else {
            view.setText(Html.fromHtml(result));
        }
    }

    @Override
    public void onBindViewHolder(DetailsViewHolder reuseHolder, int position) {
        // Picks the question by the holder's current adapter position rather than by the position
        // argument.
        int reuseIndex = reuseHolder.getAdapterPosition();
        reuseHolder.setItem(items.get(reuseIndex));
        // A null entry in the list leaves the row's views as they were last bound.
        if (reuseHolder.getItem() == null) return;

        TextView titleView = reuseHolder.titleView;
        TextView descriptionView = reuseHolder.descriptionView;
        LinearLayout subquestionBox = reuseHolder.subquestionBox;

        setBoldHtml(reuseHolder.getItem().getTitle(), titleView);

        // The result question maps its answer, upper-cased with Locale.ROOT, to a fixed label and
        // color. For example, "moderado" becomes "MODERADO" and shows Risco Moderado, "iminente"
        // shows Risco Iminente, and any other value falls back to Sem Risco.
        if (reuseHolder.getItem().getQuestionId().equals("resultado")) {
            int color = context.getResources().getColor(R.color.semRisco);
            String title = "Sem Risco";

            if (reuseHolder.getItem().getAnswer().getValue().toUpperCase(Locale.ROOT).equals("IMINENTE")) {
                color = context.getResources().getColor(R.color.riscoIminente);
                title = "Risco Iminente";

            } else if (reuseHolder.getItem().getAnswer().getValue().toUpperCase(Locale.ROOT).equals("MODERADO")) {
                color = context.getResources().getColor(R.color.riscoModerado);
                title = "Risco Moderado";

            }

            setBoldHtml(title, descriptionView);
            descriptionView.setTextColor(color);
        } else {
            // The gray color is set on every bind because a recycled row may still carry a risk
            // color from an earlier result question.
            descriptionView.setText(reuseHolder.getItem().getAnswer().getValue());
            descriptionView.setTextColor(context.getResources().getColor(R.color.colorGrayDarker));
        }

        // The box is cleared in both branches because holders are recycled; without
        // removeAllViews, rows from an earlier question would pile up under this one.
        if (reuseHolder.getItem().getAnswer().getSubQuestions() != null) {
            subquestionBox.removeAllViews();
            addChecklistItems(reuseHolder.getItem().getAnswer().getSubQuestions(), subquestionBox);
            subquestionBox.setVisibility(View.VISIBLE);
        } else {
            subquestionBox.removeAllViews();
            subquestionBox.setVisibility(View.GONE);
        }
    }

    @Override
    public DetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_apr_details, parent, false);
        return new DetailsViewHolder(view);
    }

    public void addChecklistItems(ArrayList<Question> questions, LinearLayout root) {

        Iterator<Question> iterator = questions.iterator();

        while (iterator.hasNext()) {
            Question q = iterator.next();
            // hasNext is checked after next(), so it is false only for the last question. With
            // three questions, the first two rows get the bottom border and the last does not.
            LinearLayout layout = createRowLayout(iterator.hasNext());

            TextView questionTextView = new TextView(context);
            setBoldHtml(q.getTitle(), questionTextView);

            TextView answerTextView = new TextView(context);
            answerTextView.setText(q.getAnswer().getValue());

            layout.addView(questionTextView);
            layout.addView(answerTextView);

            if (q.getAnswer().getSubQuestions() != null) {

                // Nested answers go into a borderless column appended inside this row after the
                // answer text, and the recursion goes as deep as the sub-questions nest.
                LinearLayout subRoot = createRowLayout(false);
                addChecklistItems(q.getAnswer().getSubQuestions(), subRoot);
                layout.addView(subRoot);

            }
            root.addView(layout);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return this.items != null ? this.items.size() : 0;
    }

    /**
     * Builds a vertical column that fills the parent's width, wraps its height and has weight 1;
     * it gets the bottom-border background only when hasBorder is true.
     */
    public LinearLayout createRowLayout(Boolean hasBorder) {
        LinearLayout subLayout = new LinearLayout(context);
        subLayout.setOrientation(LinearLayout.VERTICAL);
        if (hasBorder) {
            subLayout.setBackgroundResource(R.drawable.botom_gray_border_back_gray);
        }
        subLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return subLayout;
    }

    /**
     * Holds the row's title, description and sub-question views, found once at creation, plus the
     * question last bound to it.
     */
    static class DetailsViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView descriptionView;
        public final LinearLayout subquestionBox;
        private Question item;

        DetailsViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.title);
            descriptionView = view.findViewById(R.id.description);
            subquestionBox = view.findViewById(R.id.subquestionBox);
        }

        public Question getItem() {
            return item;
        }

        public void setItem(Question item) {
            this.item = item;
        }

        @Override
        public String toString() {
            return super.toString() + " '" + item.getQuestionId() + "'";
        }
    }

}
