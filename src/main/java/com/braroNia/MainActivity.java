/*
 * Runs one level at a time. loadLevel empties both grids, adds one empty slot button for each
 * title character, and adds the candidate buttons. Tapping a candidate copies its text into the
 * first empty slot and hides the candidate. Tapping a filled slot empties it and shows again the
 * candidate whose index the slot kept. Once every slot is filled, checkAnswer compares the
 * spelling with the title. A right answer adds coins, advances the level, saves both, and opens a
 * dialog whose button loads the next level. mSlots and mWords hold the buttons in the same order
 * as the grids' children.
 */
package com.braroNia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * The game: plays the song of the saved level and has the player spell its title from 24
 * candidate characters. Level and coins are kept in DATA_FILE_NAME under "level" and "coins".
 */
public class MainActivity extends Activity {
	private static final int WORD_COUNT = 24;
	/**
	 * Zero-based SONG_INFO row, shown to the player as mLevel + 1.
	 */
	private int mLevel;
	private int mCoins;
	private String mSongName;
	private final ArrayList<WordButton> mSlots = new ArrayList<WordButton>();
	/**
	 * A button's position in this list equals its mIndex, which clearSlot relies on to find it.
	 */
	private final ArrayList<WordButton> mWords = new ArrayList<WordButton>();
	private TextView mLevelView, mCoinsView;
	private GridLayout mSlotsView, mWordsView;
	private SharedPreferences mData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		mLevelView = (TextView) findViewById(R.id.main_level);
		mCoinsView = (TextView) findViewById(R.id.main_coins);
		mSlotsView = (GridLayout) findViewById(R.id.main_slots);
		mWordsView = (GridLayout) findViewById(R.id.main_words);
		mData = getSharedPreferences("DATA_FILE_NAME", MODE_PRIVATE);
		mLevel = mData.getInt("level", Const.INIT_LEVEL);
		mCoins = mData.getInt("coins", Const.TOTAL_COINS);
		loadLevel();
	}

	private void loadLevel() {
		mCoinsView.setText("金幣：" + mCoins);
		mSlots.clear();
		mWords.clear();
		mSlotsView.removeAllViews();
		mWordsView.removeAllViews();
		// At or past the last row the grids stay empty and no song is started.
		if (mLevel >= Const.SONG_INFO.length) {
			mLevelView.setText("恭喜！您已通過所有關卡");
			return;
		}
		mLevelView.setText("第 " + (mLevel + 1) + " 關");
		mSongName = Const.SONG_INFO[mLevel][Const.INDEX_SONG_NAME];
		MyPlayer.playSong(this, Const.SONG_INFO[mLevel][Const.INDEX_FILE_NAME]);
		// One slot per title character, for example 3 slots for 下輩子.
		for (int i = 0; i < mSongName.length(); i++) {
			mSlots.add(newWordButton(mSlotsView, "", true));
		}
		for (String word : candidateWords()) {
			WordButton wordButton = newWordButton(mWordsView, word, false);
			// mIndex is read before add, so it equals this button's position in mWords.
			wordButton.mIndex = mWords.size();
			mWords.add(wordButton);
		}
	}

	// The title's characters, filled up to WORD_COUNT with characters of other titles, shuffled.
	private ArrayList<String> candidateWords() {
		ArrayList<String> words = new ArrayList<String>();
		// The title's own characters go in first, so the answer can always be spelled from the
		// candidates.
		for (char c : mSongName.toCharArray()) {
			words.add(String.valueOf(c));
		}
		Random random = new Random();
		// A title of WORD_COUNT characters or more gets no filler and yields that many candidates.
		// A 3-character title gets 21 filler characters.
		while (words.size() < WORD_COUNT) {
			int row = random.nextInt(Const.SONG_INFO.length);
			// Rows equal to the current level are skipped, so filler never comes from the answer's
			// own row.
			if (row != mLevel) {
				String name = Const.SONG_INFO[row][Const.INDEX_SONG_NAME];
				words.add(String.valueOf(name.charAt(random.nextInt(name.length()))));
			}
		}
		Collections.shuffle(words, random);
		return words;
	}

	/**
	 * New slots start with "", which fillSlot, clearSlot and checkAnswer all treat as empty.
	 */
	private WordButton newWordButton(GridLayout parent, String word, final boolean isSlot) {
		final WordButton wordButton = new WordButton();
		wordButton.mWordString = word;
		wordButton.mViewButton = new Button(this);
		wordButton.mViewButton.setText(word);
		wordButton.mViewButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isSlot) {
					clearSlot(wordButton);
				} else {
					fillSlot(wordButton);
				}
			}
		});
		parent.addView(wordButton.mViewButton);
		return wordButton;
	}

	private void fillSlot(WordButton word) {
		// Slots are filled left to right. When every slot is full the tap does nothing and the
		// candidate stays visible.
		for (WordButton slot : mSlots) {
			if (slot.mWordString.equals("")) {
				slot.mWordString = word.mWordString;
				// Kept so that clearSlot can give this candidate back.
				slot.mIndex = word.mIndex;
				slot.mViewButton.setText(word.mWordString);
				word.mIsVisible = false;
				word.mViewButton.setVisibility(View.INVISIBLE);
				checkAnswer();
				return;
			}
		}
	}

	private void clearSlot(WordButton slot) {
		// Tapping an empty slot does nothing. Clearing a slot does not check the answer again.
		if (slot.mWordString.equals("")) {
			return;
		}
		WordButton word = mWords.get(slot.mIndex);
		word.mIsVisible = true;
		word.mViewButton.setVisibility(View.VISIBLE);
		slot.mWordString = "";
		slot.mViewButton.setText("");
	}

	private void checkAnswer() {
		StringBuilder answer = new StringBuilder();
		for (WordButton slot : mSlots) {
			// Returns silently until every slot is filled. After a wrong answer the slots stay
			// filled until the player clears them.
			if (slot.mWordString.equals("")) {
				return;
			}
			answer.append(slot.mWordString);
		}
		if (!answer.toString().equals(mSongName)) {
			Toast.makeText(this, "答案錯誤，請再試一次！", Toast.LENGTH_SHORT).show();
			return;
		}
		mCoins += Const.PASS_AWARD_COINS;
		mLevel++;
		// commit writes synchronously, and it runs before the dialog, so the progress is kept even
		// if the player leaves without pressing the button.
		mData.edit().putInt("level", mLevel).putInt("coins", mCoins).commit();
		// Not cancelable, so the button is the only way to continue. loadLevel then refreshes the
		// coin and level texts.
		new AlertDialog.Builder(this).setTitle("恭喜過關").setMessage("答對了：" + mSongName)
				.setCancelable(false)
				.setPositiveButton("下一關", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						loadLevel();
					}
				}).show();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops the song when the game screen is left.
		MyPlayer.stopSong(this);
	}
}
