/*
 * Base for walkthrough pages. It holds the three resource ids and the views they fill, plus a
 * helper that rewrites colour spans, and reports an empty title.
 */
package app.ui.walkthrough;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.base2.BaseFragment;

public class WalkthroughPageBase extends BaseFragment {

    public int iconRes;

    public int titleRes;

    public int textRes;

    public ImageView iconView;

    public TextView textView;

    public TextView titleView;

    // Makes every foreground colour span of the text fully opaque.
    public final CharSequence stripForegroundColors(CharSequence color) {
        // Text without spans is returned as is; spanned text is copied first, so the input is
        // never changed.
        if (!(color instanceof Spanned)) {
            return color;
        } else {
            SpannableString sp = new SpannableString(color);
            int length = sp.length();
            for (ForegroundColorSpan c : sp.getSpans(0, length, ForegroundColorSpan.class)) {
                // OR with 0xFF000000 sets the alpha byte, so 0x80FF0000 becomes 0xFFFF0000. The
                // new span keeps the old range and flags.
                sp.setSpan(new ForegroundColorSpan(0xFF000000 | c.getForegroundColor()),
                        sp.getSpanStart(c),
                        sp.getSpanEnd(c),
                        sp.getSpanFlags(c));
                sp.removeSpan(c);
            }
            return sp;
        }
    }

    @Override
    public String getTitle() {
        return "";
    }
}
