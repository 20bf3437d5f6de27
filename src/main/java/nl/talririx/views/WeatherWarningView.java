/*
 * Bottom popup that shows a weather warning with a title, sub text, day and night icons and a
 * close button; the base class inflates view_weather_warning. The overrides give the base class
 * its touch target, the shared popup state bus and a 7000 ms countdown that ticks every 10 ms. The
 * nested timer fills the progress bar as time passes and slides the popup down when it ends. Its
 * finished flag makes onExpired and onRestart act only on alternate calls.
 */
package nl.talririx.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;

import lu.rtl.newmedia.rtltrafic.R;

import app.bus.InformationBusHolder;
import app.model.AlertType;
import app.popup.PopupMovementState;
import app.popup.timer.ResettableTimer;
import event.bus.EventBusSubscriber;
import app.ui.WeatherWarningClickListener;

import nl.talririx.views.nightmode.NightmodeImageView;
import nl.talririx.views.nightmode.NightmodeTextView;

public final class WeatherWarningView extends BaseBottomPopupView {
  public HashMap findViewCache;
  /**
   * Total time and tick interval in milliseconds; the float total also serves as the progress bar
   * maximum.
   */
  public final ResettableTimer countdownTimer = new WeatherWarningView.ProgressCountdown(7000.0F, 10L);

  public View findCachedViewById(int id) {
    if(this.findViewCache == null) {
      this.findViewCache = new HashMap();
    }

    View view = (View)this.findViewCache.get(Integer.valueOf(id));
    if(view == null) {
      view = this.findViewById(id);
      this.findViewCache.put(Integer.valueOf(id), view);
    }

    return view;
  }

  @Override
  public View getTouchTarget() {
    return this.findCachedViewById(R.id.weatherWarningRootView);
  }

  @Override
  public EventBusSubscriber<PopupMovementState> getStateSubject() {
    return InformationBusHolder.getInformationState();
  }

  @Override
  public ResettableTimer getStateHolder() {
    return this.countdownTimer;
  }

  public final void showInformationType(AlertType informationType) {
    String text;
    // Both branches set the same title and sub text and bind the close button. Only the icon pair
    // differs: snow for COLD_WEATHER and a generic alert for every other type.
    switch (informationType) {
      case COLD_WEATHER:
        text = this.getContext().getString(R.string.weather_slipperiness_warning);
        this.setWarningTitle(text);
        text = this.getContext().getString(R.string.weather_powered_by);
        this.setSubText(text);
        this.setIconResources(R.drawable.ic_snow_warning, R.drawable.ic_snow_warning_night);
        this.bindCloseButton();
        break;
      default:
        text = this.getContext().getString(R.string.weather_slipperiness_warning);
        this.setWarningTitle(text);
        text = this.getContext().getString(R.string.weather_powered_by);
        this.setSubText(text);
        this.setIconResources(R.drawable.ic_default_alert, R.drawable.ic_default_alert_night);
        this.bindCloseButton();
        break;
    }

  }

  public final void setWarningTitle(String title) {
    NightmodeTextView titleView = (NightmodeTextView)this.findCachedViewById(R.id.weatherWarningTitle);
    titleView.setText(title);
  }

  public final void setSubText(String subText) {
    NightmodeTextView subTextView = (NightmodeTextView)this.findCachedViewById(R.id.weatherWarningSubText);
    subTextView.setText(subText);
  }

  public final void setIconResources(int dayDrawable, int nightDrawable) {
    ((NightmodeImageView)this.findCachedViewById(R.id.weatherWarningIcon)).setDayDrawable(dayDrawable);
    ((NightmodeImageView)this.findCachedViewById(R.id.weatherWarningIcon)).setNightDrawable(nightDrawable);
  }

  /**
   * Each call sets a new listener built with this view, which replaces any earlier one.
   */
  public final void bindCloseButton() {
    ((NightmodeImageView)this.findCachedViewById(R.id.weatherWarningClose)).setOnClickListener(new WeatherWarningClickListener(this));
  }

  public WeatherWarningView(Context context, AttributeSet attrs) {
    super(context, attrs, R.layout.view_weather_warning);
  }

  public WeatherWarningView(Context context) {
    this(context, (AttributeSet)null);
  }

  public final class ProgressCountdown extends ResettableTimer {
    public final float totalMillis;

    @Override
    public void onExpired() {
      // Acts only when not already finished: it marks the timer finished, shows the bar at 0 of
      // totalMillis and starts counting.
      if(!this.finished) {
        this.finished = true;
        SimpleProgressBar progressBar = (SimpleProgressBar)WeatherWarningView.this.findCachedViewById(R.id.progressbar);
        progressBar.setVisibility(View.VISIBLE);
        ((SimpleProgressBar)WeatherWarningView.this.findCachedViewById(R.id.progressbar)).setProgress(0.0F, this.totalMillis);
        this.start();
      }
    }

    @Override
    public void onRestart() {
      // Undoes onExpired: it cancels the running count, clears the flag and hides the bar while
      // keeping its space.
      if(this.finished) {
        this.cancel();
        this.finished = false;
        SimpleProgressBar progressBar = (SimpleProgressBar)WeatherWarningView.this.findCachedViewById(R.id.progressbar);
        progressBar.setVisibility(View.INVISIBLE);
      }
    }

    @Override
    public void onFinish() {
      WeatherWarningView.this.slideDown();
    }

    @Override
    public void onTick(long millisUntilFinished) {
      SimpleProgressBar progressBar = (SimpleProgressBar)WeatherWarningView.this.findCachedViewById(R.id.progressbar);
      float total = this.totalMillis;
      // Progress is the elapsed time, e.g. with 4000 ms left of 7000 the bar stands at 3000 of
      // 7000.
      progressBar.setProgress(total - millisUntilFinished, total);
    }

    public ProgressCountdown(float totalMillis, long interval) {
      // The float total is truncated to whole milliseconds for the base timer.
      super((long)totalMillis, interval);
      this.totalMillis = totalMillis;
    }
  }
}
