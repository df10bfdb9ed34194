/*
 * Robolectric tests of the special-tests path. The levels list shows lock icons and a toast while
 * locked, and a level's exercise list is read from its asset folder. sDotestActivity marks, counts
 * and reshuffles an exercise, and QuestionLoader skips JSON entries it cannot parse. Unlock.set
 * switches the locked state within a test and lock() sets it back afterwards. text, answer and
 * runTasks come from QuizTest because the exercise rows use the same answer ids.
 */
package com.dortevik.english.specials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.dortevik.english.grammarandtest.QuizTest.answer;
import static com.dortevik.english.grammarandtest.QuizTest.runTasks;
import static com.dortevik.english.grammarandtest.QuizTest.text;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.dortevik.english.grammarandtest.MainActivity;
import com.dortevik.english.grammarandtest.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpecialTestsTest {

    @After
    public void lock() {
        Unlock.set(false);
    }

    /**
     * Goes through the home screen's special test item so the level list is built from the intent
     * the app itself starts.
     */
    static sLevelslistActivity openLevels() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.specialtest).performClick();
        return Robolectric.buildActivity(sLevelslistActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * getCreatedFromResId gives the drawable resource that the row's ImageView was set from, so
     * icons are compared by resource id.
     */
    static int icon(ListView list, int position) {
        ImageView img = list.getAdapter().getView(position, null, list).findViewById(R.id.img);
        return shadowOf(img.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void lockedLevelsShowTheLockAskToUnlockAndThePurchaseAnswersUnpaid() {
        sLevelslistActivity levels = openLevels();
        assertEquals("Special Tests", text(levels, R.id.title));
        ListView list = levels.findViewById(R.id.levellist);
        // Five levels; the last row's name and description are checked next.
        assertEquals(5, list.getCount());
        View toefl = list.getAdapter().getView(4, null, list);
        assertEquals("TOEFL", text(toefl, R.id.levelname));
        assertEquals("Test of English as a Foreign Language", text(toefl, R.id.leveldes));
        for (int i = 0; i < 5; i++)
            assertEquals(R.drawable.lockicon_colored, icon(list, i));

        // Tapping a locked level only shows a toast and starts nothing.
        list.performItemClick(null, 0, 0);
        assertEquals("Please Unlock!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(levels).getNextStartedActivity());

        View unlock = levels.findViewById(R.id.unlock2);
        assertEquals(View.VISIBLE, unlock.getVisibility());
        // After the unlock button's posted work has run, the state is still locked and the button
        // is still shown.
        unlock.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sLevelslistActivity.isUnlocked());
        assertEquals(View.VISIBLE, unlock.getVisibility());
    }

    @Test
    public void anUnlockedLevelListsItsExercisesUnderItsName() {
        sLevelslistActivity levels = openLevels();
        // Unlocked after the list is built; the rows are created afterwards by getView, so they
        // already show the arrow icon.
        Unlock.set(true);
        ListView list = levels.findViewById(R.id.levellist);
        assertEquals(R.drawable.iconarrow, icon(list, 3));
        list.performItemClick(null, 3, 3);
        Intent intent = shadowOf(levels).getNextStartedActivity();
        // LESSON_PATH is the level's asset folder, which the exercise list then reads.
        assertEquals("special/TOEIC/Sentences", intent.getStringExtra("LESSON_PATH"));

        sLessonListActivity lessons = Robolectric.buildActivity(sLessonListActivity.class, intent)
                .setup().get();
        assertEquals("TOEIC", text(lessons, R.id.title));
        ListView exercises = lessons.findViewById(R.id.lessonlist);
        // Two rows, with names numbered from 1.
        assertEquals(2, exercises.getCount());
        assertEquals("Exercise 2", text(exercises.getAdapter().getView(1, null, exercises), R.id.lessonname));

        exercises.performItemClick(null, 1, 1);
        Intent test = shadowOf(lessons).getNextStartedActivity();
        assertEquals(sDotestActivity.class.getName(), test.getComponent().getClassName());
        // The path is the folder plus exerciseN.json for the row named Exercise N; here the second
        // row gives exercise2.json.
        assertEquals("special/TOEIC/Sentences/exercise2.json", test.getStringExtra("LOCAL_LESSION"));
        assertEquals("Exercise 2", test.getStringExtra("INDEX_LESSION"));
    }

    @Test
    public void anExerciseIsMarkedAndCountedAndResetShufflesItUnanswered() {
        Intent intent = new Intent().putExtra("LOCAL_LESSION", "special/LEVEL_1/grammar/exercise1.json")
                .putExtra("INDEX_LESSION", "Exercise 1");
        // Stopped at resume, as in QuizTest.openTest, so the clock's work runs only through
        // runTasks.
        sDotestActivity test = Robolectric.buildActivity(sDotestActivity.class, intent)
                .create().start().resume().get();
        assertEquals("Exercise 1", text(test, R.id.title));
        runTasks();
        assertEquals("0:0:00", text(test, R.id.timecount));
        assertEquals(3, test.adapter.getCount());

        QuestionItem first = test.adapter.getItem(0), second = test.adapter.getItem(1);
        View row = test.adapter.getView(1, null, test.listView);
        // Row 1 is answered wrong through its radio button and row 0 right through its item,
        // covering both ways a choice is recorded; row 2 stays unanswered.
        answer(row, (second.getCorrectIndex() + 1) % 4).setChecked(true);
        first.setSelectedIndex(first.getCorrectIndex());
        Button submit = test.findViewById(R.id.submit);
        submit.performClick();
        // Answers counts 2 of 3 questions and Corrects counts 1 of the 2 answered.
        assertEquals("Answers: 2/3", text(test, R.id.sum2));
        assertEquals("Corrects: 1/2", text(test, R.id.sum1));
        Spanned wrong = option(second, (second.getCorrectIndex() + 1) % 4);
        assertEquals(1, wrong.getSpans(0, wrong.length(), StrikethroughSpan.class).length);
        assertFalse(first.isEnabled());

        // Reset reshuffles the questions, so only their sets of texts are compared.
        List<String> before = questions(test.adapter);
        test.findViewById(R.id.reset).performClick();
        assertEquals("Submit", submit.getText().toString());
        assertEquals(View.GONE, test.findViewById(R.id.summarybar).getVisibility());
        List<String> after = questions(test.adapter);
        // Turning each list into a sorted set ignores the new order but still requires the same
        // question texts.
        assertEquals(new ArrayList<>(new java.util.TreeSet<>(before)), new ArrayList<>(new java.util.TreeSet<>(after)));
        for (int i = 0; i < 3; i++) {
            assertEquals(-1, test.adapter.getItem(i).getSelectedIndex());
            assertTrue(test.adapter.getItem(i).isEnabled());
            // No span on option 0 shows that reset rebuilt the option texts without the marks left
            // by the earlier submit.
            Spanned option = test.adapter.getItem(i).getOption0();
            assertEquals(0, option.getSpans(0, option.length(), Object.class).length);
        }
        // Submitting the reset exercise with nothing chosen; the test passes as long as this runs
        // without an exception.
        submit.performClick();
    }

    @Test
    public void anExerciseThatCannotBeReadOpensWithNoQuestions() {
        // A path with no asset behind it: the screen still opens, with an empty list.
        Intent intent = new Intent().putExtra("LOCAL_LESSION", "special/LEVEL_1/grammar/missing.json");
        sDotestActivity test = Robolectric.buildActivity(sDotestActivity.class, intent)
                .create().start().resume().get();
        assertEquals(0, test.listView.getCount());
    }

    /**
     * Gathers the four option getters into an array so that an index can select one.
     */
    static Spanned option(QuestionItem item, int index) {
        Spanned[] options = {item.getOption0(), item.getOption1(), item.getOption2(), item.getOption3()};
        return options[index];
    }

    /**
     * The question texts in adapter order, used to compare the sets before and after a reset.
     */
    static List<String> questions(AnswerAdapter adapter) {
        List<String> questions = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++)
            questions.add(adapter.getItem(i).getQuestion().toString());
        return questions;
    }

    @Test
    public void anEntryThatFailsToParseIsSkipped() throws Exception {
        // Four entries, of which only A is well formed: B has six entries under anwers, C uses the
        // key answers instead of anwers, and D has a non-numeric correctAnswer. Each bad entry is
        // dropped while A is kept.
        final String json = "[{\"questionTitle\":\"A ___\",\"anwers\":[\"1\",\"2\",\"3\",\"4\"],\"correctAnswer\":2},"
                + "{\"questionTitle\":\"B ___\",\"anwers\":[\"1\",\"2\",\"3\",\"4\",\"5\",\"6\"],\"correctAnswer\":0},"
                + "{\"questionTitle\":\"C ___\",\"answers\":[\"1\",\"2\",\"3\",\"4\"],\"correctAnswer\":0},"
                + "{\"questionTitle\":\"D ___\",\"anwers\":[\"1\",\"2\",\"3\",\"4\"],\"correctAnswer\":\"x\"}]";
        // The anonymous subclass overrides readAsset, so parseQuestions works on the string above
        // without any asset file.
        QuestionLoader loader = new QuestionLoader(RuntimeEnvironment.getApplication(), "any.json") {
            @Override
            public String readAsset(Context context, String fileName) {
                return json;
            }
        };
        loader.parseQuestions();
        assertEquals(1, loader.getQuestions().size());
        // A parsed question is a string array holding the title, the four answers, and then the
        // correct index as text.
        assertEquals(Arrays.asList("A ___", "1", "2", "3", "4", "2"), Arrays.asList(loader.getQuestions().get(0)));
    }
}
