/*
 * Builds the Android input views for a checklist section's questions and keeps the activity's
 * question tree in step with what the user enters. addQuestions sends each question, by type, to a
 * create method. That method builds the widgets, stores the question id, the answer id and
 * semicolon-joined parent paths in view tags, and restores any saved selection before its listener
 * is attached. Every listener calls updateAnswers on the activity's area questions, which follows
 * the parent path down to the target question, records the value, and enables or disables the
 * activity's button through isComplete. Input widgets are also appended to the static
 * questionViews list, which collectAnswers later replays into a given section.
 */
package com.oi.codigital.checkList.questionview;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oi.codigital.checkList.ChecklistView;
import com.oi.codigital.checkList.items.Answer;
import com.oi.codigital.checkList.items.ChecklistSection;
import com.oi.codigital.checkList.items.Question;
import com.oi.codigital.checkList.items.QuestionType;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.stream.Collectors;

public class QuestionViewFactory {
    /**
     * Source of the Context used for every view and resource lookup, of the area whose questions
     * the listeners update, and of the button toggled after each update.
     */
    ChecklistView activity;
    /**
     * Static, so every factory instance shares it. The create methods append radio groups, seek
     * bars, the face row, checkbox group layouts and text fields to it, and nothing in this class
     * removes entries, so collectAnswers walks every view added so far.
     */
    protected static final ArrayList<View> questionViews = new ArrayList();

