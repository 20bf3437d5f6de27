/*
 * Kotlin three-argument function that fills a progress alert view with a progress value, its
 * maximum and a caption, returning Unit.
 */
package app.alert.ui;

import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import lu.rtl.newmedia.rtltrafic.R;
import kotlin.jvm.functions.Function3;
import nl.talririx.views.SimpleProgressBar;
import nl.talririx.views.alerts.v2.map.MapAlertViewProgress;
import nl.talririx.views.nightmode.NightmodeTextView;

public final class ProgressTextUpdater extends Lambda implements Function3 {
    public final MapAlertViewProgress progressView;

    public ProgressTextUpdater(MapAlertViewProgress progressView) {
        super(3);
        this.progressView = progressView;
    }

    @Override
    public Object invoke(Object progressArg, Object maxArg, Object textArg) {
        // Arguments must be a Number, a Number and a String, in that order, or the casts throw
        // ClassCastException; intValue() truncates, so 3.7 becomes 3.
        int progress = ((Number) progressArg).intValue();
        int max = ((Number) maxArg).intValue();
        String text = (String) textArg;
        ((SimpleProgressBar) this.progressView._$_findCachedViewById(R.id.progressBar)).setProgress(progress, max);
        // When the bottomText view is not found, the caption is left unset and no error is raised.
        TextView nightmodeTextView = (NightmodeTextView) this.progressView._$_findCachedViewById(R.id.bottomText);
        if (nightmodeTextView != null) {
            nightmodeTextView.setText(text);
        }
        return Unit.INSTANCE;
    }
}
