/*
 * Tests the start screen Index. On start it copies the saved stare, mo and name into Const, starts
 * 000.mp3 and loads an interstitial. Play asks for a nickname only when none is saved, and then
 * opens MainActivity. The other buttons open the market page, GameIndex, the about dialog and the
 * good web page. Each test builds a fresh Index.
 */
package com.braroNia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;

public class IndexTest extends AppTest {
    private static Index start() {
        return Robolectric.buildActivity(Index.class).setup().get();
    }

    /**
     * Taps play, types into the EditText of the latest AlertDialog and confirms it. Idling the
     * main looper lets work posted by the click finish before the assertions run.
     */
    private static void enterName(Index index, String name) {
        index.findViewById(R.id.index_play).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edittext)).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startLoadsSettingsPlaysMusicAndLoadsAd() throws Exception {
        // These three settings are saved before the start to show that Index reads them into the
        // Const statics.
        context().getSharedPreferences("DATA_FILE_NAME", Context.MODE_PRIVATE).edit()
                .putBoolean("stare", true).putBoolean("mo", true).putString("name", "小明").commit();
        Index index = start();
        assertTrue(Const.STARE);
        assertTrue(Const.MO);
        assertEquals("小明", Const.NAME);
        assertPlayer(State.STARTED, "000.mp3");
        // interstitial is read directly from the activity, so it has to stay reachable from this
        // package.
        assertTrue(index.interstitial.isLoaded());
    }

    @Test
    public void playAsksForNicknameAndRejectsEmptyOrSymbols() {
        Index index = start();
        // An empty name and one with a symbol both get the same toast, and neither saves a name
        // nor starts an activity. enterName taps play again each round, so the dialog is asked for
        // afresh.
        for (String bad : new String[]{"", "小明!"}) {
            enterName(index, bad);
            assertEquals("不允許输入特殊符號！", ShadowToast.getTextOfLatestToast());
            assertFalse(context().getSharedPreferences("DATA_FILE_NAME", Context.MODE_PRIVATE).contains("name"));
            assertNull(shadowOf(index).getNextStartedActivity());
        }
        // A valid name is saved and copied into Const.NAME, MainActivity starts, Index finishes,
        // and the interstitial no longer reports loaded.
        enterName(index, "小明");
        assertEquals("小明", context().getSharedPreferences("DATA_FILE_NAME", Context.MODE_PRIVATE).getString("name", ""));
        assertEquals("小明", Const.NAME);
        assertEquals(MainActivity.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
        assertTrue(index.isFinishing());
        assertFalse(index.interstitial.isLoaded());
    }

    @Test
    public void playWithSavedNicknameStartsGameAtOnce() {
        context().getSharedPreferences("DATA_FILE_NAME", Context.MODE_PRIVATE).edit().putString("name", "小明").commit();
        Index index = start();
        index.findViewById(R.id.index_play).performClick();
        // With a saved name no dialog is shown at all.
        assertNull(ShadowAlertDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
        assertTrue(index.isFinishing());
    }

    @Test
    public void rateOpensMarketPage() {
        Index index = start();
        index.findViewById(R.id.index_play1).performClick();
        Intent intent = shadowOf(index).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.braroNia", intent.getDataString());

        // checkActivities(true) makes Robolectric throw ActivityNotFoundException when no activity
        // can handle an intent, as on a device without a store. Index has to catch it and show the
        // toast instead.
        shadowOf(index.getApplication()).checkActivities(true);
        index.findViewById(R.id.index_play1).performClick();
        assertNull(shadowOf(index).getNextStartedActivity());
        assertEquals("找不到應用程式商店！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void passedSongsButtonOpensGameIndex() {
        Index index = start();
        index.findViewById(R.id.index_play2).performClick();
        assertEquals(GameIndex.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutShowsDialogClosedByButton() {
        Index index = start();
        // The about dialog has this title and a message starting with this text. Its positive
        // button closes it once the looper has run.
        index.findViewById(R.id.index_play3).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("關於我", shadowOf(dialog).getTitle());
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().startsWith("此APP也不例外"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void memberBoardOpensGoodWithItsPage() {
        Index index = start();
        index.findViewById(R.id.index_play4).performClick();
        Intent intent = shadowOf(index).getNextStartedActivity();
        assertEquals(good.class.getName(), intent.getComponent().getClassName());
        // good is built from the Intent that Index sent, so its WebView settings and loaded URL
        // are checked on the real navigation path.
        good page = Robolectric.buildActivity(good.class, intent).setup().get();
        WebView webView = (WebView) page.findViewById(R.id.webView1);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getBuiltInZoomControls());
        assertTrue(webView.getSettings().supportZoom());
        assertEquals("http://www.music-board.example/Music2018/member_Music2018.php", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void leavingStopsMusicAndComingBackPlaysIt() throws Exception {
        ActivityController<Index> controller = Robolectric.buildActivity(Index.class).setup();
        // Pausing and stopping stop the song. Restarting and resuming play the same file again.
        controller.pause().stop();
        assertPlayer(State.STOPPED, "000.mp3");
        controller.restart().start().resume();
        assertPlayer(State.STARTED, "000.mp3");
    }
}
