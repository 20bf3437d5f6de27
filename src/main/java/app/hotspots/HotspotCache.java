package app.hotspots;

import android.content.Context;

/**
 * Keeps its own context in appContext; the parent's context field is not set here.
 */
public final class HotspotCache extends HotspotUpdateTask {

	public Context appContext;

	public HotspotCache(Context ctx) {
		appContext = ctx;
	}

	public static HotspotCache instance;

}
