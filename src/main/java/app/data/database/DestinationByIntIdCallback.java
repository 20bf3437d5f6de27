package app.data.database;

import m.c.b.k_2;
import m.c.b.l_2;

import app.destination.db.DestinationDaoImpl;

public final class DestinationByIntIdCallback extends l_2 implements m.c.a.b_2 {
    public final DestinationRepository repository;
    public final m.c.a.b_2 callback;
    public final int id;

    public DestinationByIntIdCallback(DestinationRepository destinationRepository, m.c.a.b_2 callback, int id) {
        super(1);
        this.repository = destinationRepository;
        this.callback = callback;
        this.id = id;
    }

    @Override
    public Object invoke(Object receiver) {
        // A null receiver is rejected through k_2.a, which throws; the trailing throw only
        // satisfies the compiler.
        if ((p.d.a.a_2) receiver != null) {
            // Despite the field name, id is passed as the group to getLatestByGroup.
            callback.invoke(((DestinationDaoImpl) repository.getDestinationDao()).getLatestByGroup(id));
            return m.l_2.a;
        }
        k_2.a("receiver$0");
        throw null;
    }
}
