/*
 * Runs when the service's socket reports a connect: it announces the DRIVING status for the shared
 * ETA id, then swaps the service's timer for a new one that runs LocationReportTask at once and
 * every reportIntervalMs after that.
 */
package app.eta.sharing;

import java.util.Timer;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import app.model.TripState;
import kotlin.jvm.internal.Intrinsics;

public final class EtaConnectListener implements Emitter.Listener {
	public final EtaSharingService service;
	public final String etaId;

	public EtaConnectListener(EtaSharingService etaSharingService, String etaId) {
		this.service = etaSharingService;
		this.etaId = etaId;
	}

	@Override
	public final void call(Object[] args) {
		Socket socket = EtaSharingService.access$getSocket$p(this.service);
		if (socket != null) {
			socket.emit("eta-status", this.etaId, TripState.DRIVING.label);
		}
		// The old timer is cancelled first so reports from an earlier connect stop, and it is
		// replaced because a cancelled Timer rejects new tasks.
		EtaSharingService.access$getTimer$p(this.service).cancel();
		EtaSharingService.access$setTimer$p(this.service, new Timer());
		Timer timer = EtaSharingService.access$getTimer$p(this.service);
		EtaSharingService etaSharingService = this.service;
		Socket socket2 = EtaSharingService.access$getSocket$p(etaSharingService);
		if (socket2 != null) {
			timer.schedule(etaSharingService.new LocationReportTask(socket2, this.etaId), 0L, EtaSharingService.access$getReportIntervalMs$p(this.service));
		} else {
			Intrinsics.throwNpe();
			throw null;
		}
	}
}
