package nl.talririx.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.KeyEvent;

import app.core.Styleables;
import app.misc.KeyboardFocusHelper;
import app.config.contract.AppUtils;
import event.bus.SubscriptionManager;
import app.report.util.ViewAnimUtils;
import nl.talririx.views.nightmode.NightmodeEditText;

/**
 * Edit text that runs callbacks when the back key is pressed while the keyboard is open.
 */

public class TriggerRunnableEditText extends NightmodeEditText {

  public SubscriptionManager subscriptions3 = new SubscriptionManager();

  /** Trigger a {@link Runnable} when the user presses the keyboard back button. */
  public Runnable keyboardDismissListener;

  /** Runs before {@link #keyboardDismissListener} when the user presses the back button. */
  public Runnable backPressedListener;

  /** When enabled the text turns white in night mode. */
  public boolean lightTextEnabled;

  //region Plumbing
  public TriggerRunnableEditText(Context context) {
    super(context, null);
  }

  public TriggerRunnableEditText(Context context, AttributeSet attrs) {
    super(context, attrs);

    TypedArray a = context.obtainStyledAttributes(attrs, Styleables.TRIGGER_RUNNABLE_EDIT_TEXT);
    // Index 0 is the first attribute in the styleable array; it defaults to false when unset.
    lightTextEnabled = a.getBoolean(0, false);
    a.recycle();
  }
  //endregion Plumbing

  /**
   * {@inheritDoc}
   *
   * This Listener will trigger in case of a back press
   */
  @Override
  public boolean onKeyPreIme(int keyCode, KeyEvent event) {
    // Only the back key is handled here; every other key returns false so the IME and the view
    // still receive it.
    if ((keyCode == KeyEvent.KEYCODE_BACK)) {
      // Back key-up and other non-down actions never run the callbacks, so each press fires the
      // listeners once, on key down; they are consumed only when a dismiss listener is set.
      if (event.getAction() != KeyEvent.ACTION_DOWN) {
        return keyboardDismissListener != null;
      } else {
        if (backPressedListener != null) {
          backPressedListener.run();
        }

        // The back press is consumed only when a dismiss listener is set; otherwise false lets the
        // IME close the keyboard as usual.
        if (keyboardDismissListener != null) {
          keyboardDismissListener.run();
          return true;
        }
      }
    }

    return false;
  }

  /**
   * Subscribes to night mode changes and shows the keyboard when the window gains focus.
   */
  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    if (hasFocus) {
      //Subscribe to theme changes for nightmode.
      if (!isInEditMode()) {
        // A new subscription is added on every focus gain; the matching unsubscribeAll on focus
        // loss keeps the list from growing.
        subscriptions3.subscriptions.add(AppUtils.Helpers.getNightmodeBus().subscribe(enabled -> applyTextColor(enabled)));
      }

      // Show the keyboard after the next layout pass.
      if (AppUtils.Helpers.isPortrait(getContext())) {
        // Waiting for the next layout pass lets the keyboard be requested once the view is laid
        // out; in landscape it is not opened automatically.
        ViewAnimUtils.runOnGlobalLayout(this, () -> {
          KeyboardFocusHelper.instance.showKeyboardFor(TriggerRunnableEditText.this);
          return null;
        });
      }
    } else {
      subscriptions3.unsubscribeAll();
    }
  }

  /**
   * White only when night mode and lightTextEnabled are both true; every other case resets to
   * black.
   */
  private void applyTextColor(boolean nightMode) {
    if (nightMode && lightTextEnabled) {
      setTextColor(Color.WHITE);
    } else {
      setTextColor(Color.BLACK);
    }
  }

  public void setKeyboardDismissListener(Runnable runnable) {
    this.keyboardDismissListener = runnable;
  }
}
