/*
 * Works as a static front for Facebook features: it keeps one agent and one FBShareHelper in
 * static fields and forwards share, photo, invite, like and lifecycle calls to the helper. Each
 * forward does nothing while no helper exists. create should run first, because it initialises the
 * Facebook SDK. createFacebook then builds the helper, which lasts until destroy clears both
 * fields. Purchase logging and logout call the SDK directly.
 */
package com.braroNia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * 這裡作為集中管理
 */
public class NGamesAgent {
	/**
	 * Kept across calls: create reuses it and only replaces its callback.
	 */
	private static NGamesAgent mNGamesAgent = null;
	/**
	 * Built with the first activity and callbacks passed to createFacebook; later calls keep those
	 * and only run its onCreate again.
	 */
	private static FBShareHelper mFBShareHelper = null;
	private NGamesAgentCallBack mNGamesAgentCallBack;
	private Activity mActivity;
	
	public static int REQUESTCODE_SHARE_PHOTOS = 10;
	
	//多語系
	public static final String LANG_CN 	= "zh_cn";
	public static final String LANG_EN 	= "en";
	public static final String LANG_FR 	= "fr";
	public static final String LANG_TW 	= "zh_tw";
	public static final String LANG_TH 	= "th";

	public static boolean isPopLocalConfig = false;
	
	private NGamesAgent(Activity activity) {
		mActivity  = activity;
	}
	
	/**
	 * A later call with another activity keeps the first activity in the existing agent, but the
	 * callback is replaced and the SDK is initialised again on every call.
	 */
	public static void create(Activity activity, NGamesAgentCallBack nGamesAgentCallBack){
		if(mNGamesAgent == null){
			mNGamesAgent = new NGamesAgent(activity);		
		}
		mNGamesAgent.setNGamesAgentCallBack(nGamesAgentCallBack);
		//initialize SDK
		FacebookSdk.sdkInitialize(activity.getApplicationContext());
	}
	
	public static void createFacebook(Activity activity, FBShareHelper.ShareCallBack mShareCallBack, FBShareHelper.InvitationCallBack mInvitationCallBack){
		if(mFBShareHelper == null){
			mFBShareHelper = new FBShareHelper(activity, mShareCallBack, mInvitationCallBack);
		}
		mFBShareHelper.onCreate();
	}
	
	/**
	 * This is skipped with no error before createFacebook or after destroy; the photo, invite and
	 * like forwards below behave the same way.
	 */
	public static void facebookShare(Activity activity, String contentTitle, String contentDescription, String contentURL, String imageURL){
		if(mFBShareHelper!= null){
			mFBShareHelper.shareFacebook(activity, contentTitle, contentDescription, contentURL, imageURL);
		}
	}	
	
	public static void facebookSharePhotos(Activity activity, Bitmap photo){
		if(mFBShareHelper!= null){
			mFBShareHelper.shareFacebookPhotos(activity, photo);
		}
	}
	
	public static void facebookSharePhotos(Activity activity, Uri photoUri){
		if(mFBShareHelper!= null){
			mFBShareHelper.shareFacebookPhotos(activity, photoUri);
		}
	}
	
	public static void facebookSharePhotos(Activity activity, String photoPath){
		if(mFBShareHelper!= null){
			mFBShareHelper.shareFacebookPhotos(activity, photoPath);
		}
	}
	
	public static void facebookInvitation(String appLinkUrl, String previewImageUrl){
		if(mFBShareHelper!= null){
			mFBShareHelper.invitationApp(appLinkUrl, previewImageUrl);
		}
	}
	
	/**
	 * Returns false when no helper exists, so callers cannot tell a missing helper from a refusal.
	 */
	public static boolean canFacebookSharePhotos(){
		boolean result = false;
		if(mFBShareHelper!= null){
			result = mFBShareHelper.canFacebookSharePhotos();
		}
		return result;
	}
	
	//注銷facebook session
	public static void clearFacebookSession(){
		// Needs no helper; it logs out through the SDK's LoginManager directly.
		LoginManager loginManager = LoginManager.getInstance(); 
		loginManager.logOut();
	}

	/*
	 * Logs a purchase to Facebook app events.
	 */
	public static void facebookLogPurchase(Context context, double purchaseAmount, String currencyCode) {
		// define context and purchase amount and the currency in which you would like to report the purchase
		AppEventsLogger logger = AppEventsLogger.newLogger(context);
		// BigDecimal.valueOf uses the double's string form, so 0.99 is logged as 0.99 rather than
		// its binary expansion; Currency.getInstance throws IllegalArgumentException for a code
		// that is not ISO 4217.
		logger.logPurchase(BigDecimal.valueOf(purchaseAmount), 
		                 Currency.getInstance(currencyCode));
	}
	public static void facebookSavePurchase(Context context, double purchaseAmount, String currencyCode, Bundle parameters) {
		AppEventsLogger logger = AppEventsLogger.newLogger(context);
		// Same as facebookLogPurchase, but the parameters bundle is attached to the event.
		logger.logPurchase(BigDecimal.valueOf(purchaseAmount),
				         Currency.getInstance(currencyCode),
				         parameters);
	}
		
	public static void facebookLike(String objectId){
		if(mFBShareHelper!= null){
			mFBShareHelper.facebookLike(objectId);		
		}
	}

	public static void resume(){
		if(mFBShareHelper!= null){
			mFBShareHelper.onResume();
		}
	}
	
	public static void pause(){
		if(mFBShareHelper!= null){
			mFBShareHelper.onPause();
		}		
	}
	
	public static void saveInstanceState(Bundle outState){
		if(mFBShareHelper!= null){
			mFBShareHelper.onSaveInstanceState(outState);
		}		
	}
	
	public static void activityResult(int requestCode, int resultCode, Intent data){
		if(mFBShareHelper!= null){
			mFBShareHelper.onActivityResult(requestCode, resultCode, data);
		}		
	}
	
	/**
	 * Clearing both fields lets the next create and createFacebook build fresh objects bound to
	 * the new activity.
	 */
	public static void destroy(){
		if(mFBShareHelper!= null){
			mFBShareHelper.onDestroy();
			mFBShareHelper = null;
		}
		
		if(mNGamesAgent != null){
			mNGamesAgent = null;
		}
	}
	
	/**
	 * This and configurationChanged forward to instance methods whose bodies are empty.
	 */
	public static void restart(){
		if(mNGamesAgent != null){
			mNGamesAgent.onRestart();
		}		
	}
	
	public static void configurationChanged(Configuration newConfig){
		if(mNGamesAgent != null){
			mNGamesAgent.onConfigurationChanged(newConfig);
		}		
		
	}
	
	public void onRestart(){
		
	}
	
	public void onConfigurationChanged(Configuration newConfig){
		
	}
	
	public void setNGamesAgentCallBack(NGamesAgentCallBack nGamesAgentCallBack){
		mNGamesAgentCallBack = nGamesAgentCallBack;
	}
	
	public interface NGamesAgentCallBack{
	}
}
