package com.valsaren.sdk.search;

import android.os.Handler;

import com.valsaren.sdk.common.Address;
import com.valsaren.sdk.common.Country;
import com.valsaren.sdk.common.MapCoordinates;
import com.valsaren.sdk.common.Place;
import com.valsaren.sdk.common.State;
import com.valsaren.sdk.internal.CountryAndStateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is a subclass of {@link Request}. It is specialised for country and state search.
 * Use helper class {@link CountryAndStateRequest.Builder} to create it.
 *
 * After Request is instantiated it should be .start()'ed. The lookup is posted to the handler and,
 * once the country and state are received, a single place with that address is passed to the
 * completion listener. If the request is canceled then request status is CANCELED.
 */
public final class CountryAndStateRequest extends Request {
  /**
   * Shared with SearchManager, so SearchManager.destroy also drops pending lookups of this
   * request.
   */
  public final Handler handler;

  private Runnable pendingAction;

  @Override
  public void performRequest(CompletionListener listener) {
    // The lookup runs later on the handler's thread, not inside start.
    pendingAction = getAction(listener);
    handler.post(pendingAction);
  }

  @Override
  public void cancel() {
    // Removes only the callback posted by this request; others sharing the handler stay pending.
    if (pendingAction != null) {
      handler.removeCallbacks(pendingAction);
    }
    // Only the not-yet-run post is dropped; a lookup already handed to the search manager can
    // still report and set SUCCESS afterwards.
    setStatus(RequestStatus.CANCELED);
  }

  public CountryAndStateRequest(CountryAndStateRequest.Builder builder) {
    super(builder);
    handler = builder.handler;
  }

  // Looks up the country and state of the search location and reports them as a single place
  private Runnable getAction(final CompletionListener listener) {
    return new Runnable() {
      @Override public void run() {
        // Reads the location again inside the callback; it is final on Request, so it matches the
        // location that was looked up.
        getSearchManager().getCountryAndStateCode(getSearchLocation(), new CountryAndStateListener() {
                                      @Override public void onCountryAndStateReceived(Country country, State state) {
                  Address address=new Address();
                  address.setCountry(country);
                  address.setState(state);
                  Place p=new Place(getSearchLocation());
                  p.setAddress(address);
                  List<Place> array=new ArrayList<>();
                  array.add(p);
                  // Status is set before notifying so the listener sees SUCCESS. There is no
                  // failure path here, so the result list always holds exactly one place.
                  setStatus(RequestStatus.SUCCESS);
                  listener.onRequestCompleted(CountryAndStateRequest.this,array);
              }

            });

      }
    };
  }

  // Helper class to create builder for requests
  public static final class Builder extends Request.Builder<CountryAndStateRequest.Builder> {
    public Handler handler;

    public Builder(SearchManager.SearchManagerPrivate searchManager, MapCoordinates searchLocation, Handler handler) {
      super(searchManager);
      this.handler = handler;
      setSearchLocation(searchLocation);
    }

    @Override public Request build() {
      return new CountryAndStateRequest(this);
    }
  }
}
