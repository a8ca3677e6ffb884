/*
 * Holds the state of one letter button: its text, starting empty and visible, its index, and its
 * Button view.
 */
package com.braroNia;

import android.widget.Button;

public class WordButton {
	public int mIndex;
	public boolean mIsVisible;
	public String mWordString;
	public Button mViewButton;
	public WordButton(){
		mIsVisible = true;
		
		mWordString ="";
	}
}
