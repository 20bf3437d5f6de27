package androidx.navigation;

import android.os.Bundle;

/** Stand-in for AndroidX ActionOnlyNavDirections: an action id without arguments. */
public final class ActionOnlyNavDirections implements NavDirections {
    private final int mActionId;

    public ActionOnlyNavDirections(int actionId) {
        mActionId = actionId;
    }

    @Override
    public int getActionId() {
        return mActionId;
    }

    @Override
    public Bundle getArguments() {
        return new Bundle();
    }

    @Override
    public boolean equals(Object object) {
        return object != null && getClass() == object.getClass() && mActionId == ((ActionOnlyNavDirections) object).mActionId;
    }

    @Override
    public int hashCode() {
        return 31 + mActionId;
    }

    @Override
    public String toString() {
        return "ActionOnlyNavDirections(actionId=" + mActionId + ")";
    }
}
