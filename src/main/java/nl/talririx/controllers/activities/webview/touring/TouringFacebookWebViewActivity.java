/*
 * onCreate reads the start address from the "mUrl" extra and shows it in a one-line bar above a
 * JavaScript-enabled web view. Page events go to TouringFacebookWebViewClient. The static helpers
 * give that client the activity's state: the AccountApi helper, the token found so far and the
 * autoFinish flag. extractAccessToken does the parsing and registerWithFacebook does the final
 * store.
 */
package nl.talririx.controllers.activities.webview.touring;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import accountapi.AccountApi;
import nl.talririx.controllers.activities.base.BaseActivity;
import touring.facebook.login.TouringFacebookWebViewClient;

/**
 * Facebook login of the Touring partner account in a web view, opened on the partner's login page
 * ("mUrl"). The web view client takes the access token from the redirect; once the partner
 * account knows it (after registering it when needed) the token is stored and the screen returns
 * RESULT_OK. A first refusal reloads the start page; a second one closes the screen.
 */
public class TouringFacebookWebViewActivity extends BaseActivity {
    public WebView webView;
    public TextView addressView;
    public String url;
    public String accessToken;
    public boolean autoFinish = true;
    public AccountApi loginHelper;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra("mUrl");
        // Given the application context rather than the activity.
        loginHelper = new AccountApi(getApplicationContext());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        addressView = new TextView(this);
        addressView.setSingleLine(true);
        addressView.setText(url);
        root.addView(addressView);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new TouringFacebookWebViewClient(this));
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        // A missing extra leaves the page blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    public static final AccountApi getLoginHelper(TouringFacebookWebViewActivity activity) {
        return activity.loginHelper;
    }

    public static final String getAccessToken(TouringFacebookWebViewActivity activity) {
        return activity.accessToken;
    }

    public static final void setAccessToken(TouringFacebookWebViewActivity activity, String accessToken) {
        activity.accessToken = accessToken;
    }

    public static final boolean isAutoFinish(TouringFacebookWebViewActivity activity) {
        return activity.autoFinish;
    }

    public static final void setAutoFinish(TouringFacebookWebViewActivity activity, boolean autoFinish) {
        activity.autoFinish = autoFinish;
    }

    /** The token is in the fragment of the redirect address: "...#access_token=abc&expires_in=..". */
    public static final String extractAccessToken(TouringFacebookWebViewActivity activity, String redirectUrl) {
        // The encoded form keeps the separators intact, and the query parser decodes the value
        // afterwards.
        String fragment = Uri.parse(redirectUrl).getEncodedFragment();
        // Falls back to the query when there is no fragment or the fragment has no token.
        String query = fragment != null && fragment.contains("access_token=") ? fragment : Uri.parse(redirectUrl).getEncodedQuery();
        // Putting the string under a dummy hierarchical URI reuses Uri's query parser. For the
        // fragment "access_token=abc&expires_in=60" this parses
        // "x:/?access_token=abc&expires_in=60" and returns "abc". With no fragment or query the
        // string ends in "null" and the result is null.
        return Uri.parse("x:/?" + query).getQueryParameter("access_token");
    }

    /** Keeps the token as the signed-in partner account (via Facebook) and returns RESULT_OK. */
    public static final void registerWithFacebook(TouringFacebookWebViewActivity activity) {
        // apply updates the preferences in memory at once and writes them to disk in the
        // background.
        activity.getSharedPreferences("be.landeto.touring.TOURING_SETTINGS", Context.MODE_PRIVATE).edit()
                .putString("be.landeto.touring.MY_TOURING_ACCESS_TOKEN", activity.accessToken)
                .putBoolean("be.landeto.touring.LOGGED_IN_VIA_FACEBOOK", true)
                .apply();
        // The result is set before finish so the calling activity receives RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
