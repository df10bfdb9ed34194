/*
 * Lists every tense name from TenseData.TENSES and opens the matching grammar lesson when one is
 * tapped. Each name is wrapped in a CategoryItem with an empty second field and shown through
 * ItemListAdapter. The click handler builds the lesson file name from the shown name and passes
 * it, with the name as title, to ShowGrammarActivity. The screen heading comes from the "TITLE"
 * extra, and a banner ad is shown only while content is locked.
 */
package com.dortevik.english.grammarandtest;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortevik.english.adapter.ItemListAdapter;
import com.dortevik.english.model.CategoryItem;
import com.dortevik.english.quiz.TenseData;
import com.dortevik.english.specials.sLevelslistActivity;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.ArrayList;

public class TensesActivity extends AppCompatActivity {

	ListView tenseList;
	TextView titleView;
	ItemListAdapter adapter;
	ArrayList<CategoryItem> tenses;
	String title;
	ImageButton backButton;
	private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tenses);
		titleView = findViewById(R.id.title);
		backButton = findViewById(R.id.iconback);
		Intent intent = getIntent();
		title = intent.getStringExtra("TITLE");
		titleView.setText(title);
		tenseList = findViewById(R.id.tenseslist);

		tenses = new ArrayList<CategoryItem>();
		
		// The list keeps the array order, so a list position is also the index into tenses.
		for (int i = 0; i < TenseData.TENSES.length; i++) {
			tenses.add(new CategoryItem(TenseData.TENSES[i], ""));
		}
		
		adapter = new ItemListAdapter(tenses, this);
		tenseList.setAdapter(adapter);

		tenseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				// Positions index tenses directly because the adapter was built from this same
				// list.
				CategoryItem item = tenses.get(position);
				// Lesson file name is the tense name in lower snake case
				String lessonName = item.getName().replace(" ", "_").toLowerCase() + ".html";
				// For example, "Past Simple" becomes "past_simple.html". Only spaces are replaced,
				// so any other character passes through into the file name unchanged.
				Intent intent = new Intent(TensesActivity.this,
						ShowGrammarActivity.class);
				intent.putExtra("LESSON", lessonName);
				intent.putExtra("TITLE", item.getName());
				startActivity(intent);
			}
		});
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The ad is created only while content is locked. Otherwise adView stays null.
		if (!sLevelslistActivity.isUnlocked()) {
			adView = new AdView(this, "YOUR_FACEBOOK_BANNER_PLACEMENT_ID",
					AdSize.BANNER_HEIGHT_50);
			RelativeLayout adLayout = findViewById(R.id.ads);
			adLayout.addView(adView);
			adView.loadAd();
		}
	}
	@Override
	protected void onDestroy() {
		// adView is null when no ad was created in onCreate.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}
}
