/*
 * Gender choices, with UNKNOWN for when none is given.
 */
package app.model;

public enum Gender {
  UNKNOWN,
  MALE,
  FEMALE

}
