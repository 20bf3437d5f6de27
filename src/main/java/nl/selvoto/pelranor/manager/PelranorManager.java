package nl.selvoto.pelranor.manager;

import android.annotation.SuppressLint;
import android.location.Location;
import android.os.AsyncTask;
import android.util.Log;


import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;


import nl.selvoto.pelranor.model.PelranorConfiguration;
import nl.selvoto.pelranor.model.PelranorNotification;
import nl.selvoto.pelranor.network.PelranorNotificationDownloaderTask;
import nl.selvoto.pelranor.util.PelranorNotificationUtils;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.ranges.RangesKt;

/**
 * The central manager of the pelranor SDK. It should be used to start the manager for the client,
 * set necessary values and to register listeners.
 * <p>
 * Calling {@link #start(PelranorConfiguration)} with a {@link PelranorConfiguration} object as
 * argument sets the configuration data and starts the timer that periodically downloads new
 * notifications. Calling {@link #stop()} will stop the manager and reset the configuration.
 * <p>
 * The manager is designed as object, that is always alive and available for setting up. It will
 * get started by the client with the {@link PelranorConfiguration} to be able to pass information
 * to the SDK.
 */
public final class PelranorManager
{
    public static final long DEFAULT_INTERVAL = 30_000;    // 30 seconds

    public static final PelranorManager INSTANCE = new PelranorManager();

    private PelranorManager() {}

    public static final Set<PelranorNotificationListener> pelranorNotificationListeners = new HashSet<>();

    /**
     * Starts at 1 second until the server sends an "interval" value.
     */
    public static long currentInterval = TimeUnit.SECONDS.toMillis(1);
    public static boolean isRunning = false;
    public static boolean debugMode = false;
    public static String userAgent;

    public static PelranorConfiguration clientConfig = PelranorConfiguration.Companion.getEmptyConfiguration();
    public static PelranorNotification lastPelranorNotification;
    public static Location lastUserLocation;
    public static Timer intervalTimer;

    public static UserLocationProvider userLocationProvider;

    public static PelranorNotificationDownloaderTask pelranorNotificationDownloaderTask;
    public static final ExecutorService pelranorNotificationDownloaderTaskExecutor = Executors.newSingleThreadExecutor();

    /**
     * #############
     * ## Getters ##
     * #############
     */

    public final PelranorConfiguration getClientConfig()
    {
        return clientConfig;
    }

    public final boolean getDebugMode()
    {
        return debugMode;
    }

    public final UserLocationProvider getUserLocationProvider()
    {
        return userLocationProvider;
    }

    /**
     * #############
     * ## Setters ##
     * #############
     */

    private void setClientConfig(PelranorConfiguration clientConfig)
    {
        PelranorManager.clientConfig = clientConfig;
        PelranorManager.userAgent = createUserAgent(clientConfig);
    }

    public final void setDebugMode(boolean debugMode)
    {
        PelranorManager.debugMode = debugMode;
    }

    public final void setUserLocationProvider(UserLocationProvider userLocationProvider)
    {
        PelranorManager.userLocationProvider = userLocationProvider;
    }

    /**
     * #########################
     * ## PelranorNotification ##
     * #########################
     */

    public final void addPelranorNotificationListener(PelranorNotificationListener pelranorNotificationListener)
    {
        pelranorNotificationListeners.add(pelranorNotificationListener);
    }

    public final void removePelranorNotificationListener(PelranorNotificationListener pelranorNotificationListener)
    {
        pelranorNotificationListeners.remove(pelranorNotificationListener);
    }

    /**
     * ##########
     * ## Misc ##
     * ##########
     */

    private String createUserAgent(PelranorConfiguration pelranorConfiguration)
    {
        String userAgent = pelranorConfiguration.getClientName() + "/" + pelranorConfiguration.getClientVersion() + " (" + pelranorConfiguration.getClientBuildNumber() + ")";
        userAgent += " PelranorSDK/1.9 (24) Android";

        return userAgent;
    }

    public final void start(PelranorConfiguration pelranorConfiguration)
    {
        // A second start while running is ignored, so the first configuration is kept until
        // stop().
        if (!isRunning)
        {
            setClientConfig(pelranorConfiguration);
        }
        else
        {
            return;
        }

        restartTimer();

        isRunning = true;
        Log.i(PelranorManager.class.getSimpleName(), "Starting manager");
    }

    public final void stop()
    {
        if (isRunning)
        {
            // The configuration is reset before the timer stops, so a tick already running may
            // send the empty user agent.
            setClientConfig(PelranorConfiguration.Companion.getEmptyConfiguration());

            stopTimer();

            if (pelranorNotificationDownloaderTask != null && pelranorNotificationDownloaderTask.getStatus() != AsyncTask.Status.FINISHED)
            {
                pelranorNotificationDownloaderTask.cancel(true);
            }

            isRunning = false;
            Log.i(PelranorManager.class.getSimpleName(), "Stopping manager");
        }
    }

    private void restartTimer()
    {
        stopTimer();

        Timer timer = new Timer();
        TimerTask timerTask = getPelranorNotificationDownloaderTimerTask();
        // The first run happens after one interval, not at once.
        timer.scheduleAtFixedRate(timerTask, currentInterval, currentInterval); // make it repeat every currentInterval ms, starting in currentInterval ms

        intervalTimer = timer;
    }

    private void stopTimer()
    {
        if (intervalTimer != null)
        {
            intervalTimer.cancel();
        }

        intervalTimer = null;
    }

