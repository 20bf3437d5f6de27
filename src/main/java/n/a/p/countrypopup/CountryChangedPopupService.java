/*
 * Presenter that, between onStart and onStop, listens to the shared ShouldShowCountryChangedPopup
 * bus and reacts to each event by switching debug mode and the overlay and, when the map is
 * visible, showing a notification. Events travel from the bus through FunctionActionAdapter and
 * CountryChangedPopupFunction to dispatchCountryChangedPopup and then showCountryChangedPopup. The
 * Companion holds the single instance, built by CountryChangedPopupServiceFactory from a Context.
 */
package n.a.p.countrypopup;

import android.content.Context;

import event.bus.EventBusSubscriber;
import app.presenter.BasePresenter;
import app.config.contract.AppUtils;
import app.countries.CountryHelper;
import app.state.AdviceSettings;
import app.util.singleton.SingletonHolder;
import app.alert.notification.AlertNotifier;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import nl.talririx.TalririxApplication;

public final class CountryChangedPopupService extends BasePresenter {
    /**
     * Singleton holder whose factory is the constructor reference, so the instance is made from a
     * Context.
     */
    public static final CountryChangedPopupServiceCompanion Companion = new CountryChangedPopupServiceCompanion(null);
    public final Context context;

    public static final class CountryChangedPopupServiceCompanion extends SingletonHolder<CountryChangedPopupService> {
        public CountryChangedPopupServiceCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            super(CountryChangedPopupServiceFactory.INSTANCE);
        }
    }

    public CountryChangedPopupService(Context context) {
        if (context != null) {
            this.context = context;
        } else {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
    }

    /**
     * Static entry point used by CountryChangedPopupFunction, which holds the service as its
     * receiver.
     */
    public static final void dispatchCountryChangedPopup(CountryChangedPopupService service, int i) {
        service.showCountryChangedPopup(i);
    }

    public String getName() {
        return "CountryChangedPopupService";
    }

    @Override
    public void onStart() {
        // The bus is created lazily on first use.
        if (AppUtils.Helpers.shouldShowCountryChangedPopupBus == null) {
            AppUtils.Helpers.shouldShowCountryChangedPopupBus = new EventBusSubscriber<>("ShouldShowCountryChangedPopup", 0);
        }
        EventBusSubscriber showCountryChangedPopupBus = AppUtils.Helpers.shouldShowCountryChangedPopupBus;
        // Registered with addSubscription so that unsubscribeToAll in onStop removes it.
        addSubscription(showCountryChangedPopupBus.subscribe(new FunctionActionAdapter(new CountryChangedPopupFunction(this))));
    }

    @Override
    public void onStop() {
        unsubscribeToAll();
    }

    public final void showCountryChangedPopup(int i) {
        // Debug mode is turned on exactly when CountryHelper.isSupportedCountry rejects
        // AdviceSettings.speedAdvice.
        TalririxApplication.Companion.onDebugModeChanged(!CountryHelper.isSupportedCountry(AdviceSettings.speedAdvice));
        if (TalririxApplication.Companion.isMapVisible()) {
            TalririxApplication.Companion.updateOverlay(true);
            AlertNotifier.getInstance(this.context).showNotification(Integer.valueOf(AdviceSettings.speedAdvice));
            return;
        }
        TalririxApplication.Companion.updateOverlay(false);
    }
}
