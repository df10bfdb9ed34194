/*
 * Lists the exercise subcategories stored for one title and starts DotestActivity for the chosen
 * one. The title arrives in the "TITLE" extra, is shown as the heading and is the key passed to
 * ExerciseDatabase.getSubcategories. The tapped entry and the title are forwarded as
 * "CHOICE_CATEGORY" and "CATEGORY". A banner ad is added only while content is locked and is
 * destroyed in onDestroy.
 */
package com.dortevik.english.grammarandtest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortevik.english.adapter.LessonTestAdapter;
import com.dortevik.english.quiz.ExerciseDatabase;
import com.dortevik.english.specials.sLevelslistActivity;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.ArrayList;

public class TestListActivity extends Activity {
	ListView lessonList;
	TextView titleView;
	String title;
	LessonTestAdapter adapter;
	ImageButton backButton;
	ExerciseDatabase repository;
	private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lesson_list);
		titleView = findViewById(R.id.title);
		backButton = findViewById(R.id.iconback);
		Intent intent = getIntent();
		title = intent.getStringExtra("TITLE");
		titleView.setText(title);
		lessonList = findViewById(R.id.lessonlist);
		repository = new ExerciseDatabase(this);
		// The lookup runs once in onCreate, so the list does not change while this screen stays
		// open.
		ArrayList<String> subcategories = repository.getSubcategories(title);
		adapter = new LessonTestAdapter(this, subcategories);
		lessonList.setAdapter(adapter);
		lessonList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// getItem returns the subcategory at that position from the list given to the
				// adapter.
				String choice = adapter.getItem(position);
				Intent intent = new Intent(TestListActivity.this,
						DotestActivity.class);
				intent.putExtra("CATEGORY", title);
				intent.putExtra("CHOICE_CATEGORY", choice);
				startActivity(intent);
			}
		});
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The ad is skipped when unlocked, leaving adView null for the check in onDestroy.
		if(!sLevelslistActivity.isUnlocked()){
			adView = new AdView(this, "YOUR_FACEBOOK_BANNER_PLACEMENT_ID",
					AdSize.BANNER_HEIGHT_50);
			RelativeLayout adLayout = findViewById(R.id.ads);
			adLayout.addView(adView);
			adView.loadAd();
		}
	}
	@Override
	protected void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}
}
