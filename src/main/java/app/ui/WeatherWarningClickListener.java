/*
 * Slides the weather warning view down when it is tapped. The clicked view argument is not used,
 * so the listener always acts on the view given at construction.
 */
package app.ui;

import android.view.View;

import nl.talririx.views.WeatherWarningView;

public final class WeatherWarningClickListener implements View.OnClickListener {
    public final WeatherWarningView weatherWarningView;

    public WeatherWarningClickListener(WeatherWarningView weatherWarningView) {
        this.weatherWarningView = weatherWarningView;
    }

    @Override
    public final void onClick(View view) {
        this.weatherWarningView.slideDown();
    }
}
