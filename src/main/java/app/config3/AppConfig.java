/*
 * Holds two mutable static string keys; nothing here assigns them.
 */
package app.config3;

public final class AppConfig {

	public static String keyPrimary;
	public static String keySecondary;

	static {
		new AppConfig();
	}
}
