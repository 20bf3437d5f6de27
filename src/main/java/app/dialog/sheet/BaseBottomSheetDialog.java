/*
 * Base for the app's bottom sheets. Subclasses supply a layout and fill it in setupViews, while
 * this class builds the dialog, expands it on show and dismisses it when it is collapsed or
 * hidden. The orientation at build time is saved across recreation, and a sheet rebuilt in another
 * orientation dismisses itself as soon as it is shown. isShowing, set by showIfNotShowing and
 * cleared on dismissal, keeps one instance from being added twice.
 */
package app.dialog.sheet;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import lu.rtl.newmedia.rtltrafic.R;

import app.config.contract.AppUtils;
import app.misc.AppState;

public abstract class BaseBottomSheetDialog extends BottomSheetDialogFragment {

  //region Private constants

  public static final String DIALOG_TAG = "d";

  //endregion

  //region Fields

  //Orientation field.
  public int orientation = Configuration.ORIENTATION_UNDEFINED;

  //Flag to see if the orientation has changed and the sheet should be dismissed. The use case for this is, when the user any time switches between an portrait and landscape display, or opposite.
  public boolean needsRecreate = false;

  /**
   * Notified from onDismiss after the sheet has been removed; set with setOnDismissListener.
   */
  public DismissListener dismissListener;

  public boolean isShowing = false;

  //endregion

  //region Public interface

  public interface DismissListener {
    void onDismiss();
  }

  //endregion

  //region Protected interface

  /**
   * @return layout resource id
   */
  public abstract int getLayoutResId();

  /**
   * Expose views for further setup
   *
   * @param view the view inflated from the layout resource
   */
  public abstract void setupViews(View view);

  public boolean dimsBackground() {
    return true;
  }

  //endregion

  //region Lifecycle

  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Restores the orientation saved by onSaveInstanceState so setupDialog can compare it with the
    // current one.
    if (savedInstanceState != null && savedInstanceState.containsKey("orientation")) {
      orientation = savedInstanceState.getInt("orientation");
    }
  }

  public void onDismiss(final DialogInterface dialog) {
    dismissAllowingStateLoss();
    isShowing = false;
    if (dismissListener != null) {
      dismissListener.onDismiss();
    }
  }

  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt("orientation", orientation);
  }

  //endregion

  //region Dialog interface

  @Override
  public void setupDialog(final Dialog dialog, final int style) {
    // setupViews runs right after the content view is set, so subclasses see the inflated layout
    // before the sheet behavior and show listener are configured.
    final View view = LayoutInflater.from(getContext()).inflate(getLayoutResId(), null);
    dialog.setContentView(view);
    setupViews(view);

    final FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
    bottomSheet.setBackground(null);

    if (!dimsBackground() && dialog.getWindow() != null) {
      dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    final BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
    // The callback dismisses the sheet when it is dragged to collapsed or hidden.
    behavior.setBottomSheetCallback(new BottomSheetCallback(this));

    final int currentValue = AppUtils.Helpers.isPortrait(this.getContext()) ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;

    // Example: a sheet built in portrait saves ORIENTATION_PORTRAIT; when rebuilt in landscape the
    // values differ, so the sheet is dismissed on show. A first build leaves orientation undefined
    // and skips the check.
    if (orientation != Configuration.ORIENTATION_UNDEFINED) {
      if (currentValue != orientation)
        needsRecreate = true;
    } else if (currentValue == Configuration.ORIENTATION_LANDSCAPE) {
      final ViewTreeObserver observer = view.getViewTreeObserver();

      // Only a first build in landscape registers this listener; it stays registered and runs on
      // every layout pass.
      observer.addOnGlobalLayoutListener(
          new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

              // A zero peek height leaves no collapsed strip, and the content height is set again
              // for the current orientation at each layout.
              behavior.setPeekHeight(0);
              final View view1 = view.findViewById(android.R.id.content);
              if (view1 != null) {
                if (AppUtils.Helpers.isPortrait(getContext())) {
                  // In portrait: wrap the content
                  view1.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                  //Otherwise use the sheet height for the current screen.
                  view1.getLayoutParams().height = AppState.getSheetHeight(getContext());
                }
              }
            }
          });
    }

    // Stored after the comparison so a later save records the orientation this dialog was built
    // in.
    orientation = currentValue;

    // Expand the bottom sheet immediately
    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
      @Override
      public void onShow(DialogInterface dialog) {
        if (needsRecreate) {
          dismissAllowingStateLoss();
        } else {
          // Any failure while finding the sheet view or casting is ignored, and the sheet keeps
          // its default state.
          try {
            BottomSheetBehavior.from((FrameLayout) ((BottomSheetDialog) dialog).getDelegate().findViewById(R.id.design_bottom_sheet))
                .setState(BottomSheetBehavior.STATE_EXPANDED);
          } catch (Exception ignored) {
          }
        }
      }
    });
  }

  //endregion

  //region Public interface

  public void show(Context owner) {
    if (owner instanceof FragmentActivity) {
      FragmentActivity activity = (FragmentActivity) owner;
      showIfNotShowing(activity);
    }
  }

  public void showIfNotShowing(FragmentActivity context) {
    try {
      // isShowing is set before showing and reset if show throws, so repeated calls add the
      // fragment at most once while it is shown.
      if (!isShowing) {
        isShowing = true;
        this.show(context.getSupportFragmentManager(), DIALOG_TAG);
      }
    } catch (Exception e) {
      isShowing = false;
    }
  }

  public void setOnDismissListener(final DismissListener listener) {
    this.dismissListener = listener;
  }

  //endregion
}
