/*
 * Declares an empty type that ConfigAccess.getNetworkConfig hands out.
 */
package app.config.contract;

public interface NetworkConfig {
}
