package com.valsaren.sdk.search;

import com.valsaren.sdk.common.MapCoordinates;
import com.valsaren.sdk.common.Place;

import java.util.Arrays;
import java.util.List;

/**
 * This abstract class is the base of all search requests. Objects of its subclasses should be
 * instantiated with helper class {@link Builder}.
 * A subclass should override {@link #performRequest(CompletionListener)} and {@link #cancel()}.
 * {@link Request.CompletionListener} is called when the search is finished.
 */
public abstract class Request {

  public final SearchManager.SearchManagerPrivate searchManager;
  public final MapCoordinates searchLocation;
  public final int maxResultCount;
  public final String locale;
  public RequestStatus status = RequestStatus.NONE;

  /**
   * Request's Builder. Subclasses implement {@link #build()} to create the concrete request.
   */
  abstract static class Builder<ConcreteBuilder extends Builder<ConcreteBuilder>> {
    public static final int DEFAULT_MAX_RESULT_COUNT = 50;

    // Request parameters
    public SearchManager.SearchManagerPrivate searchManager;
    /**
     * Default center is latitude 0, longitude 0 if no location is set.
     */
    public MapCoordinates searchLocation = new MapCoordinates(0.0, 0.0);
    public int maxResultCount = DEFAULT_MAX_RESULT_COUNT;
    public String locale = "";


    public Builder(SearchManager.SearchManagerPrivate searchManager) {
      this.searchManager = searchManager;
    }

    /**
     * Sets search center location
     */
    public ConcreteBuilder setSearchLocation(MapCoordinates searchLocation) {
      this.searchLocation = searchLocation;
      // Unchecked cast; it holds only if each subclass passes itself as ConcreteBuilder, as the
      // builders here do.
      return (ConcreteBuilder) this;
    }

    public ConcreteBuilder setMaxResultCount(int maxResultCount) {
      this.maxResultCount = maxResultCount;
      return (ConcreteBuilder) this;
    }

    public ConcreteBuilder setLocale(String locale) {
      this.locale = locale;
      return (ConcreteBuilder) this;
    }

    public abstract Request build();
  }

  public Request(Builder builder) {
    // Copy builder parameters
    searchManager = builder.searchManager;
    searchLocation = builder.searchLocation;
    maxResultCount = builder.maxResultCount;
    locale = builder.locale;
  }

  /**
   * Performs the request action and reports the result to the listener
   */
  public abstract void performRequest(CompletionListener listener);

  /**
   * Gets {@link SearchManager.SearchManagerPrivate} that is used for Request
   */
  public SearchManager.SearchManagerPrivate getSearchManager() {
    return searchManager;
  }

  /**
   * Starts Request action. Fails if the request is already in progress.
   */
  public final void start(CompletionListener listener) {
    // A request that is still PROCEEDING is not restarted; it is marked FAILED and the listener is
    // told. Any other status, including SUCCESS or CANCELED, allows a restart.
    if (getStatus() == RequestStatus.PROCEEDING) {
      setStatus(RequestStatus.FAILED);
      listener.onRequestFailed(this, new RequestError(RequestFailureReason.ALREADY_IN_PROGRESS));
    } else {
      // Status is set before performRequest so a synchronous completion can overwrite it with
      // SUCCESS.
      setStatus(RequestStatus.PROCEEDING);
      performRequest(listener);
    }
  }

  /**
   * Tries to cancel Request action.
   */
  public abstract void cancel();

  /**
   * Gets status of request that is changed after starting.
   */
  public RequestStatus getStatus() {
    return status;
  }

  public void setStatus(RequestStatus status) {
    this.status = status;
  }

  public int getMaxResultCount() {
    return maxResultCount;
  }

  public MapCoordinates getSearchLocation() {
    return searchLocation;
  }

  public String getLocale() {
    return locale;
  }

  // Provides cancel function for requests
  public interface Canceler {
    void cancel();
  }

  /**
   * Provides callback for search request
   */
  static class SearchRequestListener {
    public final Request request;
    public final CompletionListener completionListener;

    public SearchRequestListener(Request request, CompletionListener completionListener) {
      this.request = request;
      this.completionListener = completionListener;
    }

    /**
     * Marks the request CANCELED without notifying the completion listener.
     */
    private void onSearchCanceled() {
      request.setStatus(RequestStatus.CANCELED);
    }

    /**
     * Arrays.asList wraps the native array without copying; the list is fixed-size.
     */
    private void onSearchFinished(Place[] resultArray) {
      request.setStatus(RequestStatus.SUCCESS);
      completionListener.onRequestCompleted(request, Arrays.asList(resultArray));
    }
  }

  /**
   * Callback for search requests
   */
  public interface CompletionListener {
    /**
     * Called when request was successfully completed. Request status is
     * {@link RequestStatus#SUCCESS}
     *
     * @param resultArray
     *            result of request {@link Place}
     * @param request
     *            instance of finished search
     */
    void onRequestCompleted(Request request, List<Place> resultArray);

    /**
     * Called when error occurred during operation. Request status is
     * {@link RequestStatus#FAILED}
     *
     * @param request
     *            instance of failed search
     * @param error
     *            error description
     */
    void onRequestFailed(Request request, RequestError error);
  }
}
