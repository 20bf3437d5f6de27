package app.ui.settings2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import nl.talririx.views.settings.SettingsNormalLayout;

/**
 * Runs on the layout pass after the description of a settings row changed: the row is laid out
 * again so its height follows the shown or hidden description.
 */
public final class SettingsNormalLayoutUpdater extends Lambda implements Function0 {
    public final SettingsNormalLayout layout;

    public SettingsNormalLayoutUpdater(SettingsNormalLayout layout) {
        super(0);
        this.layout = layout;
    }

    @Override
    public Object invoke() {
        // requestLayout measures the row again, so its height takes in the description as it is
        // now shown or hidden.
        this.layout.requestLayout();
        return Unit.INSTANCE;
    }
}
