/*
 * Configures a bottom sheet with one primary action and one secondary text action, using fields
 * the caller sets before the dialog is built. The base sheet calls setupViews with the inflated
 * layout. setupViews picks the negative or positive primary button and fills texts from the
 * optional string resources. It then wires each action to a listener that hands this sheet back to
 * the callback. setLoading later toggles the primary button's loading state.
 */
package app.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import lu.rtl.newmedia.rtltrafic.R;

import app.dialog.sheet.BaseBottomSheetDialog;

import nl.talririx.views.LoaderButton;

/// A bottom sheet dailog handling a secondary and primary action.
public final class ConfirmationSheet extends BaseBottomSheetDialog {
  public HashMap viewCache;

  /**
   * Chooses which of the two primary buttons in the layout is looked up and made visible; the
   * other is left as the layout defines it.
   */
  public boolean useNegativeButton;
  public Integer titleRes;
  public Integer loadingRes;
  public Integer messageRes;
  /**
   * Receives this sheet when the primary button is clicked; null leaves the button without a click
   * listener.
   */
  public Function1<? super ConfirmationSheet, Unit> positiveAction;
  public Function1<? super ConfirmationSheet, Unit> secondaryAction;

  /// A loader button for the primary action
  public LoaderButton primaryButton;

  // @MARK: - Lifecycle

  public void onDestroyView() {
    super.onDestroyView();
    if (viewCache != null)
      viewCache.clear();
  }

  // @MARK: - Initialization

  public void setupViews(@Nullable View view) {
    TextView secondaryButton = null;
    // A null view leaves primaryButton null, so every later step and setLoading skip the button.
    primaryButton = view != null ? view.findViewById(useNegativeButton ? R.id.primaryButtonNegative : R.id.primaryButtonPositive) : null;

    if (primaryButton != null) {
      primaryButton.setVisibility(View.VISIBLE);
    }
    if (view != null) {
      secondaryButton = view.findViewById(R.id.secondaryButton);
    }
    if (titleRes != null) {
      int title = titleRes;

      if (view != null) {
        TextView txtTitle;
        if ((txtTitle = (TextView) view.findViewById(R.id.txtTitle)) != null) {
          txtTitle.setText(getContext() != null ? getContext().getString(title) : null);
        }
      }
    }

    if (loadingRes != null) {
      int loadingRes = this.loadingRes;

      if (primaryButton != null) {
        // loadingRes is applied here as the primary button's text resource.
        primaryButton.setButtonTextRes(loadingRes);
      }
    }

    if (positiveAction != null) {
      if (primaryButton != null) {
        primaryButton.setOnClickListener(new InvokeClickListener(positiveAction, this));
      }
    }

    if (messageRes != null) {
      int messageRes = this.messageRes;

      if (secondaryButton != null) {
        // With no context attached, the text is set to null.
        secondaryButton.setText(getContext() != null ? getContext().getString(messageRes) : null);
      }
    }

    if (secondaryAction != null) {
      if (secondaryButton != null) {
        secondaryButton.setOnClickListener(new TextClickListener(secondaryAction, this, secondaryButton));
      }
    }
  }

  // @MARK: - User interaction

  /// Set the loading state of the primary button
  ///
  /// @param loading True if should show loading state, otherwise false.
  public final void setLoading(boolean loading) {
    if (this.primaryButton != null) {
      this.primaryButton.setLoading(loading);
    }

  }

  // @MARK: - Rendering

  public int getLayoutResId() {
    return R.layout.bottom_sheet_confirmation;
  }

  public ConfirmationSheet() {
  }
}
