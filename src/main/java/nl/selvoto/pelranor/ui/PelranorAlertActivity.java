/*
 * Renders one emergency vehicle notification as a full-screen alert. onCreate inflates the layout,
 * hides the action bar, picks a backdrop and renders any notification carried in the intent. The
 * backdrop is the cached blurred screenshot when the intent flag says one was taken, and plain
 * white otherwise. onPelranorNotificationUpdate is the single drawing path for both that initial
 * value and later manager updates: it sets the title, gradient background, type icon, rounded
 * distance and, given a location, the direction view. onResume also calls cancelNotification
 * before subscribing.
 */
package nl.selvoto.pelranor.ui;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.DefaultConstructorMarker;

import nl.selvoto.pelranor.R;
import nl.selvoto.pelranor.extensions.Int_ExtensionsKt;
import nl.selvoto.pelranor.manager.PelranorManager;
import nl.selvoto.pelranor.manager.PelranorNotificationListener;
import nl.selvoto.pelranor.model.PelranorNotification;
import nl.selvoto.pelranor.util.PelranorNotificationManagerUtils;
import nl.selvoto.pelranor.util.PelranorNotificationUtils;
import nl.selvoto.pelranor.util.PelranorScreenshotUtils;
import nl.selvoto.pelranor.view.PelranorNotificationView;

/**
 * Full-screen alert for a nearby emergency vehicle notification; it listens to PelranorManager only
 * between onResume and onPause, and closes itself when an update carries no notification.
 */
public final class PelranorAlertActivity extends Activity implements
        PelranorNotificationListener {
    /**
     * Companion has no members; the EXTRA_ keys are plain static fields on the activity itself.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Each view field is filled by findViewById in onCreate and may stay null if the layout lacks
     * the id, which is why every use below checks for null first.
     */
    public View backgroundView;

    public ImageView blurredBackgroundView;

    public ImageView iconImageView;

    public TextView titleTextView;

    public TextView distanceTextView;

    public PelranorNotificationView pelranorNotificationView;

    /**
     * Key of the Parcelable PelranorNotification extra; when present, onCreate renders it before
     * any listener update arrives.
     */
    public static final String EXTRA_PELRANOR_NOTIFICATION = "nl.selvoto.pelranor.EXTRA_PELRANOR_NOTIFICATION";

    /**
     * Boolean extra, default false; true makes onCreate load the cached file through
     * PelranorScreenshotUtils.getScreenshotBitmap as the backdrop.
     */
    public static final String EXTRA_TOOK_SCREENSHOT = "nl.selvoto.pelranor.EXTRA_TOOK_SCREENSHOT";

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.pelranor_alert);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        this.pelranorNotificationView = findViewById(R.id.pelranorNotification);
        this.iconImageView = findViewById(android.R.id.icon);
        this.titleTextView = findViewById(android.R.id.title);
        this.distanceTextView = findViewById(android.R.id.text1);
        this.backgroundView = findViewById(android.R.id.background);
        this.blurredBackgroundView = findViewById(R.id.blurredBackground);
        // With the flag, the backdrop is the decoded cache file, which is null if it does not
        // exist and leaves the image empty; without the flag the view just gets a white background
        // colour.
        if (getIntent().getBooleanExtra(EXTRA_TOOK_SCREENSHOT, false)) {
            if (this.blurredBackgroundView != null) {
                ImageView imageView = this.blurredBackgroundView;
                if (imageView != null) {
                    PelranorScreenshotUtils screenshotUtils = PelranorScreenshotUtils.INSTANCE;
                    Context applicationContext = getApplicationContext();
                    imageView.setImageBitmap(screenshotUtils.getScreenshotBitmap(applicationContext));
                }
            }
        } else if (this.blurredBackgroundView != null) {
            ImageView imageView = this.blurredBackgroundView;
            if (imageView != null) {
                imageView.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white));
            }
        }
        // The initial render passes a null location, so the direction view is left untouched until
        // a listener update supplies a bearing; everything else is drawn now. A null extra value
        // would finish the activity straight away.
        if (getIntent().hasExtra(EXTRA_PELRANOR_NOTIFICATION)) {
            onPelranorNotificationUpdate(null, getIntent().getParcelableExtra(EXTRA_PELRANOR_NOTIFICATION));
        }
    }

    @Override
    public void onPelranorNotificationUpdate(Location location, PelranorNotification pelranorNotification) {
        // finish() is followed by return because the rest of the method dereferences the
        // notification.
        if (pelranorNotification == null) {
            finish();
            return;
        }
        // The view needs the bearing from the Location, so without a location its previous
        // direction state stays as it was.
        if (location != null) {
            PelranorNotificationView notificationView = this.pelranorNotificationView;
            if (notificationView != null) {
                notificationView.setPelranorNotification(location.getBearing(), pelranorNotification);
            }
        }
        TextView titleView = this.titleTextView;
        if (titleView != null) {
            titleView.setText(pelranorNotification.getName());
        }
        View view = this.backgroundView;
        if (view != null) {
            view.setBackgroundDrawable(PelranorNotificationUtils.INSTANCE.getBackgroundDrawableForPelranorNotification(pelranorNotification));
        }
        // These icons must stay in step with
        // PelranorNotificationUtils.getPelranorNotificationTypeIcon, which maps the same types.
        switch (pelranorNotification.getType()) {
            case FIRE_DEPARTMENT:
                ImageView fireIconView = this.iconImageView;
                if (fireIconView != null) {
                    fireIconView.setImageResource(R.drawable.brandweer);
                    break;
                }
                break;
            case AMBULANCE:
                ImageView ambulanceIconView = this.iconImageView;
                if (ambulanceIconView != null) {
                    ambulanceIconView.setImageResource(R.drawable.ambulance);
                    break;
                }
                break;
            case POLICE:
                ImageView policeIconView = this.iconImageView;
                if (policeIconView != null) {
                    policeIconView.setImageResource(R.drawable.politie);
                    break;
                }
                break;
            default:
                ImageView defaultIconView = this.iconImageView;
                if (defaultIconView != null) {
                    defaultIconView.setImageResource(R.drawable.hulpdienst);
                    break;
                }
                break;
        }
        TextView distanceView = this.distanceTextView;
        if (distanceView != null) {
            // The double distance is truncated by the int cast before roundTo25, so 137.9 becomes
            // 137 before rounding; the result is formatted into the x_meters string.
            String distanceText = getString(R.string.x_meters, String.valueOf(Int_ExtensionsKt.roundTo25((int) pelranorNotification.getDistance())));
            distanceView.setText(distanceText);
        }
    }

    @Override
    public void onPause() {
        PelranorManager.INSTANCE.removePelranorNotificationListener(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Context applicationContext = getApplicationContext();
        // cancelNotification runs on every resume, not just at creation.
        PelranorNotificationManagerUtils.cancelNotification(applicationContext);
        PelranorManager.INSTANCE.addPelranorNotificationListener(this);
    }

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

}
