package com.valsaren.sdk.routenavigation;

/**
  * This listener is invoked when there is guidance instruction ready for current position on route.
  */
public interface GuidanceListener {
    /**
     * The text is ready to show as it is; it is only meaningful when the guidance output is TEXT.
     */
    void onGuidanceTextReady(String text);
}
