/*
 * Tracks which activity of the app is current, for code that needs an Activity or Context without
 * being handed one. init stores the first activity and the application context, then registers a
 * lifecycle tracker on the application. After that, the tracker moves the current activity forward
 * on create, start and resume, and drops it on destroy. All reads and writes of this state go
 * through the instance's lock, so lifecycle callbacks and callers on other threads see one
 * consistent value.
 */
package com.melvenex.canteen.activity.singleton;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * The current activity and the app context. init is called with the first activity; from then on
 * the latest created, started or resumed activity is current, until it is destroyed.
 */
public class Activities {

    private static final Activities ourInstance = new Activities();

    public static Activities getInstance() {
        return ourInstance;
    }

    /**
     * Weak, so a destroyed activity that missed its callback can still be garbage collected; get()
     * then returns null.
     */
    private WeakReference<Activity> activity = new WeakReference<>(null);
    private Context context;
    private Application registeredApplication;

    private Activities() {
    }

    public synchronized void init(Activity activity) {
        this.activity = new WeakReference<>(activity);
        this.context = activity.getApplicationContext();
        Application application = activity.getApplication();
        // Keeps a second init on the same application from registering another tracker, which
        // would make every lifecycle callback fire twice.
        if (application != null && application != registeredApplication) {
            registeredApplication = application;
            application.registerActivityLifecycleCallbacks(new Tracker());
        }
    }

    /**
     * Null before init and once the current activity is destroyed.
     */
    public synchronized Activity getActivity() {
        return activity.get();
    }

    /**
     * The application context; null before init.
     */
    public synchronized Context getContext() {
        return context;
    }

    private synchronized void setCurrent(Activity current) {
        if (activity.get() != current) {
            activity = new WeakReference<>(current);
        }
    }

    private synchronized void clear(Activity destroyed) {
        // Only the current activity clears it; destroying an older activity that another has
        // already replaced leaves the current one in place.
        if (activity.get() == destroyed) {
            activity = new WeakReference<>(null);
        }
    }

    private class Tracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            setCurrent(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            setCurrent(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            setCurrent(activity);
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
            clear(activity);
        }
    }
}
