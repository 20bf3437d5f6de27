package app.core.shared.settings.stats;

import event.bus.EventBusSubscriber;

/**
 * One trip statistic: setting its preference shows the new value on the statistic's bus.
 */
public final class StatisticEntry<T> {
    public final Preference<T> preference;

    public StatisticEntry(EventBusSubscriber<T> bus) {
        this.preference = new Preference<>(bus);
    }

    public static final class Preference<T> {
        public final EventBusSubscriber<T> bus;

        public Preference(EventBusSubscriber<T> bus) {
            this.bus = bus;
        }

        public void set(T value) {
            // The value is only pushed to the bus subject; nothing here keeps it.
            bus.subject.onNext(value);
        }
    }
}
