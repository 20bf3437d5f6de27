/*
 * Photo choices: delete the current one, pick from the library, or take a picture.
 */
package app.model;

public enum PhotoAction {
  DELETE_CURRENT,
  PICK_FROM_LIBRARY,
  TAKE_A_PICTURE
}
