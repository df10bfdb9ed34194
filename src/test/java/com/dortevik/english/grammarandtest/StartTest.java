/*
 * Checks the launch path. The launcher intent resolves to the splash screen, which starts
 * MainActivity only once 1500 ms have passed and then finishes. The home screen it opens must have
 * twenty-five items with click listeners in the container that holds the question words item.
 */
package com.dortevik.english.grammarandtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.dortevik.english.specials.sLevelslistActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensSplashWhichHandsOverToHomeAfterItsDelay() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.dortevik.english.grammarandtest");
        assertEquals(sPlash.class.getName(), launch.getComponent().getClassName());

        ActivityController<sPlash> splash = Robolectric.buildActivity(sPlash.class, launch).setup();
        // The special levels start out locked.
        assertFalse(sLevelslistActivity.isUnlocked());
        // 1400 ms is just short of the delay, so nothing has started yet; another 100 ms, 1500 in
        // all, lets the handover run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        Intent home = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        assertFalse(main.isFinishing());
        ViewGroup items = (ViewGroup) main.findViewById(R.id.questionw).getParent();
        int clickable = 0;
        // Only children with a click listener are counted, so 25 is the number of wired items, not
        // the number of all children.
        for (int i = 0; i < items.getChildCount(); i++)
            if (items.getChildAt(i).hasOnClickListeners()) clickable++;
        assertEquals(25, clickable);
    }
}
