/*
 * Keeps the live-update channel for one shared ETA: connect opens a websocket-only socket.io
 * connection at path /ws and registers EtaConnectListener, which sends the DRIVING status and
 * schedules LocationReportTask on the shared timer. updateStatus ends the share by emitting a
 * final status, closing the socket, cancelling the timer and recording an event. The socket and
 * timer fields are replaced by connect and the listener, and the report task reads them on the
 * timer's thread.
 */
package app.eta.sharing;

import android.content.Context;
import android.location.Location;

import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import lu.rtl.newmedia.rtltrafic.R;

import route.RouteProgress2;
import app.state.LocationState;
import app.config.contract.AppUtils.Helpers;
import app.util.singleton.SingletonHolder;
import app.model.TripState;
import app.factory.ContextWindowView;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EtaSharingService {
	public static final EtaSharingServiceHolder Companion = new EtaSharingServiceHolder((DefaultConstructorMarker) null);
	public final Context context;
	public final SimpleDateFormat isoDateFormat;
	public final long reportIntervalMs;
	public Socket socket;
	public Timer timer;

	public static final class EtaSharingServiceHolder extends SingletonHolder<EtaSharingService> {
		public EtaSharingServiceHolder(DefaultConstructorMarker $constructor_marker) {
			super(EtaSharingServiceFactory.INSTANCE);
		}
	}

	/**
	 * Inner class, so each run can read the service's context and date format.
	 */
	public final class LocationReportTask extends TimerTask {
		public final String etaId;
		public final Socket socket;

		public LocationReportTask(Socket socket, String etaId) {
			if (socket == null) {
				Intrinsics.checkNotNullParameter(null, "socket");
				throw null;
			} else if (etaId != null) {
				this.socket = socket;
				this.etaId = etaId;
			} else {
				Intrinsics.checkNotNullParameter(null, "etaId");
				throw null;
			}
		}

		@Override
		public void run() {
			// A run with no current route or no known location sends nothing and waits for the
			// next period.
			RouteProgress2 route = ContextWindowView.Companion.getInstance(EtaSharingService.this.context).currentRoute();
			if (route != null) {
				Location lastLocation = LocationState.lastLocation;
				if (lastLocation != null) {
					Float speedKmh = LocationState.getSpeedKmh();
					// A missing speed counts as 0; otherwise it is rounded to a whole number, e.g.
					// 47.6 becomes 48 and 47.4 becomes 47.
					float speed = 0.0f;
					if (speedKmh != null) {
						speed = speedKmh.floatValue();
					}
					// The payload order is id, UTC timestamp, latitude, longitude, the route's ETA
					// and the rounded speed.
					this.socket.emit("eta", this.etaId, EtaSharingService.access$getIsoDateFormat$p(EtaSharingService.this).format(new Date()), Double.valueOf(lastLocation.getLatitude()), Double.valueOf(lastLocation.getLongitude()), route.getEtaUtc(), Integer.valueOf(Math.round(speed)));
				}
			}
		}
	}

	public EtaSharingService(Context context, DefaultConstructorMarker $constructor_marker) {
		this.context = context;
		// With 1000 ms the report task runs about once a second after its first, immediate run.
		this.reportIntervalMs = 1000;
		// An initial Timer exists so the connect listener's first cancel has an object to act on.
		this.timer = new Timer();
		// The quoted 'Z' is a literal, so the output is only UTC because the zone is set to UTC
		// next; a time of 14:05:09.007 UTC prints ending in T14:05:09.007Z.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		this.isoDateFormat = simpleDateFormat;
	}

	public static final long access$getReportIntervalMs$p(EtaSharingService service) {
		return service.reportIntervalMs;
	}

	public static final Timer access$getTimer$p(EtaSharingService service) {
		return service.timer;
	}

	public static final SimpleDateFormat access$getIsoDateFormat$p(EtaSharingService service) {
		return service.isoDateFormat;
	}

	public static final Socket access$getSocket$p(EtaSharingService service) {
		return service.socket;
	}

	public static final void access$setTimer$p(EtaSharingService service, Timer timer) {
		service.timer = timer;
	}

	public final void connect(String etaId) throws URISyntaxException {
		if (etaId == null) {
			Intrinsics.checkNotNullParameter(null, "etaId");
			throw null;
		}
		IO.Options options = new IO.Options();
		options.path = "/ws";
		options.transports = new String[]{"websocket"};
		Context context = this.context;
		if (context == null) {
			Intrinsics.checkNotNullParameter(null, "context");
			throw null;
		}
		String string = context.getString(R.string.url_eta_ws);
		Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.url_eta_ws)");
		// Each call builds a new socket and replaces the field, so later emits and closes go to
		// this one.
		this.socket = IO.socket(string, options);
		Emitter emitter = this.socket;
		if (emitter == null) {
			Intrinsics.throwNpe();
			throw null;
		}
		emitter.on("connect", new EtaConnectListener(this, etaId));
		Socket socket = this.socket;
		if (socket == null) {
			Intrinsics.throwNpe();
			throw null;
		}
		socket.connect();
	}

	public final void updateStatus(String etaId, TripState status) {
		if (etaId == null) {
			Intrinsics.checkNotNullParameter(null, "etaId");
			throw null;
		} else if (status != null) {
			Socket socket = this.socket;
			if (socket != null) {
				// The final status is emitted before the socket is closed on its event thread.
				socket.emit("eta-status", etaId, status.label);
			}
			Socket socket2 = this.socket;
			if (socket2 != null) {
				socket2.close();
			}
			// The cancelled timer is left in place; the next connect's listener swaps in a new
			// one.
			this.timer.cancel();
			this.timer.purge();
			HashMap<String, String> hashMap = new HashMap<>();
			hashMap.put("Sharing state", status.label);
			Helpers.logFlurryEvent("eta sharing - changed sharing state", hashMap);
		} else {
			Intrinsics.checkNotNullParameter(null, "status");
			throw null;
		}
	}
}
