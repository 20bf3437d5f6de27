/*
 * Holds the code-entry screen's navigation arguments in a name-keyed map. fromBundle checks them
 * and copies them from a Bundle, the typed getters read them back, and equals, hashCode and
 * toString compare, hash and print the map. The seven string arguments (email, password, first and
 * last name, country prefix, phone number, country language) are required and non-null, while the
 * integer code is optional. A missing key and a null value are kept apart throughout.
 */
package app.register.flow;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class RegisterCodeArgs implements NavArgs {
   /**
    * Raw map keyed by argument name; its values are Strings, except "code", which is stored as a
    * boxed Integer.
    */
   public final HashMap arguments = new HashMap();

   /**
    * Throws IllegalArgumentException at the first required key that is missing or null, so a
    * partly filled object is never returned. Keys are checked in the order email, password,
    * firstName, lastName, countryPrefix, phoneNumber, countryLanguage.
    */
   public static RegisterCodeArgs fromBundle(Bundle bundle) {
      RegisterCodeArgs args = new RegisterCodeArgs();
      // The class loader is set before any read so that the Bundle unparcels its contents with
      // this app's classes.
      bundle.setClassLoader(RegisterCodeArgs.class.getClassLoader());
      String value;
      // A key that is present with a null value and a key that is absent both fail, but with
      // different messages. The same pattern repeats for each required key below.
      if (bundle.containsKey("email")) {
         value = bundle.getString("email");
         if (value == null) {
            throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.");
         }

         args.arguments.put("email", value);
      } else {
         throw new IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue");
      }

      if (bundle.containsKey("password")) {
         value = bundle.getString("password");
         if (value == null) {
            throw new IllegalArgumentException("Argument \"password\" is marked as non-null but was passed a null value.");
         }

         args.arguments.put("password", value);
      } else {
         throw new IllegalArgumentException("Required argument \"password\" is missing and does not have an android:defaultValue");
      }

      if (bundle.containsKey("firstName")) {
         value = bundle.getString("firstName");
         if (value == null) {
            throw new IllegalArgumentException("Argument \"firstName\" is marked as non-null but was passed a null value.");
         }

         args.arguments.put("firstName", value);
      } else {
         throw new IllegalArgumentException("Required argument \"firstName\" is missing and does not have an android:defaultValue");
      }

      if (bundle.containsKey("lastName")) {
         value = bundle.getString("lastName");
         if (value == null) {
            throw new IllegalArgumentException("Argument \"lastName\" is marked as non-null but was passed a null value.");
         }

         args.arguments.put("lastName", value);
      } else {
         throw new IllegalArgumentException("Required argument \"lastName\" is missing and does not have an android:defaultValue");
      }

      if (bundle.containsKey("countryPrefix")) {
         value = bundle.getString("countryPrefix");
         if (value == null) {
            throw new IllegalArgumentException("Argument \"countryPrefix\" is marked as non-null but was passed a null value.");
         }

         args.arguments.put("countryPrefix", value);
      } else {
         throw new IllegalArgumentException("Required argument \"countryPrefix\" is missing and does not have an android:defaultValue");
      }

      if (bundle.containsKey("phoneNumber")) {
         value = bundle.getString("phoneNumber");
         if (value == null) {
            throw new IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value.");
         }

         args.arguments.put("phoneNumber", value);
      } else {
         throw new IllegalArgumentException("Required argument \"phoneNumber\" is missing and does not have an android:defaultValue");
      }

      if (bundle.containsKey("countryLanguage")) {
         value = bundle.getString("countryLanguage");
         if (value == null) {
            throw new IllegalArgumentException("Argument \"countryLanguage\" is marked as non-null but was passed a null value.");
         }

         args.arguments.put("countryLanguage", value);
      } else {
         throw new IllegalArgumentException("Required argument \"countryLanguage\" is missing and does not have an android:defaultValue");
      }

      // The code is optional; without the key the map gets no "code" entry, and getCode must then
      // not be called.
      if (bundle.containsKey("code")) {
         args.arguments.put("code", bundle.getInt("code"));
      }

      // Reached only after all seven required strings have passed their checks.
      return args;
   }

   /**
    * Precondition: "code" must be present. Otherwise the lookup gives null, and unboxing it to int
    * throws NullPointerException.
    */
   public int getCode() {
      return (Integer)this.arguments.get("code");
   }

   /**
    * Each string getter returns the stored value, or null when the map lacks the key; a fromBundle
    * result holds all seven.
    */
   public String getCountryLanguage() {
      return (String)this.arguments.get("countryLanguage");
   }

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
    * Two instances are equal when each key is present in both or absent in both, and the present
    * values are equal. Fields are compared in fromBundle's order, and the first mismatch returns
    * false.
    */
   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null) {
         // The classes must match exactly, so a subclass instance never equals this one.
         if (RegisterCodeArgs.class != other.getClass()) {
            return false;
         } else {
            RegisterCodeArgs that = (RegisterCodeArgs)other;
            // Presence is compared first, so a key missing on one side makes the two unequal even
            // when the other side maps it to null.
            if (this.arguments.containsKey("email") != that.arguments.containsKey("email")) {
               return false;
            } else if (this.getEmail() != null) {
               if (!this.getEmail().equals(that.getEmail())) {
                  return false;
               }
            } else if (that.getEmail() != null) {
               return false;
            }

            if (this.arguments.containsKey("password") != that.arguments.containsKey("password")) {
               return false;
            } else if (this.getPassword() != null) {
               if (!this.getPassword().equals(that.getPassword())) {
                  return false;
               }
            } else if (that.getPassword() != null) {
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

            if (this.arguments.containsKey("countryLanguage") != that.arguments.containsKey("countryLanguage")) {
               return false;
            } else if (this.getCountryLanguage() != null) {
               if (!this.getCountryLanguage().equals(that.getCountryLanguage())) {
                  return false;
               }
            } else if (that.getCountryLanguage() != null) {
               return false;
            }

            // The code is compared last, and only when both sides have it; two instances that both
            // lack it can still be equal. For example, code 5 against code 5 is true, while code 5
            // against no code is false.
            if (this.arguments.containsKey("code") != that.arguments.containsKey("code")) {
               return false;
            } else {
               return !this.arguments.containsKey("code") || this.getCode() == that.getCode();
            }
         }
      } else {
         return false;
      }
   }

   /**
    * Combines the field hashes by multiplying by 31 in the same order as equals, with null fields
    * counting as 0, and int arithmetic wraps on overflow. An absent code and a code of 0 both add
    * 0, so they hash alike while staying unequal, which the equals/hashCode contract allows.
    */
   @Override
   public int hashCode() {
      // countryLanguageHash starts at 0 and is overwritten only for a non-null value, which has
      // the same effect as the else branches used for the other fields.
      int countryLanguageHash = 0;
      int emailHash;
      if (this.getEmail() != null) {
         emailHash = this.getEmail().hashCode();
      } else {
         emailHash = 0;
      }

      int passwordHash;
      if (this.getPassword() != null) {
         passwordHash = this.getPassword().hashCode();
      } else {
         passwordHash = 0;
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

      if (this.getCountryLanguage() != null) {
         countryLanguageHash = this.getCountryLanguage().hashCode();
      }

      // equals, hashCode and toString cope with an absent code.
      return (((((((emailHash + 31) * 31 + passwordHash) * 31 + firstNameHash) * 31 + lastNameHash) * 31 + countryPrefixHash) * 31 + phoneNumberHash) * 31 + countryLanguageHash) * 31 + (this.arguments.containsKey("code") ? this.getCode() : 0);
   }

   /**
    * Prints every argument in fromBundle order under a label that differs from the class name; a
    * missing string prints as "null".
    */
   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("RegisterCodeFragmentArgs{email=");
      builder.append(this.getEmail());
      builder.append(", password=");
      builder.append(this.getPassword());
      builder.append(", firstName=");
      builder.append(this.getFirstName());
      builder.append(", lastName=");
      builder.append(this.getLastName());
      builder.append(", countryPrefix=");
      builder.append(this.getCountryPrefix());
      builder.append(", phoneNumber=");
      builder.append(this.getPhoneNumber());
      builder.append(", countryLanguage=");
      builder.append(this.getCountryLanguage());
      builder.append(", code=");
      // Reads the map directly rather than calling getCode, so an absent code prints "null"
      // instead of throwing.
      builder.append(this.arguments.get("code"));
      builder.append("}");
      return builder.toString();
   }
}
