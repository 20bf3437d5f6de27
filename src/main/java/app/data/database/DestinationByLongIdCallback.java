package app.data.database;

import m.c.b.k_2;
import m.c.b.l_2;

import app.destination.db.DestinationDaoImpl;

public final class DestinationByLongIdCallback extends l_2 implements m.c.a.b_2 {
    public final DestinationRepository repository;
    public final m.c.a.b_2 callback;
    public final long id;

    public DestinationByLongIdCallback(DestinationRepository destinationRepository, m.c.a.b_2 callback, long id) {
        super(1);
        this.repository = destinationRepository;
        this.callback = callback;
        this.id = id;
    }

    @Override
    public Object invoke(Object receiver) {
        // A null receiver fails through k_2.a before any database access.
        if ((p.d.a.a_2) receiver != null) {
            m.c.a.b_2 target = this.callback;
            // Passes the row found by database id to the callback; the result is passed unchecked,
            // so the callback must handle no row.
            target.invoke(((DestinationDaoImpl) this.repository.getDestinationDao()).getById(this.id));
            return m.l_2.a;
        }
        k_2.a("receiver$0");
        throw null;
    }
}
