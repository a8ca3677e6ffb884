/*
 * Lists the titles of the songs already passed, and plays a title's song when it is tapped. The
 * list is built from the saved level, which counts the SONG_INFO rows passed. Leaving the screen
 * stops the song.
 */
package com.braroNia;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * The titles of the songs passed, the SONG_INFO rows below the saved level; a tap plays one.
 */
public class GameIndex extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_index);
		// Same preferences file and key that MainActivity writes. For example, 3 lists rows 0, 1
		// and 2.
		int level = getSharedPreferences("DATA_FILE_NAME", MODE_PRIVATE).getInt("level", Const.INIT_LEVEL);
		ArrayList<String> names = new ArrayList<String>();
		for (int i = 0; i < level; i++) {
			names.add(Const.SONG_INFO[i][Const.INDEX_SONG_NAME]);
		}
		ListView list = (ListView) findViewById(R.id.game_index_list);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The list position is used directly as the row index. This holds because the
				// names were added in row order starting at 0.
				MyPlayer.playSong(GameIndex.this, Const.SONG_INFO[position][Const.INDEX_FILE_NAME]);
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops the shared player so that the song does not keep playing after the screen is left.
		MyPlayer.stopSong(this);
	}
}
