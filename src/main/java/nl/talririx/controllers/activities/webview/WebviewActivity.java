/*
 * createIntent packs the page address and the message's details into extras. onCreate builds the
 * screen in code, logs one "lba - open" event from those extras and loads the address. The back
 * arrow goes to WebviewBackListener, and page events go to WebviewUrlClient and
 * WebviewChromeClient. The static setProgressVisible shows or hides the spinner in the bar.
 */
package nl.talririx.controllers.activities.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import app.config.contract.AppUtils;
import app.reports.model.AnalyticsParam;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.controllers.activities.base.BaseActivity;
import nl.talririx.fmcore.data.model.reports.Lba;
import nl.talririx.fmcore.data.model.reports.LbaCoordinateExt;
import ui.webview.listeners.WebviewBackListener;
import ui.webview.listeners.WebviewChromeClient;
import ui.webview.listeners.WebviewUrlClient;

/**
 * In-app browser for the pages of location-based messages: a back button, a progress bar while a
 * page loads, and the web view, which keeps every link inside. Opening a page is logged with the
 * message it belongs to and where it was opened from ("voorgrond"/"achtergrond").
 */
public class WebviewActivity extends BaseActivity {
    public static final String EXTRA_URL = "url";

    public WebView webView;
    public ProgressBar progressBar;

    /**
     * These extra keys must match the ones onCreate reads. The source is stored under "bron",
     * which is also the name used in the log.
     */
    public static Intent createIntent(Context context, String url, String lbaTitle, String title, String lbaId, String lbaName, String description, String location, int occurrences, String source, boolean fromNotification) {
        return new Intent(context, WebviewActivity.class)
                .putExtra(EXTRA_URL, url)
                .putExtra("lbaTitle", lbaTitle)
                .putExtra("title", title)
                .putExtra("lbaId", lbaId)
                .putExtra("lbaName", lbaName)
                .putExtra("description", description)
                .putExtra("location", location)
                .putExtra("occurrences", occurrences)
                .putExtra("bron", source)
                .putExtra("fromNotification", fromNotification);
    }

    /**
     * Builds the extras from a map coordinate and its parent message. Missing parts become null
     * and occurrences becomes 0. For a coordinate at 49.6, 6.1 the location extra is "49.6,6.1".
     */
    public static Intent createIntent(Context context, String url, LbaCoordinateExt coordinate, String source, boolean fromNotification) {
        Lba lba = coordinate != null ? coordinate.getParentLba() : null;
        return createIntent(context, url,
                lba != null ? lba.getTitle() : null,
                coordinate != null ? coordinate.getTitle() : null,
                lba != null ? lba.getId() : null,
                lba != null ? lba.getLabel() : null,
                lba != null ? lba.getNotificationText() : null,
                coordinate != null ? coordinate.getLatitude() + "," + coordinate.getLongitude() : null,
                lba != null ? lba.getOccurrences() : 0,
                source, fromNotification);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        FrameLayout bar = new FrameLayout(this);
        // The bar is one toolbar height tall. The back arrow and the spinner are squares of that
        // size, placed at its start and its end.
        int barHeight = (int) getResources().getDimension(R.dimen.default_toolbar_height);
        ImageView back = new ImageView(this);
        back.setImageResource(R.drawable.ic_arrow_back_black);
        back.setScaleType(ImageView.ScaleType.CENTER);
        back.setOnClickListener(new WebviewBackListener(this));
        bar.addView(back, new FrameLayout.LayoutParams(barHeight, barHeight, Gravity.START | Gravity.CENTER_VERTICAL));
        progressBar = new ProgressBar(this);
        // Hidden until setProgressVisible shows it.
        progressBar.setVisibility(View.GONE);
        bar.addView(progressBar, new FrameLayout.LayoutParams(barHeight, barHeight, Gravity.END | Gravity.CENTER_VERTICAL));
        root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, barHeight));

        webView = new WebView(this);
        // JavaScript and geolocation are enabled for the pages' own scripts, and the matching lint
        // warning is suppressed on the method.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setGeolocationEnabled(true);
        webView.setWebViewClient(new WebviewUrlClient(this));
        webView.setWebChromeClient(new WebviewChromeClient(this));
        // A height of 0 with weight 1 gives the web view all the height left under the bar.
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        Intent intent = getIntent();
        // Logged only on first creation, so recreating the activity, for example after rotation,
        // does not count a second open.
        if (savedInstanceState == null) {
            // Occurrences and the notification flag are turned into strings. A missing string
            // extra is logged as null.
            AppUtils.Helpers.logEventWithParams("lba - open",
                    new AnalyticsParam("lbaTitle", intent.getStringExtra("lbaTitle")),
                    new AnalyticsParam("title", intent.getStringExtra("title")),
                    new AnalyticsParam("lbaId", intent.getStringExtra("lbaId")),
                    new AnalyticsParam("lbaName", intent.getStringExtra("lbaName")),
                    new AnalyticsParam("description", intent.getStringExtra("description")),
                    new AnalyticsParam("location", intent.getStringExtra("location")),
                    new AnalyticsParam("occurrences", String.valueOf(intent.getIntExtra("occurrences", 0))),
                    new AnalyticsParam("bron", intent.getStringExtra("bron")),
                    new AnalyticsParam("notification", String.valueOf(intent.getBooleanExtra("fromNotification", false))));
        }
        String url = intent.getStringExtra(EXTRA_URL);
        // Without an address the web view stays empty.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * progressBar is set only in onCreate, so before that this call does nothing.
     */
    public static final void setProgressVisible(WebviewActivity activity, boolean visible) {
        if (activity.progressBar != null) {
            activity.progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Back goes through the pages visited first, then closes the screen. */
    @Override
    public void onBackPressed() {
        // webView is null before onCreate, so in that case back simply closes the screen.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
