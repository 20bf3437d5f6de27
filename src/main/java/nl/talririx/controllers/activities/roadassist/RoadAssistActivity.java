/*
 * Shows road-assistance prices and loads a hidden web view with a form post built from the
 * signed-in profile and the last known location. onCreate sets up the toolbar with a close
 * indicator and a custom navigation listener. onResume runs on every resume: it fills three price
 * labels from a stored JSON string, wires the help button, configures the web view and posts
 * URL-encoded form data to baseUrl. Back press checks the web view's current URL and blocks
 * leaving while the page is on a waiting, tracking or service-confirmation route.
 */
package nl.talririx.controllers.activities.roadassist;

import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.webkit.WebView;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import kotlin.NoWhenBranchMatchedException;

import lu.rtl.newmedia.rtltrafic.R;

import app.account.AccountManager;
import app.profile.ProfileSource;
import app.state.LocationState;
import app.misc.PrefKeys;
import app.model.NavigationButton;
import ui.roadassist.listeners.DialogCancelListener;
import ui.roadassist.listeners.GeolocationPromptWebChromeClient;
import ui.roadassist.listeners.HelpMeNowListener;
import ui.roadassist.listeners.RoadAssistBackListener;
import ui.roadassist.listeners.TelLinkWebViewClient;
import app.dialog.alert.StyledAlertDialog;

import nl.talririx.controllers.activities.base.BaseActivity;
import nl.talririx.views.nightmode.NightmodeTextView;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.tools.r8.GeneratedOutlineSupport;

