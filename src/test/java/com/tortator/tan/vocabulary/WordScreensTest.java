/*
 * Robolectric tests for the word list (pNote), its word and report dialogs, the picture grid
 * (pImage), the search screen (pSearch) and the listening quiz (pGame2), mostly on the "animals"
 * topic. Before each test, setUp writes language "vi" and builds the topic list, because that list
 * sets the language of the screens opened later. Likes and saved meanings outlive the activity
 * that made them, so the tests check them by building fresh screens and reading them back.
 */
package com.tortator.tan.vocabulary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tortator.tan.vocabulary.Class.myTool;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class WordScreensTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        new myTool(app).WriteNgonNgu("vi");
        // The topic list sets the language of the screens that it opens.
        Robolectric.buildActivity(pChuDe.class).setup();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Returns the first populated row whose txt_name equals te, or null when none does; a null row
     * then fails the test with a NullPointerException at its first findViewById.
     */
    private static View row(ListView list, String te) {
        shadowOf(list).populateItems();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.txt_name).equals(te)) return list.getChildAt(i);
        }
        return null;
    }

    /**
     * Builds a new pNote on every call, so a second call shows only what the first one stored.
     */
    private pNote wordList() {
        Intent intent = new Intent(app, pNote.class).putExtra("Chu_De", "animals");
        return Robolectric.buildActivity(pNote.class, intent).setup().get();
    }

    @Test
    public void wordListLikesPlaysAndShowsTheWordDialog() throws Exception {
        Sounds sounds = new Sounds();
        pNote note = wordList();
        ListView list = note.findViewById(R.id.listViewNote);
        View dog = row(list, "dog");
        assertEquals("con chó", text(dog, R.id.txt_nghia));
        assertEquals("/dɔːɡ/", text(dog, R.id.txt_phiem_am));
        dog.findViewById(R.id.bnt_sound).performClick();
        // The dog's sound is "an02", the same code that the report mail ends with.
        assertEquals(Sounds.of("an02", true), sounds.last());
        dog.findViewById(R.id.bnt_like).performClick();
        // Dog is found by name before the like, and after the like a fresh list puts it at child
        // 0.
        ListView again = wordList().findViewById(R.id.listViewNote);
        shadowOf(again).populateItems();
        assertEquals("dog", text(again.getChildAt(0), R.id.txt_name));

        dog.findViewById(R.id.bnt_anh).performClick();
        Dialog word = ShadowDialog.getLatestDialog();
        assertEquals("dog", text(word.getWindow().getDecorView(), R.id.textViewTen));
        assertEquals("con chó", text(word.getWindow().getDecorView(), R.id.txtNghia));
        // Creates a TextToSpeech; the test then calls its init listener with SUCCESS, and only
        // after that is the example sentence spoken in UK English.
        word.findViewById(R.id.imageButton3).performClick();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("The dog barks at night.", shadowOf(tts).getLastSpokenText());
        assertEquals(java.util.Locale.UK, shadowOf(tts).getCurrentLanguage());
    }

    @Test
    public void reportSavesTheMeaningAndMailsIt() throws Exception {
        pNote note = wordList();
        View dog = row(note.findViewById(R.id.listViewNote), "dog");
        // Liked before reporting, so the rebuilt list below can show that saving a meaning leaves
        // the like in place.
        dog.findViewById(R.id.bnt_like).performClick();
        dog.findViewById(R.id.bnt_report).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        EditText meaning = report.findViewById(R.id.editTextTen);
        assertEquals("con chó", meaning.getText().toString());
        // A meaning of only spaces is refused: the dialog stays open and no mail activity starts.
        meaning.setText("  ");
        report.findViewById(R.id.bntSave).performClick();
        assertTrue(report.isShowing());
        assertNull(shadowOf(note).getNextStartedActivity());

        // Longer than one 100-character chunk of the file that keeps it.
        String mine = "chó nhà, loài vật nuôi trung thành sống cùng người, canh giữ nhà và sủa khi có người lạ tới gần cổng vào ban đêm";
        // The spaces around the text are trimmed, so the mail, the word screen and the quiz all
        // show mine without them.
        meaning.setText(" " + mine + " ");
        report.findViewById(R.id.bntSave).performClick();
        Intent mail = shadowOf(note).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // Mail body layout is "<word> : <meaning>", a blank line, then "Code:" and the word's
        // code.
        assertEquals("dog : " + mine + "\n\nCode:an02", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(report.isShowing());

        // The saved meaning and the word's like are kept apart: dog stays liked and first.
        ListView again = wordList().findViewById(R.id.listViewNote);
        shadowOf(again).populateItems();
        assertEquals("dog", text(again.getChildAt(0), R.id.txt_name));

        // The word screen shows the whole saved meaning, and a word's recorded view is no meaning.
        Intent intent = new Intent(app, MainTuVung.class).putExtra("Chu_De", "animals");
        MainTuVung words = Robolectric.buildActivity(MainTuVung.class, intent).setup().get();
        ViewPager pager = words.findViewById(R.id.view_pager);
        pager.setCurrentItem(1);
        assertEquals(mine, text(words.getWindow().getDecorView(), R.id.txt_nghia));
        pager.setCurrentItem(0);
        // Cat at position 0 was shown when the screen opened, yet it keeps its own meaning instead
        // of any saved one.
        assertEquals("con mèo", text(words.getWindow().getDecorView(), R.id.txt_nghia));

        // The listening quiz shows the saved meaning for that word.
        intent = new Intent(app, pGame2.class).putExtra("Chu_De", "animals");
        pGame2 game = Robolectric.buildActivity(pGame2.class, intent).setup().get();
        int[] ids = {R.id.bntA, R.id.bntB, R.id.bntC, R.id.bntD};
        // Each round clicks A to D in turn, stopping as soon as next becomes enabled after an
        // accepted answer, then moves on, until the word asked has code an02.
        while (!QuizTest.asked(game).CO.equals("an02")) {
            for (int id : ids) {
                if (game.findViewById(R.id.bnt_next).isEnabled()) break;
                game.findViewById(id).performClick();
            }
            game.findViewById(R.id.bnt_next).performClick();
        }
        game.findViewById(R.id.bnt_chitiet).performClick();
        assertEquals(mine, text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.txtNghia));
    }

    @Test
    public void pictureGridOpensWordsAndSwitchesTopic() throws Exception {
        Sounds sounds = new Sounds();
        Intent intent = new Intent(app, pImage.class).putExtra("Chu_De", "animals").putExtra("Name_Chu_De", "Animals");
        pImage grid = Robolectric.buildActivity(pImage.class, intent).setup().get();
        GridView pictures = grid.findViewById(R.id.gridview);
        // The animals topic holds 8 pictures, and item 1 is the dog; opening it also starts the
        // dog's sound.
        assertEquals(8, pictures.getCount());
        shadowOf(pictures).populateItems();
        shadowOf(pictures).performItemClick(1);
        assertEquals("dog", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.textViewTen));
        assertEquals("con chó", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.txtNghia));
        assertEquals(Sounds.of("an02", true), sounds.last());

        Button topic = grid.findViewById(R.id.bnt_chude);
        topic.performClick();
        ListView topics = ShadowDialog.getLatestDialog().findViewById(R.id.list_view_chude);
        shadowOf(topics).populateItems();
        assertEquals(3, topics.getCount());
        // Picking the third of 3 topics reloads the same grid in place with 6 pictures and
        // relabels the button.
        shadowOf(topics).performItemClick(2);
        assertEquals(6, pictures.getCount());
        assertEquals("Colors", topic.getText().toString());
    }

    @Test
    public void searchFiltersAllTopicsAsYouTypeAndShowsTheWordDialog() {
        pSearch search = Robolectric.buildActivity(pSearch.class).setup().get();
        ListView list = search.findViewById(R.id.listViewNote);
        // Every word of all three topics: 8 animals, 21 fruits and vegetables and 6 colours make
        // 35.
        assertEquals(35, list.getCount());
        ((SearchView) search.findViewById(R.id.search)).setQuery("Ca", false);
        shadowOf(list).populateItems();
        // setQuery with submit false still filters, so matching follows the typed text; "Ca" finds
        // lower-case "cat", so case is ignored.
        assertEquals(3, list.getCount());
        assertEquals("cat", text(list.getChildAt(0), R.id.txt_name));
        assertEquals("con mèo", text(list.getChildAt(0), R.id.txt_nghia));
        assertEquals("carrot", text(list.getChildAt(1), R.id.txt_name));
        assertEquals("cabbage", text(list.getChildAt(2), R.id.txt_name));
        list.getChildAt(0).findViewById(R.id.bnt_anh).performClick();
        assertEquals("con mèo", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.txtNghia));

        // A query that matches nothing empties the list, and clearing the box shows every word again.
        ((SearchView) search.findViewById(R.id.search)).setQuery("xyz", false);
        // getCount reads the adapter, so no populate step is needed to see an empty result.
        assertEquals(0, list.getCount());
        ((SearchView) search.findViewById(R.id.search)).setQuery("", false);
        assertEquals(35, list.getCount());
    }
}
