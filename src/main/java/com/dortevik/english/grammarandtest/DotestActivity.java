/*
 * Runs one multiple-choice test. Questions for the CHOICE_CATEGORY extra are loaded from
 * ExerciseDatabase, each is wrapped in an AnswerItem, and they are listed through QuestionAdapter
 * while a Stopwatch shows elapsed time. The submit button has two states. The first press locks
 * every item, marks the answers, stops the clock and fills the summary bar. Once its text reads
 * "Done", the next press closes the screen. Reset reloads fresh questions into a new adapter and
 * restarts the clock. While the user is not unlocked, a banner is shown and an interstitial is
 * requested every few submissions.
 */
package com.dortevik.english.grammarandtest;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortevik.english.quiz.ExerciseDatabase;
import com.dortevik.english.quiz.Question;
import com.dortevik.english.quiz.QuestionAdapter;
import com.dortevik.english.model.AnswerItem;
import com.dortevik.english.specials.sLevelslistActivity;
import com.dortevik.english.timer.Stopwatch;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.ArrayList;

public class DotestActivity extends AppCompatActivity{

    ListView listView;
    TextView titleView, timeCountView;
    ImageButton backButton;
    Stopwatch stopwatch;
    QuestionAdapter answerAdapter;
    Button submitButton, resetButton;
    TextView correctView, answersView, timeView;
    RelativeLayout summaryBar;
    String category, choiceCategory;
    ExerciseDatabase db;
    private AdView adView;
    private InterstitialAd interstitialAd;
    /**
     * Static, so the count survives across test screens for the life of the process. With
     * adCounter starting at 3, the third submit raises it to 6 and requests an ad, then the
     * counter restarts at 0, so every sixth submit after that requests one.
     */
    public static int adInterval = 6;
    public static int adCounter = 3;

    /**
     * An item counts as answered when its selected answer is not -1, and as correct when the
     * selection equals the correct answer. For example, 10 questions with 7 answered and 5 right
     * show "Answers: 7/10" and "Corrects: 5/7". The time comes from the stopwatch's saved text, so
     * this must run after stopwatch.stop().
     */
    public void updateSummary(){
        int correct = 0;
        int answers = 0;
        for (int i = 0; i < answerAdapter.getCount(); i++){
            if (answerAdapter.getItem(i).getSelectedAnswer() != -1)
                answers++;
            if (answerAdapter.getItem(i).getSelectedAnswer() == answerAdapter.getItem(i).getCorrectAnswer())
                correct++;
        }
        answersView.setText("Answers: " + answers + "/" +answerAdapter.getCount());
        correctView.setText("Corrects: " + correct + "/" +answers);
        timeView.setText("Time: " + stopwatch.getSavedText());
    }

    /**
     * Only loads an interstitial for locked users; the ad is shown from onAdLoaded once it loads.
     */
    public void showInterstitial() {
        if (!sLevelslistActivity.isUnlocked()) {
            if (interstitialAd != null) {
                // Destroys any earlier interstitial before replacing it, so only one is alive at a
                // time.
                interstitialAd.destroy();
            }
            interstitialAd = new InterstitialAd(this, "YOUR_FB_INTERSTITIAL_PLACEMENT_ID");
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    interstitialAd.show();
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            interstitialAd.loadAd();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dotest);
        GApplication.reportScreen(this, "Do test 1.4");

        final Intent intent = getIntent();
        category = intent.getStringExtra("CATEGORY");
        choiceCategory = intent.getStringExtra("CHOICE_CATEGORY");

        db = new ExerciseDatabase(this);
        // The column name and the CHOICE_CATEGORY extra select the question set; the same query is
        // repeated on reset so both lists match.
        ArrayList<Question> questions = db.findQuestions("choicecategory", choiceCategory);
        ArrayList<AnswerItem> items = new ArrayList<>();

        for(int i = 0; i < questions.size(); i++)
            items.add(new AnswerItem(questions.get(i)));

        summaryBar = findViewById(R.id.summarybar);
        correctView = findViewById(R.id.sum1);
        answersView = findViewById(R.id.sum2);
        timeView = findViewById(R.id.sum3);

        listView = findViewById(R.id.simpleListView);
        answerAdapter = new QuestionAdapter(this, items);
        listView.setAdapter(answerAdapter);

        backButton = findViewById(R.id.iconback);
        backButton.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view){
                finish();
           }
        });

        titleView = findViewById(R.id.title);
        timeCountView = findViewById(R.id.timecount);
        titleView.setText(choiceCategory);
        // The stopwatch writes its ticking text into timeCountView until it is stopped.
        stopwatch = new Stopwatch(timeCountView);

        submitButton = findViewById(R.id.submit);
        resetButton = findViewById(R.id.reset);

        submitButton.setText("Submit");
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button text doubles as the state flag. Any text other than "Submit" means
                // the answers were already marked, so the press closes the screen.
                if (!submitButton.getText().toString().equals("Submit"))
                    finish();
                else {
                    // Items are locked before marking so the user cannot change answers after
                    // seeing the results.
                    for (int i = 0; i < answerAdapter.getCount(); i++)
                        answerAdapter.getItem(i).setEditable(false);

                    answerAdapter.markAnswers();
                    answerAdapter.notifyDataSetChanged();
                    submitButton.setText("Done");
                    // Stopping saves the displayed time before clearing the view; updateSummary
                    // below relies on that saved text.
                    stopwatch.stop();
                    summaryBar.setVisibility(View.VISIBLE);
                    updateSummary();

                    adCounter++;
                    if (adCounter >= adInterval) {
                        showInterstitial();
                        adCounter = 0;
                    }
                }
            }
        });

        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds brand-new AnswerItems instead of resetting the old ones, so earlier
                // selections and marks are dropped.
                ArrayList<Question> questions = db.findQuestions("choicecategory", choiceCategory);
                ArrayList<AnswerItem> items = new ArrayList<>();

                for(int i = 0; i < questions.size(); i++)
                    items.add(new AnswerItem(questions.get(i)));

                answerAdapter.clear();
                // A new adapter replaces the old one, so answerAdapter must be reassigned before
                // the loop below reads from it.
                answerAdapter = new QuestionAdapter(DotestActivity.this, items);
                listView.setAdapter(answerAdapter);
                submitButton.setText("Submit");

                for (int i = 0; i < answerAdapter.getCount(); i++)
                    answerAdapter.getItem(i).setEditable(true);

                // start() resets the start time, so the clock counts again from zero.
                stopwatch.start();
                summaryBar.setVisibility(View.GONE);
            }
        });

        // Timing begins as soon as the screen is built, and the summary stays hidden until the
        // first submit.
        stopwatch.start();
        summaryBar.setVisibility(View.GONE);

        if (!sLevelslistActivity.isUnlocked()) {
            adView = new AdView(this, "YOUR_FB_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
            RelativeLayout adContainer = findViewById(R.id.ads);
            adContainer.addView(adView);
            adView.loadAd();
        }
    }

    @Override
    protected void onDestroy() {
        // Both ads may be null, because neither is created for unlocked users.
        if (adView != null) {
            adView.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
}
