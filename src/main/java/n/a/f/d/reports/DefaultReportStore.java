/*
 * Builds the process-wide report store and wires it to its listener singletons. The first
 * getInstance call creates the store on the application context. It then creates whichever of the
 * data manager, JalvaVo loader, hotspot cache, travel-time task and Alrarex task are still
 * missing, giving each the store and its context and then calling initSettings. Next it sets the
 * WelreNix database and the store context, and fills the listener set. Later calls return the same
 * instance.
 */
package n.a.f.d.reports;

import android.content.Context;

import app.config2.ConfigAccess;
import app.destination.db.ContextWelreNixDatabase;
import app.datamanager.AppDataManager;
import app.hotspots.HotspotCache;
import app.alrarex.AlrarexUpdateTask;
import app.jalvavo.JalvaVoLoaderImpl;
import app.traveltimes.TravelTimeUpdateTask;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DefaultReportStore extends ReportStore {
    /**
     * Set before the store is fully wired, so a nested getInstance call sees a partly built store.
     */
    public static DefaultReportStore instance;

    public DefaultReportStore(final Context context) {
        this.appContext = context;
    }

    /**
     * Any context is accepted, but only its application context is kept, so passing an activity
     * does not tie the store to it.
     */
    public static DefaultReportStore getInstance(final Context context) {
        if (instance == null) {
            final OnViewChangedNotifier outerScope = OnViewChangedNotifier.replaceNotifier(null);
            // The injector scope is cleared while the singletons are built and restored at the end
            // of this block.
            // Instance is assigned before the dependents are built, because each of them calls
            // getInstance again. Setting it any later would recurse without end.
            instance = new DefaultReportStore(context.getApplicationContext());
            final DefaultReportStore store = instance;

            final Context context2 = store.appContext;
            // Each dependent is built only when its own singleton is still null, so one created
            // elsewhere is reused without a second initSettings.
            if (AppDataManager.instance == null) {
                // Nested swap: the value saved here is the scope already cleared above, and it is
                // put back once this dependent is built.
                final OnViewChangedNotifier savedScope = OnViewChangedNotifier.replaceNotifier(null);
                AppDataManager.instance = new AppDataManager(context2.getApplicationContext());
                final AppDataManager appDataManager = AppDataManager.instance;
                // Returns the half-built store at once, because instance is already set.
                appDataManager.store = getInstance(appDataManager.appContext);
                // The base initSettings fetches the webservice client for context, so context is
                // assigned before it runs.
                appDataManager.context = appDataManager.appContext;
                appDataManager.initSettings();
                final OnViewChangedNotifier currentScope = OnViewChangedNotifier.replaceNotifier(savedScope);
            }
            store.appDataManager = AppDataManager.instance;

            final Context context3 = store.appContext;
            if (JalvaVoLoaderImpl.instance == null) {
                final OnViewChangedNotifier savedScope = OnViewChangedNotifier.replaceNotifier(null);
                JalvaVoLoaderImpl.instance = new JalvaVoLoaderImpl(context3.getApplicationContext());
                final JalvaVoLoaderImpl loader = JalvaVoLoaderImpl.instance;
                loader.store = getInstance(loader.context);
                ((ReportListener) loader).context = loader.context;
                loader.initSettings();
                final OnViewChangedNotifier currentScope = OnViewChangedNotifier.replaceNotifier(savedScope);
            }
            store.jalvaVoLoader = JalvaVoLoaderImpl.instance;

            final Context context4 = store.appContext;
            if (HotspotCache.instance == null) {
                final OnViewChangedNotifier savedScope = OnViewChangedNotifier.replaceNotifier(null);
                HotspotCache.instance = new HotspotCache(context4.getApplicationContext());
                final HotspotCache hotspotCache = HotspotCache.instance;
                hotspotCache.store = getInstance(hotspotCache.appContext);
                hotspotCache.context = hotspotCache.appContext;
                hotspotCache.initSettings();
                final OnViewChangedNotifier currentScope = OnViewChangedNotifier.replaceNotifier(savedScope);
            }
            // The HotspotCache singleton fills the hotspotUpdateTask field, so it must be
            // assignable to HotspotUpdateTask.
            store.hotspotUpdateTask = HotspotCache.instance;

            final Context context5 = store.appContext;
            if (TravelTimeUpdateTask.instance == null) {
                final OnViewChangedNotifier savedScope = OnViewChangedNotifier.replaceNotifier(null);
                TravelTimeUpdateTask.instance = new TravelTimeUpdateTask(context5.getApplicationContext());
                final TravelTimeUpdateTask travelTimeTask = TravelTimeUpdateTask.instance;
                travelTimeTask.store = getInstance(travelTimeTask.appContext);
                travelTimeTask.context = travelTimeTask.appContext;
                travelTimeTask.initSettings();
                final OnViewChangedNotifier currentScope = OnViewChangedNotifier.replaceNotifier(savedScope);
            }
            store.travelTimeUpdateTask = TravelTimeUpdateTask.instance;

            final Context context6 = store.appContext;
            if (AlrarexUpdateTask.instance == null) {
                final OnViewChangedNotifier savedScope = OnViewChangedNotifier.replaceNotifier(null);
                AlrarexUpdateTask.instance = new AlrarexUpdateTask(context6.getApplicationContext());
                final AlrarexUpdateTask alrarexTask = AlrarexUpdateTask.instance;
                // This task keeps its application context in a field named context6, which feeds
                // both the store lookup and its context field.
                final Context alrarexContext = alrarexTask.context6;
                final DefaultReportStore alrarexStore = getInstance(alrarexContext);
                alrarexTask.store = alrarexStore;
                alrarexTask.context = alrarexTask.context6;
                alrarexTask.initSettings();
                final OnViewChangedNotifier currentScope = OnViewChangedNotifier.replaceNotifier(savedScope);
            }
            store.alrarexUpdateTask = AlrarexUpdateTask.instance;

            final Context context7 = store.appContext;
            // Unlike the listeners, the WelreNix database is a fresh object on each build rather
            // than a shared singleton.
            store.welreNixDatabase = new ContextWelreNixDatabase(context7);

            // storeTrafficJams passes this context to the alert notifier.
            store.context = store.appContext;

            // NotifyListenersTask later walks this set and calls handleReport on each member.
            store.listeners.add(store.appDataManager);
            store.listeners.add(store.jalvaVoLoader);
            store.listeners.add(store.hotspotUpdateTask);
            store.listeners.add(store.alrarexUpdateTask);

            // The travel-time task is built and kept on the store in every flavor, but it only
            // receives reports when the flavor enables travel times.
            if (ConfigAccess.getFlavor().isTravelTimeEnabled()) {
                store.listeners.add(store.travelTimeUpdateTask);
            }
            // Restores the scope saved on entry, closing the outermost swap.
            final OnViewChangedNotifier currentScope = OnViewChangedNotifier.replaceNotifier(outerScope);
        }

        return instance;
    }
    public Context appContext;
}
