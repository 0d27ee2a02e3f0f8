/*
 * One checklist question as mapped by Gson: its title, type, answer options, limits, description
 * lines and the current selection. A single selection is kept in selectedAnswer and
 * selectedAnswerId. A list of selections is built through updateSelectedAnswers, which keeps
 * selectedAnswers and selectedAnswerIds in step. findAnswer looks up one of the offered answers by
 * id. writeToParcel writes every field in a fixed order, and the Parcel constructor reads them
 * back in that same order, passing through to Answer and DescriptionItem.
 */
package com.oi.codigital.checkList.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Question implements Parcelable {

    @Expose
    @SerializedName("title")
    String title;
    @Expose
    @SerializedName("type")
    QuestionType type;
    @Expose
    @SerializedName("_id")
    String questionId;
    @Expose
    @SerializedName("answers")
    ArrayList<Answer> answers;
    /**
     * Boxed, so a missing JSON value stays null; parceling turns null into 0.
     */
    @Expose
    @SerializedName("max_length")
    Integer maxLength;
    @Expose
    @SerializedName("selectedAnswer")
    String selectedAnswer;
    @Expose
    @SerializedName("selectedAnswerId")
    String selectedAnswerId;
    @Expose
    @SerializedName("description")
    String description;
    @Expose
    @SerializedName("answer")
    Answer answer;
    @Expose
    @SerializedName("descriptionList")
    ArrayList<DescriptionItem> descriptions;
    @Expose
    @SerializedName("selectedAnswers")
    ArrayList<String> selectedAnswers;
    @Expose
    @SerializedName("selectedAnswersIds")
    ArrayList<String> selectedAnswerIds;
    @Expose
    @SerializedName("color")
    String color;
    @Expose
    @SerializedName("subtitle")
    String subtitle;

    public Question() {
    }

    public Answer getAnswer() {
        return answer;
    }

    public ArrayList<Answer> getAnswers() {
        return answers;
    }

    /**
     * Returns the first offered answer whose id equals answerId, ignoring case, so "A1" matches
     * "a1". Returns null when the list is null, empty or has no match.
     */
    public Answer findAnswer(String answerId) {
        if(answers == null || answers.size() == 0){
            return null;
        }
        for (Answer answer : answers) {
            if (answer.getAnswerId().equalsIgnoreCase(answerId)) {
                return answer;
            }
        }
        return null;
    }

    public String getColor() {
        return color;
    }

    public String getDescription() {
        return description;
    }

    public ArrayList<DescriptionItem> getDescriptions() {
        return descriptions;
    }

    public String getQuestionId() {
        return questionId;
    }

    public Integer getMaxLength() {
        return maxLength;
    }

    public String getSelectedAnswer() {
        return selectedAnswer;
    }

    public String getSelectedAnswerId() {
        return selectedAnswerId;
    }

    public ArrayList<String> getSelectedAnswers() {
        return selectedAnswers;
    }

    public ArrayList<String> getSelectedAnswerIds() {
        return selectedAnswerIds;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public QuestionType getType() {
        return type;
    }

    public void setAnswer(Answer answer) {
        this.answer = answer;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    /**
     * Adds or removes one selection, keeping selectedAnswers and selectedAnswerIds in step. If
     * answerString contains #REMOVE#, the text with that marker stripped and the given id are
     * removed: ("7", "Yes#REMOVE#") removes "Yes" and "7". Any other string is added together with
     * its id, unless that id is already present. Either list is created on first use.
     */
    public void updateSelectedAnswers(String answerId, String answerString) {
        if (answerString.contains("#REMOVE#")) {
            // remove(Object) drops only the first equal entry and does nothing if there is none.
            selectedAnswers.remove(answerString.replace("#REMOVE#", ""));
            selectedAnswerIds.remove(answerId);
        } else {
            if (selectedAnswerIds == null) {
                selectedAnswerIds = new ArrayList<>();
            } else {
                // A repeated id returns early, so this path never adds the same id twice.
                if (selectedAnswerIds.contains(answerId)) {
                    return;
                }
            }
            if (selectedAnswers == null) {
                selectedAnswers = new ArrayList<>();
            }
            selectedAnswers.add(answerString);
            selectedAnswerIds.add(answerId);
        }
    }

    public void setSelectedAnswer(String selectedAnswer) {
        this.selectedAnswer = selectedAnswer;
    }

    public void setSelectedAnswerId(String selectedAnswerId) {
        this.selectedAnswerId = selectedAnswerId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        // The type is written as its constant name and restored with QuestionType.valueOf, so
        // renaming a constant breaks reading it back.
        dest.writeString(this.type.toString());
        dest.writeString(this.questionId);
        dest.writeTypedList(this.answers);
        // A Parcel int cannot be null, so a missing maxLength is written as 0 and reads back as 0,
        // not null.
        if (this.maxLength == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(this.maxLength);
        }
        dest.writeString(this.selectedAnswer);
        dest.writeString(this.selectedAnswerId);
        dest.writeString(this.description);
        // writeParcelable records the class name before the data. readParcelable needs that name,
        // together with a class loader, to rebuild the Answer.
        dest.writeParcelable(this.answer, flags);
        dest.writeTypedList(this.descriptions);
        dest.writeStringList(this.selectedAnswers);
        dest.writeStringList(this.selectedAnswerIds);
        dest.writeString(this.color);
        dest.writeString(this.subtitle);
    }

    public Question(Parcel in) {
        this.title = in.readString();
        this.type = QuestionType.valueOf(in.readString());
        this.questionId = in.readString();
        this.answers = in.createTypedArrayList(Answer.CREATOR);
        this.maxLength = in.readInt();
        this.selectedAnswer = in.readString();
        this.selectedAnswerId = in.readString();
        this.description = in.readString();
        this.answer = in.readParcelable(Answer.class.getClassLoader());
        this.descriptions = in.createTypedArrayList(DescriptionItem.CREATOR);
        this.selectedAnswers = in.createStringArrayList();
        this.selectedAnswerIds = in.createStringArrayList();
        this.color = in.readString();
        this.subtitle = in.readString();
    }

    public static final Parcelable.Creator<Question> CREATOR = new Parcelable.Creator<Question>() {
        @Override
        public Question createFromParcel(Parcel source) {
            return new Question(source);
        }

        @Override
        public Question[] newArray(int size) {
            return new Question[size];
        }
    };
}
