/*
 * Node in a chain of CitsVMSSign records that share a common id. Each node holds fixed ids for its
 * predecessor and successor, mutable direct links to those neighbours, and an insertion-ordered
 * map of signs keyed by integer. Location lookup, lane-closure counting, equality and the string
 * form all read that map in insertion order.
 */
package cits;

import android.location.Location;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import app.route.model.RouteWarning;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import nl.talririx.fmcore.models.data.cits.CitsVMSSign;

public final class VmsSignChain {

    public final String commonId;

    public final String predecessorId;
    /**
     * This link may be null even though predecessorId is always non-null; toString then prints
     * null for it.
     */
    public VmsSignChain predecessor;

    public final String successorId;
    /**
     * Like predecessor, this link may be null while successorId is set.
     */
    public VmsSignChain successor;

    /**
     * Order matters: findLocation and toString read the earliest entries, and equals compares
     * values in this order.
     */
    public LinkedHashMap<Integer, CitsVMSSign> vmsSigns;

    public VmsSignChain(String commonId, String predecessorId, VmsSignChain predecessor, String successorId, VmsSignChain successor) {
        Intrinsics.checkParameterIsNotNull(commonId, "commonId");

        Intrinsics.checkParameterIsNotNull(predecessorId, "predecessorId");

        Intrinsics.checkParameterIsNotNull(successorId, "successorId");

        this.commonId = commonId;
        this.predecessorId = predecessorId;
        this.predecessor = predecessor;
        this.successorId = successorId;
        this.successor = successor;
        this.vmsSigns = new LinkedHashMap();
    }

    /**
     * Walks the signs in insertion order and returns the first non-null location. It returns null
     * when the map is empty or no sign has a location.
     */
    public final Location findLocation() {
        Iterable signs = vmsSigns.values();

        Iterator iterator = signs.iterator();

        Object element;
        CitsVMSSign it;
        do {
            if (!iterator.hasNext()) {
                element = null;
                break;
            }

            element = iterator.next();
            it = (CitsVMSSign) element;

        } while (it.getLocation() == null);

        CitsVMSSign firstWithLocation = (CitsVMSSign) element;
        return firstWithLocation != null ? firstWithLocation.getLocation() : null;
    }

    /**
     * Counts signs whose event type is RouteWarning.LANE_CLOSED. For example, three signs with two
     * lane closures give 2, and an empty map gives 0.
     */
    public final int countLaneClosures() {
        Map signs = this.vmsSigns;
        int count;
        if (this.vmsSigns.isEmpty()) {
            count = 0;
        } else {
            count = 0;
            Iterator iterator = signs.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();

                CitsVMSSign it = (CitsVMSSign) entry.getValue();
                boolean laneClosed = it.getEventType() == RouteWarning.LANE_CLOSED;

                if (laneClosed) ++count;
            }
        }

        return count;
    }

    @Override
    public boolean equals(Object other) {
        // Chains are equal when their common ids match and their sign values are equal pairwise in
        // map order. Map keys and neighbour links are not compared.
        if (other instanceof VmsSignChain) {
            VmsSignChain xOtherChain = (VmsSignChain) other;
            // The values are copied into lists because a map's values view does not compare by
            // content. As lists, the values compare element by element in order.
            return Intrinsics.areEqual(commonId, xOtherChain.commonId) && Intrinsics.areEqual(new ArrayList<>(vmsSigns.values()), new ArrayList<>(xOtherChain.vmsSigns.values()));
        }

        return false;
    }

    @Override
    public String toString() {
        StringBuilder sb = (new StringBuilder()).append("[commonId: ").append(this.commonId).append("] [predecessor: ");

        VmsSignChain predecessor = this.predecessor;

        StringBuilder sb2 = sb.append(predecessor != null ? predecessor.commonId : null).append("] [successor: ");

        VmsSignChain successor = this.successor;

        StringBuilder sb3 = sb2.append(successor != null ? successor.commonId : null).append("] [location: ");

        Location location = null;
        // Unlike findLocation, this reads only the first entry. It prints null if that sign lacks
        // a location, even when a later sign has one.
        Pair<Integer, CitsVMSSign> firstEntry = CollectionsKt.firstOrNull(MapsKt.toList(vmsSigns));
        if (firstEntry != null) {
            CitsVMSSign sign = firstEntry.getSecond();
            if (sign != null) {
                location = sign.getLocation();
            }
        }

        return sb3.append(location).append(']').toString();
    }
}
