/*
 * Robolectric tests of the launch screen: each builds MainActivity through its full lifecycle,
 * clicks its views and checks the started activity, the reminder job and pinned shortcuts. The
 * stored language decides where the start button leads: with none stored it opens the language
 * picker, with a stored code the topic list.
 */
package com.tortator.tan.vocabulary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobScheduler;
import android.content.Context;
import android.content.pm.ShortcutManager;

import com.tortator.tan.vocabulary.Class.myTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Launches the app as a device does. `mvn -B test -Dtest=MainActivityTest` is the start command.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static String started(MainActivity activity) {
        // Returns the target class of the next intent the activity asked to start;
        // getNextStartedActivity also consumes that intent, so each call sees the next one.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstLaunchAsksForLanguageAndSchedulesTheReminder() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.bnt_start).performClick();
        assertEquals(pNgonNgu.class.getName(), started(activity));

        JobScheduler scheduler = (JobScheduler) activity.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Setup alone must have scheduled job id 100, and the cancel button must remove that same
        // job.
        assertNotNull(scheduler.getPendingJob(100));
        activity.findViewById(R.id.bnt_cancel_job).performClick();
        assertNull(scheduler.getPendingJob(100));
    }

    @Test
    public void laterLaunchOpensTopicsAndPictureAsksForShortcut() {
        new myTool(RuntimeEnvironment.getApplication()).WriteNgonNgu("vi");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.bnt_start).performClick();
        assertEquals(pChuDe.class.getName(), started(activity));

        ShortcutManager shortcuts = activity.getSystemService(ShortcutManager.class);
        // Pin support is switched on before the click, so the picture's pin request can be counted
        // as exactly one pinned shortcut.
        shadowOf(shortcuts).setIsRequestPinShortcutSupported(true);
        activity.findViewById(R.id.imageView).performClick();
        assertEquals(1, shortcuts.getPinnedShortcuts().size());
    }
}
