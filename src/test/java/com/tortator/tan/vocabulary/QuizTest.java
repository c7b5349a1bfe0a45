/*
 * Robolectric tests of the two quizzes, the more-apps grid and cGame's word pick. Quiz tests read
 * the asked word from the activity's TuVung field by reflection, find the button showing that word
 * and click through the rounds, then check the score buttons and the result dialog. Every test
 * starts with the language code vi stored.
 */
package com.tortator.tan.vocabulary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tortator.tan.vocabulary.Class.Data;
import com.tortator.tan.vocabulary.Class.cGame;
import com.tortator.tan.vocabulary.Class.cTuVung;
import com.tortator.tan.vocabulary.Class.myTool;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Runs before each test, so every screen built afterwards finds a stored language.
        new myTool(app).WriteNgonNgu("vi");
    }

    /** The word that a quiz asks now. */
    static cTuVung asked(Activity game) throws Exception {
        // getDeclaredField sees only fields declared on the runtime class itself, so pGame1 and
        // pGame2 must each declare TuVung; setAccessible lets the test read it whatever its access
        // modifier.
        java.lang.reflect.Field f = game.getClass().getDeclaredField("TuVung");
        f.setAccessible(true);
        return (cTuVung) f.get(game);
    }

    private static Button answer(Activity game, int[] ids, String te) {
        for (int id : ids) {
            Button b = game.findViewById(id);
            if (b.getText().toString().equals(te)) return b;
        }
        // Null when no button shows the word; a caller then fails on its click.
        return null;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void pictureQuizScoresFirstAnswersAndShowsTheResult() throws Exception {
        Intent intent = new Intent(app, pGame1.class).putExtra("Chu_De", "colors");
        pGame1 game = Robolectric.buildActivity(pGame1.class, intent).setup().get();
        int[] ids = {R.id.bnt_a, R.id.bnt_b, R.id.bnt_c, R.id.bnt_d};
        // Six rounds of the colors quiz; only round 0 starts with one wrong click, so the expected
        // score is 5 right and 1 wrong.
        for (int round = 0; round < 6; round++) {
            String te = asked(game).TE;
            if (round == 0) {
                for (int id : ids) {
                    Button b = game.findViewById(id);
                    // Stops after the first wrong button, so round 0 counts exactly one mistake.
                    if (!b.getText().toString().equals(te)) { b.performClick(); break; }
                }
                assertFalse(game.findViewById(R.id.bnt_next).isEnabled());
                // Advances the looper clock by 1500 ms so any delayed work from the wrong answer
                // runs before the right one is clicked.
                ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
            }
            answer(game, ids, te).performClick();
            // Only a right answer enables next, which moves on; after the sixth round the result
            // dialog is shown.
            assertTrue(game.findViewById(R.id.bnt_next).isEnabled());
            game.findViewById(R.id.bnt_next).performClick();
        }
        assertEquals("5", text(game, R.id.bnt_dung));
        assertEquals("1", text(game, R.id.bnt_sai));
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("True : 5 , Flase : 1", ((TextView) result.findViewById(R.id.txtKetQua)).getText().toString());
        // The progress bar holds the count of right answers, 5 here.
        assertEquals(5, ((ProgressBar) result.findViewById(R.id.progressBar2)).getProgress());

        result.findViewById(R.id.bntMoreApp).performClick();
        assertEquals(pMoreApp.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        game.findViewById(R.id.bnt_game).performClick();
        // bnt_game starts a new quiz, so the right count reads 0 again.
        assertEquals("0", text(game, R.id.bnt_dung));
    }

    @Test
    public void listeningQuizPlaysTheWordAndColoursTheAnswer() throws Exception {
        // Created before the game so its media listener records the first word's sound too.
        Sounds sounds = new Sounds();
        Intent intent = new Intent(app, pGame2.class).putExtra("Chu_De", "animals");
        pGame2 game = Robolectric.buildActivity(pGame2.class, intent).setup().get();
        int[] ids = {R.id.bntA, R.id.bntB, R.id.bntC, R.id.bntD};
        for (int round = 0; round < 8; round++) {
            cTuVung word = asked(game);
            // The last sound played each round must be the asked word's US recording.
            assertEquals(Sounds.of(word.CO, true), sounds.last());
            Button right = null;
            for (int id : ids) {
                Button b = game.findViewById(id);
                // Answer buttons start blank; a click reveals the word on that button.
                assertEquals("", b.getText().toString());
                b.performClick();
                if (b.getText().toString().equals(word.TE)) right = b;
                else b.performClick();
                if (right != null) break;
            }
            assertEquals(R.drawable.bg_bnt_game_xanh, shadowOf(right.getBackground()).getCreatedFromResId());
            game.findViewById(R.id.bnt_next).performClick();
        }
        int right = Integer.parseInt(text(game, R.id.bnt_dung));
        // Which buttons get tried first varies by round, so only the total of 8 answers is fixed.
        assertEquals(8, right + Integer.parseInt(text(game, R.id.bnt_sai)));
        assertEquals("True : " + right + " , Flase : " + (8 - right),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtKetQua)).getText().toString());
    }

    @Test
    public void moreAppsListsEveryAppWithItsPictureAndOpensItsLink() throws Exception {
        pMoreApp more = Robolectric.buildActivity(pMoreApp.class).setup().get();
        GridView grid = more.findViewById(R.id.gridview);
        // Creates the grid's child views so getChildAt works without a layout pass.
        shadowOf(grid).populateItems();
        assertEquals(new myTool(app).GetMoreApps().size(), grid.getCount());
        // Pictures appear asynchronously, so this polls up to 100 times, 20 ms apart, about 2 s,
        // idling the looper until the second cell has a drawable.
        for (int i = 0; i < 100 && ((ImageView) grid.getChildAt(1)).getDrawable() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(((ImageView) grid.getChildAt(0)).getDrawable());
        assertNotNull(((ImageView) grid.getChildAt(1)).getDrawable());
        shadowOf(grid).performItemClick(1);
        Intent view = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The started intent must carry the second entry's link as its data.
        assertEquals(new myTool(app).GetMoreApps().get(1).UrlApp, view.getDataString());
    }

    @Test
    public void quizOfTwentyOneWordsAsksAnyWordInRandomOrder() {
        List<cTuVung> words = new Data(app).get_tuvungs("fruits_vegetables");
        // Twenty-one words, one more than the 20 a game keeps, so each game leaves one out.
        assertEquals(21, words.size());
        boolean lastAsked = false, shuffled = false;
        // Up to 200 games: passes once some game has asked fv21, the 21st word, and some game's
        // order differs from both in-order 20-word slices.
        for (int i = 0; i < 200 && !(lastAsked && shuffled); i++) {
            cGame game = new cGame(new java.util.ArrayList<>(words));
            assertEquals(20, game.Size);
            for (cTuVung w : game.TuVungs) lastAsked |= w.CO.equals("fv21");
            shuffled |= !game.TuVungs.equals(words.subList(0, 20)) && !game.TuVungs.equals(words.subList(1, 21));
        }
        assertTrue(lastAsked);
        assertTrue(shuffled);
    }
}
