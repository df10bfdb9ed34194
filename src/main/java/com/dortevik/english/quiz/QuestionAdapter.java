/*
 * Displays multiple-choice questions in a list, one item_dotest row per AnswerItem, with a
 * question text and up to four radio options. Checking an option writes its index back into that
 * row's AnswerItem through setSelectedAnswer, so the items hold the user's choices. markAnswers
 * later rewrites each item's option text in place, and rows show the marking when getView next
 * reads the items. The answer0 to answer3 fields are shared between getView and
 * setAnswersClickable and always refer to the buttons of the row bound last.
 */
package com.dortevik.english.quiz;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import com.dortevik.english.model.AnswerItem;
import com.dortevik.english.grammarandtest.R;

import java.util.ArrayList;

public class QuestionAdapter extends ArrayAdapter<AnswerItem> {
	Context context;
	ArrayList<AnswerItem> questions;
	/**
	 * Overwritten by every getView call, so they point at the most recently bound row, not at any
	 * particular question.
	 */
	RadioButton answer0, answer1, answer2, answer3;

	public QuestionAdapter(Context context, ArrayList<AnswerItem> questions) {
		super(context, R.layout.item_dotest, questions);
		this.context = context;
		this.questions = questions;
	}

	/**
	 * Only changes the stored spans; visible rows reflect the marking once the adapter redraws
	 * them through getView.
	 */
	public void markAnswers() {
		for (int i = 0; i < questions.size(); i++) {
			AnswerItem question = questions.get(i);
			int rightAnswer = question.getRightAnswer();
			int selectedAnswer = question.getSelectedAnswer();
			markAnswer(question, rightAnswer, selectedAnswer);
		}
	}

	// Shows the right answer in bold green and a differing selection struck through in red.
	public void markAnswer(AnswerItem question, int rightAnswer,
			int selectedAnswer) {
		// A rightAnswer outside 0 to 3 matches no case, leaving span null so no option is
		// highlighted.
		SpannableStringBuilder span = null;
		String word = "";
		switch (rightAnswer) {
		case 0:
			span = question.getAnswer0();
			break;
		case 1:
			span = question.getAnswer1();
			break;
		case 2:
			span = question.getAnswer2();
			break;
		case 3:
			span = question.getAnswer3();
			break;
		}
		if (span != null) {
			// The styled text is rebuilt from the plain string, so any spans already on the option
			// are discarded before the new ones are applied.
			word = span.toString();
			SpannableString wordtoSpan = new SpannableString(word);
			wordtoSpan.setSpan(new StyleSpan(Typeface.BOLD), 0,
					wordtoSpan.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			wordtoSpan.setSpan(new ForegroundColorSpan(
					Color.parseColor("#00C853")), 0, wordtoSpan.length(), 0);
			SpannableStringBuilder spantemp = new SpannableStringBuilder();
			spantemp.append(wordtoSpan);
			switch (rightAnswer) {
			case 0:
				question.setAnswer0(spantemp);
				break;
			case 1:
				question.setAnswer1(spantemp);
				break;
			case 2:
				question.setAnswer2(spantemp);
				break;
			case 3:
				question.setAnswer3(spantemp);
				break;
			}

		}
		// Example: rightAnswer 2 and selectedAnswer 0 leave option 2 bold green and option 0
		// struck through in red; when both are 2, only the green marking is applied.
		if (selectedAnswer != rightAnswer) {
			span = null;
			switch (selectedAnswer) {
			case 0:
				span = question.getAnswer0();
				break;
			case 1:
				span = question.getAnswer1();
				break;
			case 2:
				span = question.getAnswer2();
				break;
			case 3:
				span = question.getAnswer3();
				break;
			}
			if (span != null) {
				word = span.toString();
				SpannableString wordtoSpan = new SpannableString(word);
				wordtoSpan.setSpan(new StrikethroughSpan(), 0,
						wordtoSpan.length(),
						Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				wordtoSpan.setSpan(new ForegroundColorSpan(
						Color.parseColor("#D50000")), 0, wordtoSpan.length(), 0);
				SpannableStringBuilder spantemp = new SpannableStringBuilder();
				spantemp.append(wordtoSpan);

				switch (selectedAnswer) {
				case 0:
					question.setAnswer0(spantemp);
					break;
				case 1:
					question.setAnswer1(spantemp);
					break;
				case 2:
					question.setAnswer2(spantemp);
					break;
				case 3:
					question.setAnswer3(spantemp);
					break;
				}
			}
		}

	}

	/**
	 * Acts on the buttons bound by the last getView; before any getView call these fields are null
	 * and this throws.
	 */
	public void setAnswersClickable(boolean isEnable) {
		answer0.setClickable(isEnable);
		answer1.setClickable(isEnable);
		answer2.setClickable(isEnable);
		answer3.setClickable(isEnable);
	}

	@Override
	public int getCount() {
		return questions.size();
	}

	// One view type per row so rows are never recycled for other questions.
	@Override
	public int getViewTypeCount() {
		return getCount();
	}

	/**
	 * Each position is its own view type, which stays below getViewTypeCount because position is
	 * always less than getCount.
	 */
	@Override
	public int getItemViewType(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// With one type per position, any recycled view passed in belongs to this same position.
		View view = convertView;
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.item_dotest, parent, false);
		}
		TextView questionQuiz = view.findViewById(R.id.question);
		answer0 = view.findViewById(R.id.Answer0);
		answer1 = view.findViewById(R.id.Answer1);
		answer2 = view.findViewById(R.id.Answer2);
		answer3 = view.findViewById(R.id.Answer3);
		final AnswerItem answer = questions.get(position);
		boolean isEnable = answer.isEnabled();
		// Clickability follows the item's enabled flag, so a disabled item's options do not
		// respond to taps.
		setAnswersClickable(isEnable);
		questionQuiz.setText(answer.getQuestion(), BufferType.SPANNABLE);
		answer0.setText(answer.getAnswer0(), BufferType.SPANNABLE);
		answer1.setText(answer.getAnswer1(), BufferType.SPANNABLE);
		answer2.setText(answer.getAnswer2(), BufferType.SPANNABLE);
		answer3.setText(answer.getAnswer3(), BufferType.SPANNABLE);
		// Each listener captures this row's AnswerItem and records the option index only when the
		// button becomes checked; unchecking records nothing.
		answer0.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					answer.setSelectedAnswer(0);
				}
			}
		});
		answer1.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					answer.setSelectedAnswer(1);
				}
			}

		});
		answer2.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					answer.setSelectedAnswer(2);
				}
			}
		});
		answer3.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					answer.setSelectedAnswer(3);
				}
			}
		});
		// Options whose text is "-" or empty are hidden, so questions with fewer than four choices
		// show only the filled ones.
		if (answer0.getText().toString().equals("-")
				|| answer0.getText().toString().equals("")) {
			answer0.setVisibility(View.GONE);
		}
		if (answer1.getText().toString().equals("-")
				|| answer1.getText().toString().equals("")) {
			answer1.setVisibility(View.GONE);
		}
		if (answer2.getText().toString().equals("-")
				|| answer2.getText().toString().equals("")) {
			answer2.setVisibility(View.GONE);
		}
		if (answer3.getText().toString().equals("-")
				|| answer3.getText().toString().equals("")) {
			answer3.setVisibility(View.GONE);
		}
		return view;
	}

}
