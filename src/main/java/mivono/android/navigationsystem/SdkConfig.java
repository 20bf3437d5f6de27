/*
 * Holds two boolean settings; the constructor sets their defaults.
 */
package mivono.android.navigationsystem;

public final class SdkConfig {
    public boolean isOnlineSdk;
    public boolean lt;

    public SdkConfig() {
        isOnlineSdk = false;
        lt = true;
    }
}
