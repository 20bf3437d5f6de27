/*
 * Bottom-sheet callback for the report details view. While the sheet slides outside detail mode,
 * it keeps the map camera's padding in step with the sheet. It also reacts to state changes: in
 * detail mode it holds the sheet expanded, and outside detail mode it refreshes the camera on
 * expand and removes the map marker and polyline when the sheet is hidden.
 */
package app.ui;

import android.view.View;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import lu.rtl.newmedia.rtltrafic.R;

import app.config.contract.AppUtils;

import nl.talririx.views.ReportDetailsView;

public class ReportDetailsSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final ReportDetailsView view;

    public ReportDetailsSheetCallback(ReportDetailsView view) {
        this.view = view;
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
        // Padding is tracked only outside detail mode; in detail mode the sheet is held expanded
        // instead.
        if (!this.view.detailMode) {
            int defaultTabHeight = (int) this.view.getResources().getDimension(R.dimen.default_tab_height);
            // Visible sheet height is the screen height minus the sheet's top minus one tab
            // height. For example, 2000 minus 1400 minus 100 gives 500.
            int sheetHeight = ((int) (this.view.getResources().getDisplayMetrics().heightPixels - bottomSheet.getY())) - defaultTabHeight;
            // When the sheet sits lower than one tab height the difference is negative, so it is
            // clamped to 0.
            int bottomPadding = sheetHeight < 0 ? 0 : sheetHeight;
            // Portrait keeps the map clear of the sheet at the bottom, landscape at the left
            this.view.mapCameraController.putPadding("ReportDetailsView1",
                    AppUtils.Helpers.isPortrait(this.view.getContext()) ? 0 : this.view.getMeasuredWidth(), 0, 0,
                    AppUtils.Helpers.isPortrait(this.view.getContext()) ? bottomPadding : 0);
        }
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        if (this.view.detailMode) {
            // Dragging in detail mode is reverted by forcing the sheet back to expanded.
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                this.view.bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
            } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                this.view.updateCamera();
                // The sheet becomes hideable only once it has expanded in detail mode.
                this.view.bottomSheet.setHideable(true);
            }
        } else if (!this.view.detailMode) {
            if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                this.view.updateCamera();
            } else if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                // Both map objects are null-checked and cleared after removal, so hiding the sheet
                // again does not remove them twice.
                if (this.view.marker != null) {
                    this.view.marker.remove();
                    this.view.marker = null;
                }
                if (this.view.polyline != null) {
                    this.view.polyline.remove();
                    this.view.polyline = null;
                }
            }
        }
    }
}
