/*
 * Callback given a change flag together with a ProfileSource instance.
 */
package app.callbacks.location;

import app.profile.ProfileSource;

public interface LocationCallback {

    void onLocation(boolean isChanged, ProfileSource mPresenter);
}
