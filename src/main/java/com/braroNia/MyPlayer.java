/*
 * Plays one asset at a time through a single static MediaPlayer that is created on first use and
 * reused afterwards. playSong resets the player and loads the named asset, then starts it looping.
 * stopSong stops whatever is playing.
 */
package com.braroNia;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays one mp3 from assets/ at a time, looped, through a single MediaPlayer shared by every screen.
 */
public class MyPlayer {
	static MediaPlayer mMusicMediaPlayer;

	public static void playSong(Context context, String fileName) {
		if (mMusicMediaPlayer == null) {
			mMusicMediaPlayer = new MediaPlayer();
		}
		// reset brings the player back to idle from any state, which a new setDataSource requires.
		mMusicMediaPlayer.reset();
		try {
			AssetFileDescriptor fileDescriptor = context.getAssets().openFd(fileName);
			mMusicMediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(),
					fileDescriptor.getStartOffset(), fileDescriptor.getLength());
			// Closing the descriptor once setDataSource has returned is allowed, because the
			// player keeps its own reference.
			fileDescriptor.close();
			mMusicMediaPlayer.setLooping(true);
			mMusicMediaPlayer.prepare();
			mMusicMediaPlayer.start();
		} catch (IOException e) {
			// On failure the trace is printed and no song is started.
			e.printStackTrace();
		}
	}

	public static void stopSong(Context context) {
		if (mMusicMediaPlayer != null) {
			mMusicMediaPlayer.stop();
		}
	}
}
