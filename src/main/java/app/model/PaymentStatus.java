/*
 * Payment outcomes, with isOk true only for OK and getKey mapping each status to a fixed text key.
 */
package app.model;

import kotlin.NoWhenBranchMatchedException;

public enum PaymentStatus {
  OK,
  INVALID_PAYMENT_METHOD,
  INVALID_TOKEN,
  NO_RESPONSE,
  NOT_FOUND,
  OTHER;


   public final boolean isOk() {
      return this == OK;
   }

   public final String getKey() {
      String key;
      switch(this) {
      case OK:
         key = "ok";
         break;
      case INVALID_PAYMENT_METHOD:
         key = "error_payment_invalid";
         break;
      case INVALID_TOKEN:
         key = "error_invalid_token";
         break;
      case NO_RESPONSE:
         key = "error_no_response";
         break;
      case NOT_FOUND:
         key = "error_404";
         break;
      case OTHER:
         key = "error_unknown_reason";
         break;
      default:
         // Reached only by a constant with no case above, so a new constant needs its own key
         // here.
         throw new NoWhenBranchMatchedException();
      }

      return key;
   }
}
