/*
 * Background body that collects information popup items and queues them. It always adds a route
 * suggestion. When a last known location exists, it fetches weather warnings for that location
 * over HTTP and adds each parsed item. On every path the finally block closes the response body,
 * enqueues the items gathered so far and posts InfoPopupDoneHandler to the UI thread.
 */
package app.launch2;

import android.content.Context;
import android.location.Location;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import app.model.AlertType;
import app.model.Priority;
import app.config2.LoggingKt;
import app.config.contract.AppUtils;
import app.language.LanguageResolver;
import app.misc.AppVariant;
import app.popup.info.InformationItem;
import alertqueue.AlertQueue;
import n.a.f.q.net.WebserviceClient;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

/**
 * Adds a route suggestion item plus any weather warnings the backend returns
 * for the last known location, then queues all items.
 */
public final class WeatherWarningFetch extends Lambda<Unit> implements Function1<AnkoAsyncContext<InformationPopupLaunchTask>, Unit> {
    /**
     * Holds the HTTP response so the finally block can close its body even when parsing fails.
     */
    public final Ref.ObjectRef responseRef;
    /**
     * The caller's list, filled in place and then enqueued as a whole.
     */
    public final ArrayList items;
    public final InformationPopupLaunchTask owner;


    public WeatherWarningFetch(InformationPopupLaunchTask task,
                        ArrayList items,
                        Ref.ObjectRef ref) {
        super(1);
        owner = task;
        this.items = items;
        responseRef = ref;
    }

    @Override
    public Unit invoke(AnkoAsyncContext<InformationPopupLaunchTask> receiver) {
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        try {
            AppVariant.isAlwaysShown();
            // Added before any network work, so it is queued even when the location lookup or the
            // request fails.
            items.add(new InformationItem(Priority.factory.mapToPriority(AlertType.ROUTE_SUGGESTION), AlertType.ROUTE_SUGGESTION, null));
            Location location;
            // Without a last known location no request is made and only the route suggestion is
            // queued.
            if ((location = AppUtils.Helpers.getLastKnownLocation(owner.context)) != null) {
                WebserviceClient webserviceClient = WebserviceClient.Companion.getInstance(owner.context);
                Context context = owner.context;

                // Locale.UK keeps the decimal separator a period in any numeric conversion of the
                // URL template, so a latitude of 49.6 never prints as 49,6.
                Locale locale = Locale.UK;
                Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.UK");
                String urlWeatherAlert = context.getString(R.string.url_weather_alert);
                Intrinsics.checkExpressionValueIsNotNull(urlWeatherAlert, "context.getString(R.string.url_weather_alert)");
                // Order must match the placeholders in url_weather_alert: latitude, longitude,
                // language code, country.
                Object[] args = new Object[]{
                        location.getLatitude(),
                        location.getLongitude(),
                        LanguageResolver.INSTANCE.resolve(context).code,
                        LanguageResolver.INSTANCE.resolve(context).country
                };
                String format = String.format(locale, urlWeatherAlert, Arrays.copyOf(args, args.length));
                Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(locale, format, *args)");
                Request.Builder requestBuilder = webserviceClient.newRequest(context, format);
                requestBuilder.get();
                Request httpRequest = requestBuilder.build();
                Call call = WebserviceClient.Companion.getOkHttpClient().newCall(httpRequest);
                // Blocks until the response arrives; the response goes into the ref first so the
                // finally block can close it.
                responseRef.element = call.execute();
                Response resp = (Response) responseRef.element;
                if (resp != null) {
                    ResponseBody body = resp.body();
                    if (body != null) {
                        String json = body.string();
                        if (json != null) {
                            // The body is parsed as a JSON array whatever the status code.
                            // Anything else throws JSONException and lands in the catch, which
                            // keeps the items already added.
                            for (InformationItem item : owner.parseInformationArray(new JSONArray(json))) {
                                items.add(item);
                                LoggingKt.log(LoggingKt.getDefaultLogger(), "InformationItem added of type: " + item.getType() + " and message: " + item.message + " with priority: " + item.priority);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            AppUtils.Helpers.logError(receiver, "Exception getting weather warning " + e);
        } finally {
            Response resp = (Response) responseRef.element;
            if (resp != null) {
                ResponseBody body = resp.body();
                if (body != null) {
                    body.close();
                }
            }
            // Runs on every path, so the route suggestion is always queued, together with any
            // warnings parsed before a failure.
            AlertQueue.HOLDER.getInstance(owner.context).enqueue(items);
            AsyncKt.uiThread(receiver, new InfoPopupDoneHandler(this));
        }
        return Unit.INSTANCE;
    }
}
