/*
 * Builds the list of launch tasks for app start, registering each with the inherited addLaunchTask
 * in the order written. Several tasks are lazy singletons: when absent, each is constructed on the
 * application context with the view-change notifier cleared, its fields are filled, and the
 * notifier is restored. The database, preference, navigation, default and language configuration,
 * FmPro, parking, information popup and crash-writing tasks are added unconditionally. The context
 * task needs the truck flavor and the walkthrough task the main flavor. CREATOR is a
 * SingletonHolder built on BootstrapperFactory.
 */
package app.startup2;

import android.content.Context;

import app.config4.DefaultConfigTask;
import app.config4.LanguageConfigTask;
import n.a.f.d.a.offlinedb.AlertCodeDatabase;
import n.a.f.d.a.offlinedb.HectometerDatabase;
import n.a.f.d.a.offlinedb.RoadBeDatabase;
import n.a.f.d.a.offlinedb.RoadDatabase;
import n.a.f.d.a.offlinedb.WelreNixDatabase;
import app.hmp.HmpLocator;
import app.launch.LaunchController;
import app.launch2.ContextLaunchTask;
import app.launch2.FmProLaunchTask;
import app.launch2.InformationPopupLaunchTask;
import app.launch2.Parking4411LaunchTask;
import app.launch2.SharedAppPreferenceTask;
import app.launch2.WalkthroughFetchLaunchTask;
import app.launch2.WriteCrashesLaunchTask;
import app.misc.AppVariant;
import app.navigation2.NavigationLaunchTask;
import app.obnotix.DirectionNotification;
import app.welrenix.update.WelreNixUpdater;
import app.startup.SingletonDatabaseLaunchTask;
import app.util.singleton.SingletonHolder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Bootstrapper extends LaunchController {
    /**
     * Holder used to obtain a Bootstrapper; it is given BootstrapperFactory as the constructor
     * reference.
     */
    public static final BootstrapperCreator CREATOR = new BootstrapperCreator(null);
    public final Context context;

    /**
     * The marker parameter is not read; the factory passes null for it.
     */
    public Bootstrapper(Context context, DefaultConstructorMarker defaultConstructorMarker) {
        this.context = context;

        // Singletons are built with no view-change notifier active, then the previous one is restored
        if (SingletonDatabaseLaunchTask.instance == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            SingletonDatabaseLaunchTask.instance = new SingletonDatabaseLaunchTask(context.getApplicationContext());
            SingletonDatabaseLaunchTask databaseTask = SingletonDatabaseLaunchTask.instance;
            databaseTask.clientDatabase = WelreNixDatabase.create(databaseTask.appContext);
            databaseTask.firstDatabase = HectometerDatabase.create(databaseTask.appContext);
            databaseTask.mainDatabase = RoadDatabase.create(databaseTask.appContext);
            databaseTask.secondDatabase = RoadBeDatabase.create(databaseTask.appContext);
            databaseTask.thirdDatabase = AlertCodeDatabase.create(databaseTask.appContext);
            databaseTask.hmpDatabase = HmpLocator.getInstance(databaseTask.appContext);
            // context is assigned only after the databases are fetched through context_, and
            // WelreNixUpdater reads context, so it must follow this line.
            databaseTask.context = databaseTask.appContext;
            databaseTask.geoRecordsDatabase = WelreNixUpdater.factory.getInstance(databaseTask.context);
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        // Whether it was just built or reused, the shared instance is registered, so every
        // Bootstrapper adds the same task object.
        SingletonDatabaseLaunchTask task = SingletonDatabaseLaunchTask.instance;
        Intrinsics.checkExpressionValueIsNotNull(task, "DatabaseLaunchTask_.getInstance_(context)");
        addLaunchTask(task);

        if (SharedAppPreferenceTask.instance == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Same lazy pattern as the database task, with only the context field to fill.
            SharedAppPreferenceTask.instance = new SharedAppPreferenceTask(context.getApplicationContext());
            SharedAppPreferenceTask preferenceTask = SharedAppPreferenceTask.instance;
            preferenceTask.context = preferenceTask.appContext;
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        SharedAppPreferenceTask task2 = SharedAppPreferenceTask.instance;
        Intrinsics.checkExpressionValueIsNotNull(task2, "AppPreferenceLaunchTask_.getInstance_(context)");
        addLaunchTask(task2);

        // Navigation gets a new task on each construction, built around the shared direction
        // notification.
        DirectionNotification directionNotification = DirectionNotification.factory.getInstance(context);
        addLaunchTask(new NavigationLaunchTask(context, directionNotification));

        addLaunchTask(DefaultConfigTask.Companion.getInstance(context));
        addLaunchTask(LanguageConfigTask.Companion.getInstance(context));

        // In the truck flavor, the context task is added right after the configuration tasks.
        if (AppVariant.isTruckFlavor()) {
            if (ContextLaunchTask.instance == null) {
                OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
                ContextLaunchTask.instance = new ContextLaunchTask(context.getApplicationContext());
                ContextLaunchTask contextTask = ContextLaunchTask.instance;
                contextTask.context = contextTask.appContext;
                OnViewChangedNotifier.replaceNotifier(previousNotifier);
            }
            ContextLaunchTask task6 = ContextLaunchTask.instance;
            Intrinsics.checkExpressionValueIsNotNull(task6, "TruckmeisterSetAppPrefer…sk_.getInstance_(context)");
            addLaunchTask(task6);
        }

        addLaunchTask(FmProLaunchTask.FACTORY.getInstance(context));
        addLaunchTask(Parking4411LaunchTask.Companion.getInstance(context));

        // The walkthrough fetch is added only in the main flavor.
        if (AppVariant.isMainFlavor()) {
            addLaunchTask(WalkthroughFetchLaunchTask.Companion.getInstance(context));
        }

        addLaunchTask(InformationPopupLaunchTask.FACTORY.getInstance(context));

        // The crash-writing task is registered last.
        addLaunchTask(WriteCrashesLaunchTask.FACTORY.getInstance(context));
    }


    /**
     * Passes BootstrapperFactory to SingletonHolder so a Bootstrapper can be built from a Context;
     * the marker argument is ignored.
     */
    public static final class BootstrapperCreator extends SingletonHolder<Bootstrapper> {

        public BootstrapperCreator(DefaultConstructorMarker defaultConstructorMarker) {
            super(BootstrapperFactory.INSTANCE);
        }
    }
}
