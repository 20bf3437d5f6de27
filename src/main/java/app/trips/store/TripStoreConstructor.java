/*
 * Function reference to the TripStore(Context) constructor, which TripStore.Companion passes to
 * SingletonHolder so the holder can build a TripStore from a Context. getOwner, getName and
 * getSignature describe that constructor for Kotlin reflection.
 */
package app.trips.store;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class TripStoreConstructor extends FunctionReference implements Function1 {
   public static final TripStoreConstructor INSTANCE = new TripStoreConstructor();

   public TripStoreConstructor() {
      super(1);
   }

   @Override
   public Object invoke(Object p1) {
      Context context = (Context) p1;
      // A null Context fails here, before any TripStore or database helper is created.
      Intrinsics.checkParameterIsNotNull(context, "p1");
      return new TripStore(context);
   }

   @Override
   public final KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinClass(TripStore.class);
   }

   @Override
   public final String getName() {
      return "<init>";
   }

   @Override
   public final String getSignature() {
      return "<init>(Landroid/content/Context;)V";
   }
}
