/*
 * Dialog button handler that stops the running parking session. It closes the dialog, puts the
 * stop button into its loading state and detaches the button's click listener so the request
 * cannot be sent again. It then asks Parking4411Service to stop the session, and
 * StopSessionResultHandler receives the outcome.
 */
package app.parking.location;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;

import app.util.singleton.SingletonHolder;

import nl.talririx.services.parking.Parking4411Service;
import nl.talririx.views.LoaderButton;

public final class StopSessionClickListener implements DialogInterface.OnClickListener {
    public final StopParkingClickListener owner;
    /**
     * The view whose context is used to get the parking service instance.
     */
    public final View view;

    public StopSessionClickListener(StopParkingClickListener stopParkingClickListener, View view) {
        this.owner = stopParkingClickListener;
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        ((LoaderButton) this.owner.fragment.findCachedView(R.id.stopSessionButton)).setLoading(true);
        ((LoaderButton) this.owner.fragment.findCachedView(R.id.stopSessionButton)).setOnClickListener(null);
        SingletonHolder singletonHolder = Parking4411Service.Companion;
        Context context = this.view.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "v.context");
        Parking4411Service parking4411Service = (Parking4411Service) singletonHolder.getInstance(context);
        parking4411Service.stopCurrentParkingSession(new StopSessionResultHandler(this));
    }
}
