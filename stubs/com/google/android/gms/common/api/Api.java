package com.google.android.gms.common.api;

/** Stand-in for Play services Api: names an API that a GoogleApiClient is built with. */
public final class Api<O extends Api.ApiOptions> {
    public Api(String name) {
    }

    public interface ApiOptions {
        interface NoOptions extends ApiOptions {
        }
    }
}
