/*
 * Tests the reminder job and the learned-word counter: a count is seeded in the private file
 * dem_tu_vung_da_hoc.txt, then the job or myTool.Get_Number_Learn must post notification id 1
 * whose text is built from it.
 */
package com.tortator.tan.vocabulary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.tortator.tan.vocabulary.Class.myTool;
import com.tortator.tan.vocabulary.Job.Hen_Gio_JobService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void learned(String count) throws Exception {
        // MODE_PRIVATE replaces the file's contents, so each call sets the stored count to exactly
        // the given text.
        try (FileOutputStream out = app.openFileOutput("dem_tu_vung_da_hoc.txt", Context.MODE_PRIVATE)) {
            out.write(count.getBytes());
        }
    }

    private Notification waitFor(String text) throws Exception {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Posting happens asynchronously, so this polls up to 200 times about 10 ms apart, idling
        // the main looper each time, and fails after roughly 2 s.
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            Notification n = shadowOf(manager).getNotification(1);
            if (n != null && text.equals(n.extras.getString(Notification.EXTRA_TEXT))) return n;
            Thread.sleep(10);
        }
        throw new AssertionError("no notification: " + text);
    }

    @Test
    public void jobPostsTheLearnedCountAndOpensTheApp() throws Exception {
        learned("7");
        // onStartJob gets null parameters, and the test still expects the count notification.
        Robolectric.setupService(Hen_Gio_JobService.class).onStartJob(null);
        Notification n = waitFor("You have learned 7 new words.");
        // Tapping the notification must open MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void jobGreetsWhenNothingWasLearned() throws Exception {
        // With no count file written, the job posts the greeting instead of a count.
        Robolectric.setupService(Hen_Gio_JobService.class).onStartJob(null);
        waitFor("We are happy to be able to accompany you.");
    }

    @Test
    public void everyTwentiethLearnedWordNotifies() throws Exception {
        learned("19");
        // Counting one more word from 19 reaches 20, a multiple of 20, which must post its own
        // notification; the service then reads the same stored 20.
        new myTool(app).Get_Number_Learn();
        waitFor("You have learned 20 new words.");
        assertEquals(20, Robolectric.setupService(Hen_Gio_JobService.class).Get_Number_Learn());
    }
}
