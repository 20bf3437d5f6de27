/*
 * Bound Kotlin function reference to showCountryChangedPopup on the service given to the
 * constructor, which the superclass keeps as the receiver. invoke unboxes the argument as a Number
 * to an int, calls the service through the static dispatcher and returns Unit; an argument that is
 * not a Number fails the cast.
 */
package n.a.p.countrypopup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class CountryChangedPopupFunction extends FunctionReference implements Function1 {
    public CountryChangedPopupFunction(CountryChangedPopupService countryChangedPopupService) {
        super(1, countryChangedPopupService);
    }

    public final String getName() {
        return "showCountryChangedPopup";
    }

    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(CountryChangedPopupService.class);
    }

    public final String getSignature() {
        return "showCountryChangedPopup(I)V";
    }

    @Override
    public Object invoke(Object obj) {
        int intValue = ((Number) obj).intValue();
        CountryChangedPopupService.dispatchCountryChangedPopup((CountryChangedPopupService) this.receiver, intValue);
        return Unit.INSTANCE;
    }
}
