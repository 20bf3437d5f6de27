/*
 * Runnable that calls dismiss on the AddRouteDialog given to its constructor each time it runs.
 */
package app.dialog.dismiss;

public final class DismissRunnable implements Runnable {
    public final AddRouteDialog dialog;

    public DismissRunnable(AddRouteDialog addRouteDialog) {
        this.dialog = addRouteDialog;
    }

    @Override
    public final void run() {
        this.dialog.dismiss();
    }
}
