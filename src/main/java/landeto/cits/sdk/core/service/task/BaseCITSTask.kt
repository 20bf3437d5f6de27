/*
 * Provides the shared lifecycle for periodic background tasks. start sets the running flag and
 * calls the subclass's onStart. stop clears the flag, shuts down the scheduler and calls onStop,
 * and restart runs stop then start. Subclasses register repeating work through
 * scheduleAtFixedRate, which recreates the single-threaded scheduler when an earlier stop has shut
 * it down. Registration and configuration arrive together through updateConfiguration, which then
 * notifies onConfigurationChanged.
 */
package landeto.cits.sdk.core.service.task

import android.content.Context
import landeto.cits.sdk.core.http.CITSWebSocketManager
import landeto.cits.sdk.core.interfaces.CITSLogger
import landeto.cits.sdk.core.model.data.CITSConfiguration
import landeto.cits.sdk.core.model.data.CITSRegistration
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

abstract class BaseCITSTask(
    val context: Context,
    val webSocketManager: CITSWebSocketManager
) {
    abstract val TAG: String

    /**
     * Reading either lateinit property before updateConfiguration has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var serviceConfiguration: CITSConfiguration
    lateinit var serviceRegistration: CITSRegistration
    /**
     * A single thread runs all of this task's scheduled work in sequence, so a slow run delays the
     * later ones.
     */
    private var scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    var isRunning = false
        private set

    fun updateConfiguration(
        serviceRegistration: CITSRegistration,
        serviceConfiguration: CITSConfiguration
    ) {
        this.serviceRegistration = serviceRegistration
        this.serviceConfiguration = serviceConfiguration
        // Called only after both fields are assigned, so overrides see the new values.
        onConfigurationChanged()
    }

    /**
     * Called when service configuration changes.
     * Subclasses should override to handle configuration changes.
     */
    open fun onConfigurationChanged() {

    }

    fun start() {
        // The flag is set before onStart, so code that runs during onStart already sees the task
        // as running.
        isRunning = true
        onStart()
        CITSLogger.logDebug(TAG, "Task started")
    }

    fun stop() {
        isRunning = false
        // shutdownNow cancels pending periodic runs and interrupts a run in progress. A shut-down
        // executor cannot accept new work.
        scheduler.shutdownNow()
        onStop()
        CITSLogger.logDebug(TAG, "Task stopped")
    }

    fun restart() {
        CITSLogger.logDebug(TAG, "Restarting task")
        stop()
        start()
    }

    /**
     * The lock makes the shutdown check and the replacement one step when several callers schedule
     * at once.
     */
    @Synchronized fun scheduleAtFixedRate(
        task: () -> Unit,
        period: Long,
        initialDelay: Long = 0L
    ) {
        // A stopped task has a shut down scheduler, so a fresh one is needed
        if (scheduler.isShutdown) {
            scheduler = Executors.newSingleThreadScheduledExecutor()
        }
        scheduler.scheduleAtFixedRate(
            {
                // An exception escaping a fixed-rate task would cancel all of its later runs, so
                // each failure is only logged.
                try {
                    task()
                } catch (e: Exception) {
                    CITSLogger.logDebug(TAG, "Scheduled run failed: $e")
                }
            },
            initialDelay,
            period,
            TimeUnit.MILLISECONDS
        )
    }

    abstract fun onStart()
    
    abstract fun onStop()
}
