package app.state;

import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck;

/**
 * Average speed check state; the setters below leave the fields unchanged.
 */
public final class AvgSpeedState {

	public static int avgSpeedCount = 0;
	public static boolean avgSpeedActive;
	public static AvgSpeedCheck avgSpeedCheck;

	static {
		new AvgSpeedState();
	}

	public static final void setAvgSpeedCount(Integer count) {
		// No-op: the count is not stored.
	}

	public static final void setAvgSpeedActive(boolean active) {
		// No-op: the flag is not stored.
	}

	private AvgSpeedState() {
	}

}
