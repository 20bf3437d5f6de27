/*
 * Priority levels, plus one shared factory that derives a priority from an AlertType.
 */
package app.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum Priority {
   VERY_HIGH, HIGH, MEDIUM, LOW, VERY_LOW;

   public static final PriorityFactory factory = new PriorityFactory((DefaultConstructorMarker)null);

   public static final class PriorityFactory {
      /**
       * A null type throws; COLD_WEATHER gives HIGH, while ROUTE_SUGGESTION and NONE give
       * VERY_LOW, so only those two levels come from here.
       */
      public final Priority mapToPriority(AlertType type) {
         Intrinsics.checkParameterIsNotNull(type, "type");
         Priority priority;
         switch (type) {
            case COLD_WEATHER:
               priority = HIGH;
               break;
            default:
               priority = VERY_LOW;
         }

         return priority;
      }

      public PriorityFactory(DefaultConstructorMarker marker) {
      }
   }
}
