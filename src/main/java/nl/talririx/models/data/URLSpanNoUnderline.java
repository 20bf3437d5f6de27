/*
 * A URLSpan that draws its link text without an underline. On click it first runs the default URL
 * handling, then publishes true on the privacy or terms click bus when the URL contains that word.
 */
package nl.talririx.models.data;

import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import app.bus.UrlClickBusHolder;
import event.bus.EventBusSubscriber;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Url Span without underline
 */
public final class URLSpanNoUnderline extends URLSpan {

    private static String checkUrl(String url) {
        if (url == null) {
            Intrinsics.checkNotNullParameter(null, "url");
            throw null;
        }
        return url;
    }

    public URLSpanNoUnderline(String url) {
        super(checkUrl(url));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        String url;

        url = getURL();
        Intrinsics.checkExpressionValueIsNotNull(url, "url");
        // The false argument makes the match case-sensitive. A URL that contains both "privacy"
        // and "terms" fires both bus events.
        if (StringsKt.contains(url, "privacy", false)) {
            ((EventBusSubscriber) UrlClickBusHolder.urlPrivacyClickedDelegate.getValue()).subject.onNext(true);
        }

        url = getURL();
        Intrinsics.checkExpressionValueIsNotNull(url, "url");
        if (StringsKt.contains(url, "terms", false)) {
            ((EventBusSubscriber) UrlClickBusHolder.urlTermsClickedDelegate.getValue()).subject.onNext(true);
        }

        return;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        if (ds == null) {
            Intrinsics.checkNotNullParameter(null, "ds");
            throw null;
        }
        super.updateDrawState(ds);
        // Runs after super, so the link color set by URLSpan stays and only the underline it turns
        // on is switched off.
        ds.setUnderlineText(false);
    }
}
