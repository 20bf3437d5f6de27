package app.core.popup.state.config;

/**
 * Which parts of a compact report row are shown: the title parts (icon, text, distance, hectometre
 * post, road), the progress bar and its text, the details line and the reason line.
 */
public final class ReportConfig {
    /**
     * Every flag starts false, so a new config shows nothing until its parts are switched on.
     */
    public boolean showIcon;
    public boolean showText;
    public boolean showDistance;
    public boolean showHmp;
    public boolean showRoad;
    public boolean showProgress;
    public boolean showProgressText;
    public boolean showDetails;
    public boolean multiLineDetails;
    public boolean showReason;
}
