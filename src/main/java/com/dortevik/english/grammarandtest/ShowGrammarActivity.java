/*
 * Shows one grammar lesson, a bundled HTML asset, in a WebView, and offers a button that opens the
 * test list for the same title. The "LESSON" extra is a file name under the lessons asset folder.
 * The "TITLE" extra sets the heading and is passed on unchanged to TestListActivity.
 * ProgressWebClient shows the progress bar when it is built and hides it when a page finishes. A
 * banner ad is added only while sLevelslistActivity reports the content as locked, and onDestroy
 * releases it.
 */
package com.dortevik.english.grammarandtest;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortevik.english.specials.sLevelslistActivity;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class ShowGrammarActivity extends AppCompatActivity {
	TextView titleView;

	ImageButton backButton;
	ImageButton startTestButton;
	ProgressBar progressBar;
	private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_showgrammar);
		Intent intent = getIntent();
		// Both extras are read once here, and they are final so the test button's listener can
		// forward the title.
		final String lesson = intent.getStringExtra("LESSON");
		final String title = intent.getStringExtra("TITLE");
		progressBar = findViewById(R.id.progressBar);
		titleView = findViewById(R.id.title);
		backButton = findViewById(R.id.iconback);
		startTestButton = findViewById(R.id.starttest);
		titleView.setText(title);
		WebView webView = findViewById(R.id.webview);
		webView.getSettings().setLoadWithOverviewMode(true);
		// The client is installed before loadUrl, so the first page's finish callback is the one
		// that hides the progress bar.
		webView.setWebViewClient(new ProgressWebClient(progressBar));
		webView.loadUrl("file:///android_asset/lessons/" + lesson);

		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		startTestButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				GApplication.reportScreen(ShowGrammarActivity.this,
						"Go TestList From grammar guide 1.4");
				Intent intent = new Intent(ShowGrammarActivity.this,
						TestListActivity.class);
				intent.putExtra("TITLE", title);
				startActivity(intent);
			}
		});
		// When content is unlocked no ad is created and adView stays null, which is why onDestroy
		// checks it.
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
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	/**
	 * Constructing the client makes the bar visible at once. The only call that hides it is
	 * onPageFinished.
	 */
	public class ProgressWebClient extends WebViewClient {

		private ProgressBar progressBar;

		public ProgressWebClient(ProgressBar progressBar) {
			this.progressBar = progressBar;
			progressBar.setVisibility(View.VISIBLE);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the URL in the same view and returning true keeps link navigation inside
			// this WebView instead of handing it to another app.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// This runs after every finished page, including pages reached by links. The bar is
			// made visible only in the constructor, so later navigations show no progress.
			progressBar.setVisibility(View.GONE);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			view.loadUrl("#");

		}
	}
}
