/*
 * Callback that is notified with the PhotoSource value that was chosen.
 */
package app.misc;

@SuppressWarnings({"WeakerAccess", "EmptyMethod"})
public interface PhotoSourceListener  {
    void onPhotoSourceChosen(PhotoSource photoSource);
}
