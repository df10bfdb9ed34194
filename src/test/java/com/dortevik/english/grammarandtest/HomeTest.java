/*
 * Robolectric tests of the home screen. Each test builds a fresh MainActivity and presses an item
 * through click(), which drains the main looper and returns the next activity started, or null if
 * none. The test then checks the resulting intent, dialog or count of ad loads. LoadCounter wraps
 * the interstitial's loadAd so that the count can be read, and lock() calls Unlock.set(false)
 * after each test so that an unlock set by one test is undone before the next.
 */
package com.dortevik.english.grammarandtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.TextView;

import com.dortevik.english.specials.Unlock;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LoadCounter.class, instrumentedPackages = "com.facebook.ads")
public class HomeTest {
    /**
     * Prefix of the store-page addresses carried by the share, review and update intents; a
     * package id is appended to it.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=";
    MainActivity main;

    @Before
    public void openHome() {
        // Clears the log buffer so that the analytics check sees only entries logged while this
        // test's activity started.
        ShadowLog.clear();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void lock() {
        Unlock.set(false);
    }

    /**
     * getNextStartedActivity consumes the intent, so each call sees only what followed this press.
     * The looper is idled first so that posted work, such as dialog handlers, runs before the
     * check.
     */
    Intent click(int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void shareOffersTheStoreLinkInAChooser() {
        Intent chooser = click(R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(STORE + "com.dortevik.english.grammarandtest", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aboutOpensTitledAboutAndBackClosesIt() {
        Intent intent = click(R.id.about);
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        assertEquals("About", ((TextView) about.findViewById(R.id.title)).getText().toString());
        about.findViewById(R.id.iconback).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void exitAndTheBackKeyAskForAReview() {
        // A null result shows that exit opens a dialog instead of leaving at once.
        assertNull(click(R.id.exit));
        assertTrue(dialog().isShowing());
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent review = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, review.getAction());
        assertEquals(STORE + "com.dortevik.english.grammarandtest", review.getDataString());
        // The positive button opens the review page but leaves the home screen running.
        assertFalse(main.isFinishing());

        // A true result means the screen consumed the back key; it shows the same dialog instead
        // of finishing.
        assertTrue(main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(dialog().isShowing());
        assertFalse(main.isFinishing());
        // Only the negative button finishes the activity.
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void conversationsOffersTheNewVersionAndUpdateKeepsTheDialog() {
        assertNull(click(R.id.conversations));
        AlertDialog dialog = dialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals("Conversations only availabe in new version 1.8", message.getText().toString());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent update = shadowOf(main).getNextStartedActivity();
        assertEquals(STORE + "com.dortevik.english.grammarandtestnewver", update.getDataString());
        // The update button starts the store page while the dialog stays open; only the negative
        // button dismisses it.
        assertTrue(dialog.isShowing());

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void hintOpensItsStorePageAndAMissingStoreIsIgnored() {
        Intent hint = click(R.id.hint);
        assertEquals(Intent.ACTION_VIEW, hint.getAction());
        assertEquals(STORE + "en.test.grammar.english.com.hint", hint.getDataString());

        // checkActivities(true) makes startActivity throw when no activity resolves the intent.
        // The second press therefore checks that the screen survives a missing store: nothing
        // starts and the screen does not finish.
        shadowOf(main.getApplication()).checkActivities(true);
        assertNull(click(R.id.hint));
        assertFalse(main.isFinishing());
    }

    @Test
    public void firstCountedClickAndThenEverySeventhLoadAnInterstitialWhileLocked() {
        // Starting the counter at 6 makes the first counted press load an ad. The six uncounted
        // items pressed next leave the count at 1. The seventh counted press after that first load
        // is the next to load, bringing the count to 2.
        MainActivity.clickCount = 6;
        LoadCounter.loads = 0;
        int[] counted = {R.id.questionw, R.id.tenses, R.id.fulltest, R.id.time,
                R.id.comparison, R.id.SoOrSuch, R.id.SomeOrAny};
        click(R.id.questionw);
        assertEquals(1, LoadCounter.loads);
        for (int id : new int[] {R.id.share, R.id.about, R.id.exit, R.id.specialtest,
                R.id.conversations, R.id.hint})
            click(id);
        for (int id : counted) {
            assertEquals(1, LoadCounter.loads);
            click(id);
        }
        assertEquals(2, LoadCounter.loads);

        // With the unlock flag set, eight counted presses, more than one cycle of seven, load
        // nothing more.
        Unlock.set(true);
        for (int i = 0; i < 8; i++)
            click(R.id.tenses);
        assertEquals(2, LoadCounter.loads);
    }

    @Test
    public void openingAScreenReportsItThroughTheAppTracker() {
        boolean seen = false;
        // Only the end of each message is compared, so any prefix the tracker writes before the
        // screen name is allowed.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics"))
            seen |= item.msg.endsWith("screenview: FAN ADS: Run App 1.7");
        assertTrue(seen);
    }
}
