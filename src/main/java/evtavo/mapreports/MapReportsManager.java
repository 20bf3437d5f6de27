package evtavo.mapreports;

import mivono.android.navigationsystem.internal.NativePointerHolder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import evtavo.mapreports.reports.MapReport;

/**
 * Java front for the native report store. Queries and submissions go to native code through the
 * held pointer, and native events are fanned out to the registered callbacks.
 */
public class MapReportsManager
    extends NativePointerHolder
{
    /**
     * Every method receives the report id; the submission-finished call also gets the server key
     * and the result.
     */
    public interface Callback
    {
        /**
         * Called when a report is added.
         *
         * @param mapReportId The id of the newly added report.
         */
        void onReportAdded(String mapReportId);

        /**
         * Called when a report is removed.
         *
         * @param mapReportId The id of the removed report.
         */
        void onReportRemoved(String mapReportId);

        /**
         * Called when a report submission is finished.
         *
         * @param mapReportId  The report id of the report.
         * @param reportKey    Key of the submitted report.
         * @param isSuccess    {@code True} if the submission succeeded, otherwise {@code false}.
         * @param errorMessage Error message in case the submission has failed.
         */
        void onReportSubmissionFinished(String mapReportId, String reportKey, boolean isSuccess, String errorMessage);

        /**
         * Called when a report submission is about to start.
         *
         * @param mapReportId The report id of the report.
         */
        void onReportSubmissionStarted(String mapReportId);

        /**
         * Called when a report is updated.
         *
         * @param mapReportId The id of the updated report.
         * @param message     Message containing the state of the update.
         */
        void onReportUpdated(String mapReportId, String message);
    }

    /**
     * A copy-on-write list. Native callbacks iterate a snapshot of it, so a callback added or
     * removed on another thread, or from inside a callback, does not disturb the iteration.
     */
    public List<Callback> mCallbacks = new CopyOnWriteArrayList<>();

    public MapReportsManager()
    {
        // The native object must exist before this instance is bound to it, so createNative runs
        // in the super call.
        super(createNative());
        // Registers this instance with native code, which then calls the private on* methods
        // below.
        initNative(getNativePointer());
    }

    // The following private methods are invoked from native code.
    private void onReportAdded(String mapReportId)
    {
        // Callbacks are notified in the order they were registered.
        for (Callback callback : mCallbacks) {
            callback.onReportAdded(mapReportId);
        }
    }

    private void onReportRemoved(String mapReportId)
    {
        for (Callback callback : mCallbacks) {
            callback.onReportRemoved(mapReportId);
        }
    }

    private void onReportSubmissionFinished(String mapReportId, String reportKey, boolean isSuccess, String errorMessage)
    {
        for (Callback callback : mCallbacks) {
            callback.onReportSubmissionFinished(mapReportId, reportKey, isSuccess, errorMessage);
        }
    }

    private void onReportSubmissionStarted(String mapReportId)
    {
        for (Callback callback : mCallbacks) {
            callback.onReportSubmissionStarted(mapReportId);
        }
    }

    private void onReportUpdated(String mapReportId, String message)
    {
        for (Callback callback : mCallbacks) {
            callback.onReportUpdated(mapReportId, message);
        }
    }

    public void addCallback(Callback callback)
    {
        // Duplicates are allowed, so a callback added twice is notified twice.
        mCallbacks.add(callback);
    }

    /**
     * Gets the map error report at the specified index.
     *
     * @param index Index of the report to get.
     * @return The report.
     */
    public MapReport getMapError(int index)
    {
        // Fetches by position; the index is expected to be below getMapErrorsCount().
        return getMapError(getNativePointer(), index);
    }

    /**
     * Gets the map errors count.
     *
     * @return The map errors count.
     */
    public int getMapErrorsCount()
    {
        return getMapErrorsCount(getNativePointer());
    }

    /**
     * Gets the map event report at the specified index.
     *
     * @param index Index of the report to get.
     * @return The report.
     */
    public MapReport getMapEvent(int index)
    {
        // Fetches by position; the index is expected to be below getMapEventsCount().
        return getMapEvent(getNativePointer(), index);
    }

    /**
     * Gets the map events count.
     *
     * @return The map events count.
     */
    public int getMapEventsCount()
    {
        return getMapEventsCount(getNativePointer());
    }

    /**
     * Checks if there are pending map errors.
     *
     * @return Returns {@code true} if there are pending map error reports, otherwise {@code false}.
     */
    public boolean hasPendingMapErrors()
    {
        return hasPendingMapErrors(getNativePointer());
    }

    /**
     * Checks if there are pending map events.
     *
     * @return Returns {@code true} if there are pending map event reports, otherwise {@code false}.
     */
    public boolean hasPendingMapEvents()
    {
        return hasPendingMapEvents(getNativePointer());
    }

    /**
     * Checks if submission of the map error report with id is in progress.
     *
     * @param withId Report id.
     * @return Returns {@code true} if the submission is in progress, otherwise {@code false}.
     */
    public boolean isErrorSubmissionInProgress(String withId)
    {
        return isErrorSubmissionInProgress(getNativePointer(), withId);
    }

    /**
     * Checks if map error reports submission is in progress.
     *
     * @return Returns {@code true} if the submission is in progress, otherwise {@code false}.
     */
    public boolean isErrorsSubmissionInProgress()
    {
        return isErrorsSubmissionInProgress(getNativePointer());
    }

    /**
     * Checks if submission of the map event report with id is in progress.
     *
     * @param withId Report id.
     * @return Returns {@code true} if the submission is in progress, otherwise {@code false}.
     */
    public boolean isEventSubmissionInProgress(String withId)
    {
        return isEventSubmissionInProgress(getNativePointer(), withId);
    }

    /**
     * Checks if map event reports submission is in progress.
     *
     * @return Returns {@code true} if the submission is in progress, otherwise {@code false}.
     */
    public boolean isEventsSubmissionInProgress()
    {
        return isEventsSubmissionInProgress(getNativePointer());
    }

    public void removeCallback(Callback callback)
    {
        // Removes only the first matching entry, so a callback added twice needs two removals.
        mCallbacks.remove(callback);
    }

    /**
     * Removes the map error report with the specified id.
     *
     * @param withId Report ID.
     */
    public void removeMapError(String withId)
    {
        removeMapError(getNativePointer(), withId);
    }

    /**
     * Removes the map event report with the specified id.
     *
     * @param withId Report ID.
     */
    public void removeMapEvent(String withId)
    {
        removeMapEvent(getNativePointer(), withId);
    }

    /**
     * Submits all pending map error reports.
     */
    public void submitPendingMapErrors()
    {
        submitPendingMapErrors(getNativePointer());
    }

    /**
     * Submits all pending map event reports.
     */
    public void submitPendingMapEvents()
    {
        submitPendingMapEvents(getNativePointer());
    }

    /**
     * Submits a map report.
     *
     * @param report The report to send.
     */
    public void submitReport(MapReport report)
    {
        // Submission progress and its result arrive through the onReportSubmissionStarted and
        // onReportSubmissionFinished callbacks.
        submitReport(getNativePointer(), report);
    }

    /**
     * Static so that it can run inside the constructor's super call, before the instance exists.
     */
    public static native long createNative();

    private native MapReport getMapError(long nativePointer, int index);

    private native int getMapErrorsCount(long nativePointer);

    private native MapReport getMapEvent(long nativePointer, int index);

    private native int getMapEventsCount(long nativePointer);

    private native boolean hasPendingMapErrors(long nativePointer);

    private native boolean hasPendingMapEvents(long nativePointer);

    private native void initNative(long nativePointer);

    @Override
    public native void destroy(long nativePointer);

    private native boolean isErrorSubmissionInProgress(long nativePointer, String withId);

    private native boolean isErrorsSubmissionInProgress(long nativePointer);

    private native boolean isEventSubmissionInProgress(long nativePointer, String withId);

    private native boolean isEventsSubmissionInProgress(long nativePointer);

    private native void removeMapError(long nativePointer, String withId);

    private native void removeMapEvent(long nativePointer, String withId);

    private native void submitPendingMapErrors(long nativePointer);

    private native void submitPendingMapEvents(long nativePointer);

    private native void submitReport(long nativePointer, MapReport report);
}
