/*
 * Holds one quiz question built from a database row. The constructor shuffles the right answer and
 * the three options into four slots and records where the right answer landed. The remaining
 * methods read or replace the answer texts, the chosen index and the flag that allows choosing,
 * all on this object's own fields.
 */
package com.dortevik.english.model;

import android.text.SpannableStringBuilder;

import com.dortevik.english.quiz.Question;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * One question of a test: its four answers in random order, the index of the right one, the
 * chosen one (-1 until an answer is chosen) and whether answers may still be chosen.
 */
public class AnswerItem {
	private SpannableStringBuilder question;
	/**
	 * Always four slots, filled by the constructor; the getAnswerN and setAnswerN pairs index this
	 * array directly, so indexes 0 to 3 here match rightAnswer and selectedAnswer.
	 */
	private SpannableStringBuilder[] answers = new SpannableStringBuilder[4];
	private int rightAnswer;
	private int selectedAnswer = -1;
	private boolean enabled = true;

	public AnswerItem(Question row) {
		question = new SpannableStringBuilder(row.question);
		// Arrays.asList gives a fixed-size list backed by an array, which Collections.shuffle can
		// reorder in place.
		List<String> texts = Arrays.asList(row.answer, row.optionA, row.optionB, row.optionC);
		Collections.shuffle(texts);
		for (int i = 0; i < answers.length; i++)
			answers[i] = new SpannableStringBuilder(texts.get(i));
		// indexOf returns the first match, so if an option has the same text as the answer,
		// rightAnswer points at whichever equal text comes first after the shuffle; e.g. the order
		// Who, Where, -, Whose gives 1.
		rightAnswer = texts.indexOf(row.answer);
	}

	public SpannableStringBuilder getQuestion() {
		return question;
	}

	public int getRightAnswer() {
		return rightAnswer;
	}

	/**
	 * Returns the same index as getRightAnswer.
	 */
	public int getCorrectAnswer() {
		return rightAnswer;
	}

	public int getSelectedAnswer() {
		return selectedAnswer;
	}

	public void setSelectedAnswer(int selectedAnswer) {
		this.selectedAnswer = selectedAnswer;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEditable(boolean editable) {
		this.enabled = editable;
	}

	public SpannableStringBuilder getAnswer0() {
		return answers[0];
	}

	public void setAnswer0(SpannableStringBuilder answer) {
		answers[0] = answer;
	}

	public SpannableStringBuilder getAnswer1() {
		return answers[1];
	}

	public void setAnswer1(SpannableStringBuilder answer) {
		answers[1] = answer;
	}

	public SpannableStringBuilder getAnswer2() {
		return answers[2];
	}

	public void setAnswer2(SpannableStringBuilder answer) {
		answers[2] = answer;
	}

	public SpannableStringBuilder getAnswer3() {
		return answers[3];
	}

	public void setAnswer3(SpannableStringBuilder answer) {
		answers[3] = answer;
	}
}
