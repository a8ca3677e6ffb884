// Stand-in for the Facebook SDK's AppInviteContent: an app link and its preview image.
package com.facebook.share.model;

public final class AppInviteContent extends ShareContent {
    public static class Builder {
        private final AppInviteContent content = new AppInviteContent();

        public Builder setApplinkUrl(String applinkUrl) {
            content.extras.putString("applinkUrl", applinkUrl);
            return this;
        }

        public Builder setPreviewImageUrl(String previewImageUrl) {
            content.extras.putString("previewImageUrl", previewImageUrl);
            return this;
        }

        public AppInviteContent build() {
            return content;
        }
    }
}
