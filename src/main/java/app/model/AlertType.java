/*
 * Alert categories, with one shared parser that turns a text name into an AlertType and falls back
 * to NONE instead of failing on unknown text.
 */
package app.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum AlertType {
   COLD_WEATHER,
   ROUTE_SUGGESTION,
   NONE;

   public static final AlertType.AlertTypeParser parser = new AlertType.AlertTypeParser((DefaultConstructorMarker)null);

   public static final class AlertTypeParser {
      /**
       * A null type throws; matching is exact and case-sensitive, so "ColdWeather" gives NONE.
       */
      public final AlertType parse(String type) {
         Intrinsics.checkParameterIsNotNull(type, "type");
         AlertType  returnType;

         // The hash only picks a candidate case and equals then confirms it, so another string
         // with the same hash still ends in NONE.
         switch(type.hashCode()) {
         case -307179219:
            if (!type.equals("routeSuggestion")) {
               returnType = AlertType.NONE;
               return returnType;
            }

            returnType = AlertType.ROUTE_SUGGESTION;
            break;
         case 1296193648:
            if (!type.equals("coldWeather")) {
               returnType = AlertType.NONE;
               return returnType;
            }

            returnType = AlertType.COLD_WEATHER;
            break;
         default:
            returnType =    AlertType.NONE;
         }

         return  returnType;
      }

      public AlertTypeParser(DefaultConstructorMarker marker) {
      }
   }
}
