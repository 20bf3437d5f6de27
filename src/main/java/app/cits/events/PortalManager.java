/*
 * Keeps the items of at most one VRI portal at a time: portalId names it, and portalItems holds
 * its items by uniform index in an array sized from the first item of a new id. Adding, removing
 * and updating change one slot each and then schedule a refresh. A refresh cancels any pending one
 * and posts a PortalRefreshTask 100 ms later on the main thread, so a burst of changes produces
 * one publish. Instances come from the Companion holder, which is built on PortalFactory.
 */
package app.cits.events;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import eltemex.LoggerProvider;
import app.config.flavor.LogCategory;
import app.config2.ConfigAccess;
import app.util.singleton.SingletonHolder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import nl.talririx.fmcore.models.data.cits.CitsPortalItem;

import org.slf4j.Logger;

public final class PortalManager {
    /**
     * Bound to the main looper, so the refresh task always runs on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public String portalId;
    /**
     * Empty array with a null portalId means no portal is held; every index check then fails.
     */
    public CitsPortalItem[] portalItems = new CitsPortalItem[0];


    public static final Companion Companion = new Companion(null);

    public static final class Companion extends SingletonHolder<PortalManager> {
        public Companion(DefaultConstructorMarker marker) {
            super(PortalFactory.INSTANCE);
        }
    }

    public PortalManager(Context context, DefaultConstructorMarker marker) {
    }

    public static PortalManager getInstance(Context context) {
        return Companion.getInstance(context);
    }

    public final void addPortal(CitsPortalItem citsPortalItem) {
        Intrinsics.checkParameterIsNotNull(citsPortalItem, "citsPortalItem");
        // Only VRI items are accepted; any other type ends in the IllegalArgumentException below.
        if (citsPortalItem.getType() == CitsPortalItem.PortalType.VRI) {
            String commonId = citsPortalItem.getCommonId();
            String currentPortalId = this.portalId;
            int maxUniformIndex = citsPortalItem.getMaxUniformIndex();
            int uniformIndex = citsPortalItem.getUniformIndex();
            // An item with a new commonId replaces the whole portal and drops all stored items; an
            // item with the same id reuses the current array.
            if (!Intrinsics.areEqual(commonId, currentPortalId)) {
                // Integer.MAX_VALUE is refused because maxUniformIndex + 1 would overflow to a
                // negative array size; the checks run before any state changes, so a rejected item
                // leaves the old portal in place.
                if (maxUniformIndex < 0 || maxUniformIndex == Integer.MAX_VALUE || uniformIndex < 0 || uniformIndex > maxUniformIndex) {
                    logMessage("[" + citsPortalItem.getType() + "-ADD] Ignored portal with invalid index: " + citsPortalItem);
                    return;
                }
                this.portalId = citsPortalItem.getCommonId();
                // With maxUniformIndex 3 the array has length 4, and an item with uniformIndex 2
                // goes into slot 2.
                this.portalItems = new CitsPortalItem[(maxUniformIndex + 1)];
            }
            // For an existing portal the array is never grown, so an index at or beyond its length
            // is logged and ignored.
            if (!isValidIndex(uniformIndex)) {
                logMessage("[" + citsPortalItem.getType() + "-ADD] Ignored portal with invalid index: " + citsPortalItem);
                return;
            }
            StringBuilder sb = new StringBuilder();
            sb.append("[");
            sb.append(citsPortalItem.getType());
            sb.append("-ADD] Added portal: ");
            sb.append(citsPortalItem);
            logMessage(sb.toString());
            this.portalItems[uniformIndex] = citsPortalItem;
            scheduleRefresh();
            return;
        }
        throw new IllegalArgumentException("Only VRI portal items are allowed");
    }

    public final void removePortal(CitsPortalItem citsPortalItem) {
        Intrinsics.checkParameterIsNotNull(citsPortalItem, "citsPortalItem");
        // Items of another portal are ignored; an out-of-range index returns without logging, and
        // the type is not checked.
        if (Intrinsics.areEqual(citsPortalItem.getCommonId(), this.portalId)) {
            if (!isValidIndex(citsPortalItem.getUniformIndex())) {
                return;
            }
            StringBuilder sb = new StringBuilder();
            sb.append("[");
            sb.append(citsPortalItem.getType());
            sb.append("-DELETE] Deleted portal: ");
            sb.append(citsPortalItem);
            logMessage(sb.toString());
            this.portalItems[citsPortalItem.getUniformIndex()] = null;
            // Once every slot is null the portal is forgotten, so the next added item starts a
            // fresh portal of any id.
            boolean allEmpty = true;
            for (CitsPortalItem item : this.portalItems) {
                if (item != null) {
                    allEmpty = false;
                    break;
                }
            }
            // Forget the portal once none of its items remain
            if (allEmpty) {
                this.portalId = null;
                this.portalItems = new CitsPortalItem[0];
            }
            // Scheduled even when the portal was just cleared, so the empty state is published as
            // well.
            scheduleRefresh();
        }
    }

    public final void updatePortal(CitsPortalItem citsPortalItem) {
        Intrinsics.checkParameterIsNotNull(citsPortalItem, "citsPortalItem");
        // Only replaces a slot of the current portal; it never starts a portal or resizes the
        // array, and an out-of-range index is skipped without logging.
        if (Intrinsics.areEqual(citsPortalItem.getCommonId(), this.portalId)) {
            if (!isValidIndex(citsPortalItem.getUniformIndex())) {
                return;
            }
            StringBuilder sb = new StringBuilder();
            sb.append("[");
            sb.append(citsPortalItem.getType());
            sb.append("-UPDATE] Updated portal: ");
            sb.append(citsPortalItem);
            logMessage(sb.toString());
            this.portalItems[citsPortalItem.getUniformIndex()] = citsPortalItem;
            scheduleRefresh();
        }
    }

    /**
     * Checked against the current array length, so with no portal every index is rejected.
     */
    private boolean isValidIndex(int index) {
        return index >= 0 && index < this.portalItems.length;
    }

    public final void scheduleRefresh() {
        // The null token removes every pending callback on this handler, restarting the 100 ms
        // delay on each change.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new PortalRefreshTask(this), 100L);
    }

    public final void logMessage(String message) {
        Logger logger = ((LoggerProvider) ConfigAccess.getLoggerProvider()).getLogger(LogCategory.CITS);
        // A missing logger just drops the message.
        if (logger != null) {
            logger.info(message);
        }
    }
}
