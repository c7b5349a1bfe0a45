/*
 * Runs the topic list and the word pager under Robolectric. It checks that paging, the jump dialog
 * and the sound button show the right word, counter and sound, and that the stored learned count
 * grows once per new word. Language "vi" is written through myTool before any screen is built. The
 * topic list is opened first and one of its rows is kept for later. MainTuVung then opens on the
 * "fruits_vegetables" topic, and a like on the kept row afterwards stores the topic, which a
 * freshly built topic list reads back.
 */
package com.tortator.tan.vocabulary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tortator.tan.vocabulary.Class.Info_nhom;
import com.tortator.tan.vocabulary.Class.myTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class WordLearningTest {

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * populateItems makes the ListView create its child rows, so getChildAt can return the row at
     * that child index instead of null.
     */
    private static View topicRow(pChuDe topics, int position) {
        ListView list = topics.findViewById(R.id.list_view_chude);
        shadowOf(list).populateItems();
        return list.getChildAt(position);
    }

    @Test
    public void pagesThroughTheTopicAndCountsNewWordsOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        myTool tool = new myTool(app);
        tool.WriteNgonNgu("vi");
        Sounds sounds = new Sounds();
        pChuDe topics = Robolectric.buildActivity(pChuDe.class).setup().get();
        // Kept from a list built before any word is seen, so the later like click exercises an
        // adapter that was populated before the learning happened.
        View row = topicRow(topics, 1);

        Intent intent = new Intent(app, MainTuVung.class).putExtra("Chu_De", "fruits_vegetables");
        MainTuVung a = Robolectric.buildActivity(MainTuVung.class, intent).setup().get();
        assertEquals("apple", text(a.getWindow().getDecorView(), R.id.txt_name));
        assertEquals("quả táo", text(a.getWindow().getDecorView(), R.id.txt_nghia));
        assertEquals("/ˈæpəl/", text(a.getWindow().getDecorView(), R.id.txt_phiem_am));
        // The counter is the page position plus one over the topic's 21 words, so position 0 shows
        // "1/21".
        assertEquals("1/21", text(a.getWindow().getDecorView(), R.id.txt_count));
        assertEquals(Sounds.of("fv01", true), sounds.last());
        assertTrue(sounds.players.get(0).isPlaying());

        ViewPager pager = a.findViewById(R.id.view_pager);
        pager.setCurrentItem(1);
        assertEquals("2/21", text(a.getWindow().getDecorView(), R.id.txt_count));
        a.findViewById(R.id.bnt_goto).performClick();
        ListView entries = ShadowDialog.getLatestDialog().findViewById(R.id.listViewNgonNgu);
        shadowOf(entries).populateItems();
        // The second jump entry reads "20 +", and clicking it lands on the 21st and last word, as
        // the "21/21" check below shows.
        assertEquals("20 +", text(entries.getChildAt(1), R.id.textView4));
        shadowOf(entries).performItemClick(1);
        assertEquals("21/21", text(a.getWindow().getDecorView(), R.id.txt_count));
        assertEquals("garlic", text(a.getWindow().getDecorView(), R.id.txt_name));
        a.findViewById(R.id.bnt_sound).performClick();
        assertEquals(Sounds.of("fv21", true), sounds.last());
        // Each sound starts, and the one before it is released.
        int last = sounds.players.size() - 1;
        assertTrue(sounds.players.get(last).isPlaying());
        // subList(0, last) leaves out the newest player, so every earlier player must have reached
        // END.
        for (MediaPlayer player : sounds.players.subList(0, last)) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        }
        // Back on apple: the words seen are apple, the word at position 1 and garlic, so the
        // stored count must be 3 and not 4.
        pager.setCurrentItem(0);

        // Three new words, the first one seen twice. The list opened before keeps them on a like.
        row.findViewById(R.id.icon_like).performClick();
        // Read back with the topic key, its English name and its 21-word total.
        Info_nhom stored = tool.get_info_nhom("fruits_vegetables", "Fruits and Vegetables", 21);
        assertTrue(stored.is_like);
        assertEquals(3, stored.count_learn);
        topics = Robolectric.buildActivity(pChuDe.class).setup().get();
        // The liked topic was child 1 before the like and is child 0 now, shown under its "vi"
        // name.
        assertEquals("Trái cây và rau củ", text(topicRow(topics, 0), R.id.txt_name));
        assertEquals("3/21", text(topicRow(topics, 0), R.id.txt_count));
    }
}
