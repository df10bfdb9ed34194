/*
 * Shows lesson title strings in item_test rows, rewriting a parenthesised suffix into a test label
 * before setting the lessonname text.
 */
package com.dortevik.english.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dortevik.english.grammarandtest.R;

import java.util.ArrayList;

public class LessonTestAdapter extends ArrayAdapter<String> {
	private final Context context;
	private final ArrayList<String> lessons;

	public LessonTestAdapter(Context context, ArrayList<String> lessons) {
		super(context, R.layout.item_test, lessons);
		this.context = context;
		this.lessons = lessons;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Each call inflates a new row rather than reusing convertView.
		View rowView = inflater.inflate(R.layout.item_test, parent, false);
		TextView lessonname = rowView.findViewById(R.id.lessonname);
		
		String lesson = lessons.get(position);
		// For example "Lesson 1 (2)" becomes "Lesson 1 - Test 2)" here and "Lesson 1 - Test 2"
		// after the next line removes every closing parenthesis.
		lesson = lesson.replace("(", "- Test ");
		lesson = lesson.replace(")", "");
		lessonname.setText(lesson);
		
		return rowView;
	}

}
