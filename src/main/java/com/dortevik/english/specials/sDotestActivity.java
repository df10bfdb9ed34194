/*
 * Runs a timed quiz: questions from the asset file named in "LOCAL_LESSION" are shown through
 * AnswerAdapter while a Stopwatch runs, and "INDEX_LESSION" supplies the heading. The submit
 * button has two states, read from its label. "Submit" locks all answers, marks right and wrong
 * options, stops the timer and shows the summary bar, and "Done" closes the screen. Reset rebuilds
 * fresh QuestionItems from the loader's parsed arrays in shuffled order, clearing selections and
 * styling, and starts the timer.
 */
package com.dortevik.english.specials;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortevik.english.grammarandtest.GApplication;
import com.dortevik.english.grammarandtest.R;
import com.dortevik.english.timer.Stopwatch;

import java.util.ArrayList;
import java.util.Collections;

public class sDotestActivity extends AppCompatActivity {
	ImageButton backButton;
	TextView titleView;
	TextView timerView;
	Button submitButton;
	Button resetButton;
	ListView listView;
	QuestionLoader questionLoader;
	AnswerAdapter adapter;
	Stopwatch timer;
	RelativeLayout summaryBar;
	TextView sumCorrectTextView;
	TextView sumAnsweredQuestionsTextView;
	TextView sumTimeTextView;

	/**
	 * Counts over the adapter's items. Example: 10 questions, 7 answered and 5 right give
	 * "Answers: 7/10" and "Corrects: 5/7". An unanswered -1 counts as correct only if correctIndex
	 * is also -1.
	 */
	public void updateSummary() {
		int correctQuestionsCount = 0;
		int answeredQuestionsCount = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.getItem(i).getSelectedIndex() != -1) {
				answeredQuestionsCount++;
			}
			if (adapter.getItem(i).getSelectedIndex() == adapter.getItem(i)
					.getCorrectIndex()) {
				correctQuestionsCount++;
			}
		}
		sumAnsweredQuestionsTextView.setText("Answers: " + answeredQuestionsCount + "/"
				+ adapter.getCount());
		sumCorrectTextView.setText("Corrects: "
				+ correctQuestionsCount + "/" + answeredQuestionsCount);
		sumTimeTextView.setText("Time: " + timer.getSavedText());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sactivity_dotest);

		GApplication.reportScreen(this, "Special Do test 1.4");
		Intent intent = getIntent();
		final String fileName = intent.getStringExtra("LOCAL_LESSION");
		final String lessonIndex = intent.getStringExtra("INDEX_LESSION");
		questionLoader = new QuestionLoader(this, fileName);
		// A parse failure is only logged. A malformed top level leaves the quiz with no questions,
		// while bad single elements were already skipped inside the loader.
		try {
			questionLoader.parseQuestions();
		} catch (Exception e) {
			e.printStackTrace();
		}
		ArrayList<String[]> questions = questionLoader.getQuestions();
		ArrayList<QuestionItem> items = new ArrayList<QuestionItem>();
		for (int i = 0; i < questions.size(); i++) {
			QuestionItem questionItem = new QuestionItem(questions.get(i));
			items.add(questionItem);
		}
		summaryBar = findViewById(R.id.summarybar);
		sumCorrectTextView = findViewById(R.id.sum1);
		sumAnsweredQuestionsTextView = findViewById(R.id.sum2);
		sumTimeTextView = findViewById(R.id.sum3);
		listView = findViewById(R.id.simpleListView);
		// The adapter shares items, so selections written by its rows are what updateSummary
		// counts.
		adapter = new AnswerAdapter(this, items);
		listView.setAdapter(adapter);
		backButton = findViewById(R.id.iconback);
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		titleView = findViewById(R.id.title);
		timerView = findViewById(R.id.timecount);
		titleView.setText(lessonIndex);
		timer = new Stopwatch(timerView);
		submitButton = findViewById(R.id.submit);
		resetButton = findViewById(R.id.reset);
		submitButton.setText("Submit");
		submitButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The button label is the state, so changing this text elsewhere changes what a
				// click does.
				if (submitButton.getText().toString().equals("Submit")) {
					for (int i = 0; i < adapter.getCount(); i++) {
						// Disable first, then restyle, then notify, so rows rebind with the marked
						// texts and unclickable buttons.
						adapter.getItem(i).setEnabled(false);
					}
					adapter.refreshAnswers();
					adapter.notifyDataSetChanged();
					submitButton.setText("Done");
					// The timer is stopped before updateSummary, so the saved time it shows is
					// final.
					timer.stop();
					summaryBar.setVisibility(View.VISIBLE);
					updateSummary();
				} else {
					finish();
				}
			}
		});
		resetButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Reuses the already parsed arrays without rereading the asset. New QuestionItems
				// start unstyled and unanswered.
				ArrayList<String[]> questions = questionLoader.getQuestions();
				ArrayList<QuestionItem> items = new ArrayList<QuestionItem>();
				for (int i = 0; i < questions.size(); i++) {
					QuestionItem questionItem = new QuestionItem(questions.get(i));
					items.add(questionItem);
				}
				Collections.shuffle(items);
				// clear empties the old list before a new adapter replaces it.
				adapter.clear();
				adapter = new AnswerAdapter(sDotestActivity.this, items);
				listView.setAdapter(adapter);
				submitButton.setText("Submit");

				for (int i = 0; i < adapter.getCount(); i++) {
					adapter.getItem(i).setEnabled(true);
				}
				timer.start();
				summaryBar.setVisibility(View.GONE);
			}
		});
		// The timer starts once the views exist. The summary bar stays hidden until the first
		// submit.
		timer.start();

		
		summaryBar.setVisibility(View.GONE);
	}

}
