/*
 * Stand-in for the User Messaging Platform (consent) SDK, which this build does not have. No
 * consent form is shown here, so no consent is ever gathered.
 */
package com.google.android.ump;

import android.content.Context;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    /**
     * With no consent gathered, ads may not be requested.
     */
    public static ConsentInformation getConsentInformation(Context context) {
        return () -> false;
    }
}
