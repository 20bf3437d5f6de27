/*
 * Static, process-wide state for Hmp records plus service, night-mode and icon flags. Its main
 * logic keeps a newest-first history of at most 50 passed Hmp entries, each stamped with
 * RouteState's current direction and the wall-clock time, and latches hasMoved once a moving drive
 * state is set. The maps and the set are created once and handed out live, while getPassedHmps
 * returns a copy.
 */
package app.state;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;

import app.countries.ConnectionType;
import app.route.model.DriveState;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import nl.talririx.fmcore.service.roadinfo.model.Hmp;

public final class HmpState {

	/**
	 * Wall-clock milliseconds at the moment this class was loaded.
	 */
	public static long startTime = System.currentTimeMillis();
	public static DriveState hmpDirection;
	/** Whether the map follows the user's position, as last set by the location layer. */
	public static boolean following;
	public static boolean hmpActive;
	public static boolean hmpLoaded;
	public static boolean hmpPending;
	public static boolean hasMoved;
	public static boolean hmpEnabled;
	public static boolean hmpUpdated;
	/**
	 * The references are final, but the contents can be changed by any caller; LinkedHashMap keeps
	 * insertion order.
	 */
	public static final LinkedHashMap<Long, String> nearbyHmps;
	public static final LinkedHashMap<Long, String> passedHmpsByTime;
	public static final LinkedHashMap<Long, String> queuedHmps;
	public static final HashSet<String> seenHmpIds;
	public static final ArrayList<PassedHmp> passedHmps;
	/** Set by the base service while its startup block has run; cleared when it stops. */
	public static boolean running;
	public static boolean started;
	public static boolean shutdownFlag;
	public static boolean pauseFlag;
	/** Whether night mode is on now; set by NightModeMonitor. */
	public static boolean nightModeActive;
	/** Whether the overlay shows the reports' small icons instead of their large ones. */
	public static boolean useAlternativeIcons;

	static {
		new HmpState();
		hmpDirection = DriveState.UNKNOWN;
		hmpEnabled = true;
		nearbyHmps = new LinkedHashMap();
		passedHmpsByTime = new LinkedHashMap();
		queuedHmps = new LinkedHashMap();
		seenHmpIds = new HashSet();
		passedHmps = new ArrayList();
	}

	/**
	 * hasMoved stays true once any moving state is set; a later non-moving state does not clear
	 * it. Null throws.
	 */
	public static final void setHmpDirection(DriveState value) {
		if(value == null) {
			Intrinsics.checkNotNullParameter(null, "value");
			throw null;
		} else {
			hmpDirection = value;
			if(value.isMoving()) {
				hasMoved = true;
			}
		}
	}

	/**
	 * Returns the live set, so additions by callers change the shared state.
	 */
	public static final HashSet<String> getSeenHmpIds() {
		return seenHmpIds;
	}

	/**
	 * Returns the live map, so changes by callers affect the shared state.
	 */
	public static final LinkedHashMap<Long, String> getPassedHmpsByTime() {
		return passedHmpsByTime;
	}

	/**
	 * Returns a snapshot, so later addPassedHmp calls do not change the caller's list.
	 */
	public static final ArrayList<PassedHmp> getPassedHmps() {
		return new ArrayList<>(passedHmps);
	}

	/**
	 * Inserts at the front and removes the last entry once the size exceeds 50. With 50 entries,
	 * an add makes 51, and then the oldest one, at index 50, is dropped.
	 */
	public static final void addPassedHmp(Hmp hmp) {
		if(hmp == null) {
			Intrinsics.checkNotNullParameter(null, "hmp");
			throw null;
		} else {
			ArrayList<PassedHmp> list = passedHmps;
			// The direction comes from RouteState.routeDirection at call time, not from this
			// class's hmpDirection; a null direction there makes the PassedHmp constructor throw.
			list.add(0, new PassedHmp(hmp, RouteState.routeDirection, System.currentTimeMillis()));
			if(list.size() > 50) {
				list.remove(CollectionsKt.getLastIndex(list));
			}

		}
	}

	/**
	 * Value type whose equality and hash cover the Hmp, the direction and the timestamp.
	 */
	public static final class PassedHmp {
		public final Hmp hmp;
		public final ConnectionType hmpDirection;
		public final long timeStamp;

		public PassedHmp(Hmp hmp, ConnectionType hmpDirection, long timeStamp) {
			if (hmp == null) {
				Intrinsics.checkNotNullParameter(null, "hmp");
				throw null;
			}
			if (hmpDirection == null) {
				Intrinsics.checkNotNullParameter(null, "hmpDirection");
				throw null;
			}
			this.hmp = hmp;
			this.hmpDirection = hmpDirection;
			this.timeStamp = timeStamp;
		}

		@Override
		public boolean equals(Object obj) {
			if (this != obj) {
				if (obj instanceof PassedHmp) {
					PassedHmp other = (PassedHmp)obj;
					if (Intrinsics.areEqual(this.hmp, other.hmp)) {
						if (Intrinsics.areEqual(this.hmpDirection, other.hmpDirection)) {
							if (this.timeStamp == other.timeStamp) {
								return true;
							}
						}
					}
				}

				return false;
			} else {
				return true;
			}
		}

		@Override
		public int hashCode() {
			// Standard 31-multiplier combination matching equals. The long timestamp is folded to
			// an int by XOR-ing its upper and lower halves; for a time below 2^32 the upper half
			// is 0, so the low bits are used unchanged.
			Hmp hmpValue = this.hmp;
			int directionHash = 0;
			int result = (hmpValue != null ? hmpValue.hashCode() : 0) * 31;
			ConnectionType direction = this.hmpDirection;
			if (direction != null) {
				directionHash = direction.hashCode();
			}

			int combined = (result + directionHash) * 31;
			long time = this.timeStamp;
			return combined + (int)(time ^ time >>> 32);
		}

		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			builder.append("PassedHmp(hmp=");
			builder.append(this.hmp);
			builder.append(", hmpDirection=");
			builder.append(this.hmpDirection);
			builder.append(", timeStamp=");
			builder.append(this.timeStamp);
			builder.append(")");
			return builder.toString();
		}
	}
}
