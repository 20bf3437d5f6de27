/*
 * Starts ZalveLorActivity_ from the stored context; the loader attaches it to the favourite roads
 * action row of the list.
 */
package nl.talririx.ui.reports.zalvelor;

import android.content.Context;

import nl.talririx.controllers.activities.zalvelor.ZalveLorActivity_;

public final class ZalveLorOpener implements Runnable {
    public final Context context;

    public ZalveLorOpener(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        Context context = this.context;
        context.startActivity(ZalveLorActivity_.intent(context).get());
    }
}
