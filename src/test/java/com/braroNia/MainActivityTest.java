/*
 * Tests the guessing game through its buttons, as a player would use them. play() goes through
 * Index with a saved nickname, so MainActivity receives the Intent that Index really sends.
 * candidate and spell tap candidate buttons by their text. The expectations rest on row 0 being
 * 下輩子 with 1.mp3, row 1 being 不該 with 2.mp3, and on the coins shown: 200 at the start and 205
 * after one pass.
 */
package com.braroNia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTest {
    private static ActivityController<MainActivity> play() {
        // The saved name makes the play button skip the nickname dialog.
        context().getSharedPreferences("DATA_FILE_NAME", Context.MODE_PRIVATE).edit().putString("name", "小明").commit();
        Index index = Robolectric.buildActivity(Index.class).setup().get();
        index.findViewById(R.id.index_play).performClick();
        return Robolectric.buildActivity(MainActivity.class, shadowOf(index).getNextStartedActivity()).setup();
    }

    private static ViewGroup view(MainActivity game, int id) {
        return (ViewGroup) game.findViewById(id);
    }

    private static String text(MainActivity game, int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    /**
     * Only visible buttons count, because used candidates are hidden and the same character can
     * appear on more than one button. An AssertionError is thrown when none matches.
     */
    private static Button candidate(MainActivity game, String word) {
        ViewGroup words = view(game, R.id.main_words);
        for (int i = 0; i < words.getChildCount(); i++) {
            Button button = (Button) words.getChildAt(i);
            if (button.getVisibility() == View.VISIBLE && button.getText().toString().equals(word)) {
                return button;
            }
        }
        throw new AssertionError("no candidate " + word);
    }

    /**
     * Each character taps one candidate, so the slots fill from left to right.
     */
    private static void spell(MainActivity game, String title) {
        for (char c : title.toCharArray()) {
            candidate(game, String.valueOf(c)).performClick();
        }
    }

    @Test
    public void rightTitlePassesLevelAndLoadsNext() throws Exception {
        MainActivity game = play().get();
        assertPlayer(State.STARTED, "1.mp3");
        assertEquals("第 1 關", text(game, R.id.main_level));
        assertEquals("金幣：200", text(game, R.id.main_coins));
        // Three slots for 下輩子, and 24 candidates.
        assertEquals(3, view(game, R.id.main_slots).getChildCount());
        assertEquals(24, view(game, R.id.main_words).getChildCount());
        spell(game, "下輩子");
        SharedPreferences data = context().getSharedPreferences("DATA_FILE_NAME", Context.MODE_PRIVATE);
        assertEquals(1, data.getInt("level", -1));
        // Passing adds 5 coins, 200 to 205, and both the level and the coins are already saved
        // before the dialog is answered.
        assertEquals(205, data.getInt("coins", -1));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("下輩子"));
        // The dialog's button loads the next level. Idling the looper lets the dismiss and
        // loadLevel run before the checks.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertPlayer(State.STARTED, "2.mp3");
        assertEquals("第 2 關", text(game, R.id.main_level));
        assertEquals("金幣：205", text(game, R.id.main_coins));
        // Two slots for 不該.
        assertEquals(2, view(game, R.id.main_slots).getChildCount());
        spell(game, "不該");
        assertEquals(2, data.getInt("level", -1));
    }

    @Test
    public void wrongTitleWarnsAndSlotsGiveCharactersBack() {
        MainActivity game = play().get();
        ViewGroup words = view(game, R.id.main_words);
        Button first = null;
        // Scans for the first candidate whose character is not in the title, so that the spelling
        // below is wrong.
        for (int i = 0; first == null; i++) {
            Button button = (Button) words.getChildAt(i);
            if (!"下輩子".contains(button.getText())) {
                first = button;
            }
        }
        first.performClick();
        // This fills slots 1 and 2 after the wrong character in slot 0. With every slot full the
        // toast appears and no level is saved.
        spell(game, "輩子");
        assertEquals("答案錯誤，請再試一次！", ShadowToast.getTextOfLatestToast());
        assertFalse(context().getSharedPreferences("DATA_FILE_NAME", Context.MODE_PRIVATE).contains("level"));
        Button slot = (Button) view(game, R.id.main_slots).getChildAt(0);
        assertEquals(first.getText(), slot.getText());
        assertEquals(View.INVISIBLE, first.getVisibility());
        // Clearing slot 0 shows its candidate again. 下 then goes into slot 0 as the first empty
        // slot, completing 下輩子 and saving level 1.
        slot.performClick();
        assertEquals("", slot.getText().toString());
        assertEquals(View.VISIBLE, first.getVisibility());
        spell(game, "下");
        assertEquals(1, context().getSharedPreferences("DATA_FILE_NAME", Context.MODE_PRIVATE).getInt("level", -1));
    }

    @Test
    public void nextStartResumesSavedLevelAndCoins() throws Exception {
        // Level 5 with 300 coins shows the sixth level, uses row 5's title length for the slots
        // and plays 6.mp3. Pausing then stops it.
        save("level", 5);
        save("coins", 300);
        ActivityController<MainActivity> controller = play();
        MainActivity game = controller.get();
        assertEquals("第 6 關", text(game, R.id.main_level));
        assertEquals("金幣：300", text(game, R.id.main_coins));
        assertEquals(Const.SONG_INFO[5][Const.INDEX_SONG_NAME].length(), view(game, R.id.main_slots).getChildCount());
        assertPlayer(State.STARTED, "6.mp3");
        controller.pause();
        assertPlayer(State.STOPPED, "6.mp3");
    }

    @Test
    public void levelPastLastRowSaysAllPassed() throws Exception {
        // A level equal to the row count shows the all-passed text with no buttons, and the shared
        // player is not playing.
        save("level", Const.SONG_INFO.length);
        MainActivity game = play().get();
        assertEquals("恭喜！您已通過所有關卡", text(game, R.id.main_level));
        assertEquals(0, view(game, R.id.main_slots).getChildCount());
        assertEquals(0, view(game, R.id.main_words).getChildCount());
        assertNotEquals(State.STARTED, shadowOf(MyPlayer.mMusicMediaPlayer).getState());
    }
}
