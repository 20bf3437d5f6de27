package app.core.misc;

import app.model.PhotoAction;

/**
 * Carries out the action chosen in the photo menu.
 */
public interface PhotoActionListener {
    /**
     * Called once for each choice made in the photo menu.
     */
    void handleImageOption(PhotoAction action);
}