    /**
     * Synchronized because it runs on the timer thread and its result replaces the shared task
     * field; the executor has one thread, so downloads run one after another.
     */
    @SuppressLint("StaticFieldLeak")
    final synchronized void downloadNewPelranorNotification(Location location, String roadName)
    {
        PelranorNotificationDownloaderTask pelranorNotificationDownloaderTask = new PelranorNotificationDownloaderTask()
        {
            @Override
            public void onSuccess(JSONObject pelranorNotificationResult)
            {
                onNewPelranorNotificationDownloaded(pelranorNotificationResult);
            }

            @Override
            public void onError(int errorCode, String errorMessage)
            {
                Log.e(PelranorManager.class.getSimpleName(), "ConnectionError");
            }
        };

        pelranorNotificationDownloaderTask.setUserAgent(userAgent);

        // The interval is compared against DEFAULT_INTERVAL to pick the request body: only the
        // location at the default interval, otherwise the location together with the road name.
        if (currentInterval == DEFAULT_INTERVAL)
        {
            pelranorNotificationDownloaderTask.setPostLocation(location);
        }
        else
        {
            pelranorNotificationDownloaderTask.setPostData(location, roadName);
        }

        pelranorNotificationDownloaderTask.setDebugMode(debugMode);
        pelranorNotificationDownloaderTask.executeOnExecutor(pelranorNotificationDownloaderTaskExecutor);

        PelranorManager.pelranorNotificationDownloaderTask = pelranorNotificationDownloaderTask;
    }

    /**
     * ###################
     * ## Other methods ##
     * ###################
     */

    /**
     * Returns a TimerTask instance that gets the {@link Location} and current road from the
     * {@link #userLocationProvider} and calls {@link #downloadNewPelranorNotification(Location, String)}
     * with them as arguments.
     *
     * @return the TimerTask to pass to a Timer
     * @see #downloadNewPelranorNotification(Location, String)
     */
    private TimerTask getPelranorNotificationDownloaderTimerTask()
    {
        return new TimerTask()
        {
            @Override
            public void run()
            {
                if (userLocationProvider != null)
                {
                    Location userLocation = userLocationProvider.getCurrentUserLocation();
                    String currentRoad = userLocationProvider.getCurrentRoad();

                    if (isValidLocation(userLocation))
                    {
                        assert userLocation != null;

                        downloadNewPelranorNotification(userLocation, currentRoad);
                    }

                    // Stored even when invalid or null, so listeners may get the last raw location
                    // rather than the one that was sent.
                    lastUserLocation = userLocation;
                }
                else
                {
                    // Without a provider the location is always null, so this branch never
                    // downloads and only clears lastUserLocation.
                    Location userLocation = null;
                    String currentRoad = null;

                    if (isValidLocation(userLocation))
                    {
                        assert userLocation != null;

                        downloadNewPelranorNotification(userLocation, currentRoad);
                    }

                    lastUserLocation = userLocation;
                }
            }
        };
    }

    /**
     * Returns true if the given {@link Location} object is valid, i.e. is not null, has a bearing,
     * a speed and an accuracy between 0 and 50.
     *
     * @param location the Location to validate
     * @return if the location is valid
     */
    final boolean isValidLocation(Location location)
    {
        if (location == null)
        {
            return false;
        }

        int minAccuracyThreshold = 0;
        int maxAccuracyThreshold = 50;

        // Accuracy must lie between 0 and 50; bearing and speed must both be present, or no
        // download is made for this tick.
        return location.hasBearing() && location.hasSpeed() && RangesKt.rangeTo((float) minAccuracyThreshold, (float) maxAccuracyThreshold).contains(location.getAccuracy());
    }

    /**
     * Called when a new {@link PelranorNotification} has been downloaded and parsed into a JSONObject.
     * <p>
     * This method converts the pelranorNotificationResult into a {@link PelranorNotification} object
     * and notifies all listeners in {@link #pelranorNotificationListeners} of the event, distributing
     * the new object and the {@link Location} object associated with it.
     *
     * @param pelranorNotificationResult The JSONObject containing the response data
     */
    final void onNewPelranorNotificationDownloaded(JSONObject pelranorNotificationResult)
    {
        // Results that arrive after stop() are dropped, so listeners are not notified once the
        // manager has been stopped.
        if (!isRunning)
        {
            return;
        }

        lastPelranorNotification = PelranorNotificationUtils.INSTANCE.parseJSONObject(pelranorNotificationResult);

        /**
         * Parse the interval value from the JSONObject
         */

        long currentInterval = PelranorManager.currentInterval;

        if (pelranorNotificationResult.has("interval"))
        {
            try
            {
                // The server sends the interval in seconds; 30 becomes 30000 ms, which equals
                // DEFAULT_INTERVAL and changes the request body.
                long interval = pelranorNotificationResult.getInt("interval");
                interval = TimeUnit.SECONDS.toMillis(interval);

                currentInterval = interval;
            }
            catch (JSONException e)
            {
                Log.e(PelranorManager.class.getSimpleName(), "Exception getting field 'interval' from JSONObject: " + e);
            }
        }

        // The timer is rebuilt only when the interval changes, because restarting it delays the
        // next tick by a full interval.
        if (currentInterval != PelranorManager.currentInterval)
        {
            PelranorManager.currentInterval = currentInterval;
            restartTimer();
        }

        /**
         * Notify the listeners
         */

        for (PelranorNotificationListener pelranorNotificationListener : pelranorNotificationListeners)
        {
            pelranorNotificationListener.onPelranorNotificationUpdate(lastUserLocation, lastPelranorNotification);
        }
    }

}
