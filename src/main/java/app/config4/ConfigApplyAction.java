/*
 * Kotlin lambda that, when invoked with a ConfigTask, ignores that argument and copies the boolean
 * currently held in the shared Ref.BooleanRef into the owner's config holder.
 */
package app.config4;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Ref;

public final class ConfigApplyAction extends Lambda<Unit> implements Function1<ConfigTask, Unit> {
    public final ConfigOwner owner;
    public final Ref.BooleanRef callback;

    @Override
    public Unit invoke(ConfigTask o) {
        owner.config.set(callback.element);
        return Unit.INSTANCE;
    }

    public ConfigApplyAction(ConfigOwner owner, Ref.BooleanRef callback) {
        super(1);
        this.owner = owner;
        this.callback = callback;
    }
}
