/*
 * Checks the ad-removal purchase path under Robolectric: before a purchase every ad screen shows
 * its ad template and the buy button, and after pMuaQC.onProductPurchased the flag in Globals
 * turns on and those views go away. The shared Application instance carries is_remove_ads between
 * all the screens the test builds.
 */
package com.tortator.tan.vocabulary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tortator.tan.vocabulary.Class.myTool;
import com.tortator.tan.vocabulary.QuangCao.QuangCao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    /**
     * Screens that assertAds opens, each with the animals topic, to look for the ad template view.
     */
    private static final Class<?>[] AD_SCREENS = {pNote.class, pImage.class, pGame1.class, pGame2.class};

    private static Activity open(Class<? extends Activity> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("Chu_De", "animals");
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static void assertAds(boolean shown) {
        for (Class<?> screen : AD_SCREENS) {
            Activity a = open((Class<? extends Activity>) screen);
            // The screen's class name is the assertion message, so a failure names the screen
            // whose ad view disagreed.
            assertEquals(screen.getName(), shown, a.findViewById(R.id.my_template) != null);
        }
        int button = open(pNote.class).findViewById(R.id.imageButtonMuaQuangCao).getVisibility();
        // The buy button is checked on both pNote and the topic list: visible while ads show, GONE
        // once they are removed.
        assertEquals(shown ? View.VISIBLE : View.GONE, button);
        button = Robolectric.buildActivity(pChuDe.class).setup().get().findViewById(R.id.imageButtonMuaQuangCao).getVisibility();
        assertEquals(shown ? View.VISIBLE : View.GONE, button);
    }

    @Test
    public void restoreKeepsAdsUntilAPurchase() {
        Application app = RuntimeEnvironment.getApplication();
        new myTool(app).WriteNgonNgu("vi");
        // Runs AsyncTask work directly on the calling thread, so setup work queued as tasks
        // completes inside the test.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        QuangCao quangCao = new QuangCao(Robolectric.buildActivity(Activity.class).setup().get());
        pMuaQC buy = Robolectric.buildActivity(pMuaQC.class).setup().get();
        // Drains posted main-thread work so the buy screen's startup callbacks have run before the
        // two flags are read.
        ShadowLooper.idleMainLooper();
        assertFalse(quangCao.is_Buy_InApp);
        assertFalse(((Globals) app).is_remove_ads);

        assertEquals("Học không bị làm phiền", ((TextView) buy.findViewById(R.id.txt_1)).getText().toString());
        assertEquals("Gỡ bỏ quảng cáo", ((TextView) buy.findViewById(R.id.txt_2)).getText().toString());
        // A click only writes the log tag; it must leave the ads in place, which the next two
        // checks confirm.
        buy.findViewById(R.id.bntBuyNow).performClick();
        assertFalse(ShadowLog.getLogsForTag("Click on MuaQC").isEmpty());
        assertFalse(((Globals) app).is_remove_ads);
        assertAds(true);
        Activity note = open(pNote.class);
        note.findViewById(R.id.imageButtonMuaQuangCao).performClick();
        assertEquals(pMuaQC.class.getName(), org.robolectric.Shadows.shadowOf(note).getNextStartedActivity().getComponent().getClassName());

        // Calls the purchase callback directly with the product id and null details; it must
        // toast, finish the buy screen and set the global flag.
        buy.onProductPurchased("vocabulary.ads", null);
        assertEquals("Remove ads success!", ShadowToast.getTextOfLatestToast());
        assertTrue(buy.isFinishing());
        assertTrue(((Globals) app).is_remove_ads);
        assertAds(false);
    }
}
