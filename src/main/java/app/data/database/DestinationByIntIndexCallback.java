package app.data.database;

import m.c.b.k_2;
import m.c.b.l_2;

import app.destination.db.DestinationDaoImpl;

public final class DestinationByIntIndexCallback extends l_2 implements m.c.a.b_2 {
    public final DestinationRepository repository;
    public final m.c.a.b_2 callback;
    public final int index;

    public DestinationByIntIndexCallback(DestinationRepository destinationRepository, m.c.a.b_2 callback, int index) {
        super(1);
        this.repository = destinationRepository;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public Object invoke(Object receiver) {
        // A null receiver fails through k_2.a before the dao is queried.
        if ((p.d.a.a_2) receiver != null) {
            m.c.a.b_2 target = this.callback;
            // index is used as a group value, not a list position.
            target.invoke(((DestinationDaoImpl) this.repository.getDestinationDao()).getByGroup(this.index));
            return m.l_2.a;
        }
        k_2.a("receiver$0");
        throw null;
    }
}
