/*
 * Handles the plate list returned for an onboarding customer and chooses the next step. A
 * successful response is split by plate count. None opens the add-plate screen. Exactly one is
 * cleaned, encrypted and stored as the recent plate before prerequisites are checked. Several are
 * searched for a preferred plate before the same check. A failed response opens the add-plate
 * screen and puts the activity in payment flow. Every path then hides the toolbar and passes the
 * customer to onResult.
 */
package ui.parking.onboarding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.config.contract.AppUtils;
import app.core.AppUtilsKt;
import app.licenseplate.PlateLastUsedComparator;
import app.misc.Prefs;
import app.model.keyed.KeyedValue;
import app.parking.onboarding.ParkingAddLicensePlateFragment;
import app.result.parking.Parking4411Result;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Regex;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.controllers.activities.parking.onboarding.ParkingOnboardingActivity;
import nl.talririx.services.parking.model.common.Parking4411Customer;
import nl.talririx.services.parking.model.common.Parking4411LicensePlate;

public final class LicensePlateResultHandler extends Lambda implements Function1 {
    public final Parking4411Customer customer;
    public final CustomerLookupLambda customerLookup;

    public LicensePlateResultHandler(Parking4411Customer parking4411Customer, CustomerLookupLambda customerLookupLambda) {
        super(1);
        this.customer = parking4411Customer;
        this.customerLookup = customerLookupLambda;
    }

    @Override
    public Object invoke(Object o) {
        Parking4411Result parking4411Result = (Parking4411Result) o;
        // Only an ok status reaches the casts below, which expect the content to be a non-null
        // List.
        if (parking4411Result.responseStatus.isOk()) {
            int size = ((List) parking4411Result.content).size();
            // With zero plates the user goes to the add-plate fragment, and prerequisites are not
            // checked on this branch.
            if (size == 0) {
                AppUtilsKt.addFragmentWithAnimation(this.customerLookup.activity, R.id.fragmentContainer, new ParkingAddLicensePlateFragment(), true, null);
            } else if (size != 1) {
                ParkingOnboardingActivity context = this.customerLookup.activity;
                List licensePlates = (List) parking4411Result.content;
                String stored = Prefs.getStringPref(context, Prefs.recentLicensePlate);
                // A missing or empty stored value gives null. Null then matches only a plate whose
                // own number is null.
                String recentNumber = (stored == null || stored.length() == 0) ? null : AppUtils.Helpers.decrypt(stored);
                // Prefer the stored plate, then the most recently used one, then the first one
                Parking4411LicensePlate recentPlate = null;
                for (Object item : licensePlates) {
                    if (Intrinsics.areEqual((Object) ((Parking4411LicensePlate) item).getNumber(), (Object) recentNumber)) {
                        recentPlate = (Parking4411LicensePlate) item;
                        break;
                    }
                }
                if (recentPlate != null) {
                    recentPlate.getNumber();
                } else {
                    Collection usedPlates = new ArrayList<>();
                    for (Object item : licensePlates) {
                        if (((Parking4411LicensePlate) item).getLastUsed() != null) {
                            usedPlates.add(item);
                        }
                    }
                    // Among plates that have a last-used value, the one the comparator sorts first
                    // is taken. firstOrNull gives null when no plate has been used.
                    Parking4411LicensePlate lastUsedPlate = (Parking4411LicensePlate) CollectionsKt.firstOrNull(CollectionsKt.sortedWith(usedPlates, new PlateLastUsedComparator()));
                    if (lastUsedPlate != null) {
                        lastUsedPlate.getNumber();
                    } else {
                        ((Parking4411LicensePlate) CollectionsKt.first(licensePlates)).getNumber();
                    }
                }
                ParkingOnboardingActivity.checkPrerequisites$default(this.customerLookup.activity, false, false, null, 6);
            } else {
                ParkingOnboardingActivity context = this.customerLookup.activity;
                String number = ((Parking4411LicensePlate) CollectionsKt.first((List) parking4411Result.content)).getNumber();
                KeyedValue<String> key = Prefs.recentLicensePlate;
                String sanitized;
                String encoded;
                // Every character other than ASCII letters, digits and space is removed before
                // encryption, so "AB-12 C" is stored as "AB12 C". A null number stores null.
                if (number != null && (sanitized = new Regex("[^A-Za-z0-9 ]").replace(number, "")) != null) {
                    encoded = AppUtils.Helpers.encrypt(sanitized);
                } else {
                    encoded = null;
                }
                Prefs.setStringPref(context, key, encoded);
                ParkingOnboardingActivity.checkPrerequisites$default(this.customerLookup.activity, false, false, null, 6);
            }
        } else {
            AppUtilsKt.addFragmentWithAnimation(this.customerLookup.activity, R.id.fragmentContainer, new ParkingAddLicensePlateFragment(), true, null);
            ParkingOnboardingActivity.setPaymentFlow(this.customerLookup.activity, true);
        }
        // Every branch, failure included, reaches this line, so the toolbar is hidden once the
        // lookup has answered. onResult receives the original customer, not the plates.
        this.customerLookup.activity.setToolbarVisible(false);
        this.customerLookup.onResult.invoke(this.customer);
        return Unit.INSTANCE;
    }
}
