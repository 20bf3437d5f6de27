/*
 * Three loading states: default, loading, and fading out.
 */
package app.model;

public enum LoadingState {
  DEFAULT,

  LOADING,

  FADE_OUT
}
