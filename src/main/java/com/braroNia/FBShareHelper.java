/*
 * Wraps the Facebook SDK's share and invite dialogs so that callers only deal with two small
 * listener interfaces. onCreate must run before anything else: it builds the CallbackManager and
 * the invite dialog that invitationApp, every share and onActivityResult rely on. Each share
 * builds a new ShareDialog, registers on that same manager and shows it. onResume and onPause
 * report the app's activation to AppEventsLogger. onDestroy drops the activity, dialog and
 * manager, so any further use needs a new onCreate.
 */
package com.braroNia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.share.Sharer;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.AppInviteDialog;
import com.facebook.share.widget.ShareDialog;

import java.io.File;

/**
 * Facebook sharing for NGamesAgent: link and photo shares, app invitations and likes. How a share or
 * an invitation ended reaches the two callbacks, once onActivityResult has the dialog's result.
 */
public class FBShareHelper {
	/**
	 * Told how a share ended. onShareError gets either the SDK exception's message or, when photos
	 * cannot be shared, the fixed text from sharePhoto.
	 */
	public interface ShareCallBack {
		void onShareSuccess();
		void onShareCancel();
		void onShareError(String message);
	}

	/**
	 * Told how an invitation ended, through the single callback that onCreate registers on the
	 * invite dialog.
	 */
	public interface InvitationCallBack {
		void onInvitationSuccess();
		void onInvitationCancel();
		void onInvitationError(String message);
	}

	/**
	 * Not final because onDestroy clears it. facebookLike and the invite dialog use this activity,
	 * while shares use the activity passed to each call.
	 */
	private Activity mActivity;
	private final ShareCallBack mShareCallBack;
	private final InvitationCallBack mInvitationCallBack;
	/**
	 * Shared by the invite dialog and every ShareDialog. It is null until onCreate runs.
	 */
	private CallbackManager mCallbackManager;
	private AppInviteDialog mAppInviteDialog;

	public FBShareHelper(Activity activity, ShareCallBack shareCallBack, InvitationCallBack invitationCallBack) {
		mActivity = activity;
		mShareCallBack = shareCallBack;
		mInvitationCallBack = invitationCallBack;
	}

	public void onCreate() {
		// The manager has to exist before the registration below and before any share registers on
		// it.
		mCallbackManager = CallbackManager.Factory.create();
		mAppInviteDialog = new AppInviteDialog(mActivity);
		// Registered only once, so every later invitationApp call reports through this same
		// callback.
		mAppInviteDialog.registerCallback(mCallbackManager, new FacebookCallback<AppInviteDialog.Result>() {
			@Override
			public void onSuccess(AppInviteDialog.Result result) {
				mInvitationCallBack.onInvitationSuccess();
			}

			@Override
			public void onCancel() {
				mInvitationCallBack.onInvitationCancel();
			}

			@Override
			public void onError(FacebookException error) {
				mInvitationCallBack.onInvitationError(error.getMessage());
			}
		});
	}

	/**
	 * Registers before show so that the dialog's result already has a receiver. The result only
	 * arrives if the activity passed here forwards its onActivityResult to this helper.
	 */
	private void share(Activity activity, ShareContent content) {
		ShareDialog shareDialog = new ShareDialog(activity);
		shareDialog.registerCallback(mCallbackManager, new FacebookCallback<Sharer.Result>() {
			@Override
			public void onSuccess(Sharer.Result result) {
				mShareCallBack.onShareSuccess();
			}

			@Override
			public void onCancel() {
				mShareCallBack.onShareCancel();
			}

			@Override
			public void onError(FacebookException error) {
				mShareCallBack.onShareError(error.getMessage());
			}
		});
		shareDialog.show(content);
	}

	public void shareFacebook(Activity activity, String contentTitle, String contentDescription, String contentURL, String imageURL) {
		// Uri.parse does not check its input, so a malformed URL still builds the content and only
		// shows up later as the SDK's problem.
		share(activity, new ShareLinkContent.Builder()
				.setContentTitle(contentTitle)
				.setContentDescription(contentDescription)
				.setContentUrl(Uri.parse(contentURL))
				.setImageUrl(Uri.parse(imageURL))
				.build());
	}

	private void sharePhoto(Activity activity, SharePhoto photo) {
		// Reports the error straight away and opens no dialog when the SDK says photo content
		// cannot be shown.
		if (!canFacebookSharePhotos()) {
			mShareCallBack.onShareError("Sharing photos needs the Facebook app");
			return;
		}
		// Each content carries exactly one photo.
		share(activity, new SharePhotoContent.Builder().addPhoto(photo).build());
	}

	public void shareFacebookPhotos(Activity activity, Bitmap photo) {
		sharePhoto(activity, new SharePhoto.Builder().setBitmap(photo).build());
	}

	public void shareFacebookPhotos(Activity activity, Uri photoUri) {
		sharePhoto(activity, new SharePhoto.Builder().setImageUrl(photoUri).build());
	}

	public void shareFacebookPhotos(Activity activity, String photoPath) {
		shareFacebookPhotos(activity, Uri.fromFile(new File(photoPath)));
	}

	public void invitationApp(String appLinkUrl, String previewImageUrl) {
		// The content is shown on the dialog built in onCreate. Its result reaches
		// InvitationCallBack only through onActivityResult.
		mAppInviteDialog.show(new AppInviteContent.Builder()
				.setApplinkUrl(appLinkUrl)
				.setPreviewImageUrl(previewImageUrl)
				.build());
	}

	public boolean canFacebookSharePhotos() {
		// A static SDK check on the photo content class. It reads no state of this instance.
		return ShareDialog.canShow(SharePhotoContent.class);
	}

	// Opens the object's Facebook page, where it can be liked.
	public void facebookLike(String objectId) {
		mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/" + objectId)));
	}

	public void onResume() {
		// Called from the host's onResume and paired with deactivateApp in onPause.
		AppEventsLogger.activateApp(mActivity);
	}

	public void onPause() {
		AppEventsLogger.deactivateApp(mActivity);
	}

	/**
	 * Nothing is written to the bundle.
	 */
	public void onSaveInstanceState(Bundle outState) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Without this call none of the registered callbacks ever fires. The boolean the manager
		// returns, telling whether the code was one of its own, is dropped.
		mCallbackManager.onActivityResult(requestCode, resultCode, data);
	}

	public void onDestroy() {
		mActivity = null;
		mAppInviteDialog = null;
		mCallbackManager = null;
	}
}
