/*
 * Zero-argument function that builds a new Handler on the main looper; HandlerProvider passes its
 * INSTANCE to LazyKt.lazy, so the Handler is built once.
 */
package app.animation;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MainHandlerFactory extends Lambda implements Function0 {
   public static final MainHandlerFactory INSTANCE = new MainHandlerFactory();

   @Override
   public Object invoke() {
      return new Handler(Looper.getMainLooper());
   }

   public MainHandlerFactory() {
      // Arity 0 matches Function0's invoke, which takes no arguments.
      super(0);
   }
}
