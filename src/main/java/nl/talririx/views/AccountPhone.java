/*
 * Compound phone-entry widget that inflates its own layout and exposes the prefix button, the
 * number field, a divider and the country row. Taps on the button or the country row go to one
 * replaceable callback. The divider is visible only while the number field has focus, and toString
 * joins the button label and the typed number.
 */
package nl.talririx.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lu.rtl.newmedia.rtltrafic.R;

public class AccountPhone
        extends RelativeLayout
        implements View.OnClickListener {

  public TextView phoneButton;

  public EditText phoneText;

  public View divider;

  public LinearLayout countyView;

  /**
   * Runs on a tap of either the phone button or the country row; while it is null, taps do
   * nothing.
   */
  public Runnable onClickAction;

  public AccountPhone(Context context) {
    super(context);
    initViews();
  }

  public AccountPhone(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews();
  }

  public final void initViews() {
    View r = inflate(getContext(), R.layout.account_phone, this);
    phoneButton = r.findViewById(R.id.btn_phone);
    phoneText = r.findViewById(R.id.txt_phone);
    divider = r.findViewById(R.id.view_divider_for_selection);
    countyView = r.findViewById(R.id.view_county_name);
    TextView lblCountry = r.findViewById(R.id.lbl_country);

    phoneButton.setOnClickListener(this);
    countyView.setOnClickListener(this);

    // INVISIBLE rather than GONE keeps the divider's space, so the surrounding layout does not
    // move when focus changes.
    phoneText.setOnFocusChangeListener((view, hasFocus) -> {
      if (hasFocus) {
        divider.setVisibility(VISIBLE);
      } else {
        divider.setVisibility(INVISIBLE);
      }
    });
  }

  @Override
  public void onClick(View view) {
    if (onClickAction != null) {
      onClickAction.run();
    }
  }

  @Override
  public String toString() {
    // There is no separator: a button text of "+31" and a typed "612345" give "+31612345".
    return String.format("%s%s", phoneButton.getText(), phoneText.getText());
  }
}
