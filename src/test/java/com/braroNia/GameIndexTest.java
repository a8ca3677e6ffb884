/*
 * Tests the passed-songs list that the start screen's index_play2 button opens: its order, tapping
 * a title, and the empty list of a new player.
 */
package com.braroNia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer.State;

public class GameIndexTest extends AppTest {
    /**
     * Starts GameIndex with the Intent that Index actually sent, so the test fails if the button
     * opens some other screen.
     */
    private static ActivityController<GameIndex> open() {
        Index index = Robolectric.buildActivity(Index.class).setup().get();
        index.findViewById(R.id.index_play2).performClick();
        return Robolectric.buildActivity(GameIndex.class, shadowOf(index).getNextStartedActivity()).setup();
    }

    private static ListView list(GameIndex screen) {
        return (ListView) screen.findViewById(R.id.game_index_list);
    }

    @Test
    public void listsTitlesOfPassedLevelsInOrder() {
        // Level 3 means rows 0, 1 and 2 are listed, in that order.
        save("level", 3);
        ListView list = list(open().get());
        assertEquals(3, list.getCount());
        assertEquals("下輩子", list.getItemAtPosition(0));
        assertEquals("不該", list.getItemAtPosition(1));
        assertEquals("夠了", list.getItemAtPosition(2));
    }

    @Test
    public void tappingTitlePlaysItsSongUntilLeaving() throws Exception {
        save("level", 3);
        ActivityController<GameIndex> controller = open();
        // Item 1 plays row 1's file, 2.mp3. Pausing stops the player but leaves it on that source.
        shadowOf(list(controller.get())).performItemClick(1);
        assertPlayer(State.STARTED, "2.mp3");
        controller.pause();
        assertPlayer(State.STOPPED, "2.mp3");
    }

    @Test
    public void newPlayerSeesEmptyList() {
        // With no saved level the list holds Const.INIT_LEVEL titles, and an empty list shows that
        // this is 0.
        assertEquals(0, list(open().get()).getCount());
    }
}
