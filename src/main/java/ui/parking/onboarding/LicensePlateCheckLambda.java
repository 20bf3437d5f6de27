/*
 * One of the checks that feed the sign-in completed screen. For each plate result it sets the
 * shared flag to say the plate check has finished, whatever the response status. When no plates
 * came back, it sets the completed fragment to NO_LICENSE_PLATE. Then it calls next, and a
 * callback that combines the checks can read the flag.
 */
package ui.parking.onboarding;

import java.util.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import app.parking.onboarding.SignInCompletedFragment;
import app.result.parking.Parking4411Result;

public final class LicensePlateCheckLambda extends Lambda implements Function1 {
    public final Ref.BooleanRef licensePlateState;
    public final SignInCompletedFragment completedFragment;
    public final Function0 next;

    public LicensePlateCheckLambda(Ref.BooleanRef booleanRef, SignInCompletedFragment signInCompletedFragment, Function0 function0) {
        super(1);
        this.licensePlateState = booleanRef;
        this.completedFragment = signInCompletedFragment;
        this.next = function0;
    }

    @Override
    public Object invoke(Object o) {
        Parking4411Result parking4411Result = (Parking4411Result) o;
        this.licensePlateState.element = true;
        Collection content = (Collection) parking4411Result.content;
        // Null content and empty content are treated the same way; both lead to the
        // NO_LICENSE_PLATE state.
        if (content == null || content.isEmpty()) {
            this.completedFragment.setCompleteState(SignInCompletedFragment.CompleteState.NO_LICENSE_PLATE);
        }
        this.next.invoke();
        return Unit.INSTANCE;
    }
}
