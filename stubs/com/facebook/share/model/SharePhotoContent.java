// Stand-in for the Facebook SDK's SharePhotoContent: the photos of one share.
package com.facebook.share.model;

import android.os.Bundle;

import java.util.ArrayList;

public final class SharePhotoContent extends ShareContent {
    public static class Builder {
        private final ArrayList<Bundle> photos = new ArrayList<>();

        /**
         * A null photo throws here, whereas the SDK's builder skips it.
         */
        public Builder addPhoto(SharePhoto photo) {
            photos.add(photo.extras);
            return this;
        }

        public SharePhotoContent build() {
            SharePhotoContent content = new SharePhotoContent();
            content.extras.putParcelableArrayList("photos", photos);
            return content;
        }
    }
}
