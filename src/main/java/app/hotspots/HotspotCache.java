package app.hotspots;

import android.content.Context;

/**
 * Keeps its own context in context5; the parent's context field is not set here.
 */
public final class HotspotCache extends HotspotUpdateTask {

	public Context context5;

	public HotspotCache(Context ctx) {
		context5 = ctx;
	}

	public static HotspotCache instance;

}
