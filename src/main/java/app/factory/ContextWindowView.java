/*
 * Declares a RouteService subclass that keeps the Context it was built with and is reached through
 * getInstance, which passes the call on to the static companion holder. That holder is a
 * SingletonHolder given ContextWindowFactory.INSTANCE, whose invoke calls the public marker
 * constructor, which in turn calls the private one.
 */
package app.factory;

import android.content.Context;

import app.util.singleton.SingletonHolder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import route.task.RouteService;

public final class ContextWindowView extends RouteService {
   public static final ContextWindowView.Companion companion = new ContextWindowView.Companion((DefaultConstructorMarker)null);
   /** The same holder under the name the Kotlin callers use. */
   public static final ContextWindowView.Companion Companion = companion;
   public final Context context;

   /** The one route service of the app. */
   public static ContextWindowView getInstance(Context context) {
      return companion.getInstance(context);
   }

   private ContextWindowView(Context context) {
      super((Context)context);
      this.context = context;
   }

   /**
    * The marker is ignored; ContextWindowFactory calls this constructor with a null marker to
    * reach the private one.
    */
   public ContextWindowView(Context context, DefaultConstructorMarker marker) {
      this(context);
   }

   public static final class Companion extends SingletonHolder<ContextWindowView> {
      private Companion() {
         super(ContextWindowFactory.INSTANCE);
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
