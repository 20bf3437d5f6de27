package com.valsaren.sdk.search;

import android.os.Handler;

import com.valsaren.sdk.common.MapCoordinates;
import com.valsaren.sdk.internal.CountryAndStateListener;

/**
 * Search manager class is used for searching places in the map database.
 *
 * A request is created using one of the "createXXXRequest" functions, configured using Builder
 * methods and built with the Builder's build() method. After it the request can be started by
 * calling its .start() method.
 *
 * @see GeocodingRequest
 * @see ReverseGeocodingRequest
 * @see PoiRequest
 * @see CountryAndStateRequest
 */
public final class SearchManager {
  /**
   * One private instance is shared by all builders this manager creates.
   */
  public final SearchManagerPrivate searchManagerPrivate = new SearchManagerPrivate();
  /**
   * Bound to the looper of the thread that constructs the manager; country and state lookups run
   * there.
   */
  public final Handler handler = new Handler();

  /**
   * Creates builder for geocoding request. Created request should be started with .start() method.
   *
   * @param searchQuery
   *            Search query, for example "San Francisco" or "King George St, 37".
   *
   * @param searchLocation
   *            Latitude and longitude of center of location.
   *
   */
  public GeocodingRequest.Builder createGeocodingRequest(String searchQuery, MapCoordinates searchLocation) {
    return new GeocodingRequest.Builder(searchManagerPrivate, searchQuery, searchLocation);
  }

  // Creates builder for reverse geocoding request.
  public ReverseGeocodingRequest.Builder createReverseGeocodingRequest(MapCoordinates searchLocation) {
    return new ReverseGeocodingRequest.Builder(searchManagerPrivate, searchLocation);
  }

  // Creates builder for poi request.
  public PoiRequest.Builder createPoiRequest(String searchQuery, MapCoordinates searchLocation) {
    return new PoiRequest.Builder(searchManagerPrivate, searchQuery, searchLocation);
  }

  // Creates builder for country request.
  public CountryAndStateRequest.Builder createCountryAndStateRequest(MapCoordinates searchLocation) {
    return new CountryAndStateRequest.Builder(searchManagerPrivate, searchLocation, handler);
  }

  /**
   * Inner (non-static) class, so its calls reach this manager's native methods.
   */
  public class SearchManagerPrivate {
    public Request.Canceler startAddressLookup(Request.SearchRequestListener searchRequestListener, String searchQuery,
                                       MapCoordinates searchLocation) {
      return StartAddressLookup(searchRequestListener, searchQuery, searchLocation.getLatitude(), searchLocation.getLongitude());
    }

    public Request.Canceler startPlaceSearch(Request.SearchRequestListener searchRequestListener, String searchQuery, int[] catIdArray,
                                     MapCoordinates searchLocation, double searchRadiusInMeters, int maxResultCount) {
      return StartPlaceSearch(searchRequestListener, searchQuery, catIdArray, searchLocation.getLatitude(), searchLocation.getLongitude(),
          searchRadiusInMeters, maxResultCount);
    }

    public Request.Canceler startReverseLookup(Request.SearchRequestListener searchRequestListener, MapCoordinates searchLocation) {
      return StartReverseLookup(searchRequestListener, searchLocation.getLatitude(), searchLocation.getLongitude());
    }


    public void getCountryAndStateCode(MapCoordinates searchLocation, CountryAndStateListener listener) {
      // Longitude comes before latitude here, unlike the other calls, matching the native
      // signature below.
      GetCountryAndStateCode(searchLocation.getLongitude(), searchLocation.getLatitude(), listener);
    }
  }

  public void destroy() {
    // Drops pending country and state lookups of every request built from this manager; lookups
    // already started are not stopped.
    handler.removeCallbacksAndMessages(null);
  }

  private native Request.Canceler StartAddressLookup(Request.SearchRequestListener searchRequestListener, String searchQuery,
                                         double latitude, double longitude);

  private native Request.Canceler StartPlaceSearch(Request.SearchRequestListener searchRequestListener, String searchQuery, int[] catIdArray,
                                        double latitude, double longitude, double radiusInMeters, int maxResultCount);

  private native Request.Canceler StartReverseLookup(Request.SearchRequestListener searchRequestListener, double latitude, double longitude);

  private native void GetCountryAndStateCode(double longitude, double latitude, CountryAndStateListener listener);
}
