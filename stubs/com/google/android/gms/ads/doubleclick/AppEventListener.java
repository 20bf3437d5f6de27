package com.google.android.gms.ads.doubleclick;

/** Stand-in for Google Ad Manager AppEventListener: app events an ad sends (none come here). */
public interface AppEventListener {
    void onAppEvent(String name, String info);
}
