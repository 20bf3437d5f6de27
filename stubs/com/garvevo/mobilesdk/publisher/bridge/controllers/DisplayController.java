package com.garvevo.mobilesdk.publisher.bridge.controllers;

import com.garvevo.mobilesdk.publisher.model.internal.AdType;

/** Stand-in for the Garvevo ad SDK's DisplayController: the display calls an ad's JavaScript makes. */
public interface DisplayController {
    void close();

    void hide();

    void show();

    void open(String url, boolean back, boolean forward, boolean refresh);

    void openMap(String url, boolean fullscreen);

    void playVideo(String url, boolean audioMuted, boolean autoPlay, boolean controls, boolean loop, int[] position, String startStyle, String stopStyle);

    void useCustomClose(boolean useCustomClose);

    void expand(String url, String expandProperties, AdType adType);
}
