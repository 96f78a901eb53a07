/*
 * Tests the in-game hint and dictionary icons through GameDriver, which taps HUD sprites by
 * texture and reads HUD text by position. The hint count lives in the "WordSuggestion" int in the
 * "hint_prefs" preferences. Using a hint spends one, and watching a video earns one before
 * revealing, so either way the HUD shows the first valid word at y 1070. The hint dialog changes
 * with the count and the network: with no hints left, only OK shows when offline, and only the
 * video when online. The dictionary check polls until the home screen's background fill of the
 * word database has rows, then compares against the shipped meanings file.
 */
package com.zalmemex.wordchain;

import static com.zalmemex.wordchain.GameDriver.firstWord;
import static com.zalmemex.wordchain.GameDriver.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.zalmemex.commonandroid.sharedpref.SharedPrefUtil;
import com.zalmemex.wordchain.manager.ResourcesManager;
import com.zalmemex.wordchain.provider.SQLiteDictionaryWordDbHelper;

import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class GameHintsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void hintIconOffersHintAndVideoUseHintRevealsAndSpendsWatchVideoEarnsAndReveals() {
        GameDriver g = GameDriver.start();
        g.tapIcon(ResourcesManager.getInstance().getHintsIcon());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The neutral button shows the starting count of ten.
        assertEquals("Use Hint(10)", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText());
        assertEquals("Watch Video", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        String time = g.hudText(100, 20);
        idle(2);
        // The clock does not move while the hint dialog is open.
        assertEquals(time, g.hudText(100, 20));
        // Read before the click, since the hint reveals this same first valid word.
        String expected = firstWord().getWord();
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle(1);
        assertEquals(expected, hintText(g));
        assertEquals(9, hints());
        // One second after the dialog closes, the clock has resumed from 02:00.
        assertEquals("01:59", g.hudText(100, 20));

        g.formWord();
        // Forming the word clears the shown hint.
        assertEquals("", hintText(g));
        expected = firstWord().getWord();
        g.tapIcon(ResourcesManager.getInstance().getHintsIcon());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1);
        assertEquals(expected, hintText(g));
        // The video earns one hint and the reveal spends it, so the count stays at 9.
        assertEquals(9, hints());
    }

    @Test
    public void hintDialogWithoutHintsOffersOnlyOkWithoutAdOrOnlyTheVideo() {
        // Zero hints, and no active network below, gives the dialog with OK only.
        SharedPrefUtil.putInt(app, "hint_prefs", "WordSuggestion", 0);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        GameDriver g = GameDriver.start();
        g.tapIcon(ResourcesManager.getInstance().getHintsIcon());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.no_hints_remaining_title), shadowOf(dialog).getTitle().toString());
        assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The first game is torn down so the next start builds a new activity.
        g.controller.pause().stop().destroy();

        // The saved network is restored, so the video option comes back.
        shadowOf(cm).setActiveNetworkInfo(network);
        g = GameDriver.start();
        g.tapIcon(ResourcesManager.getInstance().getHintsIcon());
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Watch Video", shadowOf(dialog).getTitle().toString());
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
    }

    @Test
    public void dictionaryIconShowsTheMeaningOfTheLastFormedWord() throws Exception {
        // The home screen fills the dictionary database in the background before any game.
        SQLiteDatabase db = new SQLiteDictionaryWordDbHelper(app).getWritableDatabase();
        // Polls at most 500 times, 20 ms apart (about 10 s), until dict_words has rows.
        for (int i = 0; i < 500 && DatabaseUtils.queryNumEntries(db, "dict_words") == 0; i++) {
            Thread.sleep(20);
        }
        GameDriver g = GameDriver.start();
        g.tapIcon(ResourcesManager.getInstance().getDictionaryIcon());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // No word has been formed yet, so the dialog only asks for one.
        assertEquals("Please form a word to see it's meaning", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();

        idle(2);
        String word = g.formWord();
        g.tapIcon(ResourcesManager.getInstance().getDictionaryIcon());
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The title keeps the first letter and lowercases the rest, e.g. "TILES" gives "Tiles".
        assertEquals(word.charAt(0) + word.substring(1).toLowerCase(), shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith(" - " + firstMeaning(word.toLowerCase()) + "\n"));
    }

    private static String firstMeaning(String word) throws Exception {
        byte[] tab = GameHintsTest.class.getResourceAsStream("/dict/word_meanings.tab").readAllBytes();
        for (String line : new String(tab).split("\n")) {
            if (line.startsWith(word + "\t")) {
                // Each line is the word, a tab, then meanings; the part before the first '#' or
                // ';' is taken, so "cat\tsmall animal;pet" gives "small animal".
                return line.split("\t")[1].split("[#;]")[0];
            }
        }
        throw new AssertionError("no meaning for " + word);
    }

    private int hints() {
        return SharedPrefUtil.getInt(app, "hint_prefs", "WordSuggestion");
    }

    private static String hintText(GameDriver g) {
        for (Entity e : GameDriver.children(g.camera().getHUD())) {
            // The hint text is the HUD text at y 1070.
            if (e instanceof Text && e.getY() == 1070) {
                return ((Text) e).getText().toString();
            }
        }
        throw new AssertionError();
    }
}
