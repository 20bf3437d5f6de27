package event.bus;

import r.c.n_2;
import r.d.c.i_2;
import r.d.c.l_2;
import r.d.c.o_2;
import r.h.b_2;
import r.h.g_2;
import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import app.config2.LoggingKt;

public class EventBusSubscriber<T> {

    public final String tag;
    public final g_2<T, T> subject;

    public EventBusSubscriber(String tag, int subjectType) {
        // Type 1 selects a different backing subject factory; every other value uses the default
        // one.
        if (subjectType != 1) {
            subject = new r.h.f_2<>(b_2.a());
        } else {
            subject = new r.h.f_2<>(r.h.d_2.a());
        }
        this.tag = tag;
    }

    /**
     * Subscribes on the Android main thread.
     *
     * @param callback Notification callback
     */
    public Subscription subscribe(Action1<T> callback) {
        return subscribeOn(callback, AndroidSchedulers.mainThread());
    }

    /**
     * Subscribes on the given scheduler, with error handling and logging.
     *
     * @param callback  Notification callback
     * @param scheduler Scheduler to observe on
     */
    public Subscription subscribeOn(Action1<T> callback, Scheduler scheduler) {
        String className = "";
        if (callback.getClass() != null) {
            className = callback.getClass().getName();
        }
        final String finalClassName = className;

        // Exceptions thrown by the callback are logged and swallowed, so one failing handler does
        // not end the subscription.
        Action1<T> onNext = result -> {
            try {
                callback.call(result);
            } catch (Throwable e) {
                LoggingKt.logError("Exception thrown on EventBus call [" + tag
                        + "] [" + finalClassName + "]", e);
                String message = "Exception thrown on EventBus call [" + tag + "]: " + e;
            }
        };

        // A bound of 5 is set for buffering, and overflow is reported with the bus tag and the
        // callback class name.
        r.b_2<T> buffered = subject
                .a(5L,
                        () -> new StringBuilder("Overflow on EventBus: [")
                                .append(tag)
                                .append("] [")
                                .append(finalClassName)
                                .append("]").toString(),
                        r.a_2.a);

        // Observe on the given scheduler.
        int bufferSize = i_2.b;
        r.b_2 observed;
        // A scalar source is scheduled directly rather than passed through the queued observe-on
        // path sized by bufferSize.
        if (buffered instanceof o_2) {
            o_2 scalar = (o_2) buffered;
            n_2 scheduleAction;
            if (scheduler instanceof r.d.b.f_2) {
                scheduleAction = new l_2(scalar, (r.d.b.f_2) scheduler);
            } else {
                scheduleAction = new r.d.c.n_2(scalar, scheduler);
            }
            observed = r.b_2.a(new o_2.a_2(scalar.c, scheduleAction));
        } else {
            observed = buffered.a(new r.d.a.f_2(scheduler, false, bufferSize));
        }

        return observed
                .a(onNext,
                        (Action1<Throwable>) (err) -> {
                            LoggingKt.logError("Exception thrown on EventBus ["
                                    + tag + "] [" + finalClassName + "]", err);
                            String message = "Exception thrown on EventBus ["
                                    + tag + "] [" + finalClassName + "]: " + err;
                        });
    }
}
