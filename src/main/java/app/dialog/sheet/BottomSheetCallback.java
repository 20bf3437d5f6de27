package app.dialog.sheet;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Shared bottom sheet behavior callback.
 *
 * @see BaseBottomSheetDialog
 */
public class BottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {

  //region Fields

  public final BaseBottomSheetDialog sheet;

  //endregion

  //region Constructor

  public BottomSheetCallback(final BaseBottomSheetDialog sheet) {
    this.sheet = sheet;
  }

  //endregion

  //region BSB Callback

  public void onSlide(@NonNull View bottomSheet, float slideOffset) {
  }

  /**
   * A collapsed or hidden sheet is dismissed rather than left behind as a peeking strip.
   */
  public void onStateChanged(@NonNull View bottomSheet, int newState) {
    if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {
      sheet.dismiss();
    }
  }

  //endregion
}
