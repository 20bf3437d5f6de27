/*
 * Supplies the Kotlin function object that builds a ContextWindowView from a Context;
 * ContextWindowView's companion holder is given the shared INSTANCE and calls invoke when it needs
 * a view. getName, getOwner and getSignature describe the target constructor to Kotlin reflection,
 * while invoke does the construction.
 */
package app.factory;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

// Constructor reference to ContextWindowView(Context).
public final class ContextWindowFactory extends FunctionReference implements Function1 {
   /**
    * The class adds no fields of its own, so the one shared instance can be handed to the holder.
    */
   public static final ContextWindowFactory INSTANCE = new ContextWindowFactory();

   public ContextWindowFactory() {
      super(1);
   }

   public final String getName() {
      return "<init>";
   }

   public final KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinClass(ContextWindowView.class);
   }

   public final String getSignature() {
      return "<init>(Landroid/content/Context;)V";
   }

   /**
    * A null argument fails the Kotlin parameter check named p1 and never reaches the constructor;
    * otherwise the public marker constructor is called, since the one-argument constructor is
    * private.
    */
   public Object invoke(Object argument) {
      Context context = (Context)argument;
      if (context == null) {
         Intrinsics.checkNotNullParameter(null, "p1");
         throw null;
      } else {
         return new ContextWindowView(context, (DefaultConstructorMarker)null);
      }
   }
}
