/*
 * Holds the views, animators and state shared by the report details overlay: a top panel, a bottom
 * panel, and the map controller. The public fields are set from outside and are read by the
 * updater and hide runnables, which do the filling and animating. Each panel has its own show and
 * hide animator fields, so a new animation can be skipped while one is still running. useAlpha
 * chooses between fading and sliding for all of them. fitCameraToReport uses the stored report and
 * the panels' measured heights to frame the report on the map.
 */
package app.reports.details;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import app.config.contract.AppUtils.Helpers;
import app.welrenix.WelreNixManager;
import app.map.marker3.MapController;
import galbezo.confirm.GalbeZoDialog;
import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.data.model.reports.GalbeZo;
import nl.talririx.views.road.RoadInfoView;

public class ReportDetailsView2 {
    public Button actionButton;
    public TextView cameraLimitView;
    public View cameraButtonsLayout;
    public View avgSpeedLayout;
    public TextView avgSpeedView;
    public View speedRangeLayout;
    public TextView fromSpeedView;
    public TextView toSpeedView;
    public LinearLayout bottomPanel;
    public LinearLayout topPanel;
    public Context context;
    public TextView extraView;
    public View detailsLayout;
    public TextView sinceLabel;
    public TextView sinceValue;
    public TextView periodValue;
    public TextView sourceLabel;
    public TextView sourceValue;
    public TextView updatesLabel;
    public TextView updatesValue;
    public MapController mapHelper;
    public TextView subtitleView;
    public TextView titleView;
    public TextView editButton;
    public TextView removeButton;
    public BaseReport report;
    public ObjectAnimator bottomHideAnimator;
    public ObjectAnimator bottomShowAnimator;
    /**
     * When true, the next fitCameraToReport moves the camera without animation and then sets this
     * back to false.
     */
    public boolean instantCamera = false;
    /**
     * Runs when a panel's show animation ends, or at once when a show finds the top panel already
     * visible.
     */
    public Runnable onHideFinished;
    public RoadInfoView bottomRoadInfo;
    public RoadInfoView topRoadInfo;
    public WelreNixManager presenter;
    public ObjectAnimator topHideAnimator;
    public ObjectAnimator topShowAnimator;
    /**
     * True fades the panels through alpha. False slides them by their measured height, upward for
     * the top panel and downward for the bottom panel.
     */
    public boolean useAlpha = false;

    /**
     * Opens the correction dialog for the given speed trap, with the back option turned on.
     */
    public void showCorrectionDialog(GalbeZo galbeZo, View view) {
        GalbeZoDialog galbeZoDialog = new GalbeZoDialog(this.context);
        galbeZoDialog.galbeZo = galbeZo;
        galbeZoDialog.showBack = true;
        galbeZoDialog.show();
    }

    /**
     * Sets the panel GONE once its hide animation ends. A cancel is routed to the same code, so an
     * interrupted hide still leaves the panel GONE. Setting GONE a second time changes nothing.
     */
    class HideAnimatorListener extends AnimatorListenerAdapter {
        public View view;

        public HideAnimatorListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            this.view.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationCancel(Animator animator) {
            onAnimationEnd(animator);
        }
    }

    /**
     * Makes the panel VISIBLE as the animation starts, so it is drawn while it moves in. It then
     * runs onHideFinished when the animation ends.
     */
    class ShowAnimatorListener extends AnimatorListenerAdapter {
        public View view;

        public ShowAnimatorListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animator animator) {
            this.view.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            ReportDetailsView2.this.onHideFinished.run();
        }
    }

    /**
     * Acts only when the bottom panel is visible and no hide of it is running. The translation is
     * reset to 0 first, so the slide always starts at rest. A height of 150 then slides from 0 to
     * 150, below the panel's slot.
     */
    public final void hideBottomPanel() {
        if (this.bottomPanel.getVisibility() == View.VISIBLE && (this.bottomHideAnimator == null || !this.bottomHideAnimator.isRunning())) {
            if (this.useAlpha) {
                this.bottomHideAnimator = ObjectAnimator.ofFloat(this.bottomPanel, View.ALPHA, new float[]{1.0f, 0.0f});
            } else {
                this.bottomPanel.setTranslationY(0.0f);
                LinearLayout linearLayout = this.bottomPanel;
                this.bottomHideAnimator = ObjectAnimator.ofFloat(linearLayout, "translationY", new float[]{0.0f, (float) linearLayout.getMeasuredHeight()});
            }
            this.bottomHideAnimator.setDuration(300);
            this.bottomHideAnimator.addListener(new HideAnimatorListener(this.bottomPanel));
            this.bottomHideAnimator.start();
        }
    }

    public void fitCameraToReport() {
        if (this.mapHelper != null && this.report != null) {
            // Trajectory reports are framed on their minimum location. All other reports use their
            // single location.
            LatLng zoom = Helpers.toLatLng(this.report.isBaseTrajectReport() ? this.report.asBaseTrajectReport().getMinLocation() : this.report.getLocation());
            // The map padding under the "DetailsManager" key equals the two panels' heights, so
            // the target is centred in the gap left between them.
            this.mapHelper.putPadding("DetailsManager", 0, this.topPanel.getMeasuredHeight(), 0, this.bottomPanel.getMeasuredHeight());
            // Zoom is kept at 10 or more. A current zoom of 8 becomes 10, while 14 stays 14.
            float max = Math.max(this.mapHelper.getCameraPosition().zoom, 10.0f);
            if (!this.instantCamera) {
                MapController mapController = this.mapHelper;
                CameraUpdate update = CameraUpdateFactory.newLatLngZoom(zoom, max);
                GoogleMap googleMap = mapController.googleMap;
                // Without a map yet, the update is kept until one is attached.
                if (googleMap != null) {
                    googleMap.animateCamera(update);
                } else {
                    mapController.pendingCameraUpdate = update;
                }
                return;
            }
            MapController mapController2 = this.mapHelper;
            CameraUpdate update2 = CameraUpdateFactory.newLatLngZoom(zoom, max);
            GoogleMap googleMap2 = mapController2.googleMap;
            if (googleMap2 != null) {
                googleMap2.moveCamera(update2);
            } else {
                mapController2.pendingCameraUpdate = update2;
            }
            // The flag is cleared only on the instant path, so just one move per instant show
            // skips the animation.
            this.instantCamera = false;
        }
    }

    /**
     * Each call replaces the button's text and listener. The updater's reset hides the button
     * again on the next report.
     */
    public final void showActionButton(String text, View.OnClickListener onClickListener) {
        this.actionButton.setVisibility(View.VISIBLE);
        this.actionButton.setText(text);
        this.actionButton.setOnClickListener(onClickListener);
    }

    // Overridden in ReportDetailsViewImpl.
    public void show(BaseReport baseReport, boolean instantCamera) {
        throw null;
    }

    // Overridden in ReportDetailsViewImpl.
    public void hide() {
        throw null;
    }
}
