package nl.selvoto.pelranor.manager;

import android.location.Location;

import nl.selvoto.pelranor.model.PelranorNotification;

/**
 * A listener interface to observe the receival of new {@link PelranorNotification}s from the 
 * pelranor Backend.
 */
public interface PelranorNotificationListener 
{
	/**
	 * Called when the manager has downloaded and parsed a new {@link PelranorNotification}.
	 *
     * This Method should be implemented by the client.
	 *
	 * @param newLocation     the last {@link Location} object of the user, or null
	 * @param newPelranorNotification the new {@link PelranorNotification} object, or null
	 */
	void onPelranorNotificationUpdate(Location newLocation, PelranorNotification newPelranorNotification);
}
