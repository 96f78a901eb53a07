// Stand-in for the Facebook SDK's ShareOpenGraphContent: shares an Open Graph action, previewing the object
// under the preview property.
package com.facebook.share.model;

/**
 * Holds an Open Graph action and its preview property name, taken from the builder at build time,
 * so later builder changes don't reach it.
 */
public final class ShareOpenGraphContent extends ShareContent {

    private final ShareOpenGraphAction action;
    private final String previewPropertyName;

    private ShareOpenGraphContent(Builder builder) {
        action = builder.action;
        previewPropertyName = builder.previewPropertyName;
    }

    public ShareOpenGraphAction getAction() {
        return action;
    }

    public String getPreviewPropertyName() {
        return previewPropertyName;
    }

    public static final class Builder {
        private ShareOpenGraphAction action;
        private String previewPropertyName;

        public Builder setAction(ShareOpenGraphAction action) {
            this.action = action;
            return this;
        }

        public Builder setPreviewPropertyName(String previewPropertyName) {
            this.previewPropertyName = previewPropertyName;
            return this;
        }

        public ShareOpenGraphContent build() {
            return new ShareOpenGraphContent(this);
        }
    }
}
