/*
 * Holds one process-wide Handler bound to the main looper. It is created through
 * MainHandlerFactory on the first getHandler call and reused after that.
 */
package app.animation;

import android.os.Handler;

import kotlin.Lazy;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.LazyKt;


public final class HandlerProvider {
   public static final Lazy handlerLazy;
   public static final KProperty[] kProperties;
   public static final HandlerProvider INSTANCE;

   public final Handler getHandler() {
      Lazy lazy = handlerLazy;
      KProperty property = kProperties[0];
      return (Handler) lazy.getValue();
   }

   static {
      KProperty[] properties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HandlerProvider.class), "handler", "getHandler()Landroid/os/Handler;"))};
      kProperties = properties;
      INSTANCE = new HandlerProvider();
      // LazyKt.lazy only stores the factory, so loading this class does not build the Handler; the
      // first getValue builds it and later calls return the same object.
      handlerLazy = LazyKt.lazy(MainHandlerFactory.INSTANCE);
   }
}
