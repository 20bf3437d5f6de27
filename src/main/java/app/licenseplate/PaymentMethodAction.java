/*
 * Kotlin one-argument lambda that runs with a parking token result, like ParkingTokenUrlAction,
 * but it also adds a redirect to the customer's payment-method page. The country code is read once
 * and used both as the country parameter and in the redirect path. The customer number comes from
 * the parking API for the stored context. After the VIEW intent starts, the callback runs and Unit
 * is returned.
 */
package app.licenseplate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import app.config2.ConfigAccess;
import app.countries.CountryHelper;
import app.network.urls.UrlProvider;
import app.result.parking.Parking4411Result;

import nl.talririx.services.parking.Parking4411Api;
import nl.talririx.services.parking.model.common.Parking4411Token;

/**
 * Opens the parking web page on the customer's payment method page, then runs the callback.
 */
public final class PaymentMethodAction extends Lambda implements Function1 {

    public final Function0 callback;
    public final Context context;

    public PaymentMethodAction(Context context, Function0 function0) {
        super(1);
        this.context = context;
        this.callback = function0;
    }

    @Override
    public Object invoke(Object obj) {
        final Parking4411Result result = (Parking4411Result) obj;
        if (result == null) {
            Intrinsics.checkNotNullParameter(null, "tokenResult");
            // A null result throws before anything is read or opened.
            throw null;
        }
        final String countryCode = CountryHelper.getCountryCode(0);
        final String customerNumber = Parking4411Api.INSTANCE.getCustomerNumber(context);
        Uri.Builder buildUpon = Uri.parse(ConfigAccess.getUrlProvider().getParkingLoginUrl(context)).buildUpon();
        buildUpon.appendQueryParameter("country", countryCode);
        Parking4411Token parking4411Token = (Parking4411Token) result.content;
        // The token parameter is optional; the page opens without it.
        if (parking4411Token != null) {
            String token = parking4411Token.getToken();
            if (token != null) {
                buildUpon.appendQueryParameter("api_v2_token", token);
            }
        }
        // Example: country nl and customer number 123 give the redirect /nl/123/payment-method.
        // appendQueryParameter percent-encodes the slashes in that value.
        buildUpon.appendQueryParameter("redirect", '/' + countryCode + '/' + customerNumber + "/payment-method");
        Uri build = buildUpon.build();
        Context context2 = this.context;
        context2.startActivity(new Intent("android.intent.action.VIEW", build));
        // Runs only after startActivity returns without throwing.
        this.callback.invoke();
        return Unit.INSTANCE;
    }
}
