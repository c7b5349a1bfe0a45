/*
 * Robolectric tests of the language picker and the topic list pChuDe: translated names and counts
 * in rows, the buttons that open each screen for a topic, a liked topic moving to the top, toolbar
 * and exit-dialog actions, the network check before a language change, and settings stored at each
 * click. Rows are read after populateItems creates the list's child views, and each started intent
 * is consumed once from the activity's shadow.
 */
package com.tortator.tan.vocabulary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.tortator.tan.vocabulary.Class.Info_nhom;
import com.tortator.tan.vocabulary.Class.cSetting;
import com.tortator.tan.vocabulary.Class.myTool;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TopicListTest {
    private Application app;
    private myTool tool;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Built on the Application so the test writes and reads the same stored language and topic
        // info that the screens use.
        tool = new myTool(app);
    }

    private static View row(pChuDe topics, int position) {
        ListView list = topics.findViewById(R.id.list_view_chude);
        // Creates the list's child views so getChildAt returns rows without a layout pass;
        // positions follow the adapter's order.
        shadowOf(list).populateItems();
        return list.getChildAt(position);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static Intent next(pChuDe topics) {
        // Consumes and returns the next started intent, or null when the screen started none,
        // which the network check relies on.
        return shadowOf(topics).getNextStartedActivity();
    }

    @Test
    public void languagePickerStoresTheChoiceAndLoadsItsTranslations() {
        pNgonNgu picker = Robolectric.buildActivity(pNgonNgu.class).setup().get();
        // With nothing selected, the next button only toasts and starts nothing.
        picker.findViewById(R.id.imageButtonTrangNgonNgu).performClick();
        assertEquals("Please Select Your Language!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(picker).getNextStartedActivity());

        ListView list = picker.findViewById(R.id.listViewNgonNgu);
        shadowOf(list).populateItems();
        assertEquals("Français", text(list.getChildAt(1), R.id.txtName));
        // Picking row 1, French, stores code fr and loads that language's meanings into Globals,
        // so animals reads Animaux.
        shadowOf(list).performItemClick(1);
        assertEquals("fr", tool.GetCodeNgonNgu());
        assertEquals("Animaux", ((Globals) app).get_nghia("animals"));
        picker.findViewById(R.id.imageButtonTrangNgonNgu).performClick();
        assertEquals(pChuDe.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rowsShowTranslatedTopicsAndOpenEachScreen() {
        tool.WriteNgonNgu("vi");
        pChuDe topics = Robolectric.buildActivity(pChuDe.class).setup().get();
        View animals = row(topics, 0);
        assertEquals("Động vật", text(animals, R.id.txt_name));
        // Reads as learned over total: no animals word has been learned yet, and the topic has 8
        // words.
        assertEquals("0/8", text(animals, R.id.txt_count));

        // Paired by index with screens: the picture and word buttons both open MainTuVung, and
        // every started intent must carry the topic code animals.
        int[] buttons = {R.id.bnt_anh, R.id.bnt_tuvung, R.id.bnt_game1, R.id.bnt_game2, R.id.bnt_like, R.id.bnt_image};
        Class<?>[] screens = {MainTuVung.class, MainTuVung.class, pGame1.class, pGame2.class, pNote.class, pImage.class};
        for (int i = 0; i < buttons.length; i++) {
            animals.findViewById(buttons[i]).performClick();
            Intent intent = next(topics);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals("animals", intent.getStringExtra("Chu_De"));
        }
        ListView list = topics.findViewById(R.id.list_view_chude);
        // A tap on row 2 itself opens a screen for the colors topic.
        shadowOf(list).performItemClick(2);
        assertEquals("colors", next(topics).getStringExtra("Chu_De"));
    }

    @Test
    public void likeOfALongNamedTopicPersistsAndMovesItFirst() {
        tool.WriteNgonNgu("vi");
        pChuDe topics = Robolectric.buildActivity(pChuDe.class).setup().get();
        // Likes the second row, the fruits and vegetables topic, whose Vietnamese name is the long
        // one.
        row(topics, 1).findViewById(R.id.icon_like).performClick();

        // A fresh screen must read the like back from storage and sort the liked topic to row 0.
        topics = Robolectric.buildActivity(pChuDe.class).setup().get();
        assertEquals("Trái cây và rau củ", text(row(topics, 0), R.id.txt_name));
        // Read back with the topic code, the English name and its 21 words; the stored entry must
        // be liked and keep the English name.
        Info_nhom stored = tool.get_info_nhom("fruits_vegetables", "Fruits and Vegetables", 21);
        assertTrue(stored.is_like);
        assertEquals("Fruits and Vegetables", stored.Name);
    }

    @Test
    public void toolbarOpensItsScreensAndLanguageNeedsNetwork() {
        tool.WriteNgonNgu("vi");
        pChuDe topics = Robolectric.buildActivity(pChuDe.class).setup().get();
        topics.findViewById(R.id.imageButtonMuaQuangCao).performClick();
        assertEquals(pMuaQC.class.getName(), next(topics).getComponent().getClassName());
        topics.findViewById(R.id.bntSearch).performClick();
        assertEquals(pSearch.class.getName(), next(topics).getComponent().getClassName());
        topics.findViewById(R.id.imgbntShare).performClick();
        // Share starts a chooser; the shared text sits in the chooser's wrapped intent.
        Intent share = next(topics).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Free Apps to Learn English Faster!"));
        topics.findViewById(R.id.imgbntRate).performClick();
        // Rate opens this package's store page through a market link.
        assertEquals("market://details?id=com.tortator.tan.vocabulary", next(topics).getDataString());

        topics.findViewById(R.id.bntChonNgonNgu).performClick();
        assertEquals(pNgonNgu.class.getName(), next(topics).getComponent().getClassName());
        // Marks every network disconnected, after which the language button only toasts and starts
        // nothing.
        for (NetworkInfo network : app.getSystemService(ConnectivityManager.class).getAllNetworkInfo())
            shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        topics.findViewById(R.id.bntChonNgonNgu).performClick();
        assertNull(next(topics));
        assertEquals("Must connect to the network to change the language!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsDialogStoresEachChangeAtOnce() {
        tool.WriteNgonNgu("vi");
        pChuDe topics = Robolectric.buildActivity(pChuDe.class).setup().get();
        topics.findViewById(R.id.imgSetting).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Each click is stored at once: sound off, UK voice and random order are read back by a
        // new cSetting while the dialog is still open.
        dialog.findViewById(R.id.imageButtonPlayAmThanh).performClick();
        dialog.findViewById(R.id.imageButtonPhatUk).performClick();
        dialog.findViewById(R.id.imageButtonPhatRanDom).performClick();
        cSetting stored = new cSetting(app);
        assertFalse(stored.isPlaySound);
        assertFalse(stored.isPlayUs);
        assertTrue(stored.isPlayRandom);
        // The sound button must now show the icon_u_sound drawable.
        assertEquals(R.drawable.icon_u_sound, shadowOf(((ImageButton) dialog.findViewById(R.id.imageButtonPlayAmThanh)).getDrawable()).getCreatedFromResId());

        // Reset stores sound on, US voice and in-order play again, and redraws the random button's
        // icon.
        dialog.findViewById(R.id.buttonReset).performClick();
        stored = new cSetting(app);
        assertTrue(stored.isPlaySound);
        assertTrue(stored.isPlayUs);
        assertFalse(stored.isPlayRandom);
        assertEquals(R.drawable.icon_u_random, shadowOf(((ImageButton) dialog.findViewById(R.id.imageButtonPhatRanDom)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void backOpensTheExitDialog() {
        tool.WriteNgonNgu("vi");
        pChuDe topics = Robolectric.buildActivity(pChuDe.class).setup().get();
        // Back opens the exit dialog instead of finishing, which isFinishing confirms at the end.
        topics.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The test expects imgClickRate to start a chooser and imgClickShare to open the market
        // link.
        dialog.findViewById(R.id.imgClickRate).performClick();
        assertEquals(Intent.ACTION_CHOOSER, next(topics).getAction());
        dialog.findViewById(R.id.imgClickShare).performClick();
        assertEquals("market://details?id=com.tortator.tan.vocabulary", next(topics).getDataString());
        dialog.findViewById(R.id.bntMoreApp).performClick();
        assertEquals(Intent.ACTION_CHOOSER, next(topics).getAction());

        ShortcutManager shortcuts = app.getSystemService(ShortcutManager.class);
        shadowOf(shortcuts).setIsRequestPinShortcutSupported(true);
        // button12 pins one shortcut once pinning is supported; button17 starts an intent in the
        // home category while the topic list stays open.
        dialog.findViewById(R.id.button12).performClick();
        assertEquals(1, shortcuts.getPinnedShortcuts().size());
        dialog.findViewById(R.id.button17).performClick();
        assertTrue(next(topics).hasCategory(Intent.CATEGORY_HOME));
        assertFalse(topics.isFinishing());
    }
}
