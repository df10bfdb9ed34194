/*
 * Shows the splash layout while billing setup starts, then after 1500 milliseconds opens
 * MainActivity and finishes. Finishing here keeps Back from returning to the splash.
 */
package com.dortevik.english.grammarandtest;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.dortevik.english.specials.sLevelslistActivity;

public class sPlash extends AppCompatActivity {
	private final Handler handler = new Handler();
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		// Billing setup starts before the delayed hand-over is posted. The unlock state read by
		// later screens comes from sLevelslistActivity.
		sLevelslistActivity.initBilling(this);
		
		// The handler is a field so onDestroy can remove this same pending runnable.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				Intent intent = new Intent(sPlash.this, MainActivity.class);
				startActivity(intent);
				finish();
			}
		}, 1500);
	}

	@Override
	protected void onDestroy() {
		// Leaving during the delay cancels the hand-over to MainActivity.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
