package com.zalmemex.common.utils.beans;

/**
 * The build stage, told by the app's signing certificate: DEV for development builds, PROD for
 * the Google Play release, AMZ for the Amazon Appstore release.
 */
public enum Stage {
    DEV, PROD, AMZ
}
