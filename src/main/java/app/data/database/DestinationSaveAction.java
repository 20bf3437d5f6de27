/*
 * Background task body that saves one destination, keyed on its location name. It copies the dbId
 * of a stored row with the same name onto the destination, stamps the current time as its creation
 * time, tries an update inside a transaction, and inserts the destination when the update changed
 * no rows.
 */
package app.data.database;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.destination.db.DestinationDao;
import app.destination.db.DestinationDaoImpl;

import nl.talririx.fmcore.models.data.destinations.Destination;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DestinationSaveAction extends Lambda implements Function1 {
    public final DestinationRepository repository;
    public final Destination destination;

    public DestinationSaveAction(DestinationRepository destinationRepository, Destination destination) {
        super(1);
        this.repository = destinationRepository;
        this.destination = destination;
    }

    @Override
    public Object invoke(Object receiver) {
        if ((org.jetbrains.anko.AnkoAsyncContext) receiver != null) {
            Destination current = this.destination;
            DestinationRepository destinationRepository = this.repository;
            String name = current.getName();
            DestinationDao dao = destinationRepository.destinationDao;
            if (dao == null) {
                Intrinsics.throwUninitializedPropertyAccessException("destinationDao");
                throw null;
            }
            // A matching name gives the existing row's dbId, so the update below overwrites that
            // row; no match leaves dbId 0.
            Destination byLocationName = ((DestinationDaoImpl) dao).getByLocationName(name);
            long dbId = 0;
            if (byLocationName != null) {
                dbId = byLocationName.getDbId();
            }
            current.setDbId(dbId);
            // The timestamp is refreshed on every save, for updated rows as well as new ones.
            this.destination.setCreatedAt(System.currentTimeMillis());
            DestinationDao destinationDao = this.repository.getDestinationDao();
            Destination toUpdate = this.destination;
            DestinationDaoImpl destinationDaoImpl = (DestinationDaoImpl) destinationDao;
            destinationDaoImpl.database.beginTransaction();
            int i;
            try {
                // handle returns the number of rows updated; endTransaction in the finally rolls
                // back when an exception skips setTransactionSuccessful.
                i = 0 + destinationDaoImpl.updateAdapter.handle(toUpdate);
                destinationDaoImpl.database.setTransactionSuccessful();
            } finally {
                destinationDaoImpl.database.endTransaction();
            }
            // Nothing was updated, so the destination is new
            if (i == 0) {
                // The insert runs after the update's transaction has ended, outside it.
                destinationDao = this.repository.getDestinationDao();
                Destination destination2 = this.destination;
                ((DestinationDaoImpl) destinationDao).insert(destination2);
            }
            return Unit.INSTANCE;
        } else {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
    }
}
