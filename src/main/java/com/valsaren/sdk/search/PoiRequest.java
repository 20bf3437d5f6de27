package com.valsaren.sdk.search;

import com.valsaren.sdk.common.MapCoordinates;
import com.valsaren.sdk.common.PoiCategory;

import mivono.android.navigationsystem.internal.NativePointerHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is a subclass of {@link Request}. It is specialised for POI search. Its function
 * {@link #start(CompletionListener)} starts search for POI places matching the query string and
 * the given categories. Use helper class {@link PoiRequest.Builder} to create it.
 *
 * @see RequestError
 * @see Request.CompletionListener
 */
public final class PoiRequest extends Request {
  public final String searchQuery;
  public final int searchRadius;
  public final List<PoiCategory> categories;
  public Request.Canceler canceler;

  @Override
  public void performRequest(CompletionListener listener) {
    // Category objects are flattened to their ids because the native search takes an int array.
    // For example, two categories give an array of two ids in list order.
    int[] categoriesIds = new int[categories.size()];
    for (int i = 0; i < categoriesIds.length; i++) {
      categoriesIds[i] = categories.get(i).getId();
    }
    // The int radius is widened to double, which the native call treats as meters.
    canceler = getSearchManager().startPlaceSearch(new SearchRequestListener(this, listener), getSearchQuery(),
        categoriesIds, getSearchLocation(), getSearchRadius(), getMaxResultCount());
  }

  @Override
  public void cancel() {
    // Calling cancel before start, or a second time, does nothing because the reference is
    // cleared.
    if (canceler != null) {
      canceler.cancel();
      canceler = null;
    }
  }

  /**
   * Gets query string passed to {@link Builder}
   *
   * @return query string used by this Request
   */
  public String getSearchQuery() {
    return searchQuery;
  }

  /**
   * Gets search radius around center passed to {@link Builder}
   *
   * @return search radius around center specified for this Request
   */

  public int getSearchRadius() {
    return searchRadius;
  }

  /**
   * Gets categories passed to {@link Builder}
   *
   * @return categories specified for this Request
   */
  public List<PoiCategory> getCategories() {
    return categories;
  }

  // Helper class to create builder for POI requests
  public static final class Builder extends Request.Builder<Builder> {

    public static final int DEFAULT_SEARCH_RADIUS = 100;

    // Builder parameters
    public final String searchQuery;
    public int searchRadius = DEFAULT_SEARCH_RADIUS;
    /**
     * This list is mutable and owned by the builder; addCategory appends to it.
     */
    public List<PoiCategory> categories = new ArrayList<>();

    public Builder(SearchManager.SearchManagerPrivate searchManager, String searchQuery, MapCoordinates searchLocation) {
      super(searchManager);
      this.searchQuery = searchQuery;
      setSearchLocation(searchLocation);
    }

    public Builder setSearchRadius(int searchRadius) {
      this.searchRadius = searchRadius;
      return this;
    }

    public Builder setCategories(List<PoiCategory> categories) {
      // The list is stored as given, so a later addCategory changes the caller's list.
      this.categories = categories;
      return this;
    }

    public Builder addCategory(PoiCategory category) {
      this.categories.add(category);
      return this;
    }

    @Override
    public Request build() {
      return new PoiRequest(this);
    }

  }

  private PoiRequest(Builder builder) {
    super(builder);
    // Copy builder parameters
    searchQuery = builder.searchQuery;
    // The list is shared with the builder, not copied, so changes made through the builder after
    // build also affect this request.
    categories = builder.categories;
    searchRadius = builder.searchRadius;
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
