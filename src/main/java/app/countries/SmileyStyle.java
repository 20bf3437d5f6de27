/*
 * Enum of four smiley display styles, with no fields or behaviour.
 */
package app.countries;

public enum SmileyStyle {
    CLASSIC,
    EMOJI,
    NONE,
    CUSTOM
}
