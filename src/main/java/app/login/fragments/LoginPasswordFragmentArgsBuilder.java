/*
 * An empty type taken as the second constructor argument of LoginPasswordToResetAction, where
 * callers pass null.
 */
package app.login.fragments;

public class LoginPasswordFragmentArgsBuilder {
}
