// Stand-in for the Facebook SDK's ShareDialog. A photo share can show only with the Facebook app
// (com.facebook.katana) installed; a link share always can.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.SharePhotoContent;

public class ShareDialog extends DialogBase<ShareContent, Sharer.Result> {
    public ShareDialog(Activity activity) {
        super(activity, "com.facebook.share.SHARE", 64207);
    }

    public static boolean canShow(Class<? extends ShareContent> contentType) {
        if (contentType != SharePhotoContent.class) {
            return true;
        }
        try {
            FacebookSdk.getApplicationContext().getPackageManager().getPackageInfo("com.facebook.katana", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    Sharer.Result newResult() {
        return new Sharer.Result();
    }
}