public final class RoadAssistActivity extends BaseActivity
    {

    /**
     * Target of the form post in onResume; being static and non-final, it is shared by all
     * instances and a change takes effect on the next resume.
     */
    public static String baseUrl = "https://roadassist.example/";


    @Override
    public void onCreate(final Bundle savedInstanceState)
        {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_road_assist);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            {
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(true);

            // This screen is left rather than navigated up from, so the up indicator is the close
            // icon.
            final int closeIcon = indicatorDrawable(NavigationButton.CLOSE);
            actionBar.setHomeAsUpIndicator(closeIcon);
            }

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null)
            {
            // Navigation clicks go to RoadAssistBackListener instead of the default up handling.
            toolbar.setNavigationOnClickListener(new RoadAssistBackListener(this));
            }
        }


    @Override
    public void onResume()
        {
        super.onResume();

        // The default is used when no prices are stored; its values are numbers, but getString
        // converts them, so 65 becomes "65" and is shown as "€ 65".
        final String pricesJsonObject = PrefKeys.roadAssistPrices.getString(
                this,
                "{\"start-up\": 65,\"repair\": 90,\"transport\": 120}"
        );

        if (!TextUtils.isEmpty(pricesJsonObject))
            {
            try
                {
                // Malformed JSON or a missing key throws JSONException, leaving the labels as they
                // were while the rest of onResume still runs.
                final JSONObject prices = new JSONObject(pricesJsonObject);

                final String priceStartUp   = prices.getString("start-up");
                final String priceReparation   = prices.getString("repair");
                final String priceTransport    = prices.getString("transport");

                final NightmodeTextView priceStartUpTextView = (NightmodeTextView) findViewById(R.id.priceStartUp);
                priceStartUpTextView.setText("€ " + priceStartUp);

                final NightmodeTextView priceReparationTextView = (NightmodeTextView) findViewById(R.id.priceReparation);
                priceReparationTextView.setText("€ " + priceReparation);

                final NightmodeTextView priceTransportTextView = (NightmodeTextView) findViewById(R.id.priceTransport);
                priceTransportTextView.setText("€ " + priceTransport);
                }
            catch (final JSONException e)
                {
                GeneratedOutlineSupport.builder("Exception getting prices: ", e);
                }
            }

        final Button helpMeNowButton = (Button) findViewById(R.id.helpMeNowButton);
        // Runs on every resume, replacing the previous listener on the button.
        helpMeNowButton.setOnClickListener(new HelpMeNowListener(this));

        final WebView browser = (WebView) findViewById(R.id.hiddenWebviewLayout);
        // A scale of 1 together with overview mode and a wide viewport makes the page zoom out to
        // fit the screen width.
        browser.setInitialScale(1);
        browser.getSettings().setJavaScriptEnabled(true);
        browser.getSettings().setLoadWithOverviewMode(true);
        browser.getSettings().setUseWideViewPort(true);
        // Geolocation requests from the page are passed to the GeolocationPromptWebChromeClient
        // set below.
        browser.getSettings().setGeolocationEnabled(true);
        browser.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        browser.setScrollbarFadingEnabled(false);

        browser.setWebViewClient(new TelLinkWebViewClient(this));
        browser.setWebChromeClient(new GeolocationPromptWebChromeClient());

        final ProfileSource profile = AccountManager.getUserService(this);

        // The user name is sent as the email only if it looks like an email address. Otherwise the
        // profile's getScore value is used, and every null ends up as "" so the format call never
        // prints "null".
        String username = profile != null ? profile.getUserName() : "";
        if (username == null)
            {
            username = "";
            }
        if (!Patterns.EMAIL_ADDRESS.matcher(username).matches())
            {
            username = profile != null ? profile.getScore() : "";
            if (username == null)
                {
                username = "";
                }
            }

        String firstName = profile != null ? profile.getFirstName() : "";
        if (firstName == null)
            {
            firstName = "";
            }

        String lastName = profile != null ? profile.getLastName() : "";
        if (lastName == null)
            {
            lastName = "";
            }

        // Only the first phone number is sent; a null or empty list gives "".
        String phoneNumber = profile != null && profile.getPhoneNumbers() != null ? (profile.getPhoneNumbers().size() > 0 ? profile.getPhoneNumbers().get(0) : "") : "";
        if (phoneNumber == null)
            {
            phoneNumber = "";
            }

        // Both coordinates come from the same shared last location; when it is null, latitude and
        // longitude are both sent empty.
        final Location latitudeLocation = LocationState.lastLocation;
        String lat_string       = latitudeLocation != null ? String.valueOf(latitudeLocation.getLatitude())  : "";
        if (lat_string == null)
            {
            lat_string = "";
            }

        final Location longitudeLocation = LocationState.lastLocation;
        String long_string      = longitudeLocation != null ? String.valueOf(longitudeLocation.getLongitude()) : "";
        if (long_string == null)
            {
            long_string = "";
            }

        // The placeholders take firstName, lastName, email, latitude, longitude and phone, in that
        // order, and plateNumber is always empty. Each value is form-encoded first, so a first
        // name "A B" is sent as "A+B" and a latitude 52.37 stays "52.37".
        final String postDataFormat = "utm_source=Roadbuddy-Android&utm_campaign=Roadbuddy&firstName=%s&lastName=%s&email=%s&latitude=%s&longitude=%s&plateNumber=&phoneNumber=%s";
        final String postdata = String.format(
            postDataFormat,
            urlEncode(firstName),
            urlEncode(lastName),
            urlEncode(username),
            urlEncode(lat_string),
            urlEncode(long_string),
            urlEncode(phoneNumber)
        );

        // postUrl loads the page with this string as a POST body; because every value was encoded,
        // the UTF-8 bytes are plain ASCII.
        browser.postUrl(baseUrl, postdata.getBytes(StandardCharsets.UTF_8));
        }


    @Override
    public void onBackPressed()
        {
        final WebView browser = (WebView) findViewById(R.id.hiddenWebviewLayout);
        // Before any page has loaded getUrl returns null, which counts as not accepted, so the
        // dialog is shown.
        final String currentURL = browser.getUrl();

        // Leaving is refused whenever the URL contains one of the three routes, e.g. a URL ending
        // in "#/tracking" opens the dialog instead of closing the screen.
        final boolean accept = currentURL != null && !currentURL.contains("#/waiting") && !currentURL.contains("#/tracking") && !currentURL.contains("#/service_confirmation");
        if (accept)
            {
            super.onBackPressed();
            }
        else
            {
            final AlertDialog.Builder builder = new StyledAlertDialog(this);
            builder.setTitle(R.string.oops);
            builder.setMessage(R.string.error_road_assist_cancel_first);
            // The OK button uses the shared DialogCancelListener instance.
            builder.setPositiveButton(R.string.action_ok, DialogCancelListener.instance);
            builder.show();
            }
        }


    public final String urlEncode(final String stringToEncode)
        {
        try
            {
            // Form encoding turns a space into "+" and "@" into "%40". UTF-8 is always supported,
            // so the raw-string fallback is not expected to run, and a null argument would throw,
            // which is why every caller passes a non-null value.
            return URLEncoder.encode(stringToEncode, "UTF-8");
            }
        catch (final UnsupportedEncodingException e)
            {
            return stringToEncode;
            }
        }


    // Maps a navigation indicator to its drawable resource
    private static int indicatorDrawable(final NavigationButton indicator)
        {
        // Each listed constant maps to one drawable, and any constant not listed throws; onCreate
        // only asks for CLOSE.
        switch (indicator)
            {
            case BACK:
                return R.drawable.ic_arrow_back;
            case CLOSE:
                return R.drawable.ic_action_close;
            case HOME:
                return R.drawable.ic_menu;
            case NIGHTMODE_BACK:
                return R.drawable.ic_arrow_back_black;
            case NIGHTMODE_CLOSE:
                return R.drawable.ic_close_black;
            case HAMBURGER_EASTER_EGG:
                return R.drawable.ic_hamburger_emoji;
            default:
                throw new NoWhenBranchMatchedException();
            }
        }

    }
