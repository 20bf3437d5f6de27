package app.map.layers;

import app.map.overlay2.ReportOverlay;

/**
 * Map layer of reports of mixed types (C-ITS parkings, LBA pins): a ReportOverlay over any
 * BaseReport, whose subclasses supply the reports, their settings and clicks.
 */
public abstract class ReportLayer extends ReportOverlay {
}
