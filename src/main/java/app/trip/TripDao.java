/*
 * Trip data access type; it declares no methods.
 */
package app.trip;

public interface TripDao {
}
