/*
 * Event of type "ImpactAttenuator" adding no data to BaseEvent; the nested Companion class holds
 * nothing, and the static Companion field is just one instance of it.
 */
package landeto.cits.sdk.core.model.response;

import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class ImpactAttenuator extends BaseEvent {

    public static final String TYPE = "ImpactAttenuator";

    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }

    }

    public ImpactAttenuator() {
    }

    public ImpactAttenuator(JSONObject root) {
        super(root);
        // The null check runs only after super(root), so BaseEvent still receives a null root
        // before checkNotNullParameter throws.
        if (root == null) {
            Intrinsics.checkNotNullParameter(null, "root");
            throw null;
        }
    }
}
