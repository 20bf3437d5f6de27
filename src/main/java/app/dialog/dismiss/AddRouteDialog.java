package app.dialog.dismiss;

import android.app.AlertDialog;
import android.content.Context;

import app.countries.DestinationType;
import app.data.database.DestinationRepository;
import kotlin.jvm.functions.Function1;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.fmcore.models.data.destinations.Destination;

/**
 * Saves the destination of the route screen as home or as work: it is stored through the
 * repository with that type, handed to onDestinationSelected, and the dialog closes.
 */
public class AddRouteDialog extends AlertDialog {
    public final DestinationRepository repository;
    public Function1<? super Destination, ?> onDestinationSelected;
    Destination destination;

    public AddRouteDialog(Context context, DestinationRepository repository) {
        super(context, R.style.Theme_Default_Dialog_Alert);
        this.repository = repository;
        // Home and work both save; cancel closes without saving.
        setButton(BUTTON_POSITIVE, context.getText(R.string.add_home), (dialog, which) -> save(DestinationType.HOME));
        setButton(BUTTON_NEUTRAL, context.getText(R.string.add_work), (dialog, which) -> save(DestinationType.WORK));
        setButton(BUTTON_NEGATIVE, context.getText(R.string.cancel), (dialog, which) -> cancel());
    }

    public final Destination getDestination() {
        return destination;
    }

    /** The destination may be set after show; its name becomes the title. */
    public final void setDestination(Destination destination) {
        this.destination = destination;
        // The destination must not be null, because its name is read at once.
        setTitle(destination.getName());
    }

    private void save(DestinationType type) {
        Destination target = destination;
        // Without a destination nothing is saved or reported, but the dialog still closes.
        if (target != null) {
            // The type is written into the stored destination object, so the caller's instance
            // changes too.
            target.setType(type.value);
            repository.saveDestination(target);
            // The listener is optional and is called only after saving.
            if (onDestinationSelected != null) {
                onDestinationSelected.invoke(target);
            }
        }
        // Posted, so the dialog closes after the button's own click handling.
        getWindow().getDecorView().post(new DismissRunnable(this));
    }
}
