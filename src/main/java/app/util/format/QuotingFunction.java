/*
 * One-argument function that wraps a string in single quotes, shared through INSTANCE.
 */
package app.util.format;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class QuotingFunction extends Lambda implements Function1 {
   public static final QuotingFunction INSTANCE = new QuotingFunction();

   public QuotingFunction() {
      // The argument 1 is the function's arity.
      super(1);
   }

   @Override
   public Object invoke(Object value) {
      String text = (String)value;
      // "abc" becomes "'abc'". Quotes inside the text are not escaped, and a null value gives
      // "'null'".
      return "'" + text + "'";
   }
}
