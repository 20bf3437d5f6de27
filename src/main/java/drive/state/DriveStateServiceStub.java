/*
 * Extends DriveStateService; its Context constructor runs only the parent's setup, and resetState
 * does nothing.
 */
package drive.state;

import android.content.Context;

public final class DriveStateServiceStub extends DriveStateService {
    public static DriveStateServiceStub instance;

    public DriveStateServiceStub(Context context) {

    }

    public final void resetState() {
    }
}
