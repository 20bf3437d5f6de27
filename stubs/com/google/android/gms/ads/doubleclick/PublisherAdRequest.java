package com.google.android.gms.ads.doubleclick;

import android.location.Location;
import android.os.Bundle;

/** Stand-in for Google Ad Manager PublisherAdRequest: an ad request (it is built and never sent). */
public final class PublisherAdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private PublisherAdRequest() {
    }

    public static final class Builder {
        /**
         * Unlike the real builder, these setters keep nothing, so the built request is always
         * empty.
         */
        public Builder setPublisherProvidedId(String publisherProvidedId) {
            return this;
        }

        public Builder setLocation(Location location) {
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            return this;
        }

        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
