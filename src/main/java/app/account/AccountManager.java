/*
 * Keeps one process-wide AccountManager holding two account services and picks the active one by
 * app flavor. On first use, getInstance builds the Parse-backed LocalAccountService and the
 * AppAccountManager, each only when its own static instance is still null, so services created
 * earlier are reused. In the partner flavor, the AppAccountManager also loads any stored profile
 * and starts a refresh of it, and failures there are swallowed. The static helpers go from
 * getInstance to getActiveAccount to getPresenter to reach the signed-in profile.
 */
package app.account;

import android.content.Context;

import com.parse.ParseUser;

import app.callbacks.activity.NavigationCallbacks;
import app.settings2.TripSettings;
import app.profile2.ParseUserProfile;
import app.profile2.UserProfileData2;
import accountapi.AccountApi;
import app.profile.ProfileSource;
import app.misc.AppVariant;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Manages multiple account services so loading and caching of services is among one class.
 */
public final class AccountManager
{
    /**
     * Set by the first getInstance call and never replaced afterwards.
     */
    public static AccountManager instance;

    public Context context;

    public ParseAccountService parseAccount;
    public AccountManager2 facebookAccount;

    /**
     * Stores the context as given; getInstance always passes the application context.
     */
    public AccountManager(Context context)
    {
        this.context = context;
    }

    public static AccountManager getInstance(Context context)
    {
        // Only the first call builds anything; later calls return the cached manager even when a
        // different context is passed.
        if(instance == null)
        {
            // The shared the current OnViewChangedNotifier is cleared while services are built and restored afterwards, so
            // each nested build saves and puts back its own value.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The application context is used so the process-wide singleton does not hold on to an
            // Activity.
            instance = new AccountManager(context.getApplicationContext());
            AccountManager manager = instance;

            if(LocalAccountService.instance == null)
            {
                OnViewChangedNotifier previousLocalNotifier = OnViewChangedNotifier.replaceNotifier(null);
                LocalAccountService.instance = new LocalAccountService(manager.context.getApplicationContext());
                LocalAccountService localService = LocalAccountService.instance;
                // ParseAccountService methods read context, so it is copied from rootContext,
                // which the constructor set.
                localService.context = localService.rootContext;
                // A Parse session cached on the device is picked up here, so getPresenter returns
                // a profile without a new login.
                if(ParseUser.getCurrentUser() != null)
                {
                    localService.currentUser = new ParseUserProfile(ParseUser.getCurrentUser());
                }
                OnViewChangedNotifier.replaceNotifier(previousLocalNotifier);
            }
            manager.parseAccount = LocalAccountService.instance;

            if(AppAccountManager.instance == null)
            {
                OnViewChangedNotifier previousPartnerNotifier = OnViewChangedNotifier.replaceNotifier(null);
                AppAccountManager.instance = new AppAccountManager(manager.context.getApplicationContext());
                AppAccountManager partnerService = AppAccountManager.instance;
                // The working context is taken from context21 before the API client and settings
                // are built from it, so both use the same context.
                partnerService.context = partnerService.context21;
                partnerService.apiClient = new AccountApi(partnerService.context);
                partnerService.prefs = new TripSettings(partnerService.context);
                if(AppVariant.isPartnerFlavor())
                {
                    try
                    {
                        partnerService.profile = partnerService.loadProfile();
                        UserProfileData2 profile = partnerService.profile;
                        if(profile != null)
                        {
                            // The profile points back to the service before fetchProfile(null)
                            // refreshes it without a completion callback.
                            profile.syncClient = partnerService;
                            partnerService.fetchProfile(null);
                        }
                    }
                    catch(Exception e)
                    {
                        final String message = "No user available: " + e;
                    }
                }
                OnViewChangedNotifier.replaceNotifier(previousPartnerNotifier);
            }
            // The AppAccountManager singleton is stored in the facebookAccount field and serves as
            // the active account in the partner flavor.
            manager.facebookAccount = AppAccountManager.instance;

            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }

    public static NavigationCallbacks getAccountService(Context context)
    {
        return getInstance(context).getActiveAccount();
    }

    /**
     * Partner flavor returns facebookAccount, any other flavor returns parseAccount.
     */
    public NavigationCallbacks getActiveAccount()
    {
        return AppVariant.isPartnerFlavor() ? facebookAccount : parseAccount;
    }

    /** The signed-in user's profile, or null when nobody is signed in. */
    public static ProfileSource currentUserAccount(Context context)
    {
        return getUserService(context);
    }

    public static ProfileSource getUserService(Context context)
    {
        // For the Parse service this is its currentUser, which is null after logout or before any
        // login.
        return getAccountService(context).getPresenter();
    }

}
