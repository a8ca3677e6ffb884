// Stand-in for the Facebook SDK's AppInviteDialog.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.share.model.AppInviteContent;

public class AppInviteDialog extends DialogBase<AppInviteContent, AppInviteDialog.Result> {
    /**
     * Holds nothing, unlike the SDK's Result, which carries a data Bundle.
     */
    public static final class Result {
    }

    public AppInviteDialog(Activity activity) {
        super(activity, "com.facebook.share.APP_INVITE", 64208);
    }

    @Override
    Result newResult() {
        return new Result();
    }
}
