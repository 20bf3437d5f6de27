/*
 * Background task body that fetches the newest destination of one group and hands it to a caller's
 * callback. DestinationRepository.fetchDestinationByIndex builds it and runs it through Anko's
 * doAsync, which supplies an AnkoAsyncContext receiver, so the callback runs on that background
 * thread rather than the caller's.
 */
package app.data.database;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.destination.db.DestinationDaoImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DestinationByIntIdCallback extends Lambda implements Function1 {
    public final DestinationRepository repository;
    public final Function1 callback;
    public final int id;

    public DestinationByIntIdCallback(DestinationRepository destinationRepository, Function1 callback, int id) {
        super(1);
        this.repository = destinationRepository;
        this.callback = callback;
        this.id = id;
    }

    @Override
    public Object invoke(Object receiver) {
        // A null receiver is rejected through Intrinsics.checkNotNullParameter, which throws; the trailing throw only
        // satisfies the compiler.
        if ((org.jetbrains.anko.AnkoAsyncContext) receiver != null) {
            // The stored int is passed as a group number to getLatestByGroup, not used as a row
            // id.
            callback.invoke(((DestinationDaoImpl) repository.getDestinationDao()).getLatestByGroup(id));
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
