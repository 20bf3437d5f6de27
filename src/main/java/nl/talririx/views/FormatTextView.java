/*
 * Sets the text from a format string and up to two parameters, all read from the view's XML
 * attributes.
 */
package nl.talririx.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import app.core.Styleables;

public final class FormatTextView extends TextView {
  public FormatTextView(Context context) {
    super(context);
  }

  /**
   * A null attrs throws NullPointerException, but only after the superclass constructor has
   * already run.
   */
  public FormatTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (attrs == null) {
      throw new NullPointerException("attrs");
    } else if (context == null) {
      throw new NullPointerException("context");
    } else {
      TypedArray a = context.getTheme().obtainStyledAttributes(attrs, Styleables.FormatTextView, 0, 0);

      try {
        // Indices follow Styleables.FormatTextView: 2 is the format and 0 and 1 are the
        // parameters.
        String format = a.getString(2);
        CharSequence parameter0 = a.getString(0);
        CharSequence parameter1 = a.getString(1);
        // An empty or missing format leaves the text as the superclass set it.
        if (!(format == null || format.length() == 0)) {
          // With both parameters, "%s of %s" with "3" and "5" becomes "3 of 5"; with only
          // parameter1 set, the format is shown unformatted.
          if (!(parameter0 == null || parameter0.length() == 0)
              && !(parameter1 == null || parameter1.length() == 0)) {
            Object[] args = new Object[]{parameter0, parameter1};
            format = String.format(format, Arrays.copyOf(args, args.length));
            Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(this, *args)");
          } else if (!(parameter0 == null || parameter0.length() == 0)) {
            Object[] args = new Object[]{parameter0};
            format = String.format(format, Arrays.copyOf(args, args.length));
            Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(this, *args)");
          }

          this.setText(format);
        }
      } finally {
        // Recycled in finally, so the TypedArray is returned even if formatting throws.
        a.recycle();
      }

    }
  }
}
