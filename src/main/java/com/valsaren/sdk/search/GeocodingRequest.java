package com.valsaren.sdk.search;

import com.valsaren.sdk.common.MapCoordinates;

import mivono.android.navigationsystem.internal.NativePointerHolder;

/**
 * This class is a subclass of {@link Request}. It is specialised for geocoding search. Its
 * function {@link #start(CompletionListener)} starts search for places with exact address query
 * (streets, house numbers, cities). Use helper class {@link GeocodingRequest.Builder} to create it.
 *
 * @see RequestError
 * @see Request.CompletionListener
 */
public final class GeocodingRequest extends Request {
  public String searchQuery;
  public Request.Canceler canceler;

  @Override
  public void performRequest(CompletionListener listener) {
    // The canceler is stored so cancel can stop the native lookup; before start it stays null.
    canceler = getSearchManager().startAddressLookup(new SearchRequestListener(this, listener), getSearchQuery(),
        getSearchLocation());
  }

  @Override
  public void cancel() {
    // Calling cancel before start, or twice, does nothing because the reference is cleared after
    // use.
    if (canceler != null) {
      canceler.cancel();
      canceler = null;
    }
  }

  /**
   * Gets query string passed to {@link Builder}
   */
  public String getSearchQuery() {
    return searchQuery;
  }

  public static final class Builder extends Request.Builder<GeocodingRequest.Builder> {

    public String searchQuery;

    public Builder(SearchManager.SearchManagerPrivate searchManager, String searchQuery, MapCoordinates searchLocation) {
      super(searchManager);
      this.searchQuery = searchQuery;
      setSearchLocation(searchLocation);
    }

    @Override
    public Request build() {
      return new GeocodingRequest(this);
    }
  }

  public GeocodingRequest(GeocodingRequest.Builder builder) {
    super(builder);
    searchQuery = builder.searchQuery;
  }

  //result of SearchRequest
  private static class Canceler extends NativePointerHolder implements Request.Canceler {
    public Canceler(long nativePointer) {
      super(nativePointer);
    }
    @Override public native void cancel();

    @Override public native void destroy(long nativePointer);
  }
}
