package nl.talririx.ui.fragments.base.controllers;

/**
 * Controller of an expandable section of the reports overview.
 */
public interface ReportsSectionController {

    /**
     * Called when its section closes, such as on a repeated tab tap.
     */
    void collapse();
}
