/*
 * Shows a yes/no question about a report, rates the report with the answer, then switches to a
 * thanks panel and closes itself after three seconds. setReportDetails must run before the dialog
 * is built, because setupViews only copies the prepared question and button texts into the views.
 * The listener hears about the answer once from submitVerification. It hears again on dismissal,
 * as DISMISSED_AFTER_VERIFICATION or DISMISSED_WITHOUT_VERIFICATION depending on the verified
 * flag.
 */
package app.dialog.report;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import lu.rtl.newmedia.rtltrafic.R;

import app.core.message.MessageProvider;
import app.misc.AppVariant;
import app.rating.ReportRater;
import app.dialog.sheet.BaseBottomSheetDialog;

import nl.talririx.fmcore.data.model.reports.BaseReport;

/**
 * Asks the user to verify a report. The result is passed to a [VerifyListener].
 *
 * @see BaseBottomSheetDialog
 */
public class ReportVerifySheet extends BaseBottomSheetDialog {

  //region Fields

  public TextView titleText;
  public TextView thanksTitle;
  public TextView thanksMessage;
  public Button positiveButton;
  public Button negativeButton;
  public View backButton;
  public View verifyContainer;
  public View thanksContainer;

  public String questionText;
  public String yesText;
  public String noText;
  public BaseReport report;

  public VerifyListener listener;

  /**
   * Set once an answer is submitted; it blocks further answers and selects the result reported on
   * dismissal.
   */
  public boolean verified = false;

  //endregion

  //region User interface

  public void setReportDetails(Context context,
                               BaseReport report,
                               VerifyListener listener) {
    this.report = report;
    this.listener = listener;

    // The question depends on the report type: one text for WelreNix, one for GalbeZo, and a
    // generic one for every other type.
    if (report.isWelreNix()) {
      questionText = context.getString(R.string.common_welrenix_still_there);
    } else if (report.isGalbeZo()) {
      questionText = context.getString(R.string.common_is_the_speed_trap_still_here);
    } else {
      questionText = context.getString(R.string.common_klopt_dit);
    }
    yesText = context.getString(R.string.action_yes);
    noText = context.getString(R.string.action_no);
  }

  public enum VerifyResult {
    VERIFIED_POSITIVE,
    VERIFIED_NEGATIVE,
    DISMISSED_AFTER_VERIFICATION,
    DISMISSED_WITHOUT_VERIFICATION
  }

  public interface VerifyListener {
    void onVerified(VerifyResult result);
  }

  //endregion

  //region Lifecycle

  @Override
  public void onDismiss(DialogInterface dialog) {
    // Repeats the base class dismissal steps rather than calling super, then adds the verification
    // result.
    dismissAllowingStateLoss();
    isShowing = false;
    if (dismissListener != null) {
      dismissListener.onDismiss();
    }
    if (listener != null) {
      listener.onVerified(verified ? VerifyResult.DISMISSED_AFTER_VERIFICATION : VerifyResult.DISMISSED_WITHOUT_VERIFICATION);
    }
  }

  //endregion

  //region Verification

  public void setupViews(View view) {
    verifyContainer = view.findViewById(R.id.verifyContainer);
    thanksContainer = view.findViewById(R.id.thanksContainer);
    titleText = view.findViewById(R.id.verifyTitleTextView);
    positiveButton = view.findViewById(R.id.verifyPositiveButton);
    negativeButton = view.findViewById(R.id.verifyNegativeButton);
    backButton = view.findViewById(R.id.backButton);
    thanksTitle = view.findViewById(R.id.thanksTitle);
    thanksMessage = view.findViewById(R.id.thanksMessage);

    titleText.setText(questionText);
    positiveButton.setText(yesText);
    negativeButton.setText(noText);

    positiveButton.setOnClickListener(v -> submitVerification(true));
    negativeButton.setOnClickListener(v -> submitVerification(false));
    backButton.setOnClickListener(v -> dismissAllowingStateLoss());
  }

  public final void submitVerification(boolean positive) {
    // Guards against a second tap, including one on the other button, so the report is rated only
    // once.
    if (verified) {
      return;
    }
    ReportRater rater = new ReportRater();
    rater.start(getContext(), report, positive);
    if (listener != null) {
      listener.onVerified(positive ? VerifyResult.VERIFIED_POSITIVE : VerifyResult.VERIFIED_NEGATIVE);
    }
    verified = true;

    // Outside the touring flavor, the thanks title is replaced during the December period.
    if (AppVariant.isInDecemberPeriod() && !AppVariant.isTouringFlavor()) {
      thanksTitle.setText(R.string.christmas_ho_ho_hoppa);
    }

    final String message = MessageProvider.getThanksMessage(getContext());

    thanksMessage.setText(message);
    verifyContainer.setVisibility(View.INVISIBLE);
    thanksContainer.setVisibility(View.VISIBLE);
    // The isAdded check skips the delayed dismissal if the fragment was already removed within the
    // three seconds, for example by the back button.
    verifyContainer.postDelayed(() -> {
      if (isAdded()) {
        dismissAllowingStateLoss();
      }
    }, 3 * 1000);
  }

  public int getLayoutResId() {
    return R.layout.bottom_sheet_verify_report;
  }

  //endregion
}
