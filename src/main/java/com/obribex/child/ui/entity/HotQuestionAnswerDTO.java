/*
 * Public-field holder for one question and its answer, each with a content type int, content
 * string and voice length int; no methods.
 */
package com.obribex.child.ui.entity;

public class HotQuestionAnswerDTO {
    public String doctorName;
    public String patientName;
    public int questionContentType;
    public String questionContent;
    public int answerContentType;
    public String createDate;
    public String answerContent;
    public int answerVoiceLength;
    public int questionVoiceLength;
}
