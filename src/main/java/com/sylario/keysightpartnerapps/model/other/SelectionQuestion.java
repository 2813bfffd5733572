/*
 * Stores one selection question as six Gson-keyed Strings: a question id, a child category id, a
 * product detail id, a title id, the title and the question text. Gson sets the fields by
 * reflection, so the constructor and setters matter only for instances built by hand.
 */
package com.sylario.keysightpartnerapps.model.other;

import com.google.gson.annotations.SerializedName;

/**
 * Description: Model class to present Selection Question Details
 */
@SuppressWarnings("unused")
public class SelectionQuestion {
    /**
     * The key questionsID is plural while the field questionID is singular. Only the annotation
     * string decides which JSON key Gson matches.
     */
    @SerializedName("questionsID")
    String questionID;
    @SerializedName("childcategoryID")
    String childCategoryID;
    @SerializedName("productdetailID")
    String productDetailID;
    @SerializedName("questionTitleID")
    String questionTitleID;
    /**
     * The key QTitle starts with two capitals. Gson matching is case-sensitive, so the key must
     * stay exactly as written, or questionTitle stays null.
     */
    @SerializedName("QTitle")
    String questionTitle;
    @SerializedName("questionsText")
    String questionsText;

    /**
     * All six parameters are Strings in field order, so swapped arguments compile and store ids in
     * the wrong fields.
     */
    public SelectionQuestion(String questionID, String childCategoryID, String productDetailID, String questionTitleID, String questionTitle, String questionsText) {
        this.questionID = questionID;
        this.childCategoryID = childCategoryID;
        this.productDetailID = productDetailID;
        this.questionTitleID = questionTitleID;
        this.questionTitle = questionTitle;
        this.questionsText = questionsText;
    }

    public String getQuestionID() {
        return questionID;
    }

    public void setQuestionID(String questionID) {
        this.questionID = questionID;
    }

    public String getChildCategoryID() {
        return childCategoryID;
    }

    public void setChildCategoryID(String childCategoryID) {
        this.childCategoryID = childCategoryID;
    }

    public String getProductDetailID() {
        return productDetailID;
    }

    public void setProductDetailID(String productDetailID) {
        this.productDetailID = productDetailID;
    }

    public String getQuestionTitleID() {
        return questionTitleID;
    }

    public void setQuestionTitleID(String questionTitleID) {
        this.questionTitleID = questionTitleID;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public String getQuestionsText() {
        return questionsText;
    }

    public void setQuestionsText(String questionsText) {
        this.questionsText = questionsText;
    }
}
