/*
 * Callback that delivers a country and its state together in one call.
 */
package com.valsaren.sdk.internal;

import com.valsaren.sdk.common.Country;
import com.valsaren.sdk.common.State;

public interface CountryAndStateListener {
    public void onCountryAndStateReceived (Country country, State state);
}
