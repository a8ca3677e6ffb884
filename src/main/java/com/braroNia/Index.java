/*
 * Runs the home screen: it plays a background track while visible, loads one interstitial ad, and
 * sends five buttons to the game, the store page, GameIndex, an about dialog and the good
 * activity. onCreate copies two saved flags and the nickname from preferences into Const statics.
 * The play button needs a nickname first: compileExChar checks it, and the code saves it before
 * starting MainActivity. Music stops in onPause and starts again in onRestart.
 */
package com.braroNia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class Index extends Activity implements View.OnClickListener{
    Button playButton, rateButton, songsButton, aboutButton, rankingButton;
    public InterstitialAd interstitial;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_main);
        MyPlayer.playSong(this, "000.mp3");
    	// The ad is requested once, here; displayInterstitial shows it only after loading has
    	// finished, so a fast tap shows no ad.
    	interstitial = new InterstitialAd(this);
    	interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
    	AdRequest adRequest = new AdRequest.Builder().build();
    	interstitial.loadAd(adRequest);
    	playButton = (Button)findViewById(R.id.index_play);
    	playButton.setOnClickListener(this);
    	rateButton = (Button)findViewById(R.id.index_play1);
    	rateButton.setOnClickListener(this);
    	songsButton = (Button)findViewById(R.id.index_play2);
    	songsButton.setOnClickListener(this);
    	aboutButton = (Button)findViewById(R.id.index_play3);
    	aboutButton.setOnClickListener(this);
    	rankingButton = (Button)findViewById(R.id.index_play4);
    	rankingButton.setOnClickListener(this);
    	// This preferences file is the same one the nickname dialog writes to; missing keys give
    	// false and an empty name, and an empty name makes the play button ask for a nickname.
    	SharedPreferences data = getSharedPreferences("DATA_FILE_NAME", MODE_PRIVATE);
    	Const.STARE = data.getBoolean("stare", false);
    	Const.MO = data.getBoolean("mo", false);
    	Const.NAME = data.getString("name", "");
	}
    @Override
    protected void onRestart() {
    	super.onRestart();
    	// onRestart runs only when the activity comes back from the stopped state, such as after
    	// returning from GameIndex, and restarts the track that onPause stopped.
    	MyPlayer.playSong(this, "000.mp3");
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.index_play:
			// The music stops before the branch, so it is silent while the nickname dialog is
			// open.
			MyPlayer.stopSong(this);
			// A nickname is required before the game starts; Const.NAME is loaded in onCreate and
			// set when the dialog saves a name.
			if(Const.NAME.equals("")){
				// The inflated view is captured by the button listener below, which reads the
				// EditText from it.
				View item = LayoutInflater.from(this).inflate(R.layout.item_layout, null);
				new AlertDialog.Builder(this).setTitle("請輸入您的暱稱，此暱稱將會在排行榜中顯示").setView(item)
	            .setPositiveButton("完成", new DialogInterface.OnClickListener() {
	                  @Override
	                  public void onClick(DialogInterface dialog, int which) {
	                	  EditText edt = (EditText) item.findViewById(R.id.edittext);
	                	  String Name = edt.getText().toString();
	                	  // Empty names and names with any listed symbol are rejected with a
	                	  // toast; the dialog still closes and nothing is saved, so the player
	                	  // must tap play again.
	                	  if (compileExChar(Name) || Name.equals("")) {
	                		  Toast.makeText(getApplicationContext(), "不允許输入特殊符號！", Toast.LENGTH_SHORT).show();
	                  	  }else{
	                		  SharedPreferences data = getSharedPreferences("DATA_FILE_NAME", MODE_PRIVATE);
	      	    			  SharedPreferences.Editor editor = data.edit();
	      	    			  editor.putString("name", Name);
	      	    			  // commit writes synchronously, so the name is stored before this
	      	    			  // activity finishes.
	      	    			  editor.commit();
	      	    			  Const.NAME = Name;
	      	    			  Tools.startIntent(Index.this, MainActivity.class);
	      	    			  // finish comes before the ad call, so a loaded interstitial appears
	      	    			  // over the newly started game screen.
	      	    			  finish();
	      	    			  displayInterstitial();
	      					}
	                  }
	            }).show();
			}else{
				Tools.startIntent(this, MainActivity.class);
				finish();
				displayInterstitial();
			}
		break;
		case R.id.index_play1:
			// The market scheme needs a store app; without one, startActivity throws
			// ActivityNotFoundException, which is caught below and shown as a toast.
			Uri uri = Uri.parse("market://details?id=com.braroNia");
			Intent it = new Intent(Intent.ACTION_VIEW,uri); 
			try {
				startActivity(it);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(getApplicationContext(), "找不到應用程式商店！", Toast.LENGTH_SHORT).show();
			}
			displayInterstitial();
		break;
		case R.id.index_play2:
			// This activity is not finished here, so Back returns to the home screen.
			Tools.startIntent(this, GameIndex.class);
		break;
		case R.id.index_play3:
			getAlertDialog("關於我", "此APP也不例外的廣告也很多，開發者需要靠玩家點擊廣告才會有收入，單純的展示廣告，沒點擊率是沒有辦法獲得收入的，很現實的有收入才有更新，請各位玩家多多支持並點擊廣告，謝謝。").show();
		break;
		case R.id.index_play4:
			Tools.startIntent(this, good.class);
			displayInterstitial();
		break;
		}
	}
	/**
	 * Builds a dialog with a single close button; its listener is empty because the button's
	 * default action already dismisses the dialog.
	 */
	private AlertDialog getAlertDialog(String title, String text)
	  	 {
	  	 AlertDialog.Builder builder= new AlertDialog.Builder(this);    
	  	 builder.setTitle(title);
	  	 builder.setMessage(text);   
	  	 builder.setPositiveButton("關閉", new DialogInterface.OnClickListener()
	  	 {public void onClick(DialogInterface dialog, int whichButton)
	  	 {     
	  	 }       
	  	 });     
	  	 return builder.create();	     	     
	  	 }
	/**
	 * If the ad has not finished loading, the call does nothing, and no new load is requested
	 * because loadAd runs only in onCreate.
	 */
	public void displayInterstitial() {
    	if (interstitial.isLoaded()) {
    		interstitial.show();
    	}
    }
	/**
	 * Music stops on pause; onRestart starts it again when the player comes back.
	 */
	protected void onPause() {
		super.onPause();
		MyPlayer.stopSong(this);
	}

	//是否含有特殊符號
	private boolean compileExChar(String str) throws PatternSyntaxException {
		String limitEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
		Pattern pattern = Pattern.compile(limitEx);
		Matcher m = pattern.matcher(str);
		return m.find();
	}
}
