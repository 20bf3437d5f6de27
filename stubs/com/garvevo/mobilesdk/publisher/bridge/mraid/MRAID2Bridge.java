package com.garvevo.mobilesdk.publisher.bridge.mraid;

import com.garvevo.mobilesdk.publisher.bridge.JSBridgeInjectionBuilderFactory;

/** Stand-in for the Garvevo ad SDK's MRAID2Bridge: the MRAID 2 calls an ad's JavaScript makes. */
public interface MRAID2Bridge {
    void createCalendarEvent(String w3CCalendarObject, String w3cCalendarRepeatRuleObject);

    void expandMRAID2(String url, String expandProperties);

    JSBridgeInjectionBuilderFactory getJSBridgeInjectionBuilderFactory();

    void resize(String resizePropertiesJson);
}
