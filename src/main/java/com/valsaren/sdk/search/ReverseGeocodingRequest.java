package com.valsaren.sdk.search;

import com.valsaren.sdk.common.MapCoordinates;

import mivono.android.navigationsystem.internal.NativePointerHolder;

/**
 * This class is a subclass of {@link Request}. It is specialised for reverse geocoding search. Its
 * function {@link #start(CompletionListener)} starts search for places near the specified search
 * position. Use helper class {@link ReverseGeocodingRequest.Builder} to create it.
 *
 * @see RequestError
 * @see Request.CompletionListener
 */
public final class ReverseGeocodingRequest extends Request {
  public Request.Canceler canceler;

  /**
   * The canceler is saved so cancel can stop the native lookup.
   */
  @Override public void performRequest(CompletionListener completionListener) {
    canceler = getSearchManager().startReverseLookup(new SearchRequestListener(this, completionListener),
        getSearchLocation());
  }

  public ReverseGeocodingRequest(Builder builder) {
    super(builder);
  }

  // Helper class to create builder for reverse geocoding requests
  public static final class Builder extends Request.Builder<ReverseGeocodingRequest.Builder> {

    public Builder(SearchManager.SearchManagerPrivate searchManager, MapCoordinates searchLocation) {
      super(searchManager);
      setSearchLocation(searchLocation);
    }

    @Override public Request build() {
      return new ReverseGeocodingRequest(this);
    }
  }

  @Override
  public void cancel() {
    // cancel before start or a repeated cancel does nothing, since the reference is cleared.
    if (canceler != null) {
      canceler.cancel();
      canceler = null;
    }

  }

  /**
   * Native-backed canceler; the native side releases its pointer through destroy.
   */
  private static class Canceler extends NativePointerHolder implements Request.Canceler {
    public Canceler(long nativePointer) {
      super(nativePointer);
    }
    @Override public native void cancel();

    @Override public native void destroy(long nativePointer);
  }
}
