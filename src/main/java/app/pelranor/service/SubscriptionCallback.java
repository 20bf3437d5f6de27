package app.pelranor.service;

import rx.functions.Action1;

// Restarts the Pelranor SDK when the country changes
public final class SubscriptionCallback<T>
    implements Action1<Integer> {
      public final PelranorService service;

      public SubscriptionCallback(PelranorService service) {
        this.service = service;
      }

      @Override public void call(Integer country) {
        // The state is set before the restart because updatePelranorState decides by region from
        // it.
        PelranorService.setState(service, country);

        PelranorService.restartPelranor(service);
      }

    }
