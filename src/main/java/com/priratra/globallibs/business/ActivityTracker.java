/*
 * Keeps the most recently created or resumed activity, updated by lifecycle callbacks, and clears
 * it when that activity is destroyed. Registration happens at most once, inside the lazily built
 * singleton. If application is still null at that first call, the instance is kept but never
 * registered, and currentActivity stays null.
 */
package com.priratra.globallibs.business;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import appcontext.AppContextHolder;

/**
 * Knows the activity in front (for dialogs raised from network callbacks). Registers itself on
 * AppContextHolder.application the first time getInstance() is called: call it at app start.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public static ActivityTracker instance;
    /**
     * This may be a paused or stopped activity, since pause and stop do not clear it.
     */
    public Activity currentActivity;

    public static synchronized ActivityTracker getInstance() {
        if (instance == null) {
            instance = new ActivityTracker();
            if (AppContextHolder.application != null) {
                AppContextHolder.application.registerActivityLifecycleCallbacks(instance);
            }
        }
        return instance;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Set on create as well, so an activity counts as current before it resumes.
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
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
        // Compares identity, so destroying a background activity leaves the front one in place.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
