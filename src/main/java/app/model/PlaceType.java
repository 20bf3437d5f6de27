/*
 * Place kinds: home, work, destination, or any other place.
 */
package app.model;

public enum PlaceType {
  HOME,
  WORK,
  DESTINATION,

  OTHER

}
