/*
 * Background task body that looks up a single destination by its database id and passes it to a
 * stored callback. DestinationRepository.fetchDestinationById creates it and hands it to doAsync,
 * and the callback runs on that background thread with the result of getById.
 */
package app.data.database;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.destination.db.DestinationDaoImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DestinationByLongIdCallback extends Lambda implements Function1 {
    public final DestinationRepository repository;
    public final Function1 callback;
    public final long id;

    public DestinationByLongIdCallback(DestinationRepository destinationRepository, Function1 callback, long id) {
        super(1);
        this.repository = destinationRepository;
        this.callback = callback;
        this.id = id;
    }

    @Override
    public Object invoke(Object receiver) {
        // A null receiver fails through Intrinsics.checkNotNullParameter before any database access.
        if ((org.jetbrains.anko.AnkoAsyncContext) receiver != null) {
            Function1 target = this.callback;
            // The repository's dao is read when the task runs, not when the task was built.
            target.invoke(((DestinationDaoImpl) this.repository.getDestinationDao()).getById(this.id));
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
