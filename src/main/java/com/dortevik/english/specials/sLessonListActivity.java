/*
 * Shows the entries of the asset folder named by the LESSON_PATH extra as a tappable list under
 * the title from the TITLE extra. Tapping an entry opens the test screen, passing it the entry's
 * full asset path and a one-based "Exercise N" label as extras.
 */
package com.dortevik.english.specials;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.dortevik.english.grammarandtest.R;

import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedList;

public class sLessonListActivity extends Activity {
	
	TextView titleText;
    ImageButton backButton;
    ListView lessonList;
    LessonAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		   setContentView(R.layout.sactivity_lesson_list);
		   
		   titleText = findViewById(R.id.title);
		   backButton = findViewById(R.id.iconback);
		   Intent intent = getIntent();
		   String title = intent.getStringExtra("TITLE");
		   titleText.setText(title);
		   final String lessonPath = intent.getStringExtra("LESSON_PATH");
		   lessonList = findViewById(R.id.lessonlist);
		   AssetManager assets = getAssets(); 
		   // Starting from an empty array means that when listing throws, the list simply shows no
		   // rows.
		   String [] levelItems = {};
			try {
				levelItems = assets.list(lessonPath);
			} catch (IOException e) {
				e.printStackTrace();
			}
	   
		   LinkedList<String> listItems = new LinkedList<String>(Arrays.asList(levelItems));
		   adapter = new LessonAdapter(this, listItems);
		   
		   lessonList.setAdapter(adapter);
		   lessonList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			    @Override
			    public void onItemClick(AdapterView<?> parent, View view,
			            int position, long id) {
			    	// The adapter item is only an entry name, so it is joined to the folder path,
			    	// e.g. "special/LEVEL_1/grammar" and "a.txt" give
			    	// "special/LEVEL_1/grammar/a.txt".
			    	String item = adapter.getItem(position);
			    	Intent intent = new Intent(sLessonListActivity.this, sDotestActivity.class);
			    	intent.putExtra("LOCAL_LESSION", lessonPath + "/"+item);
			    	// Position is zero-based, so the first row is labelled "Exercise 1".
			    	intent.putExtra("INDEX_LESSION", "Exercise " + (position+1));
			        startActivity(intent);
			    }
			});
		   
			backButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();
				}
			});
			
		
		
	}

}
