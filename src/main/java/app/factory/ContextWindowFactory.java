package app.factory;

import android.content.Context;

import m.c.a.Function1;
import m.c.b.DefaultConstructorMarker;
import m.c.b.FunctionReference;
import m.c.b.Intrinsics;
import m.c.b.Reflection;
import m.e.KDeclarationContainer;

// Constructor reference to ContextWindowView(Context).
public final class ContextWindowFactory extends FunctionReference implements Function1 {
   /**
    * Shared instance that ContextWindowView.Companion hands to SingletonHolder as the way to build
    * the view.
    */
   public static final ContextWindowFactory INSTANCE = new ContextWindowFactory();

   public ContextWindowFactory() {
      super(1);
   }

   public final String getName() {
      return "<init>";
   }

   public final KDeclarationContainer getOwner() {
      return Reflection.a(ContextWindowView.class);
   }

   public final String getSignature() {
      return "<init>(Landroid/content/Context;)V";
   }

   /**
    * Builds a ContextWindowView from a Context. A null argument is reported as parameter "p1" and
    * never yields a view.
    */
   public Object invoke(Object argument) {
      Context context = (Context)argument;
      if (context == null) {
         Intrinsics.a("p1");
         throw null;
      } else {
         return new ContextWindowView(context, (DefaultConstructorMarker)null);
      }
   }
}
