/*
 * Kotlin one-argument lambda that runs with the result of a parking token request. It builds the
 * parking login URL with the country and, when available, the API token as query parameters. It
 * then opens that URL with a VIEW intent and runs the stored callback, returning Unit as Function1
 * requires.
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

import nl.talririx.services.parking.model.common.Parking4411Token;

/**
 * Opens the parking web page with the current token, then runs the callback.
 */
public final class ParkingTokenUrlAction extends Lambda implements Function1 {

    public final Function0 callback;
    public final Context context;

    public ParkingTokenUrlAction(Context context, Function0 function0) {
        // Arity 1 tells the Kotlin Lambda base that invoke takes one argument.
        super(1);
        this.context = context;
        this.callback = function0;
    }

    @Override
    public Object invoke(Object obj) {
        final Parking4411Result result = (Parking4411Result) obj;
        if (result == null) {
            // A null result throws before any URL is built or the callback runs.
            Intrinsics.checkNotNullParameter(null, "tokenResult");
            throw null;
        }
        Uri.Builder buildUpon = Uri.parse(ConfigAccess.getUrlProvider().getParkingLoginUrl(this.context)).buildUpon();
        buildUpon.appendQueryParameter("country", CountryHelper.getCountryCode(0));
        Parking4411Token parking4411Token = (Parking4411Token) result.content;
        // Without token content the page still opens, only without the api_v2_token parameter.
        if (parking4411Token != null) {
            String token = parking4411Token.getToken();
            if (token != null) {
                buildUpon.appendQueryParameter("api_v2_token", token);
            }
        }
        Uri build = buildUpon.build();
        Context context2 = this.context;
        context2.startActivity(new Intent("android.intent.action.VIEW", build));
        // The callback runs after startActivity returns; if starting the activity throws, the
        // callback is skipped.
        this.callback.invoke();
        return Unit.INSTANCE;
    }
}
