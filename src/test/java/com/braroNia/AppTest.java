/*
 * Base class for the app's Robolectric tests. Before each test it resets the media shadow and the
 * app's static settings. Its helpers give the application context, write ints to the app's
 * preferences, and check the shared player's state and current song.
 */
package com.braroNia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;

/** Runs each test on a fresh app, where an asset's player source is told by its offset in the apk. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @Before
    public void resetApp() {
        // Every data source gets 500 ms of media with no preparation delay, so setDataSource,
        // prepare and start succeed in the shadow.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        DataSource.setFileDescriptorTransform((fd, offset) -> "offset " + offset);
        // Statics outlive a single test in the same JVM, so settings loaded in one test would
        // otherwise leak into the next.
        Const.NAME = "";
        Const.STARE = false;
        Const.MO = false;
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static void save(String key, int value) {
        // commit so that the value is stored before an activity built afterwards reads it.
        context().getSharedPreferences("DATA_FILE_NAME", Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    static void assertPlayer(ShadowMediaPlayer.State state, String song) throws IOException {
        ShadowMediaPlayer player = shadowOf(MyPlayer.mMusicMediaPlayer);
        assertEquals(state, player.getState());
        // Reopens the same asset and builds the same "offset N" key, so the two sources are equal
        // only when the player holds that very song.
        try (AssetFileDescriptor file = context().getAssets().openFd(song)) {
            assertEquals(DataSource.toDataSource("offset " + file.getStartOffset()), player.getDataSource());
        }
    }
}
