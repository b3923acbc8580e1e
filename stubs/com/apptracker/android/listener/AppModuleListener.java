package com.apptracker.android.listener;

/**
 * Plain stand-in for the Leadbolt SDK's module listener.
 */
public interface AppModuleListener {

    void onModuleLoaded(String placement);

    void onModuleFailed(String placement, String error, boolean isCache);

    void onModuleClosed(String placement, boolean reward);

    void onModuleClicked(String placement);

    void onModuleCached(String placement);
}
