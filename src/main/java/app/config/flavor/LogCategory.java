/*
 * Lists the categories LoggingKt passes to LoggerProvider.getLogger to choose a logger.
 */
package app.config.flavor;

public enum LogCategory {
    DEFAULT,
    NAVIGATION,
    CITS,
    DATA_USAGE,
    TRUCKMEISTER,
    TRUCKMEISTER_TEST_REPORTS,
    INTERCOR;

}
