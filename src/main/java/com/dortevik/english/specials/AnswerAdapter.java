/*
 * Binds quiz questions to rows, each with a question and four radio options, and records which
 * option is checked on each QuestionItem. After submission it restyles the options to show the
 * result. The adapter reads and writes the same QuestionItem objects as sDotestActivity, so
 * selections made in rows are seen by the activity's summary. Giving every position its own view
 * type keeps a recycled row from carrying another question's checked button. refreshAnswers must
 * run before notifyDataSetChanged so that getView binds the newly styled texts.
 */
package com.dortevik.english.specials;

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
import android.widget.RadioButton;
import android.widget.TextView;

import com.dortevik.english.grammarandtest.R;

import java.util.ArrayList;

public class AnswerAdapter extends ArrayAdapter<QuestionItem> {
	/**
	 * These four fields hold the buttons of the row bound most recently in getView, and
	 * setAnswersClickable acts on them.
	 */
	RadioButton answer0Button;
	RadioButton answer1Button;
	RadioButton answer2Button;
	RadioButton answer3Button;
	Context context;
	/**
	 * This is the same list handed to ArrayAdapter, so getCount, getItem and clear all work on one
	 * list.
	 */
	ArrayList<QuestionItem> items;

	public AnswerAdapter(Context context, ArrayList<QuestionItem> items) {
		super(context, R.layout.sitem_dotest, items);
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	/**
	 * Each position is its own view type, so a row view is only reused for the same question and
	 * its checked radio state stays with that question. An empty list still has the one type that
	 * ListView needs.
	 */
	@Override
	public int getViewTypeCount() {
		return Math.max(1, getCount());
	}

	@Override
	public int getItemViewType(int position) {
		return position;
	}

	/**
	 * Styles every item by its own correct and selected index. This only swaps the option builders
	 * on the items, so rows show the change after notifyDataSetChanged.
	 */
	public void refreshAnswers() {
		for (int i = 0; i < items.size(); i++) {
			QuestionItem item = items.get(i);
			int selectedIndex = item.getSelectedIndex();
			applyAnswerStyles(item, item.getCorrectIndex(),
					selectedIndex);
		}
	}

	// Marks the correct option bold green and a wrong selection struck through in red.
	public void applyAnswerStyles(QuestionItem item, int correctIndex,
			int selectedIndex) {

		SpannableStringBuilder correctSpanStr = null;
		SpannableStringBuilder selectedSpanStr = null;

		// An index outside 0 to 3 leaves correctSpanStr null, and then no option is marked
		// correct.
		switch (correctIndex) {
		case 0:
			correctSpanStr = item.getOption0();
			break;
		case 1:
			correctSpanStr = item.getOption1();
			break;
		case 2:
			correctSpanStr = item.getOption2();
			break;
		case 3:
			correctSpanStr = item.getOption3();
			break;
		default:
			break;
		}
		if (correctSpanStr != null) {
			String correctStr = correctSpanStr.toString();
			// Rebuilding from toString drops earlier spans, so styling an option twice gives the
			// same look instead of stacking spans.
			SpannableString correctSpanString = new SpannableString(correctStr);
			correctSpanString.setSpan(new StyleSpan(Typeface.BOLD), 0,
					correctSpanString.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			correctSpanString.setSpan(new ForegroundColorSpan(Color
					.parseColor("#00C853")), 0, correctSpanString.length(), 0);
			// The item gets a new builder, and the old builder object is left as it was.
			SpannableStringBuilder editedCorrectSSB = new SpannableStringBuilder();
			editedCorrectSSB.append(correctSpanString);
			switch (correctIndex) {
			case 0:
				item.setOption0(editedCorrectSSB);
				break;
			case 1:
				item.setOption1(editedCorrectSSB);
				break;
			case 2:
				item.setOption2(editedCorrectSSB);
				break;
			case 3:
				item.setOption3(editedCorrectSSB);
				break;
			}
		}
		// Example: with correct 2 and selected 0, option 2 turns bold green and option 0
		// struck-through red. An unanswered -1 falls to default, so only the correct option is
		// marked.
		if (selectedIndex != correctIndex) {
			switch (selectedIndex) {
			case 0:
				selectedSpanStr = item.getOption0();
				break;
			case 1:
				selectedSpanStr = item.getOption1();
				break;
			case 2:
				selectedSpanStr = item.getOption2();
				break;
			case 3:
				selectedSpanStr = item.getOption3();
				break;
			default:
				break;
			}

			if (selectedSpanStr != null) {
				String selectedStr = selectedSpanStr.toString();
				SpannableString selectedSpanString = new SpannableString(
						selectedStr);
				selectedSpanString.setSpan(new StrikethroughSpan(), 0,
						selectedSpanString.length(),
						Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				selectedSpanString.setSpan(new ForegroundColorSpan(Color
						.parseColor("#D50000")), 0,
						selectedSpanString.length(), 0);
				SpannableStringBuilder editedSelectedSSB = new SpannableStringBuilder();
				editedSelectedSSB.append(selectedSpanString);
				switch (selectedIndex) {
				case 0:
					item.setOption0(editedSelectedSSB);
					break;
				case 1:
					item.setOption1(editedSelectedSSB);
					break;
				case 2:
					item.setOption2(editedSelectedSSB);
					break;
				case 3:
					item.setOption3(editedSelectedSSB);
					break;
				}
			}
		}
	}

	/**
	 * This changes only the buttons of the row last bound in getView, not a chosen position.
	 */
	public void setAnswersClickable(boolean isEnable) {
		
		answer0Button.setClickable(isEnable);
		answer1Button.setClickable(isEnable);
		answer2Button.setClickable(isEnable);
		answer3Button.setClickable(isEnable);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Because each position has its own view type, a convertView passed in here was last used
		// for this same position.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.sitem_dotest, parent, false);
		}
		TextView questionText = convertView
				.findViewById(R.id.question);
		answer0Button = convertView.findViewById(R.id.Answer0);
		answer1Button = convertView.findViewById(R.id.Answer1);
		answer2Button = convertView.findViewById(R.id.Answer2);
		answer3Button = convertView.findViewById(R.id.Answer3);
		final QuestionItem item = items.get(position);
		// enabled becomes false after submit, which makes all four buttons unclickable on rebind.
		boolean isEnable = item.isEnabled();

		setAnswersClickable(isEnable);		
		// SPANNABLE keeps the bold, colour and strikethrough spans applied by applyAnswerStyles.
		questionText.setText(item.getQuestion(), TextView.BufferType.SPANNABLE);

		answer0Button.setText(item.getOption0(), TextView.BufferType.SPANNABLE);
		answer1Button.setText(item.getOption1(), TextView.BufferType.SPANNABLE);
		answer2Button.setText(item.getOption2(), TextView.BufferType.SPANNABLE);
		answer3Button.setText(item.getOption3(), TextView.BufferType.SPANNABLE);

		// Listeners are replaced on every bind and capture this row's item. Only checked events
		// write, so unchecking a button never resets the selection to -1.
		answer0Button
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							item.setSelectedIndex(0);
						}
					}
				});
		answer1Button
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							item.setSelectedIndex(1);
						}
					}
				});
		answer2Button
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							item.setSelectedIndex(2);
						}
					}
				});
		answer3Button
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							item.setSelectedIndex(3);
						}
					}
				});
		return convertView;
	}
}
