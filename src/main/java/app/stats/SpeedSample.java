/*
 * Handles one location fix in the background: it converts the fix's speed to km/h, records and
 * saves a new highest speed, and feeds the speed into the service's 0-100 timing. Fixes without a
 * speed are ignored.
 */
package app.stats;

import android.content.SharedPreferences;
import android.location.Location;
import android.preference.PreferenceManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.bus.SpeedStatisticsBusHolder;
import org.jetbrains.anko.AnkoAsyncContext;

public final class SpeedSample extends Lambda implements Function1 {
    public final LocationSubscriber subscriber;
    public final Location location;

    final void invoke(AnkoAsyncContext receiver) {
        if(this.location.hasSpeed()) {
            Location location = this.location;
            // m/s to km/h
            int speed = (int)(location.getSpeed() * 3.6F);
            // Only a strictly higher whole-number speed replaces the record, and values above 499
            // km/h never do; for example, 27.8 m/s gives 100, which is accepted if the record is
            // 99 or less.
            if(StatisticsService.highestSpeed + 1 <= speed && speed <= 499) {
                StatisticsService.highestSpeed = speed;
                StatisticsService service = this.subscriber.service;
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(service.context);
                // Saved immediately instead of waiting for the periodic save.
                service.saveToPreferences(sharedPreferences);
                SpeedStatisticsBusHolder.getHighestSpeedChanged().subject.onNext(StatisticsService.highestSpeed);
            }

            this.subscriber.service.updateAcceleration(speed);
        }
    }

    @Override
    public Object invoke(Object receiver) {
       this.invoke((AnkoAsyncContext)receiver);
       return Unit.INSTANCE;
    }

    public SpeedSample(LocationSubscriber subscriber, Location location) {
        super(1);
        this.subscriber = subscriber;
        this.location = location;
    }
}
