// Stand-in for what the Facebook SDK's share dialogs have in common: show starts the share activity
// for a result, with the content's fields in its Intent; that result, handed to a CallbackManager,
// reaches the registered callback (RESULT_OK done, RESULT_CANCELED cancelled, else failed).
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.ShareContent;

abstract class DialogBase<CONTENT extends ShareContent, RESULT> {
    private final Activity activity;
    private final String action;
    private final int requestCode;

    DialogBase(Activity activity, String action, int requestCode) {
        this.activity = activity;
        this.action = action;
        this.requestCode = requestCode;
    }

    abstract RESULT newResult();

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<RESULT> callback) {
        callbackManager.register(requestCode, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK) {
                callback.onSuccess(newResult());
            } else if (resultCode == Activity.RESULT_CANCELED) {
                callback.onCancel();
            } else {
                callback.onError(new FacebookException("share ended with result code " + resultCode));
            }
        });
    }

    public void show(CONTENT content) {
        activity.startActivityForResult(new Intent(action).putExtras(content.extras), requestCode);
    }
}
