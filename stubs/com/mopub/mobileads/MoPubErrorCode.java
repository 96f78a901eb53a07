// Stand-in for MoPub's MoPubErrorCode: why an ad could not be loaded or played.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL,
    NO_CONNECTION,
    ADAPTER_NOT_FOUND,
    VIDEO_NOT_AVAILABLE
}
