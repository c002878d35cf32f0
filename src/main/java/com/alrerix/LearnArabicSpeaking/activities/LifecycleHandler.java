/*
 * Tracks the activity in front in Global.currentActivity by setting it on each create and resume.
 * It clears the field on destroy only when the destroyed activity is still the one held.
 */
package com.alrerix.LearnArabicSpeaking.activities;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.alrerix.LearnArabicSpeaking.utils.Global;

/**
 * Keeps Global.currentActivity on the activity in front, and clears it when that one is destroyed.
 */
public class LifecycleHandler implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // It is also set on create, so an activity is reachable there before its first resume.
        Global.currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Global.currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The identity check keeps a newer activity that already took the field from being cleared
        // by an older one's destroy.
        if (Global.currentActivity == activity) {
            Global.currentActivity = null;
        }
    }
}
