/*
 * Holds one multiple-choice question built from a six-element string array: the question, four
 * option texts and the correct option index as decimal text. Texts are kept as
 * SpannableStringBuilder so that AnswerAdapter can swap in styled versions through the option
 * setters. selectedIndex starts at -1, meaning no answer, and is set by the adapter's radio
 * listeners. enabled starts true and is cleared on submit to lock the buttons.
 */
package com.dortevik.english.specials;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;

public class QuestionItem {
	SpannableStringBuilder question;

	SpannableStringBuilder option0Text;
	SpannableStringBuilder option1Text;
	SpannableStringBuilder option2Text;
	SpannableStringBuilder option3Text;

	int correctIndex;
	/**
	 * -1 means unanswered, and sDotestActivity counts every other value as answered.
	 */
	int selectedIndex;
	boolean enabled;

	/**
	 * strs needs at least six entries. For example, {"Q", "a", "b", "c", "d", "2"} gives
	 * correctIndex 2 and option2Text "c", and a non-numeric strs[5] makes Integer.parseInt throw
	 * NumberFormatException.
	 */
	public QuestionItem(String[] strs) {
		this.selectedIndex = -1;
		this.enabled = true;
		SpannableString questionStr = new SpannableString(strs[0]);
		SpannableString option0Str = new SpannableString(strs[1]);
		SpannableString option1Str = new SpannableString(strs[2]);
		SpannableString option2Str = new SpannableString(strs[3]);
		SpannableString option3Str = new SpannableString(strs[4]);
		option0Text = new SpannableStringBuilder();
		option0Text.append(option0Str);
		option1Text = new SpannableStringBuilder();
		option1Text.append(option1Str);
		option2Text = new SpannableStringBuilder();
		option2Text.append(option2Str);
		option3Text = new SpannableStringBuilder();
		option3Text.append(option3Str);
		correctIndex = Integer.parseInt(strs[5]);
		question = new SpannableStringBuilder();
		question.append(questionStr);
	}

	public SpannableStringBuilder getQuestion() {
		return question;
	}

	/**
	 * There is no range check here; the adapter's listeners only pass 0 to 3.
	 */
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	public void setEnabled(boolean enable) {
		this.enabled = enable;
	}

	public SpannableStringBuilder getOption0() {
		return option0Text;
	}

	public void setOption0(SpannableStringBuilder option0Text) {
		this.option0Text = option0Text;
	}

	public SpannableStringBuilder getOption1() {
		return option1Text;
	}

	public void setOption1(SpannableStringBuilder option1Text) {
		this.option1Text = option1Text;
	}

	public SpannableStringBuilder getOption2() {
		return option2Text;
	}

	public void setOption2(SpannableStringBuilder option2Text) {
		this.option2Text = option2Text;
	}

	public SpannableStringBuilder getOption3() {
		return option3Text;
	}

	public void setOption3(SpannableStringBuilder option3Text) {
		this.option3Text = option3Text;
	}

	public int getCorrectIndex() {
		return correctIndex;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public boolean isEnabled() {
		return enabled;
	}

}
