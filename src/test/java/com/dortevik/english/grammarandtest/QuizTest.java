/*
 * Robolectric tests of the quiz path: the full-test category list, a lesson's test list, the
 * exercise database queries, the shuffle in AnswerItem, and the clock, marking, scoring, reset and
 * interstitial cadence of DotestActivity. The static helpers text, answer and runTasks are shared
 * with the special tests, whose rows use the same answer ids. Test screens come from openTest,
 * which stops at resume instead of calling setup. Time is then moved only by
 * ShadowSystemClock.advanceBy, and runTasks lets the queued tick work update the clock text.
 */
package com.dortevik.english.grammarandtest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dortevik.english.model.AnswerItem;
import com.dortevik.english.quiz.ExerciseDatabase;
import com.dortevik.english.quiz.Question;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {LoadCounter.class, LoadCounter.Banner.class}, instrumentedPackages = "com.facebook.ads")
public class QuizTest {
    // Searches a view tree such as a single adapter row; the overload below searches an activity's
    // content. Both assume the id belongs to a TextView.
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The radio button of one answer in a question's row, of the quiz or the special tests. */
    public static RadioButton answer(View row, int index) {
        // Indexes 0 to 3 match the answer slots of AnswerItem, so an index from getRightAnswer
        // picks the button showing that answer.
        int[] ids = {R.id.Answer0, R.id.Answer1, R.id.Answer2, R.id.Answer3};
        return row.findViewById(ids[index]);
    }

    /** Runs the tasks that are due, the clock's ticks among them, without moving the clock. */
    public static void runTasks() {
        // Runs one queued main-looper task per step, twenty steps in all; the count is a fixed
        // bound, not a check that the queue is empty.
        for (int i = 0; i < 20; i++)
            shadowOf(Looper.getMainLooper()).runOneTask();
    }

    /** A test screen, built without idling the main looper while its clock runs. */
    static DotestActivity openTest(String subcategory) {
        // The same two extras that TestListActivity puts on its DotestActivity intent, as
        // aLessonsTestListShowsItsSubcategoriesInRowOrderAndOpensOne checks.
        Intent intent = new Intent().putExtra("CATEGORY", "Question Words")
                .putExtra("CHOICE_CATEGORY", subcategory);
        return Robolectric.buildActivity(DotestActivity.class, intent).create().start().resume().get();
    }

