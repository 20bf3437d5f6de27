/*
 * Stateless singleton implementation of NetworkConfig, shared through the INSTANCE field.
 */
package app.feature;

import app.config.contract.NetworkConfig;

public final class DefaultFeatures implements NetworkConfig {
   public static final DefaultFeatures INSTANCE = new DefaultFeatures();
}
