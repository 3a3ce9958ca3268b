/*
 * An immutable pair holding one riddle's text, kept as comment, and its answer, built by
 * GlobalDataCenter from one line of the file.
 */
package com.quaririo.game.miyu.data;

/**
 * 一条谜语：谜面和谜底
 */
public class MiYuData {
    private final String comment;
    private final String correctAnswer;

    public MiYuData(String comment, String correctAnswer) {
        this.comment = comment;
        this.correctAnswer = correctAnswer;
    }

    public String getComment() {
        return comment;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }
}
