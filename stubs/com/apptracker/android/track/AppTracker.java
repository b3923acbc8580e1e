package com.apptracker.android.track;

import android.content.Context;

import com.apptracker.android.listener.AppModuleListener;

/**
 * Plain stand-in for the Leadbolt SDK, which no registry here serves: no module is ever cached or
 * shown.
 */
public class AppTracker {

    public static void setModuleListener(AppModuleListener listener) {
    }

    public static void startSession(Context context, String apiKey) {
    }

    public static void destroyModule() {
    }

    public static void loadModuleToCache(Context context, String placement) {
    }

    public static void loadModule(Context context, String placement) {
    }
}
