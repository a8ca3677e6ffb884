// Stand-in for the Facebook SDK's SharePhoto: one photo, as a Bitmap or as an image Uri.
package com.facebook.share.model;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

public final class SharePhoto {
    public final Bundle extras = new Bundle();

    public static class Builder {
        private final SharePhoto photo = new SharePhoto();

        public Builder setBitmap(Bitmap bitmap) {
            photo.extras.putParcelable("bitmap", bitmap);
            return this;
        }

        public Builder setImageUrl(Uri imageUrl) {
            photo.extras.putParcelable("imageUrl", imageUrl);
            return this;
        }

        public SharePhoto build() {
            return photo;
        }
    }
}
