package app.config4;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import m.c.b.s_2;

public final class ConfigApplyAction extends Lambda implements Function1 {
    public final ConfigOwner owner;
    public final s_2 callback;

    @Override
    public Object invoke(Object o) {
        // Stores the value carried by the callback into the owner's config holder.
        owner.config.set(callback.a);
        return Unit.INSTANCE;
    }

    public ConfigApplyAction(ConfigOwner owner, s_2 callback) {
        super(1);
        this.owner = owner;
        this.callback = callback;
    }
}
