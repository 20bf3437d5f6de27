package app.destination.db;

/**
 * Stores last destination points
 */
public interface DestinationDao {
}