    /**
     * One listener instance serves every smile slider, because it finds the question and its
     * parent path through the seek bar's own tags.
     */
    SeekBar.OnSeekBarChangeListener sliderListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
            // The seek bar's parent is the question layout built by createSmileSlider, and that
            // layout also holds the tagged row of faces that highlightSmiles looks for.
            LinearLayout rateLinearLayout = (LinearLayout) (View) seekBar.getParent();
            highlightSmiles(progresValue, rateLinearLayout);
            ChecklistSection area = activity.getArea();
            ArrayList<Question> questions = activity.getArea().getQuestions();
            // Progress is passed as a string index, and updateAnswers parses it back to pick the
            // answer at that position. The seek bar has no answer_id tag, so the answer id arrives
            // as null and becomes an empty string.
            updateAnswers(
                    questions,
                    seekBar.getTag(R.id.question_id).toString(),
                    String.valueOf(seekBar.getProgress()),
                    seekBar.getTag(R.id.answer_id),
                    seekBar.getTag(R.id.question_parent_id),
                    seekBar.getTag(R.id.answer_parent_id)
            );
            area.setQuestions(questions);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Only logs the final position; the answer has already been stored by
            // onProgressChanged.
            Log.d("process", "onStopTrackingTouch: " + seekBar.getProgress());
        }
    };

    public QuestionViewFactory(ChecklistView activity) {
        this.activity = activity;
    }

    /**
     * Scans the layout's direct children for the row tagged linear_layout_pai. For the face
     * container at position j it then looks up the ids linear_layout_filho_(j+1) and
     * image_view_filho_(j+1) by name, and swaps the drawable only when both tags are present. With
     * selected 2, position 2 gets its selected drawable and positions 0, 1, 3 and 4 get their
     * plain ones. A null layout is ignored.
     */
    private void highlightSmiles(int selected, LinearLayout linearLayout) {
        if(linearLayout == null) return;

        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View control = linearLayout.getChildAt(i);
            if (control instanceof LinearLayout) {
                LinearLayout innerLayout = (LinearLayout) control;
                if (innerLayout.getTag(R.id.linear_layout_pai) != null) {

                    for (int j = 0; j < innerLayout.getChildCount(); j++) {
                        View childLayout = innerLayout.getChildAt(j);
                        int posInicial = j;
                        // The ids are resolved by resource name, so the tags set in
                        // createSmileSlider must keep these names; the names are numbered from 1
                        // while j counts from 0.
                        if (childLayout.getTag(this.activity.getContext().getResources().getIdentifier("linear_layout_filho_" + (posInicial + 1), "id", this.activity.getContext().getPackageName())) != null) {
                            // The face image is taken as the container's first child, which is how
                            // createSmileSlider adds it.
                            View childImage = ((LinearLayout) childLayout).getChildAt(0);
                            if (childImage.getTag(this.activity.getContext().getResources().getIdentifier("image_view_filho_" + (posInicial + 1), "id", this.activity.getContext().getPackageName())) != null) {
                                boolean isSelected = selected == posInicial;
                                setSmileImage(isSelected, posInicial, (ImageView) childImage);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A checkbox question counts as answered when its selected-answers list is non-empty. Every
     * other type needs a non-empty selected answer string, so both null and empty text, as left by
     * clearAnswers or an emptied field, count as unanswered.
     */
    private boolean isUnanswered(Question question) {
        if(question.getType().equals(QuestionType.checkbox)) {
            return question.getSelectedAnswers() == null || question.getSelectedAnswers().isEmpty();
        } else {
            return question.getSelectedAnswer() == null || question.getSelectedAnswer().isEmpty();
        }
    }

    /**
     * Searches depth-first and returns true at the first question that is unanswered, or whose
     * chosen answer leads to an unanswered subquestion. Questions of type noanswer skip their own
     * check, but their subquestions are still examined. An empty list gives false.
     */
    private boolean hasUnanswered(ArrayList<Question> questions) {
        boolean unansweredQuestions = false;

        for (Question question: questions) {
            if(! question.getType().equals(QuestionType.noanswer)) {
                unansweredQuestions = isUnanswered(question);
            }
            if (unansweredQuestions) break;

            unansweredQuestions = checkAnswerSubquestions(question);
            if (unansweredQuestions) break;
        }

        return unansweredQuestions;
    }

    /**
     * Only subquestions under a selected answer matter. Each answer's id is compared with the
     * selected id, or with each selected id for checkbox questions, and on a match the search
     * recurses into that answer's subquestions. Subquestions of answers that were not chosen are
     * never examined, so a hidden branch does not block completion.
     */
    private boolean checkAnswerSubquestions(Question question) {
        boolean unanswered = false;
        if(question.getAnswers() != null) {
            for(Answer answer : question.getAnswers()) {
                if(question.getType().equals(QuestionType.checkbox)) {
                    for(String answerId : question.getSelectedAnswerIds()) {
                        unanswered = checkSubquestion(answerId, answer, unanswered);
                        if (unanswered) break;
                    }
                } else {
                    unanswered = checkSubquestion(question.getSelectedAnswerId(), answer, unanswered);
                }
                if (unanswered) break;
            }
        }
        return unanswered;
    }

    /**
     * Returns the incoming flag unchanged unless this answer is the selected one and has
     * subquestions. In that case the result is whether any of those subquestions is still
     * unanswered.
     */
    private boolean checkSubquestion(String idAnswer, Answer answer, boolean unanswered) {
        if(idAnswer.equals(answer.getAnswerId()) && answer.getSubQuestions() != null) {
            unanswered = hasUnanswered(answer.getSubQuestions());
        }
        return unanswered;
    }

    /**
     * Finds the target question by following a path of parent question ids and parent answer ids,
     * then stores the value on it. The list is changed in place and also returned. Example:
     * subquestion Q3 under answer A1 of Q1 arrives with parents "Q1" and "A1". Q1 and A1 are
     * matched and consumed, nothing is left, so it recurses into A1's subquestions with null
     * parents, and Q3 is updated there. With "Q1;Q2" and "A1;A2", the rest "Q2" and "A2" is passed
     * down one more level first.
     */
    public ArrayList<Question> updateAnswers(ArrayList<Question> list, String id, String value, Object answer_idObj, Object questionParentIds, Object answerParentIds ) {
        ArrayList<String> questionParents = new ArrayList<String>();
        ArrayList<String> answerParents = new ArrayList<String>();
        // A missing answer id becomes the empty string, so text answers and cleared answers store
        // "" as their answer id.
        String answer_id = answer_idObj != null ? answer_idObj.toString() : "";
        boolean is_subquestion = questionParentIds != null;

        if(is_subquestion) {
            questionParents.addAll(Arrays.asList(questionParentIds.toString().split(";")));
            answerParents.addAll(Arrays.asList(answerParentIds.toString().split(";")));
        } else {
            // With no parent path, the path is just the target id, so the target is searched for
            // directly in this list.
            questionParents.add(id);
            answerParents.add(answer_id);
        }

        for (Question question : list) {
            // Each path element is consumed once it matches, so later questions in the same list
            // cannot match it again. Questions not on the path are left untouched.
            if(questionParents.size() > 0 && question.getQuestionId().equals(questionParents.get(0))) {
                questionParents.remove(0);
                if(is_subquestion) {
                    // Only the answer whose id matches the next path element is descended into,
                    // and the list returned by the recursive call replaces that answer's
                    // subquestions.
                    for(Answer answer : question.getAnswers()) {
                        if(answerParents.size() > 0 && answer.getAnswerId().equals(answerParents.get(0))) {
                            answerParents.remove(0);
                            String questionParentIdReceived = null;
                            String answerParentIdReceived = null;
                            // While elements remain, the rest of the path is joined again with
                            // semicolons for the next level. When none remain, the nulls make the
                            // recursive call look for id directly among the answer's subquestions.
                            if(answerParents.size() > 0) {
                                questionParentIdReceived = questionParents.stream().map(Object::toString).collect(Collectors.joining(";"));
                                answerParentIdReceived = answerParents.stream().map(Object::toString).collect(Collectors.joining(";"));
                            }
                            answer.setSubQuestions(updateAnswers(
                                    answer.getSubQuestions(),
                                    id,
                                    value,
                                    answer_id,
                                    questionParentIdReceived,
                                    answerParentIdReceived
                            ));

                        }
                    }
                } else {
                    if(question.getType().equals(QuestionType.smileSlide)){
                        // For smile sliders the value is the slider position. With answers [bad,
                        // ok, good], the value "2" selects "good" and stores both its text and its
                        // id, so the value must be a numeric index within the answers list.
                        Answer auxanswer = question.getAnswers().get(Integer.parseInt(value));
                        question.setSelectedAnswer(auxanswer.getValue());
                        question.setSelectedAnswerId(auxanswer.getAnswerId());
                    }else if(question.getType().equals(QuestionType.checkbox)) {
                        // Checkbox changes pass the answer id and the checkbox text, with that
                        // text prefixed by "#REMOVE#" when the box was unchecked, to the
                        // question's updateSelectedAnswers.
                        question.updateSelectedAnswers(answer_id, value);
                    }else{
                        // Radio and text answers overwrite both fields. clearAnswers passes a null
                        // value, so a cleared question ends with a null answer and an empty answer
                        // id.
                        question.setSelectedAnswer(value);
                        question.setSelectedAnswerId(answer_id);

                    }
                }
            }
            // Runs once per question in this list, and at each recursion level on that level's
            // list. The last call made is for the outermost list, so the button ends up reflecting
            // the whole tree passed in at the top. An empty list leaves the button untouched.
            activity.setButtonEnabled(isComplete(list));
        }
        return list;
    }

    /**
     * Builds a titled layout with one checkbox per answer and pre-checks those whose ids are in
     * the question's selected ids. Checks are restored before the listener is attached, so
     * restoring does not write answers back.
     */
    public LinearLayout createCheckboxGroup(Question question, boolean hasBorder, String questionParentId, String answerParentId) {
        LinearLayout linearLayout = createQuestionLayout(question, hasBorder);

        for (Answer answer : question.getAnswers()) {
            CheckBox checkBox = createCheckBox(question, answer);
            if(question.getSelectedAnswerIds() != null) {
                checkBox.setChecked(question.getSelectedAnswerIds().contains(answer.getAnswerId()));
            }
            // Each toggle sends the checkbox text as the value, prefixed with "#REMOVE#" when
            // unchecked. The parent path is read from the group layout's tags when the event
            // fires, which is why setting those tags after this loop still works.
            checkBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                Object answerId = compoundButton.getTag(R.id.answer_id);
                String selectedAnswerValue = (
                        (isChecked ? "" : "#REMOVE#") +
                        compoundButton.getText().toString()
                );
                ChecklistSection area = this.activity.getArea();
                ArrayList<Question> questions = this.activity.getArea().getQuestions();
                updateAnswers(
                        questions,
                        compoundButton.getTag(R.id.question_id).toString(),
                        selectedAnswerValue,
                        answerId,
                        linearLayout.getTag(R.id.question_parent_id),
                        linearLayout.getTag(R.id.answer_parent_id)
                );
                area.setQuestions(questions);
            });
            linearLayout.addView(checkBox);
        }

        // Parent tags are set only for subquestions. Top-level groups leave them null, so
        // updateAnswers searches the top-level list directly.
        if (questionParentId != null && !questionParentId.isEmpty()) {
            linearLayout.setTag(R.id.question_parent_id, questionParentId);
            linearLayout.setTag(R.id.answer_parent_id, answerParentId);
        }

        // The whole group layout is recorded rather than each checkbox; collectAnswers scans its
        // direct children for checked boxes.
        questionViews.add(linearLayout);
        return linearLayout;
    }

    /**
     * Inflates the checkbox template and tags it with the question and answer ids that the group
     * listener and collectAnswers read back.
     */
    public CheckBox createCheckBox(Question question, Answer answer) {
        CheckBox checkBox = (CheckBox) View.inflate(this.activity.getContext(), R.layout.template_checkbox_pink, null);
        checkBox.setTag(R.id.question_id, question.getQuestionId());
        checkBox.setTag(R.id.answer_id, answer.getAnswerId());

        checkBox.setText(answer.getValue());
        ViewGroup.MarginLayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, toDp(5));
        checkBox.setLayoutParams(params);

        return checkBox;
    }

    /**
     * Builds the vertical container used by every question type, tags it with the question id, and
     * adds the title and subtitle when present. Callers append their inputs after these. Titles
     * and subtitles are parsed as HTML. A non-empty color must be a string Color.parseColor
     * accepts, such as "#FF0000", or it throws.
     */
    public LinearLayout createQuestionLayout(Question question, boolean hasBorder) {
        LinearLayout linearLayout = new LinearLayout(this.activity.getContext());
        linearLayout.setTag(R.id.question_id, question.getQuestionId());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        if (hasBorder) {
            linearLayout.setBackgroundResource(R.drawable.botom_gray_border_back_gray);
        }
        // Padding is given in dp and converted to pixels; at density 2.0 this is 20, 20, 26 and 10
        // pixels.
        linearLayout.setPadding(toDp(10), toDp(10), toDp(13), toDp(5));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        linearLayout.setLayoutParams(params);

        if(question.getTitle() != null && ! question.getTitle().isEmpty()) {
            TextView textView = new TextView(this.activity.getContext());
            // The two-argument fromHtml with FROM_HTML_MODE_LEGACY exists only from API 24, so
            // older devices use the one-argument form.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                textView.setText(Html.fromHtml(question.getTitle(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                textView.setText(Html.fromHtml(question.getTitle()));
            }
            textView.setTextSize(16.0f);
            if (question.getColor() != null && !question.getColor().isEmpty()) {
                textView.setTextColor(Color.parseColor(question.getColor()));
            }
            ViewGroup.MarginLayoutParams textParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textParams.setMargins(0, 0, 0, toDp(15));
            textView.setLayoutParams(textParams);

            linearLayout.addView(textView);
        }

        if(question.getSubtitle() != null && ! question.getSubtitle().isEmpty()) {
            TextView textViewSubtitle = new TextView(this.activity.getContext());
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                textViewSubtitle.setText(Html.fromHtml(question.getSubtitle(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                textViewSubtitle.setText(Html.fromHtml(question.getSubtitle()));
            }
            textViewSubtitle.setTextSize(10.0f);
            if (question.getColor() != null && !question.getColor().isEmpty()) {
                textViewSubtitle.setTextColor(Color.parseColor(question.getColor()));
            }
            ViewGroup.MarginLayoutParams newTextParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            newTextParams.setMargins(0, 0, 0, toDp(15));
            textViewSubtitle.setLayoutParams(newTextParams);

            linearLayout.addView(textViewSubtitle);
        }

        return linearLayout;
    }

    /**
     * Has no input widget and no listener, so the question is display only; hasUnanswered skips
     * its own answer check.
     */
    public LinearLayout createNoAnswerLayout(Question question, boolean hasBorder) {
        return createQuestionLayout(question, hasBorder);
    }

    /**
     * Builds a radio group for the question and, below it, one block of subquestions for each
     * answer that has them. The block for the saved answer starts visible. Choosing another answer
     * shows that answer's block, hides and clears the others, and then stores the new choice.
     */
    public LinearLayout createRadioGroup(final Question question, boolean hasBorder, String questionParentId, String answerParentId) {
        LinearLayout linearLayout = createQuestionLayout(question, hasBorder);

        RadioGroup radioGroup = new RadioGroup(this.activity.getContext());

        String lastQuestionID = "";
        String lastAnswerID = "";
        if (questionParentId != null && !questionParentId.isEmpty()) {
            radioGroup.setTag(R.id.question_parent_id, questionParentId);
            radioGroup.setTag(R.id.answer_parent_id, answerParentId);

            // The path prefixes end with a semicolon so that appending this question's and
            // answer's ids gives the full path for subquestions; for example, parent "Q1" with
            // this question Q2 gives "Q1;Q2".
            lastQuestionID = questionParentId + ";";
            lastAnswerID = answerParentId + ";";
        }

        radioGroup.setOrientation(LinearLayout.VERTICAL);
        ArrayList<LinearLayout> llArray = new ArrayList<LinearLayout>();
        for (Answer answer : question.getAnswers()) {
            RadioButton radioButton = (RadioButton) View.inflate(this.activity.getContext(), R.layout.template_radiobutton_pink, null);

            // RadioGroup tracks its checked button by view id, and the listener finds the button
            // with findViewById(checkedId), so each button gets a generated id; generateViewId
            // exists only from API 17.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                radioButton.setId(View.generateViewId());
            }

            radioButton.setText(answer.getValue());
            radioButton.setTextSize(19.0f);
            radioButton.setTag(R.id.question_id, question.getQuestionId());
            radioButton.setTag(R.id.answer_id, answer.getAnswerId());

            // The saved choice is restored before the group listener is attached, so rebuilding
            // the view does not fire updateAnswers.
            Boolean isAnswerSelected = question.getSelectedAnswerId() != null && question.getSelectedAnswerId().equals(answer.getAnswerId());
            radioButton.setChecked(isAnswerSelected);

            ViewGroup.MarginLayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, toDp(5));
            radioButton.setLayoutParams(params);

            if (answer.getSubQuestions() != null) {
                // This tag on the outer layout lets the listener skip the child scan when no
                // answer has subquestions.
                linearLayout.setTag(R.id.hassubquestion, true);
                LinearLayout subLinearlayout = new LinearLayout(this.activity.getContext());
                subLinearlayout.setOrientation(LinearLayout.VERTICAL);
                // These tags hold only this level's ids. The listener compares answer_parent_id
                // with the chosen button's answer id to decide which block to show, while the full
                // path goes to addQuestions.
                subLinearlayout.setTag(R.id.question_parent_id, question.getQuestionId());
                subLinearlayout.setTag(R.id.answer_parent_id, answer.getAnswerId());
                subLinearlayout.setTag(R.id.isSubquestionBlock, true);
                if (isAnswerSelected) {
                    subLinearlayout.setVisibility(View.VISIBLE);
                } else {
                    subLinearlayout.setVisibility(View.GONE);
                }
                // Subquestions are built recursively into the block with the accumulated path, so
                // nested radio groups get their own blocks in turn.
                addQuestions(subLinearlayout, answer.getSubQuestions(), lastQuestionID + question.getQuestionId(), lastAnswerID + answer.getAnswerId());

                // Blocks are held back and added after the radio group so they appear below all of
                // its buttons.
                llArray.add(subLinearlayout);
            }

            radioGroup.addView(radioButton);
        }

        radioGroup.setTag(R.id.question_id, question.getQuestionId());
        radioGroup.setOnCheckedChangeListener((radioGrup, checkedId) -> {
            // clearCheck, which clearAnswers uses, fires this listener with -1; skipping -1 avoids
            // looking up a button that does not exist.
            if(checkedId != -1) {
                RadioButton selectedButton = (RadioButton) radioGrup.findViewById(checkedId);
                // The group's parent is the question layout, whose children include the
                // subquestion blocks added after the group.
                LinearLayout superLayout = (LinearLayout) radioGrup.getParent();

                if (superLayout.getTag(R.id.hassubquestion) != null) {

                    for (int i = 0; i < superLayout.getChildCount(); i++) {
                        View childView = superLayout.getChildAt(i);

                        if (childView.getTag(R.id.isSubquestionBlock) != null) {
                            if (childView.getTag(R.id.answer_parent_id).equals(selectedButton.getTag(R.id.answer_id))) {
                                childView.setVisibility(View.VISIBLE);
                            } else {
                                childView.setVisibility(View.GONE);
                                // Hiding a block also resets its radio groups and text fields, so
                                // answers under an unchosen branch are removed from the model.
                                clearAnswers((LinearLayout) childView);
                            }
                        }
                    }
                }

                ChecklistSection area = this.activity.getArea();
                ArrayList<Question> questions = this.activity.getArea().getQuestions();
                updateAnswers(
                        questions,
                        selectedButton.getTag(R.id.question_id).toString(),
                        selectedButton.getText().toString(),
                        selectedButton.getTag(R.id.answer_id),
                        radioGrup.getTag(R.id.question_parent_id),
                        radioGrup.getTag(R.id.answer_parent_id)
                );
                area.setQuestions(questions);
            }
        });

        // Only the RadioGroup itself is recorded; collectAnswers reads its checked button.
        questionViews.add(radioGroup);

        linearLayout.addView(radioGroup);

        for (LinearLayout subLayout : llArray) {
            linearLayout.addView(subLayout);
        }
        return linearLayout;
    }
    /**
     * Builds a row of five equally weighted face images above a seek bar whose positions index the
     * question's answers. The row is tagged so highlightSmiles can find it, and each container and
     * image is tagged with its position counted from 1. Faces are matched by position only, and
     * setSmileImage covers positions 0 to 4.
     */
    public LinearLayout createSmileSlider(Question question, boolean hasBorder, String questionParentId, String answerParentId) {
        LinearLayout superLinearLayout = createQuestionLayout(question, hasBorder);
        LinearLayout rateLinearLayout = new LinearLayout(this.activity.getContext());
        rateLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        rateLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        rateLinearLayout.setTag(R.id.linear_layout_pai, true);
        // very_bad
        LinearLayout linearLayoutFilho1 = new LinearLayout(this.activity.getContext());
        linearLayoutFilho1.setGravity(Gravity.CENTER);
        // Zero width with weight 1 splits the row into equal fifths whatever the image size.
        LinearLayout.LayoutParams paramsFilho1 = new LinearLayout.LayoutParams(
                toDp(0),
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        paramsFilho1.weight = 1;
        linearLayoutFilho1.setLayoutParams(paramsFilho1);
        linearLayoutFilho1.setTag(R.id.linear_layout_filho_1, true);

        ImageView imageSick1 = new ImageView(this.activity.getContext());
        // The first face starts with its selected drawable, matching the seek bar's default
        // progress of 0; the other faces start plain.
        imageSick1.setImageResource(R.drawable.icon_very_sad_selected);
        ConstraintLayout.LayoutParams params1 = new ConstraintLayout.LayoutParams(toDp(25),
                toDp(25));
        imageSick1.setLayoutParams(params1);
        imageSick1.setTag(R.id.image_view_filho_1, true);

        linearLayoutFilho1.addView(imageSick1);
        rateLinearLayout.addView(linearLayoutFilho1);

        // bad
        LinearLayout linearLayoutFilho2 = new LinearLayout(this.activity.getContext());
        linearLayoutFilho2.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams paramsFilho2 = new LinearLayout.LayoutParams(
                toDp(0),
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        paramsFilho2.weight = 1;
        linearLayoutFilho2.setLayoutParams(paramsFilho2);
        linearLayoutFilho2.setTag(R.id.linear_layout_filho_2, true);

        ImageView imageBad = new ImageView(this.activity.getContext());
        imageBad.setImageResource(R.drawable.icon_sad);
        ConstraintLayout.LayoutParams params2 = new ConstraintLayout.LayoutParams(toDp(25),
                toDp(25));
        imageBad.setLayoutParams(params2);
        imageBad.setTag(R.id.image_view_filho_2, true);

        linearLayoutFilho2.addView(imageBad);
        rateLinearLayout.addView(linearLayoutFilho2);

        // normal
        LinearLayout linearLayoutFilho3 = new LinearLayout(this.activity.getContext());
        linearLayoutFilho3.setGravity(Gravity.CENTER);
        linearLayoutFilho3.setWeightSum(1f);
        LinearLayout.LayoutParams paramsFilho3 = new LinearLayout.LayoutParams(
                toDp(0),
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        paramsFilho3.weight = 1;
        linearLayoutFilho3.setLayoutParams(paramsFilho3);
        linearLayoutFilho3.setTag(R.id.linear_layout_filho_3, true);

        ImageView imageNormal = new ImageView(this.activity.getContext());
        imageNormal.setImageResource(R.drawable.icon_normal);
        ConstraintLayout.LayoutParams params3 = new ConstraintLayout.LayoutParams(toDp(25),
                toDp(25));
        imageNormal.setLayoutParams(params3);
        imageNormal.setTag(R.id.image_view_filho_3, true);

        linearLayoutFilho3.addView(imageNormal);
        rateLinearLayout.addView(linearLayoutFilho3);

        // good
        LinearLayout linearLayoutFilho4 = new LinearLayout(this.activity.getContext());
        linearLayoutFilho4.setGravity(Gravity.CENTER);
        linearLayoutFilho4.setWeightSum(1f);
        LinearLayout.LayoutParams paramsFilho4 = new LinearLayout.LayoutParams(
                toDp(0),
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        paramsFilho4.weight = 1;
        linearLayoutFilho4.setLayoutParams(paramsFilho4);
        linearLayoutFilho4.setTag(R.id.linear_layout_filho_4, true);

        ImageView imageGood = new ImageView(this.activity.getContext());
        imageGood.setImageResource(R.drawable.icon_happy);
        ConstraintLayout.LayoutParams params4 = new ConstraintLayout.LayoutParams(toDp(25),
                toDp(25));
        imageGood.setLayoutParams(params4);
        imageGood.setTag(R.id.image_view_filho_4, true);

        linearLayoutFilho4.addView(imageGood);
        rateLinearLayout.addView(linearLayoutFilho4);

        // very good
        LinearLayout linearLayoutFilho5 = new LinearLayout(this.activity.getContext());
        linearLayoutFilho5.setGravity(Gravity.CENTER);
        linearLayoutFilho5.setWeightSum(1f);
        LinearLayout.LayoutParams paramsFilho5 = new LinearLayout.LayoutParams(
                toDp(0),
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        paramsFilho5.weight = 1;
        linearLayoutFilho5.setLayoutParams(paramsFilho5);
        linearLayoutFilho5.setTag(R.id.linear_layout_filho_5, true);

        ImageView imageGreat = new ImageView(this.activity.getContext());
        imageGreat.setImageResource(R.drawable.icon_very_happy);
        ConstraintLayout.LayoutParams params5 = new ConstraintLayout.LayoutParams(toDp(25),
                toDp(25));
        imageGreat.setLayoutParams(params5);
        imageGreat.setTag(R.id.image_view_filho_5, true);

        linearLayoutFilho5.addView(imageGreat);
        rateLinearLayout.addView(linearLayoutFilho5);

        // The face row is recorded too. collectAnswers treats it as a LinearLayout with no
        // checkbox children, so it adds nothing.
        questionViews.add(rateLinearLayout);

        superLinearLayout.addView(rateLinearLayout);

        SeekBar seekBar = new SeekBar(this.activity.getContext());
        // Subquestion sliders carry their parent path so the shared sliderListener can route
        // updates to the right nested question.
        if (questionParentId != null && !questionParentId.isEmpty()) {
            seekBar.setTag(R.id.question_parent_id, questionParentId);
            seekBar.setTag(R.id.answer_parent_id, answerParentId);
            seekBar.setTag(R.id.is_subquestion, true);
        }

        seekBar.setTag(R.id.question_id, question.getQuestionId());
        seekBar.getProgressDrawable().setColorFilter(this.activity.getContext().getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
        seekBar.getThumb().setColorFilter(this.activity.getContext().getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
        ViewGroup.MarginLayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(toDp(25), toDp(10), toDp(25), toDp(5));
        seekBar.setLayoutParams(params);
        // Restores the saved answer by position: the answer whose id matches sets the progress and
        // highlights that face. The face row is already in the layout at this point, so
        // highlightSmiles can find it.
        for (int i = 0; i < question.getAnswers().size(); i++) {
            if (question.getSelectedAnswerId() != null && question.getSelectedAnswerId().equals(question.getAnswers().get(i).getAnswerId())) {
                seekBar.setProgress(i);
                highlightSmiles(i, superLinearLayout);
            }
        }
        // The listener is attached only after the progress is restored, so the restore does not
        // write an answer.
        seekBar.setOnSeekBarChangeListener(this.sliderListener);
        // Max is set after the progress. The default max of 100 keeps the restored index from
        // being clamped first, and with five answers a max of 4 gives positions 0 to 4.
        seekBar.setMax(question.getAnswers().size() - 1);

        // collectAnswers reads this seek bar's progress and turns it into an answer through
        // updateAnswers.
        questionViews.add(seekBar);

        superLinearLayout.addView(seekBar);
        return superLinearLayout;
    }

    /**
     * Builds a five-line multi-line text field that writes its text to the question after every
     * change. When the question has a positive maxLength, a LengthFilter caps the input and a
     * counter below the field shows the characters left.
     */
    public LinearLayout createTextArea(final Question question, boolean hasBorder, String questionParentId, String answerParentId) {
        ViewGroup.MarginLayoutParams textParams;
        LinearLayout questionLinearLayout = createQuestionLayout(question, hasBorder);

        EditText editText = new EditText(this.activity.getContext());
        if (questionParentId != null && !questionParentId.isEmpty()) {
            editText.setTag(R.id.question_parent_id, questionParentId);
            editText.setTag(R.id.answer_parent_id, answerParentId);
            editText.setTag(R.id.is_subquestion, true);
        }

        editText.setTag(R.id.question_id, question.getQuestionId());
        LinearLayout.LayoutParams txtParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        txtParams.setMargins(0, 0, 0, 0);

        editText.setLayoutParams(txtParams);
        // The saved text is set before any watcher or filter is added, so restoring it does not
        // trigger updateAnswers.
        editText.setText(question.getSelectedAnswer());
        editText.setPadding(toDp(8), toDp(12), toDp(12), toDp(12));
        editText.setHeight(toDp(150));
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        editText.setLines(5);
        editText.setMinLines(5);
        editText.setSingleLine(false);
        editText.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        editText.setBackgroundResource(R.drawable.gradient_spinner);
        editText.setGravity(Gravity.TOP | Gravity.LEFT);

        if (question.getMaxLength() != null && question.getMaxLength() > 0) {
            TextView textView = new TextView(this.activity.getContext());
            textView.setText(question.getTitle());
            textView.setTextColor(this.activity.getContext().getResources().getColor(R.color.colorRedFail));
            // Starts at the full limit and subtracts the saved text's length; for example, a limit
            // of 200 with "hello" saved shows 195.
            Integer remainingLength = question.getMaxLength();
            if(question.getSelectedAnswer() != null) {
                remainingLength = question.getMaxLength() - question.getSelectedAnswer().length();
            }
            textView.setText("Limite máximo: " + remainingLength + " caracteres");
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                textView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
            }
            textParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textParams.setMargins(0, 0, 0, toDp(15));
            textView.setLayoutParams(textParams);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(question.getMaxLength())});

            editText.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void afterTextChanged(Editable s) {
                    ChecklistSection area = QuestionViewFactory.this.activity.getArea();
                    ArrayList<Question> questions = QuestionViewFactory.this.activity.getArea().getQuestions();
                    // Text answers carry no answer id, so null is passed and stored as an empty
                    // string.
                    updateAnswers(
                            questions,
                            editText.getTag(R.id.question_id).toString(),
                            s.toString(),
                            null,
                            editText.getTag(R.id.question_parent_id),
                            editText.getTag(R.id.answer_parent_id)
                    );
                    area.setQuestions(questions);
                    // The counter is recomputed from the current length; a limit of 200 with 12
                    // characters typed shows 188.
                    textView.setText("Limite máximo: " + (question.getMaxLength() - s.length()) + " caracteres");
                }
            });

            questionLinearLayout.addView(editText);
            questionLinearLayout.addView(textView);
        } else {
            editText.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void afterTextChanged(Editable s) {
                    ChecklistSection area = QuestionViewFactory.this.activity.getArea();
                    ArrayList<Question> questions = QuestionViewFactory.this.activity.getArea().getQuestions();
                    updateAnswers(
                            questions,
                            editText.getTag(R.id.question_id).toString(),
                            s.toString(),
                            null,
                            editText.getTag(R.id.question_parent_id),
                            editText.getTag(R.id.answer_parent_id)
                    );
                    area.setQuestions(questions);
                }
            });

            questionLinearLayout.addView(editText);
        }
        // The text field itself is recorded so collectAnswers can read its current text.
        questionViews.add(editText);
        return questionLinearLayout;
    }

    /**
     * Walks the layout depth-first, unchecking radio groups and emptying text fields, and writes a
     * null answer for each one through updateAnswers using the widget's tags. Only RadioGroup and
     * EditText widgets are reset. Other LinearLayout children are searched recursively.
     */
    public void clearAnswers(LinearLayout linearLayout) {
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View view = linearLayout.getChildAt(i);

            // RadioGroup extends LinearLayout, so it must be tested before the LinearLayout
            // branch; otherwise it would be recursed into instead of cleared.
            if (view instanceof RadioGroup) {
                RadioGroup radioGroup = (RadioGroup) view;
                // clearCheck fires the group's listener with -1, which that listener ignores, so
                // the update below is what records the cleared state.
                radioGroup.clearCheck();
                ChecklistSection area = this.activity.getArea();
                ArrayList<Question> questions = this.activity.getArea().getQuestions();
                updateAnswers(
                        questions,
                        radioGroup.getTag(R.id.question_id).toString(),
                        null,
                        null,
                        radioGroup.getTag(R.id.question_parent_id),
                        radioGroup.getTag(R.id.answer_parent_id)
                );
                area.setQuestions(questions);
            } else if (view instanceof EditText) {
                EditText editText = (EditText) view;
                // Clearing the text fires the field's text watcher, which stores an empty string;
                // the call below then replaces it with null.
                editText.getText().clear();
                ChecklistSection area = this.activity.getArea();
                ArrayList<Question> questions = this.activity.getArea().getQuestions();
                updateAnswers(
                        questions,
                        editText.getTag(R.id.question_id).toString(),
                        null,
                        null,
                        editText.getTag(R.id.question_parent_id),
                        editText.getTag(R.id.answer_parent_id)
                );
                area.setQuestions(questions);
            } else if (view instanceof LinearLayout) {
                clearAnswers((LinearLayout) view);
            }
        }
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel: at density 2.75, 10 dp gives 27.5 +
     * 0.5 = 28.
     */
    public int toDp(int value) {
        Float density = this.activity.getContext().getResources().getDisplayMetrics().density;
        return (int) (((float) value) * density + 0.5f);
    }

    /**
     * True when every question reachable through chosen answers is answered; noanswer questions
     * need no answer of their own.
     */
    public boolean isComplete(ArrayList<Question> questions) {
        return ! hasUnanswered(questions);
    }

    /**
     * Replays the current state of every recorded widget, in the order the widgets were created,
     * into the given section's questions. Radio groups contribute their checked button, seek bars
     * their position, text fields their text, and checkbox groups each checked box. Each update
     * also refreshes the activity's button from this section's list.
     */
    public ChecklistSection collectAnswers(ChecklistSection section) {
        for (View questionView : questionViews) {
            if (questionView instanceof RadioGroup) {
                RadioGroup radioGroup = (RadioGroup) questionView;
                int selectedRadioId = radioGroup.getCheckedRadioButtonId();
                // With nothing checked the id is -1, findViewById returns null and the index is
                // -1, so the group is skipped and its stored answer is left as it is.
                int radioGroupChildIndex = radioGroup.indexOfChild(radioGroup.findViewById(selectedRadioId));

                if (radioGroupChildIndex != -1) {
                    RadioButton currentRadioButton = (RadioButton) radioGroup.getChildAt(radioGroupChildIndex);
                    ArrayList<Question> questions = section.getQuestions();
                    updateAnswers(
                            questions,
                            radioGroup.getTag(R.id.question_id).toString(),
                            currentRadioButton.getText().toString(),
                            currentRadioButton.getTag(R.id.answer_id),
                            radioGroup.getTag(R.id.question_parent_id),
                            radioGroup.getTag(R.id.answer_parent_id)
                    );
                    section.setQuestions(questions);
                }
            } else if (questionView instanceof SeekBar) {
                SeekBar seekBar = (SeekBar) questionView;
                ArrayList<Question> questions = section.getQuestions();
                updateAnswers(
                        questions,
                        seekBar.getTag(R.id.question_id).toString(),
                        String.valueOf(seekBar.getProgress()),
                        seekBar.getTag(R.id.answer_id),
                        seekBar.getTag(R.id.question_parent_id),
                        seekBar.getTag(R.id.answer_parent_id)
                );
                section.setQuestions(questions);
            } else if (questionView instanceof EditText) {
                EditText editText = (EditText) questionView;
                ArrayList<Question> questions = section.getQuestions();
                // Text fields have no answer_id tag, so the answer id arrives as null and is
                // stored as an empty string.
                updateAnswers(
                        questions,
                        editText.getTag(R.id.question_id).toString(),
                        editText.getText().toString(),
                        editText.getTag(R.id.answer_id),
                        editText.getTag(R.id.question_parent_id),
                        editText.getTag(R.id.answer_parent_id)
                );
                section.setQuestions(questions);
            } else if (questionView instanceof LinearLayout) {
                LinearLayout ll = (LinearLayout) questionView;
                int llChildCount = ll.getChildCount();

                for (int view = 0; view < llChildCount; view++) {
                    View viewAux = ll.getChildAt(view);
                    // Only checked boxes are sent, each as its plain text without the "#REMOVE#"
                    // prefix; unchecked boxes produce no update here.
                    if (viewAux instanceof CheckBox) {
                        CheckBox checkBox = (CheckBox) viewAux;
                        if(checkBox.isChecked()) {
                            ArrayList<Question> questions = section.getQuestions();
                            updateAnswers(
                                    questions,
                                    checkBox.getTag(R.id.question_id).toString(),
                                    checkBox.getText().toString(),
                                    checkBox.getTag(R.id.answer_id),
                                    ll.getTag(R.id.question_parent_id),
                                    ll.getTag(R.id.answer_parent_id)
                            );
                            section.setQuestions(questions);
                        }
                    }
                }
            }
        }
        return section;
    }

    /**
     * Appends one view per question in list order, choosing the builder by type; any other type
     * adds nothing. Every question except the last gets the bottom border, since hasBorder records
     * whether another question follows.
     */
    public void addQuestions(LinearLayout layout, ArrayList<Question> questions, String parentQuestionID, String parentAnswerID) {
        Iterator<Question> iterator = questions.iterator();
        while (iterator.hasNext()) {
            Question question = iterator.next();
            boolean hasBorder = iterator.hasNext();
            if (question.getType().equals(QuestionType.radio)) {
                layout.addView(createRadioGroup(question, hasBorder, parentQuestionID, parentAnswerID));
            } else if (question.getType().equals(QuestionType.textarea)) {
                layout.addView(createTextArea(question, hasBorder, parentQuestionID, parentAnswerID));
            } else if(question.getType().equals(QuestionType.smileSlide)){
                layout.addView(createSmileSlider(question, hasBorder, parentQuestionID, parentAnswerID));
            } else if(question.getType().equals(QuestionType.checkbox)) {
                layout.addView(createCheckboxGroup(question, hasBorder, parentQuestionID, parentAnswerID));
            } else if(question.getType().equals(QuestionType.noanswer)) {
                // Noanswer layouts take no parent path because they have no input whose value must
                // be routed back.
                layout.addView(createNoAnswerLayout(question, hasBorder));
            }
        }
    }

    /**
     * Sets the selected or plain face drawable for positions 0 (very sad) to 4 (very happy); any
     * other position leaves the image unchanged.
     */
    public void setSmileImage(boolean isSelected, int seekvalue, ImageView imageView) {
        switch (seekvalue) {
            case 0:
                if (isSelected) {
                    imageView.setImageResource(R.drawable.icon_very_sad_selected);
                } else {
                    imageView.setImageResource(R.drawable.icon_very_sad);
                }
                break;
            case 1:
                if (isSelected) {
                    imageView.setImageResource(R.drawable.icon_sad_selected);
                } else {
                    imageView.setImageResource(R.drawable.icon_sad);
                }
                break;
            case 2:
                if (isSelected) {
                    imageView.setImageResource(R.drawable.icon_normal_selected);
                } else {
                    imageView.setImageResource(R.drawable.icon_normal);
                }
                break;
            case 3:
                if (isSelected) {
                    imageView.setImageResource(R.drawable.icon_happy_selected);
                } else {
                    imageView.setImageResource(R.drawable.icon_happy);
                }
                break;
            case 4:
                if (isSelected) {
                    imageView.setImageResource(R.drawable.icon_very_happy_selected);
                } else {
                    imageView.setImageResource(R.drawable.icon_very_happy);
                }
                break;

        }
    }
}
