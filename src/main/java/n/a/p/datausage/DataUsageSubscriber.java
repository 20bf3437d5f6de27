/*
 * Action1 that DataUsageService subscribes to the web-service request bus: each value is cast to a
 * String URL, checked non-null under the name "it", throwing on null, and passed to recordRequest.
 */
package n.a.p.datausage;

import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;

public final class DataUsageSubscriber<T> implements Action1 {
    public final DataUsageService service;

    public DataUsageSubscriber(DataUsageService dataUsageService) {
        this.service = dataUsageService;
    }

    @Override
    public void call(Object obj) {
        String url = (String) obj;
        DataUsageService dataUsageService = this.service;
        Intrinsics.checkExpressionValueIsNotNull(url, "it");
        DataUsageService.recordRequest(dataUsageService, url);
    }
}
