/*
 * Holds InformationItem entries in a priority queue ordered by SeverityComparator. When
 * inBackground is true, dispatchNext posts the head item's AlertType to the information-popup
 * event subject. enqueue adds items, and each dispatchNext call removes at most one.
 * LifecycleObserver reaches dispatchNext through onDestroyed when a popup sheet reaches DESTROYED.
 * HOLDER wraps ManagerFactory in a SingletonHolder that yields the shared instance.
 */
package alertqueue;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.PriorityQueue;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import app.bus.InformationBusHolder;
import app.model.AlertType;
import app.popup.info.InformationItem;
import app.util.singleton.SingletonHolder;
import event.bus.EventBusSubscriber;
import event.bus.SubscriptionManager;

public final class AlertQueue {
    public static final InstanceHolder HOLDER = new InstanceHolder(null);
    /**
     * While this is false, dispatchNext does nothing and queued items stay in place.
     */
    public boolean inBackground;
    /**
     * The initial capacity of 1 only sizes the backing array, and the queue grows as needed. The
     * head is the item with the lowest priority ordinal.
     */
    public final PriorityQueue<InformationItem> pending = new PriorityQueue<>(1, SeverityComparator.INSTANCE);
    public final SubscriptionManager dispatcher = new SubscriptionManager();

    public static final class InstanceHolder extends SingletonHolder<AlertQueue> {
        public InstanceHolder(DefaultConstructorMarker defaultConstructorMarker) {
            super(ManagerFactory.INSTANCE);
        }
    }

    public AlertQueue(Context context, DefaultConstructorMarker defaultConstructorMarker) {
    }

    public static final void onDestroyed(AlertQueue alertQueue) {
        alertQueue.dispatchNext();
    }

    /**
     * An empty list adds nothing. A null list throws through Intrinsics.checkNotNullParameter
     * before any item is queued.
     */
    public final void enqueue(ArrayList<InformationItem> arrayList) {
        if (arrayList != null) {
            if (!arrayList.isEmpty()) {
                Iterator it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    this.pending.add((InformationItem) it2.next());
                }
            }
        } else {
            Intrinsics.checkNotNullParameter(null, "list");
            throw null;
        }
    }

    // Posts the most urgent pending item's type, or NONE when nothing is queued.
    public final void dispatchNext() {
        if (this.inBackground) {
            AlertType alertType;
            Lazy delegate = InformationBusHolder.showInformationPopupDelegate;
            KProperty property = InformationBusHolder.PROPERTIES[1];
            // getValue on the lazy delegate creates the subscriber on first use.
            EventBusSubscriber eventBusSubscriber = (EventBusSubscriber) delegate.getValue();
            if (this.pending.isEmpty()) {
                alertType = AlertType.NONE;
            } else {
                // poll removes the head, so with queued ordinals 2 and 0 the ordinal-0 item's type
                // is posted first and the other item waits for the next call.
                alertType = ((InformationItem) this.pending.poll()).type;
            }
            eventBusSubscriber.subject.onNext(alertType);
        }
    }
}
