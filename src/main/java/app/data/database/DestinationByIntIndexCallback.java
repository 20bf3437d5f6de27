/*
 * Background task body that loads the destinations of one group through the dao's getByGroup and
 * passes the result to a stored callback. It expects the AnkoAsyncContext receiver supplied when
 * run via doAsync, and calls the callback on that same thread.
 */
package app.data.database;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.destination.db.DestinationDaoImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DestinationByIntIndexCallback extends Lambda implements Function1 {
    public final DestinationRepository repository;
    public final Function1 callback;
    public final int index;

    public DestinationByIntIndexCallback(DestinationRepository destinationRepository, Function1 callback, int index) {
        super(1);
        this.repository = destinationRepository;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public Object invoke(Object receiver) {
        // A null receiver fails through Intrinsics.checkNotNullParameter before the dao is queried.
        if ((org.jetbrains.anko.AnkoAsyncContext) receiver != null) {
            Function1 target = this.callback;
            // getDestinationDao throws when the repository has no dao, so the callback is then
            // never called.
            target.invoke(((DestinationDaoImpl) this.repository.getDestinationDao()).getByGroup(this.index));
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
