/*
 * Shows one row per lesson, labelled only by its one-based position, so position 0 reads "Exercise
 * 1" and the lesson strings themselves are not shown. Every call inflates a fresh row and ignores
 * convertView.
 */
package com.dortevik.english.specials;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dortevik.english.grammarandtest.R;

import java.util.List;

public class LessonAdapter extends ArrayAdapter<String> {
	private final Context context;
	private final List<String> lessons;

	public LessonAdapter(Context context, List<String> lessons) {
		super(context, R.layout.sitem_lesson, lessons);
		this.context = context;
		this.lessons = lessons;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.sitem_lesson, parent, false);
		TextView numberText = rowView.findViewById(R.id.lessonname);
		numberText.setText("Exercise " + (position + 1));
		return rowView;
	}

}
