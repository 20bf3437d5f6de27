/*
 * Holds the news screen's navigation arguments. fromBundle checks six required non-null strings
 * and copies them into a map: email, first and last name, country prefix, phone number and
 * password. The getters read them back, and equals, hashCode and toString work over the same map.
 * The keys are the ones RegisterCodeToReceiveNewsAction.getArguments writes.
 */
package app.register.flow;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class RegisterReceiveNewsArgs implements NavArgs {
   /**
    * Map keyed by argument name; a fromBundle result holds all six strings.
    */
   public final HashMap arguments = new HashMap();

   /**
    * Checks keys in the order email, firstName, lastName, countryPrefix, phoneNumber, password,
    * and throws IllegalArgumentException at the first one that is missing or null. The object is
    * returned from inside the password branch, after every check has passed.
    */
   public static RegisterReceiveNewsArgs fromBundle(Bundle bundle) {
      RegisterReceiveNewsArgs args = new RegisterReceiveNewsArgs();
      // Set before any read so that the Bundle unparcels its contents with this app's class
      // loader.
      bundle.setClassLoader(RegisterReceiveNewsArgs.class.getClassLoader());
      String value;
      // An absent key and a null value each fail, with different messages; the same pattern
      // repeats for every key.
      if (bundle.containsKey("email")) {
         value = bundle.getString("email");
         if (value == null) {
            throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.");
         }

         args.arguments.put("email", value);
      } else {
         throw new IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue");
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

      if (bundle.containsKey("password")) {
         value = bundle.getString("password");
         if (value == null) {
            throw new IllegalArgumentException("Argument \"password\" is marked as non-null but was passed a null value.");
         }

         args.arguments.put("password", value);
         return args;
      } else {
         throw new IllegalArgumentException("Required argument \"password\" is missing and does not have an android:defaultValue");
      }
   }

   /**
    * Each getter returns the stored string, or null for a key the map lacks, as on an instance
    * made with new rather than fromBundle.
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
    * Equal when every key's presence matches on both sides and the present values are equal, in
    * fromBundle order. The password comparison gives the final answer.
    */
   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null) {
         // The classes must match exactly, so a subclass never equals this class.
         if (RegisterReceiveNewsArgs.class != other.getClass()) {
            return false;
         } else {
            RegisterReceiveNewsArgs that = (RegisterReceiveNewsArgs)other;
            // Presence comes before the value, so a key missing on one side is unequal even when
            // the other side holds null.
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
    * Combines the field hashes by multiplying by 31 in the same order as equals, with null fields
    * counting as 0. For example, an empty map gives 31 to the sixth power, 887503681, while real
    * strings make the int wrap.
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

      return (((((emailHash + 31) * 31 + firstNameHash) * 31 + lastNameHash) * 31 + countryPrefixHash) * 31 + phoneNumberHash) * 31 + passwordHash;
   }

   /**
    * Prints every argument in fromBundle order under a label that differs from the class name,
    * with "null" for absent keys.
    */
   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("RegisterReceiveNewsFragmentArgs{email=");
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
