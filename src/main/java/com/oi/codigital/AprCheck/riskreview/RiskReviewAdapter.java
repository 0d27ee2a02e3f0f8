/*
 * Renders each reviewed question as a row with a bold title and the chosen answer's value. Under
 * that answer it draws the answer's sub-questions as nested views built in code. onBindViewHolder
 * handles the top level, and addQuestions recurses through sub-questions of sub-questions, so the
 * depth follows the data. The question with id "resultado" is shown as a coloured risk label
 * instead of its raw value. The context is taken once from the ContextProvider and used for
 * inflation, colours and the views built in code.
 */
package com.oi.codigital.AprCheck.riskreview;

import android.content.Context;
import android.os.Build;
import android.text.Html;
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

public class RiskReviewAdapter extends RecyclerView.Adapter<RiskReviewAdapter.RiskViewHolder> {

    private ArrayList<Question> questions;
    private Context context;

    public RiskReviewAdapter(ContextProvider contextProvider, ArrayList<Question> questions){
        super();
        // getContext is read only here, so the provider must already have a context when the
        // adapter is built.
        this.context = contextProvider.getContext();
        this.questions = questions;

    }

    public void setBoldHtml(String string, TextView tview) {
        // The text is inserted into the HTML unescaped, so any markup characters in a title are
        // parsed as HTML.
        String finalString = "<b>" + string + "</b>";
        // From API 24 on, fromHtml takes a mode argument; below that the single-argument form is
        // used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tview.setText(Html.fromHtml(finalString, Html.FROM_HTML_MODE_LEGACY));
        } else {
            tview.setText(Html.fromHtml(finalString));
        }
    }

    @Override
    public void onBindViewHolder(final RiskViewHolder holder, int position) {
        // Row data is looked up by the index holder.getAdapterPosition() returns, not by the
        // position parameter.
        int adapterPosition = holder.getAdapterPosition();
        holder.setItem(this.questions.get(adapterPosition));
        if(holder.getItem() == null){
            return;
        }
        Question question = holder.getItem();
        final TextView questionTitle = holder.title;
        final TextView response = holder.description;
        final LinearLayout subQuestionBox = holder.subquestionBox;
        setBoldHtml(question.getTitle(), questionTitle);

        // Every bound question needs a selected answer that findAnswer can resolve, because the
        // answer's value is read below.
        Answer answer = question.findAnswer(question.getSelectedAnswerId());
        if(question.getQuestionId().equals("resultado")){

            int color = this.context.getResources().getColor(R.color.semRisco);
            String labelResult = "Sem Risco";
            // Values are upper-cased with the root locale, so "iminente" and "Iminente" both
            // match. Any value other than IMINENTE or MODERADO shows "Sem Risco" in the no-risk
            // colour.
            if(answer .getValue().toUpperCase(Locale.ROOT).equals("IMINENTE")){
                color = this.context.getResources().getColor(R.color.riscoIminente);
                labelResult = "Risco Iminente";

            }else if (answer .getValue().toUpperCase(Locale.ROOT).equals("MODERADO")){
                color = this.context.getResources().getColor(R.color.riscoModerado);
                labelResult = "Risco Moderado";
            }
            setBoldHtml(labelResult, response);
            response.setTextColor(color);
        }else {
            response.setText(answer.getValue());
            response.setTextColor(this.context.getResources().getColor(R.color.colorGrayDarker));
        }
        // Rows are recycled, so the sub-question views from a previous binding are cleared before
        // new ones are added.
        subQuestionBox.removeAllViews();
        if(answer.getSubQuestions() != null){
            addQuestions(answer.getSubQuestions(),subQuestionBox);
            subQuestionBox.setVisibility(LinearLayout.VISIBLE);
        } else {
            subQuestionBox.setVisibility(LinearLayout.GONE);
        }
    }

    @Override
    public RiskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_apr_check_risk_review, parent, false);
        return new RiskViewHolder(view);
    }

    public void addQuestions(ArrayList<Question> questions, LinearLayout subQuestionBox)
    {
        Iterator<Question > questionIterator = questions.iterator();
        while(questionIterator.hasNext()) {
            Question question = questionIterator.next();
            // Every row except the last gets the bordered background, because hasNext is checked
            // after next and is false only for the final question. For example, with three
            // sub-questions the first two are boxed.
            LinearLayout row = createRowLayout(questionIterator.hasNext());
            TextView questionTitle = new TextView(this.context);
            setBoldHtml(question.getTitle(), questionTitle);
            row.addView(questionTitle);
            TextView response = new TextView(this.context);
            Answer answer;
            // Text-area questions show the stored free text. Other types show the value of the
            // selected answer option, which must exist.
            if(question.getType().equals(QuestionType.textarea)){
                response.setText(question.getSelectedAnswer());
                row.addView(response);
            }else{
                answer = question.findAnswer(question.getSelectedAnswerId());
                response.setText(answer.getValue());
                row.addView(response);
                if(answer.getSubQuestions() != null){
                    // Nested rows are never boxed, and the answer's own sub-questions are added
                    // into them recursively.
                    LinearLayout nestedRow = createRowLayout(false);
                    addQuestions(answer.getSubQuestions(),nestedRow);
                    row.addView(nestedRow);
                }

            }
            subQuestionBox.addView(row);
        }
    }

    @Override
    public int getItemCount() {
        if (questions != null) {
            return questions.size();
        } else {
            return 0;
        }
    }

    /**
     * Builds a vertical box with layout weight 1. withBox is a Boolean, so passing null throws
     * when it is unboxed.
     */
    public LinearLayout createRowLayout(Boolean withBox){
        LinearLayout box = new LinearLayout(this.context);
        box.setOrientation(LinearLayout.VERTICAL);
        if(withBox){
            box.setBackgroundResource(R.drawable.botom_gray_border_back_gray);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        box.setLayoutParams(params);
        return box;
    }

    /**
     * Lets the adapter get a context from its owner, such as the review fragment.
     */
    public interface ContextProvider {
        Context getContext();
    }

    static class RiskViewHolder extends RecyclerView.ViewHolder {

        /**
         * Question bound to this holder. toString reads its id, so it needs an item to be set.
         */
        private Question item;

        public final TextView title;
        public final TextView description;
        public final LinearLayout subquestionBox;

        RiskViewHolder(View view) {
            super(view);

            // All three ids come from the app's own R class.
            title = (TextView) view.findViewById(com.vtal.codigital.R.id.title);
            description = (TextView) view.findViewById(R.id.description);
            subquestionBox = (LinearLayout) view.findViewById(R.id.subquestionBox);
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
