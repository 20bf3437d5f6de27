/*
 * Rx callback that hands each emitted camera list to WelreNixNotifier.handleSpeedCams, replacing
 * the notifier's stored list.
 */
package app.alerts;

import java.util.List;

import rx.functions.Action1;

public final class WelreNixListListener<T> implements Action1 {
    public final WelreNixNotifier notifier;

    @Override
    public void call(Object t) {
        List it = (List) t;
        WelreNixNotifier.handleSpeedCams(this.notifier, it);
    }

    public WelreNixListListener(WelreNixNotifier notifier) {
        this.notifier = notifier;
    }
}
