/*
 * Mutable key and value string pair, set at construction.
 */
package app.reports.model;

public class AnalyticsParam {
    public String key;
    public String value;

    public AnalyticsParam(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