    @Test
    public void fullTestListsEveryCategoryOnceSortedAndOpensItsTests() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.fulltest).performClick();
        // Reset after the home screen is built so that only the category screen's banner is
        // counted.
        LoadCounter.Banner.loads = 0;
        CategoryActivity categories = Robolectric.buildActivity(CategoryActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("Full Test", text(categories, R.id.title));
        assertEquals(1, LoadCounter.Banner.loads);

        ListView list = categories.findViewById(R.id.grammarlesson);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++)
            names.add(text(list.getAdapter().getView(i, null, list), R.id.name));
        // A TreeSet drops duplicates and sorts, so equality with the list as read proves the names
        // are unique and in ascending order.
        List<String> sorted = new ArrayList<>(new java.util.TreeSet<>(names));
        assertEquals(sorted, names);
        assertEquals(29, names.size());

        list.performItemClick(null, names.indexOf("So or Such"), 0);
        Intent tests = shadowOf(categories).getNextStartedActivity();
        assertEquals(TestListActivity.class.getName(), tests.getComponent().getClassName());
        assertEquals("So or Such", tests.getStringExtra("TITLE"));
    }

    @Test
    public void aLessonsTestListShowsItsSubcategoriesInRowOrderAndOpensOne() {
        Intent intent = new Intent().putExtra("TITLE", "Question Words");
        LoadCounter.Banner.loads = 0;
        TestListActivity tests = Robolectric.buildActivity(TestListActivity.class, intent).setup().get();
        ListView list = tests.findViewById(R.id.lessonlist);
        // Two subcategories, labelled from Test 1 upward in the order of the database rows.
        assertEquals(2, list.getCount());
        assertEquals(1, LoadCounter.Banner.loads);
        assertEquals("Question Words- Test 1", text(list.getAdapter().getView(0, null, list), R.id.lessonname));
        assertEquals("Question Words- Test 2", text(list.getAdapter().getView(1, null, list), R.id.lessonname));

        list.performItemClick(null, 1, 1);
        Intent test = shadowOf(tests).getNextStartedActivity();
        assertEquals(DotestActivity.class.getName(), test.getComponent().getClassName());
        assertEquals("Question Words", test.getStringExtra("CATEGORY"));
        // Position 1, the second row, maps to the subcategory ending in (2), the same number as
        // its Test 2 label.
        assertEquals("Question Words(2)", test.getStringExtra("CHOICE_CATEGORY"));
    }

    @Test
    public void theDatabaseGivesTheRowsOfOneSubcategoryAndNothingForAnUnknownOne() {
        ExerciseDatabase db = new ExerciseDatabase(RuntimeEnvironment.getApplication());
        // Matches rows on the choicecategory column. The third row has "-" as optionC, which the
        // quiz shows as a hidden answer.
        ArrayList<Question> rows = db.findQuestions("choicecategory", "Question Words(1)");
        assertEquals(3, rows.size());
        for (Question row : rows) {
            assertEquals("Question Words", row.category);
            assertEquals("Question Words(1)", row.choiceCategory);
        }
        assertEquals("-", rows.get(2).optionC);
        // An unknown value gives an empty list for both queries, not null or an exception.
        assertTrue(db.findQuestions("choicecategory", "Nothing(1)").isEmpty());
        assertTrue(db.getSubcategories("Nothing").isEmpty());
    }

    @Test
    public void anAnswerItemShufflesTheAnswersAndKnowsWhereTheRightOneLanded() {
        Question row = new Question();
        row.question = "___ is it?";
        row.answer = "Where";
        row.optionA = "Who";
        row.optionB = "Whose";
        row.optionC = "-";
        // Repeated twenty times because one shuffle may leave the order unchanged; every result
        // must still track the right answer and keep the same four texts.
        for (int i = 0; i < 20; i++) {
            AnswerItem item = new AnswerItem(row);
            String[] answers = {item.getAnswer0().toString(), item.getAnswer1().toString(),
                    item.getAnswer2().toString(), item.getAnswer3().toString()};
            assertEquals("Where", answers[item.getRightAnswer()]);
            // Sorting compares the texts as a multiset, so the shuffle neither lost nor repeated
            // any text.
            Arrays.sort(answers);
            assertArrayEquals(new String[] {"-", "Where", "Who", "Whose"}, answers);
            assertEquals(-1, item.getSelectedAnswer());
            assertTrue(item.isEnabled());
        }
    }

    @Test
    public void submitMarksAndCountsThenDoneCloses() {
        LoadCounter.Banner.loads = 0;
        DotestActivity test = openTest("Question Words(1)");
        assertEquals(1, LoadCounter.Banner.loads);
        assertEquals("Question Words(1)", text(test, R.id.title));
        boolean reported = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics"))
            reported |= item.msg.endsWith("FAN ADS: Do test 1.7");
        assertTrue(reported);

        // 65 seconds shows as hours, minutes and two-digit seconds: 0:1:05.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(65));
        runTasks();
        assertEquals("0:1:05", text(test, R.id.timecount));
        assertEquals(View.GONE, test.findViewById(R.id.summarybar).getVisibility());

        // The first question answered right, the second wrong, the third left unanswered.
        View[] rows = new View[3];
        for (int i = 0; i < 3; i++)
            rows[i] = test.answerAdapter.getView(i, null, test.listView);
        AnswerItem first = test.answerAdapter.getItem(0), second = test.answerAdapter.getItem(1),
                third = test.answerAdapter.getItem(2);
        answer(rows[0], first.getRightAnswer()).setChecked(true);
        // Adding one modulo 4 picks a different slot; e.g. a right answer in slot 3 gives slot 0.
        int wrong = (second.getRightAnswer() + 1) % 4;
        answer(rows[1], wrong).setChecked(true);
        // The third question's "-" answer is hidden.
        int hidden = 0;
        for (int i = 0; i < 4; i++)
            if (answer(rows[2], i).getVisibility() == View.GONE) hidden++;
        assertEquals(1, hidden);

        Button submit = test.findViewById(R.id.submit);
        submit.performClick();
        assertEquals("Done", submit.getText().toString());
        assertEquals(View.VISIBLE, test.findViewById(R.id.summarybar).getVisibility());
        // Answers counts chosen questions out of all three; Corrects counts right choices out of
        // the answered ones, so the unanswered third is left out of the 1/2.
        assertEquals("Answers: 2/3", text(test, R.id.sum2));
        assertEquals("Corrects: 1/2", text(test, R.id.sum1));
        // Still 0:1:05, because no time passed between the tick and submit.
        assertEquals("Time: 0:1:05", text(test, R.id.sum3));

        assertRight(answerText(first, first.getRightAnswer()));
        assertRight(answerText(second, second.getRightAnswer()));
        assertWrong(answerText(second, wrong));
        // After submit, each question's right answer is marked whether or not it was answered,
        // while the other answers of the unanswered third carry no span at all.
        assertRight(answerText(third, third.getRightAnswer()));
        for (int i = 0; i < 4; i++)
            if (i != third.getRightAnswer())
                assertEquals(0, answerText(third, i).getSpans(0, 1, Object.class).length);
        // Rebinding row 1 with its own view as convertView shows that the marked spans reach the
        // radio button's text.
        View marked = test.answerAdapter.getView(1, rows[1], test.listView);
        assertWrong((Spanned) answer(marked, wrong).getText());
        // Submitted rows are locked: their buttons stop taking clicks and the items report that
        // they are not enabled.
        assertTrue(!answer(marked, 0).isClickable() && !first.isEnabled());

        // The second press, now labelled Done, finishes the activity.
        submit.performClick();
        assertTrue(test.isFinishing());
    }

    static Spanned answerText(AnswerItem item, int index) {
        switch (index) {
            case 0: return item.getAnswer0();
            case 1: return item.getAnswer1();
            case 2: return item.getAnswer2();
            default: return item.getAnswer3();
        }
    }

    // Reads the first ForegroundColorSpan over the whole text; if the text has none, indexing [0]
    // throws and fails the calling assertion.
    static int color(Spanned text) {
        return text.getSpans(0, text.length(), ForegroundColorSpan.class)[0].getForegroundColor();
    }

    // A right answer carries the right-answer color and a bold style; assertWrong expects the
    // other color and exactly one strikethrough span.
    static void assertRight(Spanned text) {
        assertEquals(0xFF00C853, color(text));
        assertEquals(Typeface.BOLD, text.getSpans(0, text.length(), StyleSpan.class)[0].getStyle());
    }

    static void assertWrong(Spanned text) {
        assertEquals(0xFFD50000, color(text));
        assertEquals(1, text.getSpans(0, text.length(), StrikethroughSpan.class).length);
    }

    @Test
    public void resetReloadsTheQuestionsAndRestartsTheClock() {
        DotestActivity test = openTest("Question Words(2)");
        AnswerItem before = test.answerAdapter.getItem(0);
        // A choice made on the item directly, with no row view, still counts at submit, giving
        // 1/1.
        before.setSelectedAnswer(before.getRightAnswer());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
        Button submit = test.findViewById(R.id.submit);
        submit.performClick();
        assertEquals("Corrects: 1/1", text(test, R.id.sum1));

        // Records the clock before reset so the test can show that runTasks did not move it while
        // the display restarted at zero.
        long resetAt = SystemClock.uptimeMillis();
        test.findViewById(R.id.reset).performClick();
        assertEquals("Submit", submit.getText().toString());
        assertEquals(View.GONE, test.findViewById(R.id.summarybar).getVisibility());
        assertEquals(2, test.answerAdapter.getCount());
        AnswerItem after = test.answerAdapter.getItem(0);
        // A different object with the same question text shows that the questions were reloaded,
        // not cleared in place.
        assertNotEquals(before, after);
        assertEquals(before.getQuestion().toString(), after.getQuestion().toString());
        assertEquals(-1, after.getSelectedAnswer());
        assertTrue(after.isEnabled());

        runTasks();
        // It reads 0:0:00 although 30 seconds passed before reset, so reset restarted the count.
        assertEquals("0:0:00", text(test, R.id.timecount));
        assertEquals(resetAt, SystemClock.uptimeMillis());
        submit.performClick();
        // With nothing chosen, Answers is 0 of the 2 rows and Corrects is 0 of 0 answered.
        assertEquals("Answers: 0/2", text(test, R.id.sum2));
        assertEquals("Corrects: 0/0", text(test, R.id.sum1));
    }

    @Test
    public void theThirdSubmitAndThenEverySixthLoadAnInterstitial() {
        // The counter is static, so it carries across the nine screens. Starting it at 3 makes the
        // third submit the first to load an ad; six submits later, the ninth loads the next,
        // matching loadsAfter.
        DotestActivity.adCounter = 3;
        LoadCounter.loads = 0;
        int[] loadsAfter = new int[9];
        for (int i = 0; i < 9; i++) {
            openTest("Question Words(2)").findViewById(R.id.submit).performClick();
            loadsAfter[i] = LoadCounter.loads;
        }
        assertArrayEquals(new int[] {0, 0, 1, 1, 1, 1, 1, 1, 2}, loadsAfter);
    }
}
