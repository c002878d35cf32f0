/*
 * Stand-in for the Google Mobile Ads SDK, which this build does not have. There is no ad network
 * here: every ad load reports a failure through the SDK's own callbacks.
 */
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
