/*
 * Navigation button kinds, with night-mode variants of back and close.
 */
package app.model;

public enum NavigationButton {
  HOME,
  BACK,
  NIGHTMODE_BACK,
  CLOSE,
  NIGHTMODE_CLOSE,
  HAMBURGER_EASTER_EGG
}
