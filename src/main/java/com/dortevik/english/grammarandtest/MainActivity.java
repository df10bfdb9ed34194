/*
 * Hosts the main menu and routes each tapped row to a lesson, test, store page or dialog. onCreate
 * looks up 25 menu rows and registers this activity as the click listener for all of them. onClick
 * maps the view id to a lesson file name and title, advances a shared counter that may request an
 * interstitial, then starts ShowGrammarActivity, CategoryActivity, TensesActivity, AboutActivity
 * or sLevelslistActivity, or opens a dialog or store link. The back key and the Exit row both lead
 * to an exit dialog that offers a store review before closing.
 */
package com.dortevik.english.grammarandtest;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.dortevik.english.specials.sLevelslistActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * clickCount and adThreshold are static, so the count persists across recreations of this
     * activity within the process. Starting at 6 with a threshold of 7, the first counted tap
     * already requests an interstitial and resets the count to 0. After that, every seventh
     * counted tap requests one.
     */
    public static int clickCount = 6;
    public static int adThreshold = 7;
    /**
     * Replaced on every request and destroyed in onDestroy; it stays null for unlocked users.
     */
    private InterstitialAd interstitialAd;


    /**
     * Each field is a tappable menu row. Their ids are what onClick switches on, so any row added
     * here also needs a case there or it falls into the lesson branch with an empty file name.
     */
    RelativeLayout
            questionWordsItem,
            questionTagsItem,
            aAnTheItem,
            forOrSinceItem,
            placeInAtOnItem,
            timeInAtOnItem,
            timeItem,
            fullTestItem,
            tensesItem,
            soOrSuchItem,
            someOrAnyItem,
            tooOrEnoughItem,
            fewOrLittleItem,
            personalPronounsItem,
            possessiveAdjectivesItem,
            possessivePronounsItem,
            gerundsItem,
            reflexivePronounsItem,
            comparisonItem,
            shareItem,
            aboutItem,
            exitItem,
            specialTestItem,
            hintItem,
            conversationsItem;

    /**
     * Non-cancelable, so the user must pick a button. The positive button's listener is attached
     * in onShow and not through the builder, so tapping Update does not dismiss the dialog.
     * "Later" only dismisses it.
     */
    public void showUpdateDialog(String text) {

        // Points at a fixed package id, not at this app's own package.
        String url= "https://play.google.com/store/apps/details?id=" + "com.dortevik.english.grammarandtestnewver";

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder
                .setCancelable(false)
                .setTitle("New Version")
                .setMessage(text)
                .setPositiveButton("Update", null)
                .setNegativeButton("Later", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

        final AlertDialog alert = builder.create();

        alert.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {

                // getButton returns the button only after the dialog has been shown, hence the
                // lookup inside onShow.
                Button button = ((AlertDialog) dialogInterface).getButton(DialogInterface.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // If no app can open the store URL, startActivity throws and the activity
                        // finishes instead.
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                        } catch (Exception e) {
                            finish();
                        }
                    }
                });
            }
        });

        alert.show();
    }

    /**
     * Shares a store link built from the app's own package name as plain text, through a system
     * chooser titled "Share via".
     */
    public void shareApp() {
        String str = "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, str);
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    /**
     * This dialog is cancelable, so back or an outside tap simply dismisses it and the app keeps
     * running. Review opens the store page and finishes the activity if that fails; Exit finishes
     * immediately.
     */
    public void showExitDialog() {

        final String navigationUrl = "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder
                .setTitle("Exit")
                .setMessage("Could you please help us review app?")
                .setPositiveButton("Review", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(navigationUrl));
                            startActivity(intent);
                        } catch (Exception e) {
                            finish();
                        }
                    }
                })
                .setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });

        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Works like the test screen's version: any previous ad is destroyed, a new one is created,
     * and it is shown from onAdLoaded only once loading succeeds. Nothing happens for unlocked
     * users.
     */
    public void showInterstitial() {
        if (!sLevelslistActivity.isUnlocked()) {
            if (interstitialAd != null) {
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

    /**
     * Runs in three stages: map the id to a lesson file and title, update the ad counter, then
     * navigate. Full test and tenses set only a title, because their screens do not take a lesson
     * file.
     */
    public void onClick(View v) {
        // Rows with no switch case keep these empty values; their branches below never read them.
        String lesson = "", title = "";
        int id = v.getId();
        switch (id) {
            case R.id.questionw:
                lesson = "question_words.html";
                title = "Question Words";
                break;

            case R.id.questiontags:
                lesson = "question_tags.html";
                title = "Question Tags";
                break;

            case R.id.aAnThe:
                lesson = "the_article.html";
                title = "Articles : A/An/The";
                break;

            case R.id.fororsince:
                lesson = "for_or_since.html";
                title = "For or Since";
                break;

            case R.id.placeInAdOn:
                lesson = "prepositions_of_place.html";
                title = "Prepositions of Place : In/At/On";
                break;

            case R.id.timeInAtOn:
                lesson = "prepositions_of_time.html";
                title = "Prepositions of Time : In/At/On";
                break;

            case R.id.time:
                lesson = "time.html";
                title = "Time";
                break;

            case R.id.fulltest:
                title = "Full Test";
                break;

            case R.id.tenses:
                title = "Tenses";
                break;

            case R.id.personalP:
                lesson = "personal_pronouns.html";
                title = "Personal Pronouns - Subject";
                break;

            case R.id.PosessiveAdj:
                lesson = "possessive_adjectives.html";
                title = "Possessive Adjectives";
                break;

            case R.id.possessivePro:
                lesson = "possessive_pronouns.html";
                title = "Possessive Pronouns";
                break;

            case R.id.gerundandinf:
                lesson = "gerunds_and_infinitives.html";
                title = "Gerunds and Infinitives";
                break;

            case R.id.reflexivePro:
                lesson = "reflexive_pronouns.html";
                title = "Reflexive Pronouns";
                break;

            case R.id.comparison:
                lesson = "comparison.html";
                title = "Comparison";
                break;

            case R.id.SoOrSuch:
                lesson = "SoSuch.html";
                title = "So or Such";
                break;

            case R.id.SomeOrAny:
                lesson = "SomeAny.html";
                title = "Some or Any";
                break;

            case R.id.TooOrEnough:
                lesson = "TooEnough.html";
                title = "Too or Enough";
                break;

            case R.id.FewOrLittle:
                lesson = "FewLittle.html";
                title = "Few or Little";
                break;

            default:
                break;
        }

        // The six utility rows (share, about, exit, special test, conversations, hint) never
        // advance the counter. The 17 lesson rows, full test and tenses do. The interstitial loads
        // asynchronously while the next screen starts.
        if (id != R.id.share && id != R.id.about && id != R.id.exit && id != R.id.specialtest &&
                id != R.id.conversations && id != R.id.hint) {
            clickCount++;
            if (clickCount >= adThreshold) {
                showInterstitial();
                clickCount = 0;
            }
        }

        // Returns early so these two rows do not fall through to the final lesson branch.
        if (id == R.id.fulltest) {
            Intent intent = new Intent(this, CategoryActivity.class);
            intent.putExtra("TITLE", title);
            startActivity(intent);
            return;
        }

        if (id == R.id.tenses) {
            Intent intent = new Intent(this, TensesActivity.class);
            intent.putExtra("TITLE", title);
            startActivity(intent);
            return;
        }

        if (id == R.id.share) {
            shareApp();
        } else if (id == R.id.about) {
            Intent intent = new Intent(this, AboutActivity.class);
            intent.putExtra("TITLE", "About");
            startActivity(intent);
        } else if (id == R.id.exit) {
            showExitDialog();
        } else if (id == R.id.specialtest) {
            Intent intent = new Intent(this, sLevelslistActivity.class);
            intent.putExtra("TITLE", "Special Tests");
            startActivity(intent);
        } else if (id == R.id.conversations) {
            // Conversations is not opened here; the row only shows the update dialog pointing at
            // the other store listing.
            showUpdateDialog("Conversations only availabe in new version 1.8");
        } else if (id == R.id.hint) {
            // Opens a store page for a separate package. A failure to start it is ignored and the
            // user stays on the menu.
            try {
               String url = "https://play.google.com/store/apps/details?id=" + "en.test.grammar.english.com.hint";
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
            }
        } else {
            // Reached by every remaining registered row, which are all lesson rows. LESSON carries
            // the file name chosen in the switch, for example "comparison.html" with the title
            // "Comparison".
            Intent intent = new Intent(this, ShowGrammarActivity.class);
            intent.putExtra("LESSON", lesson);
            intent.putExtra("TITLE", title);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // finish() only schedules the close, so the rest of onCreate still runs when the package
        // name differs.
        if (!getApplicationContext().getPackageName().equals("com.dortevik.english.grammarandtest"))
            this.finish();

        // Sent through GApplication, which rewrites the version part of the label before reporting
        // it.
        GApplication.reportScreen(this, "Run App 1.5");

        // Each lookup must find its id in activity_main. A missing view would be null and throw
        // when its listener is set below.
        questionWordsItem = findViewById(R.id.questionw);
        questionTagsItem = findViewById(R.id.questiontags);
        aAnTheItem = findViewById(R.id.aAnThe);
        forOrSinceItem = findViewById(R.id.fororsince);
        placeInAtOnItem = findViewById(R.id.placeInAdOn);
        timeInAtOnItem = findViewById(R.id.timeInAtOn);
        timeItem = findViewById(R.id.time);
        fullTestItem = findViewById(R.id.fulltest);
        tensesItem = findViewById(R.id.tenses);
        personalPronounsItem = findViewById(R.id.personalP);
        possessiveAdjectivesItem = findViewById(R.id.PosessiveAdj);
        possessivePronounsItem = findViewById(R.id.possessivePro);
        gerundsItem = findViewById(R.id.gerundandinf);
        reflexivePronounsItem = findViewById(R.id.reflexivePro);
        comparisonItem = findViewById(R.id.comparison);
        soOrSuchItem = findViewById(R.id.SoOrSuch);
        someOrAnyItem = findViewById(R.id.SomeOrAny);
        tooOrEnoughItem = findViewById(R.id.TooOrEnough);
        fewOrLittleItem = findViewById(R.id.FewOrLittle);
        shareItem = findViewById(R.id.share);
        aboutItem = findViewById(R.id.about);
        exitItem = findViewById(R.id.exit);
        specialTestItem = findViewById(R.id.specialtest);
        conversationsItem = findViewById(R.id.conversations);
        hintItem = findViewById(R.id.hint);

        // All 25 rows share this one listener, and onClick tells them apart by view id.
        questionWordsItem.setOnClickListener(this);
        questionTagsItem.setOnClickListener(this);
        aAnTheItem.setOnClickListener(this);
        forOrSinceItem.setOnClickListener(this);
        placeInAtOnItem.setOnClickListener(this);
        timeInAtOnItem.setOnClickListener(this);
        timeItem.setOnClickListener(this);
        fullTestItem.setOnClickListener(this);
        tensesItem.setOnClickListener(this);
        personalPronounsItem.setOnClickListener(this);
        possessiveAdjectivesItem.setOnClickListener(this);
        possessivePronounsItem.setOnClickListener(this);
        gerundsItem.setOnClickListener(this);
        reflexivePronounsItem.setOnClickListener(this);
        comparisonItem.setOnClickListener(this);
        soOrSuchItem.setOnClickListener(this);
        someOrAnyItem.setOnClickListener(this);
        tooOrEnoughItem.setOnClickListener(this);
        fewOrLittleItem.setOnClickListener(this);
        shareItem.setOnClickListener(this);
        aboutItem.setOnClickListener(this);
        exitItem.setOnClickListener(this);
        specialTestItem.setOnClickListener(this);
        conversationsItem.setOnClickListener(this);
        hintItem.setOnClickListener(this);

    }

    @Override
    protected void onDestroy() {
        // Destroys the last interstitial requested, if any, so it does not outlive the activity.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Back is consumed and shows the exit dialog instead of closing the menu directly. Returning
     * true stops default handling, and every other key goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
