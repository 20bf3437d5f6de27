/*
 * Wraps a serialized Rx subject as an event bus. Values go in through accept. Every subscribe form
 * funnels into subscribeOn, which delivers values on the main thread unless a scheduler is given.
 * Callback exceptions are caught and logged there, and a small backpressure buffer sits between
 * the subject and the observing scheduler.
 */
package event.bus;

import rx.BackpressureOverflow;
import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

import app.config2.LoggingKt;

public class EventBusSubscriber<T> {

    public final String tag;
    public final Subject<T, T> subject;

    public EventBusSubscriber(String tag, int subjectType) {
        // Type 1 gives a PublishSubject, which delivers only later values; any other type gives a
        // BehaviorSubject, which also hands each new subscriber the latest value. The
        // SerializedSubject wrapper serializes onNext calls coming from different threads.
        if (subjectType != 1) {
            subject = new SerializedSubject<>(BehaviorSubject.create());
        } else {
            subject = new SerializedSubject<>(PublishSubject.create());
        }
        this.tag = tag;
    }

    /** Publishes a value to the bus. */
    public void accept(T value) {
        subject.onNext(value);
    }

    /** Kotlin form of subscribe: the callback runs on the Android main thread. */
    public Subscription onAction(Action1<T> callback) {
        return subscribe(callback);
    }

    /** Kotlin form of subscribeOn. */
    public Subscription onActionOn(Action1<T> callback, Scheduler scheduler) {
        return subscribeOn(callback, scheduler);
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
        // The callback's class name labels the log lines, tying each failure to its subscriber.
        String className = "";
        if (callback.getClass() != null) {
            className = callback.getClass().getName();
        }
        final String finalClassName = className;

        // Exceptions from the callback are caught here, so one failing value neither ends the
        // subscription nor reaches the error handler below.
        Action1<T> onNext = result -> {
            try {
                callback.call(result);
            } catch (Throwable e) {
                LoggingKt.logError("Exception thrown on EventBus call [" + tag
                        + "] [" + finalClassName + "]", e);
                String message = "Exception thrown on EventBus call [" + tag + "]: " + e;
            }
        };

        // Up to 5 undelivered values are buffered while the scheduler lags. Past that, the default
        // overflow strategy applies, which in RxJava 1 ends the stream with an error.
        Observable<T> buffered = subject
                .onBackpressureBuffer(5L,
                        () -> new StringBuilder("Overflow on EventBus: [")
                                .append(tag)
                                .append("] [")
                                .append(finalClassName)
                                .append("]").toString(),
                        BackpressureOverflow.ON_OVERFLOW_DEFAULT);

        // Observe on the given scheduler.
        Observable<T> observed = buffered.observeOn(scheduler);

        // The error handler only logs. Once it has run, the stream is finished and this subscriber
        // receives no further values.
        return observed
                .subscribe(onNext,
                        (Action1<Throwable>) (err) -> {
                            LoggingKt.logError("Exception thrown on EventBus ["
                                    + tag + "] [" + finalClassName + "]", err);
                            String message = "Exception thrown on EventBus ["
                                    + tag + "] [" + finalClassName + "]: " + err;
                        });
    }
}
