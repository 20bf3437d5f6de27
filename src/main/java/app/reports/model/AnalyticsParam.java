package app.reports.model;

/**
 * A plain pair of public, mutable strings; null is not rejected.
 */
public class AnalyticsParam {
    public String first;
    public String second;

    public AnalyticsParam(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
