/*
 * Navigation directions from the code-entry screen to the news screen. The constructors check and
 * store six required strings. getArguments packs them into a Bundle under the keys that
 * RegisterReceiveNewsArgs.fromBundle reads, and getActionId names the fixed navigation action.
 * equals compares the argument map, while hashCode and toString also include the action id.
 */
package app.register.flow;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.HashMap;

import lu.rtl.newmedia.rtltrafic.R;

public class RegisterCodeToReceiveNewsAction implements NavDirections {
   /**
    * Map keyed by argument name; an instance built through the constructors holds all six strings.
    */
   public final HashMap arguments = new HashMap();

   /**
    * Checks for null in the order email, firstName, lastName, countryPrefix, phoneNumber,
    * password, and throws IllegalArgumentException at the first null one. Earlier values are
    * already in the map by then, but the object is never handed out.
    */
   private RegisterCodeToReceiveNewsAction(String email, String firstName, String lastName, String countryPrefix, String phoneNumber, String password) {
      if (email == null) {
         throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.");
      } else {
         this.arguments.put("email", email);
         if (firstName == null) {
            throw new IllegalArgumentException("Argument \"firstName\" is marked as non-null but was passed a null value.");
         } else {
            this.arguments.put("firstName", firstName);
            if (lastName == null) {
               throw new IllegalArgumentException("Argument \"lastName\" is marked as non-null but was passed a null value.");
            } else {
               this.arguments.put("lastName", lastName);
               if (countryPrefix == null) {
                  throw new IllegalArgumentException("Argument \"countryPrefix\" is marked as non-null but was passed a null value.");
               } else {
                  this.arguments.put("countryPrefix", countryPrefix);
                  if (phoneNumber == null) {
                     throw new IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value.");
                  } else {
                     this.arguments.put("phoneNumber", phoneNumber);
                     if (password == null) {
                        throw new IllegalArgumentException("Argument \"password\" is marked as non-null but was passed a null value.");
                     } else {
                        this.arguments.put("password", password);
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Public entry point: the RegisterNoArgs parameter is ignored and may be null, and every check
    * runs in the private constructor.
    */
   public RegisterCodeToReceiveNewsAction(String email, String firstName, String lastName, String countryPrefix, String phoneNumber, String password, RegisterNoArgs marker) {
      this(email, firstName, lastName, countryPrefix, phoneNumber, password);
   }

   /**
    * Each getter returns the stored string, or null for a key the map lacks.
    */
   public String getCountryPrefix() {
      return (String)this.arguments.get("countryPrefix");
   }

   public String getEmail() {
      return (String)this.arguments.get("email");
   }

   public String getFirstName() {
      return (String)this.arguments.get("firstName");
   }

   public String getLastName() {
      return (String)this.arguments.get("lastName");
   }

   public String getPassword() {
      return (String)this.arguments.get("password");
   }

   public String getPhoneNumber() {
      return (String)this.arguments.get("phoneNumber");
   }

   /**
    * Equal when each key's presence matches on both sides and the present values are equal,
    * checked in constructor order. The password comparison decides the final result.
    */
   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null) {
         // The classes must match exactly, so a subclass never compares equal.
         if (RegisterCodeToReceiveNewsAction.class != other.getClass()) {
            return false;
         } else {
            RegisterCodeToReceiveNewsAction that = (RegisterCodeToReceiveNewsAction)other;
            // Presence is compared before the value, so a key missing on one side is unequal even
            // when the other side's value is null.
            if (this.arguments.containsKey("email") != that.arguments.containsKey("email")) {
               return false;
            } else if (this.getEmail() != null) {
               if (!this.getEmail().equals(that.getEmail())) {
                  return false;
               }
            } else if (that.getEmail() != null) {
               return false;
            }

            if (this.arguments.containsKey("firstName") != that.arguments.containsKey("firstName")) {
               return false;
            } else if (this.getFirstName() != null) {
               if (!this.getFirstName().equals(that.getFirstName())) {
                  return false;
               }
            } else if (that.getFirstName() != null) {
               return false;
            }

            if (this.arguments.containsKey("lastName") != that.arguments.containsKey("lastName")) {
               return false;
            } else if (this.getLastName() != null) {
               if (!this.getLastName().equals(that.getLastName())) {
                  return false;
               }
            } else if (that.getLastName() != null) {
               return false;
            }

            if (this.arguments.containsKey("countryPrefix") != that.arguments.containsKey("countryPrefix")) {
               return false;
            } else if (this.getCountryPrefix() != null) {
               if (!this.getCountryPrefix().equals(that.getCountryPrefix())) {
                  return false;
               }
            } else if (that.getCountryPrefix() != null) {
               return false;
            }

            if (this.arguments.containsKey("phoneNumber") != that.arguments.containsKey("phoneNumber")) {
               return false;
            } else if (this.getPhoneNumber() != null) {
               if (!this.getPhoneNumber().equals(that.getPhoneNumber())) {
                  return false;
               }
            } else if (that.getPhoneNumber() != null) {
               return false;
            }

            if (this.arguments.containsKey("password") != that.arguments.containsKey("password")) {
               return false;
            } else if (this.getPassword() != null) {
               return this.getPassword().equals(that.getPassword());
            } else {
               return that.getPassword() == null;
            }
         }
      } else {
         return false;
      }
   }

   /**
    * Builds a new Bundle on each call and writes only the keys present in the map; a constructed
    * instance writes all six.
    */
   @Override
   public Bundle getArguments() {
      Bundle bundle = new Bundle();
      if (this.arguments.containsKey("email")) {
         bundle.putString("email", (String)this.arguments.get("email"));
      }
      if (this.arguments.containsKey("firstName")) {
         bundle.putString("firstName", (String)this.arguments.get("firstName"));
      }
      if (this.arguments.containsKey("lastName")) {
         bundle.putString("lastName", (String)this.arguments.get("lastName"));
      }
      if (this.arguments.containsKey("countryPrefix")) {
         bundle.putString("countryPrefix", (String)this.arguments.get("countryPrefix"));
      }
      if (this.arguments.containsKey("phoneNumber")) {
         bundle.putString("phoneNumber", (String)this.arguments.get("phoneNumber"));
      }
      if (this.arguments.containsKey("password")) {
         bundle.putString("password", (String)this.arguments.get("password"));
      }
      return bundle;
   }

   /**
    * The same id for every instance, whatever its arguments.
    */
   @Override
   public int getActionId() {
      return R.id.action_registerCodeFragment_to_registerReceiveNewsFragment;
   }

   /**
    * Multiplies by 31 in constructor order, with null fields counting as 0, and int arithmetic
    * wraps. For example, an empty map reaches 31 to the sixth power, 887503681, before the final
    * multiply by 31 and the added action id, which then overflows and wraps.
    */
   @Override
   public int hashCode() {
      // passwordHash starts at 0 and is replaced only for a non-null password, matching the else
      // branches used for the other fields.
      int passwordHash = 0;
      int emailHash;
      if (this.getEmail() != null) {
         emailHash = this.getEmail().hashCode();
      } else {
         emailHash = 0;
      }

      int firstNameHash;
      if (this.getFirstName() != null) {
         firstNameHash = this.getFirstName().hashCode();
      } else {
         firstNameHash = 0;
      }

      int lastNameHash;
      if (this.getLastName() != null) {
         lastNameHash = this.getLastName().hashCode();
      } else {
         lastNameHash = 0;
      }

      int countryPrefixHash;
      if (this.getCountryPrefix() != null) {
         countryPrefixHash = this.getCountryPrefix().hashCode();
      } else {
         countryPrefixHash = 0;
      }

      int phoneNumberHash;
      if (this.getPhoneNumber() != null) {
         phoneNumberHash = this.getPhoneNumber().hashCode();
      } else {
         phoneNumberHash = 0;
      }

      if (this.getPassword() != null) {
         passwordHash = this.getPassword().hashCode();
      }

      // The action id at the end is a fixed term, so instances with equal arguments still hash
      // alike.
      return ((((((emailHash + 31) * 31 + firstNameHash) * 31 + lastNameHash) * 31 + countryPrefixHash) * 31 + phoneNumberHash) * 31 + passwordHash) * 31 + R.id.action_registerCodeFragment_to_registerReceiveNewsFragment;
   }

   /**
    * Prints the action id first and then each argument in constructor order, with "null" for any
    * absent key.
    */
   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("ActionRegisterCodeFragmentToRegisterReceiveNewsFragment(actionId=");
      builder.append(this.getActionId());
      builder.append("){email=");
      builder.append(this.getEmail());
      builder.append(", firstName=");
      builder.append(this.getFirstName());
      builder.append(", lastName=");
      builder.append(this.getLastName());
      builder.append(", countryPrefix=");
      builder.append(this.getCountryPrefix());
      builder.append(", phoneNumber=");
      builder.append(this.getPhoneNumber());
      builder.append(", password=");
      builder.append(this.getPassword());
      builder.append("}");
      return builder.toString();
   }
}
