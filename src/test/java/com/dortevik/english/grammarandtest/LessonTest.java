/*
 * Robolectric tests of the lesson screens. Every lesson entry on the home screen and in the tenses
 * list must start ShowGrammarActivity with a page that exists in the assets and a title that
 * matches at least one test subcategory in the exercise database. A lesson screen must load its
 * page, add one banner and link to its test list. LoadCounter.Banner counts banner loads, and the
 * tenses test shows that an unlocked state adds and loads no banner.
 */
package com.dortevik.english.grammarandtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.dortevik.english.quiz.ExerciseDatabase;
import com.dortevik.english.specials.Unlock;
import com.facebook.ads.AdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LoadCounter.Banner.class, instrumentedPackages = "com.facebook.ads")
public class LessonTest {
    /**
     * The seventeen home items that open a lesson page directly; the tenses item goes through
     * TensesActivity first.
     */
    static final int[] LESSON_ITEMS = {R.id.questionw, R.id.questiontags, R.id.aAnThe,
            R.id.fororsince, R.id.placeInAdOn, R.id.timeInAtOn, R.id.time, R.id.personalP,
            R.id.PosessiveAdj, R.id.possessivePro, R.id.gerundandinf, R.id.reflexivePro,
            R.id.comparison, R.id.SoOrSuch, R.id.SomeOrAny, R.id.TooOrEnough, R.id.FewOrLittle};

    @After
    public void lock() {
        Unlock.set(false);
    }

    /** The lesson's page ships in the assets, and its title names a category of tests. */
    static void assertLessonExists(Intent lesson) throws IOException {
        assertEquals(ShowGrammarActivity.class.getName(), lesson.getComponent().getClassName());
        // If the LESSON extra names no file under lessons/, opening the stream throws IOException,
        // which fails the test.
        RuntimeEnvironment.getApplication().getAssets()
                .open("lessons/" + lesson.getStringExtra("LESSON")).close();
        String title = lesson.getStringExtra("TITLE");
        // The title is passed as the assertion message, so a failure names the lesson whose title
        // has no subcategories.
        assertFalse(title, new ExerciseDatabase(RuntimeEnvironment.getApplication())
                .getSubcategories(title).isEmpty());
    }

    @Test
    public void eachHomeLessonItemOpensItsPageUnderItsTitle() throws IOException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int id : LESSON_ITEMS) {
            main.findViewById(id).performClick();
            assertLessonExists(shadowOf(main).getNextStartedActivity());
        }

        main.findViewById(R.id.aAnThe).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Reset just before the lesson is built so that the count covers only that screen's
        // banner.
        LoadCounter.Banner.loads = 0;
        ShowGrammarActivity lesson = Robolectric.buildActivity(ShowGrammarActivity.class, intent)
                .setup().get();
        assertEquals("Articles : A/An/The", QuizTest.text(lesson, R.id.title));
        WebView page = lesson.findViewById(R.id.webview);
        assertEquals("file:///android_asset/lessons/the_article.html",
                shadowOf(page).getLastLoadedUrl());
        ViewGroup ads = lesson.findViewById(R.id.ads);
        // The ads container's first child must be the banner view that the screen adds at runtime.
        assertTrue(ads.getChildAt(0) instanceof AdView);
        assertEquals(1, LoadCounter.Banner.loads);

        lesson.findViewById(R.id.starttest).performClick();
        Intent tests = shadowOf(lesson).getNextStartedActivity();
        assertEquals(TestListActivity.class.getName(), tests.getComponent().getClassName());
        assertEquals("Articles : A/An/The", tests.getStringExtra("TITLE"));

        lesson.findViewById(R.id.iconback).performClick();
        assertTrue(lesson.isFinishing());
    }

    @Test
    public void tensesListsTheTwelveTensesAndATapOpensThatTense() throws IOException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Unlocked after the home screen is built but before the tenses screen, so that screen
        // adds no banner; the two zero checks below confirm it.
        Unlock.set(true);
        LoadCounter.Banner.loads = 0;
        main.findViewById(R.id.tenses).performClick();
        TensesActivity tenses = Robolectric.buildActivity(TensesActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("Tenses", QuizTest.text(tenses, R.id.title));
        assertEquals(0, ((ViewGroup) tenses.findViewById(R.id.ads)).getChildCount());
        assertEquals(0, LoadCounter.Banner.loads);

        ListView list = tenses.findViewById(R.id.tenseslist);
        assertEquals(12, list.getCount());
        for (int i = 0; i < 12; i++) {
            // performItemClick with a null view still passes the position to the list's item
            // listener, which is enough to start each lesson.
            list.performItemClick(null, i, i);
            assertLessonExists(shadowOf(tenses).getNextStartedActivity());
        }
        // Position 3 is the fourth name in TenseData.TENSES, which becomes the TITLE extra; its
        // page is present_perfect_continuous.html.
        list.performItemClick(null, 3, 3);
        Intent lesson = shadowOf(tenses).getNextStartedActivity();
        assertEquals("present_perfect_continuous.html", lesson.getStringExtra("LESSON"));
        assertEquals("Present Perfect Continuous", lesson.getStringExtra("TITLE"));

        tenses.findViewById(R.id.iconback).performClick();
        assertTrue(tenses.isFinishing());
    }
}
