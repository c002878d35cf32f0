/*
 * Stand-in for the User Messaging Platform (consent) SDK, which this build does not have. No
 * consent form is shown here, so no consent is ever gathered.
 */
package com.google.android.ump;

public interface ConsentInformation {
    boolean canRequestAds();
}
