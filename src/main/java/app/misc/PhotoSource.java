/*
 * Photo-source options that PhotoSourceListener.onPhotoSourceChosen receives.
 */
package app.misc;

public enum PhotoSource {
    DELETE_CURRENT,
    FROM_FACEBOOK,
    PICK_FROM_LIBRARY,
    TAKE_A_PICTURE
}
