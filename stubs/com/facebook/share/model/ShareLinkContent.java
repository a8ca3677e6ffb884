// Stand-in for the Facebook SDK's ShareLinkContent: a link with its title, description and image.
package com.facebook.share.model;

import android.net.Uri;

public final class ShareLinkContent extends ShareContent {
    public static class Builder {
        private final ShareLinkContent content = new ShareLinkContent();

        public Builder setContentTitle(String contentTitle) {
            content.extras.putString("contentTitle", contentTitle);
            return this;
        }

        public Builder setContentDescription(String contentDescription) {
            content.extras.putString("contentDescription", contentDescription);
            return this;
        }

        public Builder setContentUrl(Uri contentUrl) {
            content.extras.putParcelable("contentUrl", contentUrl);
            return this;
        }

        public Builder setImageUrl(Uri imageUrl) {
            content.extras.putParcelable("imageUrl", imageUrl);
            return this;
        }

        /**
         * Returns the same object on every call, unlike the SDK, which builds a new one.
         */
        public ShareLinkContent build() {
            return content;
        }
    }
}
