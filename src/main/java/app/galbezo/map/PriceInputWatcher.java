/*
 * Validates a price typed into an EditText on step two, accepting 1.0 to 999.9 with at most one
 * decimal and no leading zero. Accepted text is stored in normalized form and passed to the host
 * as the selected value. Rejected text is replaced by the last accepted text. Only onTextChanged
 * does any work.
 */
package app.galbezo.map;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.StringTokenizer;

import kotlin.jvm.internal.Intrinsics;

public final class PriceInputWatcher implements TextWatcher {

    public final EditText editText;
    public final ReportGalbeZoStep2Fragment host;
    /**
     * Last accepted text in normalized form, such as 12.0, and null until the first valid entry.
     */
    public String lastValidText;


    public PriceInputWatcher(EditText editText, ReportGalbeZoStep2Fragment host) {
        this.editText = editText;
        this.host = host;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s == null) {
            Intrinsics.checkNotNullParameter(null, "s");
            throw null;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (s == null) {
            Intrinsics.checkNotNullParameter(null, "s");
            throw null;
        }
        s.toString();
    }

    @Override
    public void onTextChanged(CharSequence currentText, int start, int before, int count) {
        if (currentText == null) {
            Intrinsics.checkNotNullParameter(null, "currentText");
            throw null;
        }
        if (host.getActivity() == null) {
            return;
        }

        final String newValue;
        if (currentText.length() != 0) {
            String input = currentText.toString();
            // A leading zero rejects inputs such as 0.5 or 05.
            if (TextUtils.isEmpty(input) || input.startsWith("0")) {
                newValue = null;
            } else {
                // Normalization turns 12 into 12.0, and turns 12. into 12.0 because
                // StringTokenizer yields only one token for it.
                if (!input.contains(".")) {
                    input += ".0";
                } else {
                    final StringTokenizer tokenizer = new StringTokenizer(input, ".");
                    if (tokenizer.countTokens() == 1) {
                        input += "0";
                    } else if (tokenizer.countTokens() == 2) {
                        tokenizer.nextToken();
                        if (tokenizer.nextToken().length() > 1) {
                            input = null;
                        }
                    }

                }
                if (input != null) {
                    try {
                        float floatValue = Float.parseFloat(input);
                        // Range check: 0.9 and 1000 fail, while 1.0 and 999.9 pass.
                        if (floatValue < 1.0F || floatValue > 999.9F)
                            input = null;
                    } catch (NumberFormatException nfe) {
                        input = null;
                    }
                }


                newValue = input;
            }
            if (newValue != null) {
                lastValidText = newValue;
                host.setSelectionState(true);
            } else {
                // Detaching during setText stops the reset from re-entering this method; the
                // cursor is then moved to the end.
                editText.removeTextChangedListener(this);
                editText.setText(lastValidText);
                editText.setSelection(editText.getText().length());
                editText.addTextChangedListener(this);
                host.setSelectionState(lastValidText != null);
            }

            // A rejected edit keeps the price of the previous text that is shown again.
            host.setSelectedSpeed(lastValidText != null ? Float.parseFloat(lastValidText) : null);

        } else {
            // Clearing the field turns selection off but leaves the last selected price and
            // lastValidText as they were.
            host.setSelectionState(false);
        }
    }

}
