/*
 * Bridges an Android host app to a native navigation engine loaded from the NavigationSystem
 * library. Public Java methods check arguments and unpack map coordinates, points and enums into
 * primitives for private native calls, while native code calls back into the On... methods, which
 * pass each event to the matching listener collection. The lifecycle is constructor, then start(),
 * whose task posted 100 ms later starts the engine either directly or after resources are
 * installed, then pause()/resume(), then destroy(). Once startApplication() runs, a main-thread
 * Handler pumps native messages about every 10 ms for as long as applicationIsRunning stays true.
 * Location positions arrive through the ILocationHandler callbacks, go to native code, and drive a
 * GPS status machine (Off, NoSignal, On) built from a timeliness counter and a delayed signal-loss
 * watchdog.
 */
package mivono.android.navigationsystem;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.TrafficStats;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Surface;
import android.view.SurfaceView;

import mivono.android.navigationsystem.internal.Util;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import evtavo.ValsarenControl;
import evtavo.ValsarenException;
import evtavo.ValsarenPrivateApi;
import evtavo.internal.CameraMovementListener;
import evtavo.speedcameras.NearPoiItemAlerter;

/**
 * One object is tracked at a time: the constructor overwrites the static instance, destroy()
 * clears it, and the GPS entry points check it for null before doing anything.
 */
public class NavigationSystem extends ValsarenControl implements SensorEventListener, ILocationHandler, ValsarenPrivateApi
{
	/**
	 * Runs once when the class is loaded; the library must be loaded before nativeInit or any
	 * other native method can be bound, so every instance method that reaches native code runs
	 * after this.
	 */
	static
	{
		System.loadLibrary("NavigationSystem");

		nativeInit();
	}

	/**
	 * Holds an image already converted to R, G, B, A bytes by bitmapToRgbaBytes, together with its
	 * pixel size, in the form the ...FromByteBuffer native calls take.
	 */
	public static class ImageData
	{
		public ImageData(ByteBuffer pixels, int width, int height)
		{
			this.pixels = pixels;
			this.width = width;
			this.height = height;
		}

		public ByteBuffer pixels;
		public int width;
		public int height;
	}

	public static native void nativeInit();
	public static final ByteBuffer DUMMY_MARKER_BYTE_BUFFER = ByteBuffer.allocateDirect(4); // 1x1px texture

	/**
	 * Set true at the end of startApplication() and false in destroy(); while false the message
	 * pump stops rescheduling itself and onLocationUpdated feeds only the status machine instead
	 * of native code. Volatile so every thread sees the latest value.
	 */
	public static volatile boolean applicationIsRunning = false;

	public static final int TOUCH_DOWN = 0;
	public static final int TOUCH_UP = 1;
	public static final int TOUCH_MOVE = 2;
	public static final int TOUCH_CANCEL = 3;

	/**
	 * Passed to the location provider as its update interval, and doubled to 2000 ms in
	 * onPositionReceived as the limit for a position to count as on time.
	 */
	public static final int LOCATION_UPDATE_INTERVAL_IN_MSEC = 1000;
	/**
	 * Delay of the signal-loss watchdog: if no timely position re-arms it within 5000 ms, status
	 * drops to NoSignal.
	 */
	public static final int GPS_SIGNAL_LOSS_TIME_IN_MSEC = 5000;
	/**
	 * Number of timely positions in a row needed while in NoSignal before status moves to On.
	 */
	public static final int MIN_GPS_POSITIONS_COUNT = 5;

	private static class ExceptionOccurredInProcessMessageException extends Exception
	{
		public ExceptionOccurredInProcessMessageException(String msg)
		{
			super(msg);
		}
	}
	
	public void onExceptionOccurredInProcessMessage(String msg)
	{
		try
		{
			throw new ExceptionOccurredInProcessMessageException(msg);
		}
		catch(Exception e)
		{
			return;
		}
	}

	/**
	 * Set by the constructor, cleared by destroy(), and returned by getInstance().
	 */
	public static NavigationSystem instance;

	/**
	 * Holds the application context rather than the one passed in, so an Activity given to the
	 * constructor is not retained; it is null again after destroy().
	 */
	public static Context context;
	public Bundle metaData;
	public ApplicationPreferences applicationPreferences;

	/**
	 * Set by pause(), cleared by resume(), and reported by isPaused().
	 */
	public boolean isPaused = false;

	/**
	 * Created in the constructor with this object; start() gives it a placeholder SurfaceView when
	 * the host has supplied none.
	 */
	public final MapView mapView;
	public SoundPlayer soundPlayer;
	public Network network;

	public SensorManager sensorManager;

	/**
	 * orientation, heightDp and widthDp hold the last values sent to native code, so
	 * onConfigurationChanged can skip unchanged ones; density is captured in start() and scales
	 * marker images and the dp-to-pixel conversion.
	 */
	public int orientation;
	public int heightDp;
	public int widthDp;
	public float density;

	public boolean isControlInitialized; // true once OnControlInitialized has been called

	public static volatile boolean isSdkStarted = false; // true if start has been called, false after destroy was called

	/**
	 * Set only by setSurfaceView; the placeholder created in start() goes to MapView without being
	 * stored here.
	 */
	public SurfaceView mSurfaceView;

	public ILocationProvider locationProvider;
	/**
	 * Wall-clock time of the previous position handled by onPositionReceived; it starts at 0, so
	 * the first position after construction always counts as late.
	 */
	public long lastGpsUpdateTimeMillis;
	/**
	 * Timely positions counted in a row while in NoSignal; reset by any late position, by every
	 * real status change and by the watchdog.
	 */
	public int consecutiveGoodPositionsCount;
	public boolean locationUpdatesEnabled; // Equals false if setLocationUpdatesEnabled was called with false
	/**
	 * The position native code reports back through OnPositionReceived, not the raw Location
	 * handed to setLocation.
	 */
	public Location gpsPosition;
	/**
	 * Native current position read at the moment of each OnPositionReceived callback.
	 */
	public MapCoord snappedPosition;
	/**
	 * Updated only by the native OnPositionChanged callback.
	 */
	public MapCoord extrapolatedPosition;

	/**
	 * Message pump: each run drains one batch through processNativeMessages(); true means more is
	 * waiting, so it re-posts at once, otherwise it waits out the rest of a 10 ms slot. Apart from
	 * re-posting itself, it is posted only by startProcessingNativeMessages() and removed by
	 * pause() and destroy().
	 */
	public final Runnable processNativeMessagesRunnable = new Runnable()
	{
		@Override
		public void run()
		{
			// Returning without re-posting ends the loop; only startProcessingNativeMessages()
			// restarts it.
			if (!applicationIsRunning)
			{
				return;
			}

			long startTime = System.currentTimeMillis();

			if (processNativeMessages())
			{
				handler.post(processNativeMessagesRunnable);
			}
			else
			{
				long spentTimeMillis = System.currentTimeMillis() - startTime;
				final int FULL_PROCESSING_INTERVAL = 10;

				// Keeps a steady period: 3 ms of work gives a 7 ms delay, while 15 ms of work
				// gives max(0, -5) = 0, so an overrun never yields a negative delay.
				long nextRunTime = Math.max(0, FULL_PROCESSING_INTERVAL - spentTimeMillis);

				handler.postDelayed(processNativeMessagesRunnable, nextRunTime);
			}
		}
	};

	/**
	 * Stored only on the Java side by setVoicesVolumeLevel and read back by getVoicesVolumeLevel;
	 * no native call is made for it.
	 */
	public volatile float voicesVolume = 1.f;

	/**
	 * The no-argument Handler binds to the looper of the thread running the constructor, so the
	 * pump, the watchdog and the delayed start tasks all run on that thread.
	 */
	public final Handler handler = new Handler();
	public String resourcesPath = "";
	/**
	 * Set by setResourcePath; when true, start() skips resource installation and starts the engine
	 * with resourcesPath as given.
	 */
	public boolean resourcesPathSetByUser = false;
	/**
	 * Read from the manifest metadata in start(); when true, positions arrive as raw NMEA strings
	 * and onLocationUpdated ignores parsed Location objects.
	 */
	public boolean nmeaEnabled = false;

	/**
	 * The copy-on-write lists let a listener add or remove listeners while being notified; the
	 * HashSet collections below throw ConcurrentModificationException if changed during one of
	 * their loops, and notify in no defined order.
	 */
	public final List<ControlEventListener> controlEventListeners = new CopyOnWriteArrayList<ControlEventListener>();
	public Set<RouteEventsListener> routeEventsListeners = new HashSet<RouteEventsListener>();
	public Set<MapControlEventListener> mapControlEventListeners = new HashSet<MapControlEventListener>();
	public Set<CameraMovementListener> cameraMovementListeners = new HashSet<CameraMovementListener>();
	public Set<ObjectsAheadDetectorEventListener> objectsAheadDetectorEventListeners = new HashSet<ObjectsAheadDetectorEventListener>();
	public Set<NotificationManagerEventListener> notificationManagerEventListeners = new HashSet<NotificationManagerEventListener>();
	public Set<UserItemsOnMapEventListener> userItemsOnMapEventListeners = new HashSet<UserItemsOnMapEventListener>();
	public Set<OnRouteEventListener> onRouteEventListeners = new HashSet<OnRouteEventListener>();
	public Set<HudEventsListener> hudEventsListeners = new HashSet<HudEventsListener>();
	public Set<TrafficJamOnRouteEventListener> trafficJamOnRouteEventListeners = new HashSet<TrafficJamOnRouteEventListener>();
	public List<RenderingCompletedListener> renderingCompletedListeners = new CopyOnWriteArrayList<RenderingCompletedListener>();
	public Set<AudioEventListener> audioEventListeners = new HashSet<AudioEventListener>();
	public Set<PoiEventListener> poiEventListeners = new HashSet<PoiEventListener>();
	public Set<GpsStatusListener> gpsStatusListeners = new HashSet<GpsStatusListener>();

	/**
	 * True between enableGps() and disableGps() or destroy(); startApplication() reads it to start
	 * location updates once the engine is running.
	 */
	public boolean gpsShouldBeEnabled = false;
	enum LocationProviderType { GOOGLE_LOCATION_SERVICES, LOCATION_MANAGER }
	public LocationProviderType currentLocationProviderType = LocationProviderType.LOCATION_MANAGER;

	/**
	 * Starts at NoSignal; changes go through setGpsStatus so listeners are notified, except in
	 * enableGps(), which assigns the field directly.
	 */
	public GpsStatus gpsStatus = GpsStatus.NoSignal;

	/**
	 * Watchdog posted by onPositionReceived after each timely position; it fires only when no
	 * timely position has arrived for GPS_SIGNAL_LOSS_TIME_IN_MSEC.
	 */
	public Runnable gpsSignalLostRunnable = new Runnable()
	{
		@Override
		public void run()
		{
			Logger.LogI("[GPS] gpsSignalLostRunnable");

			setGpsStatus(GpsStatus.NoSignal);
			consecutiveGoodPositionsCount = 0;
		}
	};

	/**
	 * Set by setTextGuidanceCallback; while null, SendPrononceTextEvent drops its text.
	 */
	public GuidanceCallback guidanceEventListener;

	/**
	 * Loaded from the isOfflineModeEnabled preference in start() and changed by
	 * setOfflineModeEnabled.
	 */
	public boolean isOfflineMode = false;
	/**
	 * Passed as the last argument of every MakeRoute call made by the routing methods below.
	 */
	public boolean ignoreAlternativesForShortRoutes = true;

	/**
	 * Traffic counters for this app's UID, recorded in start() and returned by
	 * getInitialUidRxBytes and getInitialUidTxBytes as a baseline.
	 */
	public long initialUidRxBytes = 0;
	public long initialUidTxBytes = 0;

	/**
	 * Checked non-empty by the constructor and passed to the thread model in startApplication().
	 */
	public String apiKey;

	/**
	 * Returns null before construction and after destroy().
	 */
	public static NavigationSystem getInstance()
	{
		return instance;
	}


	public static Context getContext()
	{
		return context;
	}

	/**
	 * Order matters here: the static instance and application context are set before MapView and
	 * Logger, which use them, and setNavigationSystemObject registers this object with native code
	 * for the On... callbacks. An empty or null key throws the SDK exception before any state
	 * changes. resourcesPath defaults to the installation directory chosen by the stored
	 * preferences and stays empty when none is found.
	 */
	public NavigationSystem(Context context, String apiKey)
	{
		if(TextUtils.isEmpty(apiKey))
		{
			throw new ValsarenException("API key is not set");
		}

		NavigationSystem.instance = this;
		NavigationSystem.context = context.getApplicationContext();
		this.apiKey = apiKey;

		mapView = new MapView(this);

		Logger.init(NavigationSystem.context);

		applicationPreferences = new ApplicationPreferences(NavigationSystem.context);
		applicationPreferences.load();

		File installDir = InstallationHelper.getApplicationInstallationDirectory(NavigationSystem.context, applicationPreferences.applicationInstallationStorage);

		if(installDir != null)
		{
			resourcesPath = installDir.getAbsolutePath();
		}

		setNavigationSystemObject(this);

		ConnectivityManager connectivityManager = (ConnectivityManager) NavigationSystem.context.getSystemService(Context.CONNECTIVITY_SERVICE);

		if(connectivityManager != null)
		{
			setConnectivityManager(connectivityManager);
		}
	}

	/**
	 * Sends versionName and versionCode to native code and loads manifest metadata. The finally
	 * block leaves metaData non-null even when the package lookup throws, which start() relies on
	 * when it reads nmeaEnabled.
	 */
	private void CheckApplicationVersion()
	{
		try
		{
			setApplicationVersion(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName, String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode));
			// metaData holds the manifest's application metadata, or null when none is declared.
			metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
		}
		catch(PackageManager.NameNotFoundException exception)
		{
			Logger.LogE("NameNotFoundException while getting application version. " + exception.toString());
		}
		finally
		{
			if(metaData == null)
			{
				metaData = new Bundle();
			}
		}
	}

	/**
	 * Fixed display orientation is enabled when no orientation sensor is listed or the sensor
	 * service is unavailable; the sensorManager saved here is also what the accelerometer methods
	 * use.
	 */
	private void CheckFixedOrientation()
	{
		boolean noOrientationSensor = true;
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

		if(sensorManager != null)
		{
			List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ALL);
			for(int i = 0; i < sensors.size(); ++i)
			{
				if(sensors.get(i).getType() == Sensor.TYPE_ORIENTATION)
				{
					noOrientationSensor = false;
					break;
				}
			}
		}

		setDisplayFixedOrientationEnabled(noOrientationSensor);
		Logger.LogI("setDisplayFixedOrientationEnabled: " + noOrientationSensor);
	}

	/**
	 * Parsed positions are ignored when NMEA is enabled, since raw sentences then arrive through
	 * onNmeaReceived. Before the engine runs only the status machine is fed; once running,
	 * setLocation sends the position to native code and then feeds the status machine itself.
	 */
	@Override
	public void onLocationUpdated(Location location)
	{
		if (instance == null)
		{
			Logger.LogW("[GPS] onLocationUpdated: instance is null");
			return;
		}

		if (!nmeaEnabled)
		{
			if (applicationIsRunning)
			{
				setLocation(location);
			}
			else
			{
				onPositionReceived();
			}
		}
	}

	/**
	 * Raw sentences reach native code only while the engine runs, but every call advances the
	 * status machine, so status can reach On before startApplication().
	 */
	@Override
	public void onNmeaReceived(long timestampMilliseconds, String nmeaData)
	{
		if (instance == null)
		{
			Logger.LogW("[GPS] onNmeaReceived: instance is null");
			return;
		}

		Logger.LogI("[GPS] onNmeaReceived, data: " + nmeaData);

		if (applicationIsRunning)
        {
			receiveRawPosition(nmeaData);
        }

        onPositionReceived();
	}

    /**
     * GPS status machine. A position counts as timely when it arrives less than 2 ×
     * LOCATION_UPDATE_INTERVAL_IN_MSEC = 2000 ms after the previous one. With positions every 1000
     * ms from NoSignal, the first is late because lastGpsUpdateTimeMillis is 0 or stale and resets
     * the count, and the next five raise it to 5 and switch status to On.
     */
    private void onPositionReceived()
    {
        Logger.LogI("[GPS] onPositionReceived, gpsStatus: " + gpsStatus);

        // Off is left only through onLocationProviderEnabled or enableGps(), never by an incoming
        // position; while Off even the timestamp is not updated.
        if (gpsStatus == GpsStatus.Off)
        {
            return;
        }

        long currentTimeMillis = System.currentTimeMillis();

        if ((currentTimeMillis - lastGpsUpdateTimeMillis) < (LOCATION_UPDATE_INTERVAL_IN_MSEC * 2))
        {
            // Cancels the pending watchdog so it can be re-armed below with a fresh 5000 ms delay.
            handler.removeCallbacks(gpsSignalLostRunnable);

            if (gpsStatus == GpsStatus.NoSignal)
            {
                ++consecutiveGoodPositionsCount;

                if (consecutiveGoodPositionsCount >= MIN_GPS_POSITIONS_COUNT)
                {
                    setGpsStatus(GpsStatus.On);
                }
            }

            // Posted after setGpsStatus, which itself removes the watchdog, so one watchdog stays
            // pending even on the position that switches status to On.
            handler.postDelayed(gpsSignalLostRunnable, GPS_SIGNAL_LOSS_TIME_IN_MSEC);
        }
        else
        {
            Logger.LogI("[GPS] GPS position came too late");
            // A late position does not re-arm the watchdog; one posted by an earlier timely
            // position may still fire and drop status to NoSignal.
            consecutiveGoodPositionsCount = 0;
        }

        lastGpsUpdateTimeMillis = currentTimeMillis;
    }

	@Override
	public void onLocationProviderFailed()
	{
		Logger.LogI("[GPS] onLocationProviderFailed");

		setGpsStatus(GpsStatus.Off);
		gpsFailed();
	}

	/**
	 * Enabling only lifts status from Off to NoSignal; reaching On still takes
	 * MIN_GPS_POSITIONS_COUNT timely positions.
	 */
	@Override
	public void onLocationProviderEnabled()
	{
		Logger.LogI("[GPS] onLocationProviderEnabled");

		if (gpsStatus == GpsStatus.Off)
		{
			setGpsStatus(GpsStatus.NoSignal);
		}

		gpsEnabled();
	}

	@Override
	public void onLocationProviderDisabled()
	{
		Logger.LogI("[GPS] onLocationProviderDisabled");

		setGpsStatus(GpsStatus.Off);
		gpsDisabled();
	}

	private native void gpsFailed();
	private native void gpsEnabled();
	private native void gpsDisabled();

	private native void onVolumeChanged(float volume);

	/**
	 * Screen size is kept in dp and sent to native code in pixels: 360 × 640 dp at density 2.0
	 * becomes 720 × 1280.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		if(heightDp != newConfig.screenHeightDp || widthDp != newConfig.screenWidthDp)
		{
			heightDp = newConfig.screenHeightDp;
			widthDp = newConfig.screenWidthDp;
			setDeviceScreenResolution((int) (widthDp * density), (int) (heightDp * density));
		}

		// Only a real orientation change is forwarded: landscape and portrait pass their
		// Configuration value, undefined or square passes 0, and any other value is recorded but
		// not forwarded.
		if(newConfig.orientation != orientation)
		{
			orientation = newConfig.orientation;

			if(orientation == Configuration.ORIENTATION_LANDSCAPE)
			{
				Logger.LogI("Landscape orientation");
				setDisplayOrientation(Configuration.ORIENTATION_LANDSCAPE);
			}

			else if(orientation == Configuration.ORIENTATION_PORTRAIT)
			{
				Logger.LogI("Portrait orientation");
				setDisplayOrientation(Configuration.ORIENTATION_PORTRAIT);
			}

			else if(orientation == 0 || orientation == Configuration.ORIENTATION_SQUARE)
			{
				Logger.LogI("Undefined orientation");
				setDisplayOrientation(0);
			}
		}
	}

	public void minimizeApplication()
	{
	}

	public void hideStatusBar()
	{
	}

	public void showStatusBar()
	{
	}

	public void disableLandscapeOrientation()
	{
	}

	public void enableLandscapeOrientation()
	{
	}

	private void passOsVersionToNativeCode()
	{
		setOsVersion(Build.VERSION.RELEASE);
	}

	private void passDeviceNameToNativeCode()
	{
		String deviceName = Build.MODEL;

		if(deviceName != null)
		{
			setDeviceName(deviceName);
		}
	}

	public void OnMapTouch(float x, float y, double time, int action)
	{
		OnMapTouchNative(x, y, time, action);
	}

	private native void OnMapTouchNative(float x, float y, double time, int action);

	// Returns true if the device is charging or fully charged
	public boolean getPowerConnectionState()
	{
		IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		Intent batteryStatus = context.registerReceiver(null, filter);
		int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
		boolean isConnected =
			status == BatteryManager.BATTERY_STATUS_CHARGING ||
				status == BatteryManager.BATTERY_STATUS_FULL;

		return isConnected;
	}

	// -1.0f is returned in exception
	public float getBatteryLevel()
	{
		try
		{
			Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
			int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
			int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

			// level and scale come from the sticky battery broadcast that registerReceiver returns
			// for a null receiver; a level of 45 on a scale of 100 gives 0.45.
			return level / (float) scale;
		}
		catch(Exception e)
		{
			Logger.OnException(e);
		}

		return -1.0f;
	}

	public void disableAccelerometer()
	{
		if(sensorManager != null)
		{
			sensorManager.unregisterListener(this);
		}
	}

	/**
	 * Registers this object for accelerometer events at the normal sensor rate, which arrive in
	 * onSensorChanged. sensorManager is set only by CheckFixedOrientation during start(), so
	 * before that both accelerometer methods do nothing.
	 */
	public void enableAccelerometer()
	{
		if(sensorManager != null)
		{
			sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
		}
	}

	@Override
	public void onSensorChanged(SensorEvent sensorEvent)
	{
		if(sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER)
		{
			if(sensorEvent.values.length == 3)
			{
				float x = sensorEvent.values[0];
				float y = sensorEvent.values[1];
				float z = sensorEvent.values[2];

				setAccelerometerData(x, y, z);
			}
		}
	}

	private native void setAccelerometerData(float x, float y, float z);

	/**
	 * Delegates to the SoundPlayer created in start(); the field is null before start() and after
	 * destroy().
	 */
	public void playAudio(byte[] data, float volume, int tempo, int timeRatio, int frequency, boolean hasAldif, boolean clearQueue)
	{
		soundPlayer.playAudio(data, volume, tempo, timeRatio, frequency, hasAldif, clearQueue);
	}

	/**
	 * Sleeps the calling thread and returns early without error if interrupted.
	 */
	public static void sleep(int ms)
	{
		try
		{
			Thread.sleep(ms);
		}
		catch(InterruptedException e)
		{
		}
	}

	/**
	 * Native code receives DPI as 96 scaled by the display density, the same factor on both axes:
	 * density 2.0 gives 192 × 192 and 3.0 gives 288 × 288.
	 */
	private void passScreenDpiToNativeCode()
	{
		float DEFAULT_SCREEN_DPI = 96.0f;

		float dpiFactorX = context.getResources().getDisplayMetrics().density;
		float dpiFactorY = context.getResources().getDisplayMetrics().density;

		float screenDpiX = DEFAULT_SCREEN_DPI * dpiFactorX;
		float screenDpiY = DEFAULT_SCREEN_DPI * dpiFactorY;

		setMainDisplayDpi(screenDpiX, screenDpiY);
	}

	/**
	 * Keeps the network object so destroy() can unregister the receiver registered here.
	 */
	public void registerNetwork(Network network)
	{
		this.network = network;
		this.network.registerReceiver(context);
	}

	private native void setConnectivityManager(Object connectivityManager);

	/**
	 * Compares three-letter language and country codes plus the variant, so two- and three-letter
	 * forms of the same language compare equal; Locale.getISO3Language and getISO3Country throw
	 * MissingResourceException for codes with no three-letter form.
	 */
	public static boolean areLocalesEqual(Locale l1, Locale l2)
	{
		return l1.getISO3Language().equals(l2.getISO3Language())
				&& l1.getISO3Country().equals(l2.getISO3Country())
				&& l1.getVariant().equals(l2.getVariant());
	}

	/**
	 * Splits on hyphens into language, country and variant and ignores any fourth part: "en-US"
	 * gives en and US, "de" gives de with empty country and variant, and "a-b-c-d" drops d.
	 */
	public static Locale buildLocale(String localeName)
	{
		String[] parts = localeName.split("-");
		String language = parts.length >= 1 ? parts[0] : "";
		String country = parts.length >= 2 ? parts[1] : "";
		String variant = parts.length >= 3 ? parts[2] : "";

		return new Locale(language, country, variant);
	}

	private void passCurrentCultureToNativeCode()
	{
		setCurrentCulture(Culture.getCurrentCulture().getName());
	}

	private native void setCurrentCulture(String name);

	// Routes all connections through an unreachable local proxy while offline mode is on
	private void setUpProxySelector()
	{
		ProxySelector.setDefault(new ProxySelector()
		{
			public ArrayList<Proxy> noProxyList = new ArrayList<Proxy>();
			public ArrayList<Proxy> offlineModeProxyList = new ArrayList<Proxy>();

			{
				noProxyList.add(Proxy.NO_PROXY);
				offlineModeProxyList.add(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 0)));
				offlineModeProxyList.add(new Proxy(Proxy.Type.SOCKS, new InetSocketAddress("127.0.0.1", 0)));
			}

			@Override
			public List<Proxy> select(URI uri)
			{
				// Evaluated on each request, so setOfflineModeEnabled takes effect for the next
				// connection without reinstalling the selector.
				return isOfflineMode ? offlineModeProxyList : noProxyList;
			}

			@Override
			public void connectFailed(URI uri, SocketAddress address, IOException e)
			{
			}
		});
	}

	/**
	 * Brings the engine up; a repeated call first stops the running thread model, so two models
	 * never run at once. Screen, culture, device and OS details are pushed before
	 * startThreadModel, and applicationIsRunning is set before the pump starts because the pump
	 * exits at once while it is false.
	 */
	private void startApplication()
	{
		Logger.LogI("startApplication()");

		// Returns quietly when destroy() has already cleared the context, which can happen when
		// the delayed start or installation finishes after it.
		if (NavigationSystem.context == null)
		{
			return;
		}

		if (applicationIsRunning)
		{
			stopThreadModel();
		}

		DisplayMetrics metrics = NavigationSystem.context.getResources().getDisplayMetrics();
		heightDp = (int) (metrics.heightPixels / metrics.density);
		widthDp = (int) (metrics.widthPixels / metrics.density);
		int screenWidth = metrics.widthPixels;
		int screenHeight = metrics.heightPixels;
		setDeviceScreenResolution(screenWidth, screenHeight);

		passCurrentCultureToNativeCode();
		passDeviceNameToNativeCode();
		passOsVersionToNativeCode();

		SdkConfig config = SdkConfigReader.readConfig(NavigationSystem.context.getResources());
		startThreadModel(apiKey, config.isOnlineSdk, config.lt);

		this.mapView.OnApplicationStarted();

		applicationIsRunning = true;

        startProcessingNativeMessages();

        // Location updates asked for by enableGps() before the engine ran are started here;
        // locationProvider exists because start() created it.
        if (gpsShouldBeEnabled && locationUpdatesEnabled && !locationProvider.areLocationUpdatesStarted())
        {
            locationProvider.startLocationUpdates();
        }

		Logger.LogI("startApplication() finished");
	}

	/**
	 * Removing before posting keeps at most one pump run queued, even when resume() follows
	 * startApplication().
	 */
	private void startProcessingNativeMessages()
	{
		handler.removeCallbacks(processNativeMessagesRunnable);
		handler.post(processNativeMessagesRunnable);
	}

	private void stopProcessingNativeMessages()
	{
		handler.removeCallbacks(processNativeMessagesRunnable);
	}

	/**
	 * Later calls return at once until destroy() resets isSdkStarted. The synchronous part sets up
	 * traffic baselines, the proxy selector, metadata, sound and the location provider; engine
	 * startup is posted 100 ms later and setJavaThreadName 5 s later, and destroy() removes all
	 * handler work, so a destroy within those delays cancels them.
	 */
	@Override
	public void start(final boolean isMapUpdateTestModeEnabled)
	{
		if (isSdkStarted)
		{
			return;
		}

		isSdkStarted = true;

		// A placeholder SurfaceView is created when the host has not supplied one through
		// setSurfaceView.
		if(!mapView.HasSurface())
		{
			mapView.SetSurface(new SurfaceView(context));
		}

		initialUidRxBytes = TrafficStats.getUidRxBytes(android.os.Process.myUid());
		initialUidTxBytes = TrafficStats.getUidTxBytes(android.os.Process.myUid());
		setUpProxySelector();
		setOfflineModeEnabled(applicationPreferences.getBoolean("isOfflineModeEnabled", false));

		Logger.LogI("start");
		Logger.LogI("api level: " + android.os.Build.VERSION.SDK_INT);

		density = context.getResources().getDisplayMetrics().density;

		if(context == null)
		{
			Logger.LogI("[NavigationSystem] Calling nativeInit");
			nativeInit();
		}

		SystemNotificationHelper.applicationContext = context;

		CheckApplicationVersion();
		CheckFixedOrientation();

		// metaData is non-null here because CheckApplicationVersion replaces null with an empty
		// Bundle; a missing key reads as false.
		nmeaEnabled = metaData.getBoolean("nmeaEnabled");

		Logger.LogI("Using raw NMEA data: " + (nmeaEnabled ? "yes" : "no"));

		soundPlayer = new SoundPlayer(this);
		// Created once per start() and registered so its positions reach onLocationUpdated or
		// onNmeaReceived; destroy() stops and drops it.
		locationProvider = createLocationProvider(currentLocationProviderType);
		locationProvider.registerLocationHandler(this);

		handler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
			    Logger.LogI("delayed creation");

				// destroy() may have run in the 100 ms since this was posted.
				if(NavigationSystem.context == null)
				{
					return;
				}

				setBundleId(NavigationSystem.context.getPackageName());

				passScreenDpiToNativeCode();
				setMapUpdateTestModeEnabled(isMapUpdateTestModeEnabled);

				// With a user-supplied path the engine starts now; otherwise InstallationHelper
				// prepares resources and its listener calls startApplication() on success.
				if (resourcesPathSetByUser)
				{
					startApplication();
				}
				else
				{
					InstallationHelper.OnStart(NavigationSystem.context, applicationPreferences, new InstallationHelperListener());
				}
			}
		}, 100);

		handler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				setJavaThreadName();
			}
		}, 5000);
	}

	/**
	 * Relays installation progress to control listeners and starts the engine once resources are
	 * in place.
	 */
	private class InstallationHelperListener implements InstallationHelper.Listener
	{
		@Override
		public void onResourcesPreparationStarted()
		{
			for(ControlEventListener listener : controlEventListeners)
			{
				listener.onResourcesPreparationStarted();
			}
		}

		@Override
		public void onResourcesPreparationFinished()
		{
			for(ControlEventListener listener : controlEventListeners)
			{
				listener.onResourcesPreparationFinished();
			}
		}

		@Override
		public void onInstallationFailed(File installDir, ValsarenControl.ControlInitializationError error)
		{
			Logger.LogE(String.format("Failed to install application to '%s', error: %s", installDir != null ? installDir.getAbsolutePath() : "", error));

			for(ControlEventListener listener : controlEventListeners)
			{
				listener.onControlInitializationFailed(error);
			}
		}

		@Override
		public void onInstallationSucceeded(File installDir)
		{
			Logger.LogI(String.format("Application was installed to '%s'", installDir.getAbsolutePath()));

			// Both the path update and the start happen only while the SDK is still started, so a
			// destroy() during installation leaves the engine stopped.
			if (isSdkStarted)
			{
				resourcesPath = installDir.getAbsolutePath();
				startApplication();
			}
		}
	}

	private native void setMapUpdateTestModeEnabled(boolean isEnabled);

	/**
	 * Called when native initialization completes; it marks the app as foreground and disables
	 * tilt gestures in MapView and native code before notifying listeners.
	 */
	public void OnControlInitialized()
	{
		setIsInForeground(true);
		setTiltGestureEnabled(false);

		// Set before the listeners run, so a listener may call setMapRenderSurface during its
		// callback.
		isControlInitialized = true;

		for(ControlEventListener listener : controlEventListeners)
		{
			listener.onControlInitialized();
		}
	}

	private native void setDisplayOrientation(int newOrientation);

	public native void pauseGraphics();
	public native void resumeGraphics();

	public native void onPauseHandler();
	public native void onResumeHandler();

	public native void initializeOpenGL();

	private native void setOsVersion(String osVersion);

	public String getRandomUUID()
	{
		return UUID.randomUUID().toString();
	}

	private native void startThreadModel(String appKey, boolean isOnlineSdk, boolean isLightweightSdk);
	private native void stopThreadModel();

	private native boolean processNativeMessages();

	/**
	 * Undoes start() in order: location updates stop and the provider is dropped,
	 * applicationIsRunning is cleared before stopThreadModel so the pump does not reschedule,
	 * preferences are saved only if the engine ran, and all handler work is cancelled before the
	 * static instance and context are nulled. Calling it when not started does nothing.
	 */
	@Override
	public void destroy()
	{
		if (!isSdkStarted)
		{
			return;
		}

		Logger.LogI("destroy");

		gpsShouldBeEnabled = false;

		if (locationProvider != null)
		{
            locationProvider.stopLocationUpdates();
            locationProvider = null;
        }

		if (applicationIsRunning)
		{
            Logger.LogI("Stopping the thread model");
			applicationIsRunning = false;

			stopThreadModel();
			applicationPreferences.save();
		}

		disableAccelerometer();

		// soundPlayer is created in start(), so it exists whenever isSdkStarted is true.
		this.soundPlayer.destroy();
		this.soundPlayer = null;

		if (network != null)
		{
			network.unregisterReceiver(NavigationSystem.context);
		}

		// Cancels the pump, the GPS watchdog and any still-pending delayed start or thread-name
		// task.
		handler.removeCallbacksAndMessages(null);

		metaData = null;
		NavigationSystem.context = null;

		NavigationSystem.instance = null;
        isSdkStarted = false;

		// Mirrors the constructor's registration with native code.
		setNavigationSystemObject(null);
		setConnectivityManager(null);

		isControlInitialized = false;

		Logger.LogI("destroy finished");
	}

	private native void setNavigationSystemObject(Object control);

	/**
	 * Graphics pause before the pump stops; isPaused() reports the flag set last.
	 */
	@Override
	public void pause()
	{
        pauseGraphics();
        stopProcessingNativeMessages();

		isPaused = true;
	}

	/**
	 * Reverses pause() in the opposite order: flag, then pump, then graphics.
	 */
	@Override
	public void resume()
	{
        isPaused = false;
        startProcessingNativeMessages();
        resumeGraphics();
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy)
	{
	}

	/**
	 * Produces a direct buffer of width × height pixels in R, G, B, A byte order. Each ARGB int is
	 * rotated left by 8 bits, so 0x80FF2010 becomes 0xFF201080, and putInt writes it big-endian
	 * (the ByteBuffer default) as FF 20 10 80. If bitmapIsDirty turns true during the loop,
	 * conversion stops and null is returned; a null flag disables this check.
	 */
	public static ImageData bitmapToRgbaBytes(Bitmap bitmap, AtomicBoolean bitmapIsDirty)
	{
		final int width = bitmap.getWidth();
		final int height = bitmap.getHeight();

		final int bitmapSizeInBytes = Util.getBitmapByteCount(bitmap);
		final int ARGB8_PIXEL_SIZE_IN_BYTES = 4;
		// The size comes from the bitmap's byte count, so 4 bytes per pixel matches ARGB_8888, the
		// config drawableToRgbaBytes always uses.
		final int pixelsCnt = bitmapSizeInBytes / ARGB8_PIXEL_SIZE_IN_BYTES;
		final int[] pixels = new int[pixelsCnt];

		// getPixels fills ARGB ints with a stride of width, so pixel (row, column) is at row *
		// width + column.
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

		ByteBuffer imageBytes = ByteBuffer.allocateDirect(bitmapSizeInBytes);

		// Converts each ARGB pixel to RGBA
		for(int sourceRowIndex = 0; sourceRowIndex < height; ++sourceRowIndex)
		{
			for (int sourceColumnIndex = 0; sourceColumnIndex < width; ++sourceColumnIndex)
			{
				if (bitmapIsDirty != null && bitmapIsDirty.get())
				{
					return null;
				}

				int sourceOffset = sourceRowIndex * width + sourceColumnIndex;

				int value = pixels[sourceOffset];

				// (value >> 24) & 0xFF isolates alpha despite the sign-extending shift; OR-ing it
				// into the low byte of value << 8 completes the rotation.
				value = (value << 8) | ((value >> 24) & 0xFF);

				imageBytes.putInt(value);
			}
		}

		return new ImageData(imageBytes, width, height);
	}

	public static ImageData drawableToRgbaBytes(Drawable drawable)
	{
		return drawableToRgbaBytes(drawable, null);
	}

	/**
	 * Renders the drawable at its intrinsic size into an ARGB_8888 bitmap and converts it;
	 * drawables without a positive intrinsic size, such as a ColorDrawable reporting -1, are
	 * rejected with IllegalArgumentException.
	 */
	public static ImageData drawableToRgbaBytes(Drawable drawable, AtomicBoolean bitmapIsDirty)
	{
		int intrinsicWidth = drawable.getIntrinsicWidth();
		int intrinsicHeight = drawable.getIntrinsicHeight();

		if (intrinsicWidth <= 0 || intrinsicHeight <= 0)
		{
			throw new IllegalArgumentException("The intrinsic width and height of the image must be positive");
		}

		Bitmap bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
		drawable.draw(canvas);

		return bitmapToRgbaBytes(bitmap, bitmapIsDirty);
	}

	private ILocationProvider createLocationProvider(LocationProviderType type)
	{
		Logger.LogI("[GPS] createLocationProvider" +
			", type: " + type +
			", nmeaEnabled: " + nmeaEnabled
		);

		if (nmeaEnabled)
		{
			return new LocationManagerLocationProvider(context, LOCATION_UPDATE_INTERVAL_IN_MSEC, nmeaEnabled);
		}

		return new LocationManagerLocationProvider(context, LOCATION_UPDATE_INTERVAL_IN_MSEC, nmeaEnabled);
	}

	/**
	 * Resets the status machine to NoSignal with a zero count and no pending watchdog, assigning
	 * the field directly so GPS status listeners are not told of this reset. Updates start here
	 * only if location updates are enabled; otherwise setLocationUpdatesEnabled(true) starts them
	 * later. locationProvider must exist, so this needs start() to have run and destroy() not to
	 * have.
	 */
	private void enableGps()
	{
		Logger.LogI("[GPS] enableGps");

		if (instance == null)
		{
			Logger.LogW("[GPS] enableGps: instance is null");
			return;
		}

		gpsShouldBeEnabled = true;

		gpsStatus = ValsarenControl.GpsStatus.NoSignal;
		consecutiveGoodPositionsCount = 0;

		handler.removeCallbacks(gpsSignalLostRunnable);

		if (locationUpdatesEnabled && !locationProvider.areLocationUpdatesStarted())
		{
			locationProvider.startLocationUpdates();
		}
	}

	private void switchPowerMode(boolean switchToLowPowerMode)
	{
		Logger.LogI("switchEnergyMode() called, lowPower: " + switchToLowPowerMode);

		if (switchToLowPowerMode)
		{
			disableGps();
		}
		else
		{
			enableGps(false);
		}
	}

	public void switchToLowPowerMode()
	{
		Logger.LogI("switchToLowPowerMode() called");
		switchPowerMode(true);
	}

	public void switchToHighPowerMode()
	{
		Logger.LogI("switchToHighPowerMode() called");
		switchPowerMode(false);
	}

	public void enableGps(boolean useUpdateIntervalForAndroidVersionGreaterOrEqual17)
	{
		enableGps();
	}

	/**
	 * Stops updates and sets status Off, which cancels the watchdog and notifies listeners; like
	 * enableGps it needs a live locationProvider.
	 */
	public void disableGps()
	{
		Logger.LogI("[GPS] disableGps");

		gpsShouldBeEnabled = false;

		locationProvider.stopLocationUpdates();

		setGpsStatus(GpsStatus.Off);
	}

	/**
	 * Only stores the flag read by the proxy selector; the preference it was loaded from in
	 * start() is not written here.
	 */
	public void setOfflineModeEnabled(boolean isEnabled)
	{
		Logger.LogI("[NavigationSystem] setOfflineModeEnabled " + isEnabled);

		isOfflineMode = isEnabled;
	}

	/**
	 * Central status transition: repeating the current status is a no-op, so listeners see each
	 * change once. Every real transition clears the count and cancels the watchdog, and listeners
	 * run after the field is updated, so getGpsStatus() inside a callback returns the new value.
	 */
	private void setGpsStatus(GpsStatus newGpsStatus)
	{
		if (newGpsStatus == gpsStatus)
		{
			return;
		}

		gpsStatus = newGpsStatus;

		consecutiveGoodPositionsCount = 0;
		handler.removeCallbacks(gpsSignalLostRunnable);

		for (GpsStatusListener listener : gpsStatusListeners)
		{
			listener.onGpsStatusChanged(gpsStatus);
		}
	}

	@Override
	public GpsStatus getGpsStatus()
	{
		return gpsStatus;
	}

	public Location getCurrentGpsPosition()
	{
		return gpsPosition;
	}

	@Override
	public MapCoord getCurrentPosition()
	{
		return (MapCoord) GetCurrentPosition();
	}

	@Override
	public void setCurrentPosition(MapCoord location)
	{
		SetCurrentPosition(location.lon, location.lat);
	}

	public MapCoord getSnappedPosition()
	{
		return snappedPosition;
	}

	public MapCoord getExtrapolatedPosition()
	{
		return extrapolatedPosition;
	}

	/**
	 * Delegates to the provider, so it needs start() to have run.
	 */
	public Location getLastKnownGpsPosition()
	{
		return locationProvider.getLastKnownLocation();
	}

	public GuidanceOutput getGuidanceOutput()
	{
		return GuidanceOutput.FromInt(GetGuidanceOutput());
	}

	@Override
	public void setGuidanceOutput(GuidanceOutput guidanceOutput)
	{
		SetGuidanceOutput(guidanceOutput.ToInt());
	}

	@Override
	public void setIgnoreAlternativesForShortRoutes(boolean ignore)
	{
		ignoreAlternativesForShortRoutes = ignore;
	}

	@Override
	public void setTextGuidanceCallback(GuidanceCallback callback)
	{
		guidanceEventListener = callback;
	}

	/**
	 * Forwards text only when a callback was set through setTextGuidanceCallback; otherwise the
	 * text is dropped.
	 */
	public void SendPrononceTextEvent(String textToSpeak)
	{
		if(guidanceEventListener != null)
		{
			guidanceEventListener.prononceText(textToSpeak);
		}
	}

	/**
	 * Set map rotation around point
	 * 
	 * @param rotation
	 *            Value of rotation
	 * @param point
	 *            Point on the screen in screen pixels
	 */
	@Override
	public void setMapRotationAroundPoint(float rotation, Point point)
	{
		SetMapControlRotationAroundPoint(rotation, point.x, point.y);
	}

	/**
	 * Set map rotation
	 * 
	 * @param rotation
	 *            Value of rotation
	 */
	@Override
	public void setMapRotation(float rotation)
	{
		SetMapControlRotation(rotation);
	}

	public void setMapPitch(float pitch)
	{
		SetMapControlPitch(pitch);
	}

	public float getMapPitch()
	{
		return (float) GetMapControlPitch();
	}

	/**
	 * Sets the map center to a specified coordinates and disables snapping to GPS.
	 *
	 * @param location New map center coordinates
	 */
	@Override
	public void setMapCenter(MapCoord location)
	{
		setMapCenter(location, true);
	}

	/**
	 * Sets the map center to a specified coordinates.
	 *
	 * @param location        New map center coordinates
	 * @param disableSnapping Disable snapping to GPS when setting the map view center
	 */
	public void setMapCenter(MapCoord location, boolean disableSnapping)
	{
		if(disableSnapping)
		{
			SetSnapToGps(false);
		}

		SetMapControlCenter(location.lon, location.lat);
	}

	@Override
	public MapCoord getMapCenter()
	{
		return (MapCoord) GetMapControlCenter();
	}

	/**
	 * Set map zoom, rotation, center and pitch
	 */
	@Override
	public void setMapState(float mapZoom, float mapRotation, MapCoord mapCenter, float mapPitch)
	{
		SetMapState(mapZoom, mapRotation, mapCenter.lon, mapCenter.lat, mapPitch);
	}

	@Override
	public boolean isMapViewMode3D()
	{
		return IsMapControlViewMode3D();
	}

	@Override
	public void setMapViewMode3D(boolean is3D)
	{
		SetMapControlViewMode3D(is3D);
	}

	@Override
	public void setMapZoom(float zoom)
	{
		SetMapControlZoom(zoom);
	}

	@Override
	public void setMapZoomAroundPoint(float zoom, Point logicalPixel)
	{
		SetMapControlZoomAroundPoint(zoom, logicalPixel.x, logicalPixel.y);
	}

	@Override
	public float getMapZoom()
	{
		return (float) GetMapControlZoom();
	}

	public float getMinZoomLevel()
	{
		return GetMinZoomLevel();
	}

	public float getMaxZoomLevel()
	{
		return GetMaxZoomLevel();
	}

	@Override
	public float getMapRotation()
	{
		return GetMapControlRotation();
	}

	@Override
	public int getMapDetailLevel()
	{
		return GetMapControlDetailLevel();
	}

	/**
	 * Keeps the view for getSurfaceView() and hands it to MapView for rendering.
	 */
	public void setSurfaceView(SurfaceView surfaceView)
	{
		mSurfaceView = surfaceView;

		mapView.SetSurface(mSurfaceView);
	}

	public SurfaceView getSurfaceView()
	{
		return mSurfaceView;
	}

	/**
	 * Unlike setSurfaceView, this does not record the view in mSurfaceView.
	 */
	private void setRenderSurface(SurfaceView surface)
	{
		mapView.SetSurface(surface);
	}

	/**
	 * @param surface - android.view.Surface object, or null when the surface is destroyed
	 * @param width - main window width
	 * @param height - main window height
	 */
	public void setMapRenderSurface(Surface surface, int width, int height)
	{
		// Throws until OnControlInitialized has run; the window size is passed first, for both
		// creation and destruction of the surface.
		if(isControlInitialized == false)
		{
			throw new IllegalStateException("SDK is not initialized");
		}

		setMainWindowSize(width, height);

		if(surface != null)
		{
			onSurfaceCreated(surface);
		}
		else
		{
			onSurfaceDestroyed();
		}
	}

	public native void onSurfaceCreated(Object surface);
	public native void onSurfaceDestroyed();
	public native void setMainWindowSize(int width, int height);

	public boolean getZoomGestureEnabled()
	{
		return GetZoomGestureEnabled();
	}

	public void setZoomGestureEnabled(boolean zoomGestureEnabled)
	{
		SetZoomGestureEnabled(zoomGestureEnabled);
	}

	public boolean getRotationGestureEnabled()
	{
		return GetRotationGestureEnabled();
	}

	public void setRotationGestureEnabled(boolean rotationGestureEnabled)
	{
		SetRotationGestureEnabled(rotationGestureEnabled);
	}

	public boolean getTiltGestureEnabled()
	{
		return GetTiltGestureEnabled();
	}

	/**
	 * Applies to both MapView and native code; the getter reads only the native value.
	 */
	public void setTiltGestureEnabled(boolean tiltGestureEnabled)
	{
		mapView.SetTiltGestureEnabled(tiltGestureEnabled);
		SetTiltGestureEnabled(tiltGestureEnabled);
	}

	public boolean getPanningGestureEnabled()
	{
		return GetPanningGestureEnabled();
	}

	public boolean getZoomOnDoubleTapEnabled()
	{
		return GetZoomOnDoubleTapEnabled();
	}

	public void setZoomOnDoubleTapEnabled(boolean zoomOnDoubleTapEnabled)
	{
		SetZoomOnDoubleTapEnabled(zoomOnDoubleTapEnabled);
	}

	public boolean getZoomOnTwoFingerTapEnabled()
	{
		return GetZoomOnTwoFingerTapEnabled();
	}

	public void setZoomOnTwoFingerTapEnabled(boolean zoomOnTwoFingerTapEnabled)
	{
		SetZoomOnTwoFingerTapEnabled(zoomOnTwoFingerTapEnabled);
	}

	public void setPanningGestureEnabled(boolean panningGestureEnabled)
	{
		SetPanningGestureEnabled(panningGestureEnabled);
	}

	/**
	 * Music volume is the device's STREAM_MUSIC level, unlike voicesVolume, which is held in this
	 * object.
	 */
	public float getMusicVolumeLevel()
	{
		return getMusicVolume();
	}

	public void setMusicVolumeLevel(float volumeLevel)
	{
		setMusicVolume(volumeLevel);
    }

	public float getVoicesVolumeLevel()
	{
		return voicesVolume;
	}

	public void setVoicesVolumeLevel(float volumeLevel)
	{
		voicesVolume = volumeLevel;
	}

	/**
	 * Returns the stream volume as a fraction of its maximum: level 7 of 15 gives about 0.467.
	 */
	public float getStreamVolume(int streamType)
	{
		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

		int maxVolume = audioManager.getStreamMaxVolume(streamType);
		int streamVolume = audioManager.getStreamVolume(streamType);

		return (float) streamVolume / maxVolume;
	}

	public float getMusicVolume()
	{
		return getStreamVolume(AudioManager.STREAM_MUSIC);
	}

    /**
     * Inverse of getStreamVolume, rounded to the nearest step: 0.5 with a maximum of 15 gives
     * Math.round(7.5) = 8. Flags of 0 change the volume without showing the system volume UI.
     */
    public void setStreamVolume(int streamType, float volume)
    {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        int maxVolume = audioManager.getStreamMaxVolume(streamType);
        int newVolume = Math.round(volume * maxVolume);

		audioManager.setStreamVolume(streamType, newVolume, 0);
	}

    public void setMusicVolume(float volume)
    {
        setStreamVolume(AudioManager.STREAM_MUSIC, volume);
    }

	public void setScreenDpi(Point screenDpi)
	{
		SetScreenDpi(screenDpi.x, screenDpi.y);
	}

	/**
	 * Reads the DPI native code currently uses, which passScreenDpiToNativeCode set from density
	 * unless setScreenDpi changed it.
	 */
	public Point getScreenDpi()
	{
		int screenDpiX = GetScreenDpiX();
		int screenDpiY = GetScreenDpiY();

		return new Point(screenDpiX, screenDpiY);
	}

	public void pronounceText(String pronounceText, String ttsVoice, float voiceVolume, boolean flushQueue, boolean isUrgentMessage)
	{
		// Do nothing
	}

	/**
	 * A null callback is rejected before any native call; the point and group are unpacked to lon,
	 * lat and an int code.
	 */
	@Override
	public void startPoiSearch(PrivatePoiLookupCallback callback, String query, MapCoord point, PoiGroup requestedGroup, int maxResultsCount, double radius)
	{
		if (callback == null)
		{
			throw new ValsarenException("POI search callback is null!");
		}

		nativeStartPoiSearch(callback, query, point.lon, point.lat, requestedGroup.ToInt(), maxResultsCount, radius);
	}

	/**
	 * Also needs an existing route, checked through native isRouteCreated().
	 */
	@Override
	public void startPoiSearchAlongTheRoute(PrivatePoiLookupCallback callback, String query, PoiGroup requestedGroup, int maxResultsCount, double radius)
	{
		if (callback == null)
		{
			throw new ValsarenException("POI search callback is null!");
		}

		if (!isRouteCreated())
		{
			throw new ValsarenException("Route is not exist, can't start search along the route!");
		}

		nativeStartPoiSearchAlongTheRoute(callback, query, requestedGroup.ToInt(), maxResultsCount, radius);
	}

	private native void nativeStartPoiSearch(Object callback, String query, double lon, double lat, int requestedGroup, int maxResultsCount, double radius);
	private native void nativeStartPoiSearchAlongTheRoute(Object callback, String query, int requestedGroup, int maxResultsCount, double radius);

	/**
	 * A null listener is rejected before the native call; the other arguments pass through
	 * unchanged.
	 */
	@Override
	public void shareMyRide(final int ridePrivacyMode, final String rideDescription, final boolean addToRideContest, final int maxTrackPoints, final MapCoord[] offroadSegments, final ShareMyRideListener callback)
	{
		if (callback == null)
		{
			throw new ValsarenException("Share my ride listener is null!");
		}

		nativeShareMyRide(ridePrivacyMode, rideDescription, addToRideContest, maxTrackPoints, offroadSegments, callback);
	}

	private native void nativeShareMyRide(int ridePrivacyMode, String rideDescription, boolean addToRideContest, int maxTrackPoints, MapCoord[] offroadSegments, Object callback);

	@Override
	public String getAdvertisementKey(AdBannerType adBannerType)
	{
		return nativeGetAdvertisementKey(adBannerType.ToInt());
	}

	@Override
	public void startAddressLookup(AddressLookupCallback callback, String query, MapCoord point)
	{
		if (callback == null)
		{
			throw new ValsarenException("Address lookup callback is null!");
		}

		// The locale name is the language alone, or language-country when a country is set:
		// English in the United States gives "en-US", bare French gives "fr".
		Locale locale = Locale.getDefault();
		String language = locale.getLanguage();
		String country = locale.getCountry();
		String localeName = TextUtils.isEmpty(country) ? language : language + "-" + country;

		StartAddressLookup(callback, query, point.lon, point.lat, localeName);
	}

	@Override
	public void startPoiLookup(PoiLookupCallback callback, String query, int[] categoryIds, MapCoord point, double maxDistance, int maxResultsCount)
	{
		if (callback == null)
		{
			throw new ValsarenException("POI lookup callback is null!");
		}

		StartPoiLookup(callback, query, categoryIds, point.lon, point.lat, maxDistance, maxResultsCount);
	}

	@Override
	public void getFullPoiInfo(PoiItem poiItem, final FullPoiInfoCallback callback)
	{
		if (callback == null)
		{
			throw new ValsarenException("Full POI info callback is null!");
		}

		GetFullPoiInfo(poiItem, callback);
	}

	@Override
	public void startReverseLookup(ReverseLookupCallback callback, MapCoord point)
	{
		if (callback == null)
		{
			throw new ValsarenException("Reverse lookup callback is null!");
		}

		ReverseLookup(callback, point.lon, point.lat);
	}

	@Override
	public Address getAddressAtLocation(MapCoord location)
	{
		return (Address) GetAddressAtLocation(location.lon, location.lat);
	}

	@Override
	public long getMarkerIdAtLocation(MapCoord location, double screenRadius, boolean onlyClickable)
	{
		return GetUserMarkerIdAtLocation(location.lon, location.lat, screenRadius, onlyClickable);
	}

	@Override
	public long getMarkerIdAtScreenPosition(Point position, boolean onlyClickable)
	{
		return GetUserMarkerIdAtScreenPosition(position.x, position.y, onlyClickable);
	}

	@Override
	public PoiItemsArray getPoiItemsAtLocation(MapCoord location, double screenRadius)
	{
		return (PoiItemsArray) GetPoiItemsAtLocation(location.lon, location.lat, screenRadius);
	}

	@Override
	public PoiItemsArray getPoiItemsAtScreenPosition(Point position)
	{
		return (PoiItemsArray) GetPoiItemsAtScreenPosition(position.x, position.y);
	}

	@Override
	public void setSnapToGps(boolean snap)
	{
		SetSnapToGps(snap);
	}

	@Override
	public boolean isMapViewSnappedToGps()
	{
		return IsMapViewSnappedToGps();
	}

	@Override
	public boolean isMapCurrentlyIn3D()
	{
		return IsMapCurrentlyIn3D();
	}

	@Override
	public void fitBounds(MapRectangle bounds, Rect padding, boolean snapToGPS, float durationInSec, MapAnimationFinishedListener animationFinishedListener)
	{
		FitBounds(bounds.minLon, bounds.minLat, bounds.maxLon, bounds.maxLat, padding.left, padding.top, padding.right, padding.bottom, snapToGPS, durationInSec, animationFinishedListener);
	}

	@Override
	public void setItemOnMapZLevel(long itemId, float zLevel)
	{
		SetUserItemZLevel(itemId, zLevel);
	}

	/**
	 * Null or empty id arrays return without a native call.
	 */
	@Override
	public void deleteItemsOnMap(long[] ids)
	{
		if ((ids == null) || (ids.length <= 0))
		{
			return;
		}

		DeleteItemsOnMap(ids);
	}

	public void setItemOnMapHidden(long itemID, boolean hidden)
	{
		SetUserItemHidden(itemID, hidden);
	}

	/**
	 * The drawable is converted to RGBA bytes and sent with density; when the conversion yields
	 * null, 0 is returned instead of a marker id.
	 */
	@Override
	public long createMarkerOnMap(Drawable drawable, MapCoord location, float logicalAnchorPointX, float logicalAnchorPointY, boolean hidden)
	{
		ImageData bitmapBytes = drawableToRgbaBytes(drawable);

		if(bitmapBytes == null)
		{
			return 0;
		}

		return CreateMarkerOnMapFromByteBuffer(bitmapBytes.pixels, bitmapBytes.width, bitmapBytes.height, density, location.lon, location.lat, logicalAnchorPointX, logicalAnchorPointY, hidden);
	}

	@Override
	public long createMarkerOnMap(String imageFileURI, MapCoord location, float logicalAnchorPointX, float logicalAnchorPointY, boolean hidden)
	{
		return CreateMarkerOnMap(imageFileURI, density, location.lon, location.lat, logicalAnchorPointX, logicalAnchorPointY, hidden);
	}

	@Override
	public long createImageOnMap(String imageFileURI, MapCoord[] locations)
	{
		return CreateImageOnMap(imageFileURI, density, locations);
	}

	public void setMarkerImage(long markerId, ImageData image, float logicalAnchorPointX, float logicalAnchorPointY)
	{
		SetUserMarkerImageFromByteBuffer(markerId, image.pixels, image.width, image.height, density, logicalAnchorPointX, logicalAnchorPointY);
	}

	@Override
	public void setMarkerImage(long markerId, Drawable drawable, float logicalAnchorPointX, float logicalAnchorPointY)
	{
		ImageData bitmapBytes = drawableToRgbaBytes(drawable);

		if (bitmapBytes != null) {
			SetUserMarkerImageFromByteBuffer(markerId, bitmapBytes.pixels, bitmapBytes.width, bitmapBytes.height, density, logicalAnchorPointX, logicalAnchorPointY);
		}
	}

	@Override
	public void setMarkerImage(long markerId, String imageFileURI, float logicalAnchorPointX, float logicalAnchorPointY)
	{
		SetUserMarkerImage(markerId, imageFileURI, density, logicalAnchorPointX, logicalAnchorPointY);
	}

	@Override
	public void setMarkerPosition(long markerId, MapCoord location)
	{
		SetMarkerPosition(markerId, location.lon, location.lat);
	}

	@Override
	public void setMarkerHeading(long markerId, float heading)
	{
		SetMarkerHeading(markerId, heading);
	}

	@Override
	public void setMarkerClickable(long markerId, boolean clickable)
	{
		SetUserMarkerClickable(markerId, clickable);
	}

	@Override
	public long createDirectedMarkerOnMap(Drawable drawable, MapCoord location, float zLevel, float logicalAnchorPointX, float logicalAnchorPointY, boolean hidden)
	{
		ImageData bitmapBytes = drawableToRgbaBytes(drawable);

		if (bitmapBytes == null)
		{
			return 0;
		}

		return CreateDirectedMarkerOnMapFromByteBuffer(bitmapBytes.pixels, bitmapBytes.width, bitmapBytes.height, density, location.lon, location.lat, zLevel, logicalAnchorPointX, logicalAnchorPointY, hidden);
	}

	/**
	 * Uses the shared placeholder buffer with zero width, height and anchor offsets.
	 */
	public long createDummyMarkerOnMap(MapCoord location, float angle, boolean hidden)
	{
		return CreateDirectedMarkerOnMapFromByteBuffer(DUMMY_MARKER_BYTE_BUFFER, 0, 0, density, location.lon, location.lat, angle, 0, 0, hidden);
	}

	@Override
	public long createDirectedMarkerOnMap(String imageFileURI, MapCoord location, float zLevel, float logicalAnchorPointX, float logicalAnchorPointY, boolean hidden)
	{
		return CreateDirectedMarkerOnMap(imageFileURI, density, location.lon, location.lat, zLevel, logicalAnchorPointX, logicalAnchorPointY, hidden);
	}

	@Override
	public long createPolylineOnMap(int argbColor, float lineWidth, MapCoord[] locations)
	{
		// Alpha is cleared before native code sees the color: 0x80FF0000 becomes 0x00FF0000.
		final int argbColorWithoutAlphaChannel = argbColor & 0x00FFFFFF;
		final long createLineOperationResult = CreateLineOnMap(argbColorWithoutAlphaChannel, lineWidth, locations);

		return createLineOperationResult;
	}

	@Override
	public long createTexturedPolylineOnMap(String imageFileURI, float lineWidth, MapCoord[] locations)
	{
		return CreateTexturedLineOnMap(imageFileURI, density, lineWidth, locations);
	}

	public void setPolylineColor(long polylineId, int argbColor)
	{
		SetUserPolylineColor(polylineId, argbColor);
	}

	public void setPolylineWidth(long polylineId, float lineWidth)
	{
		SetUserPolylineWidth(polylineId, lineWidth);
	}

	@Override
	public int getPolylineSize(long itemId)
	{
		return GetUserPolylineSize(itemId);
	}

	/**
	 * A null or empty point array returns without a native call.
	 */
	@Override
	public void insertPointsToPolyline(long polylineId, int startIndex, MapCoord[] locations)
	{
		if ((locations == null) || (locations.length <= 0))
		{
			return;
		}

		InsertPointsToPolyline(polylineId, startIndex, locations);
	}

	@Override
	public void removePointsFromPolyline(long polylineId, int firstPointIndex, int pointsCount)
	{
		RemovePointsFromPolyline(polylineId, firstPointIndex, pointsCount);
	}

	@Override
	public void addControlEventListener(ControlEventListener listener)
	{
		controlEventListeners.add(listener);
	}


	@Override
	public void removeControlEventListener(ControlEventListener listener)
	{
		controlEventListeners.remove(listener);
	}


	@Override
	public RouteNumberScheme getRouteNumberScheme(RouteNumberSchemeType routeNumberSchemeType)
	{
		return (RouteNumberScheme) GetRouteNumberScheme(routeNumberSchemeType.ToInt());
	}

	/**
	 * Combines three native lookups keyed by the same country code, which is passed unchanged.
	 */
	@Override
	public CountryInfo getCountryInfo(final String countryCode)
	{
		return new CountryInfo(
			countryCode,
			CountrySpeedUnits.FromInt(GetCountrySpeedUnits(countryCode)),
			CountryDistanceUnits.FromInt(GetCountryDistanceUnits(countryCode)),
			IsRightHandTraffic(countryCode)
		);
	}

	/**
	 * An empty country code at the position yields a default CountryInfo instead of a lookup.
	 */
	@Override
	public CountryInfo getCountryInfo(MapCoord position)
	{
		Pair<String, String> countryAndState = getCountryAndStateCode(position);

		if (!countryAndState.first.isEmpty())
		{
			return getCountryInfo(countryAndState.first);
		}
		else
		{
			return new CountryInfo();
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public Pair<String, String> getCountryAndStateCode(MapCoord location)
	{
		return (Pair<String, String>) GetCountryIso3Code(location.lon, location.lat);
	}

	@Override
	public boolean isCountryMapLoaded(String countryIso3Code, String stateIso3Code)
	{
		// A null state code is sent as an empty string.
		return IsCountryMapLoaded(countryIso3Code, stateIso3Code == null ? "" : stateIso3Code);
	}

	@Override
	public void addRouteEventsListener(RouteEventsListener listener)
	{
		routeEventsListeners.add(listener);
	}


	@Override
	public void removeRouteEventsListener(RouteEventsListener listener)
	{
		routeEventsListeners.remove(listener);
	}


	@Override
	public void addOnRouteEventListener(OnRouteEventListener listener)
	{
		onRouteEventListeners.add(listener);
	}


	@Override
	public void removeOnRouteEventListener(OnRouteEventListener listener)
	{
		onRouteEventListeners.remove(listener);
	}


	@Override
	public void addGpsStatusListener(GpsStatusListener listener)
	{
		gpsStatusListeners.add(listener);
	}


	@Override
	public void removeGpsStatusListener(GpsStatusListener listener)
	{
		gpsStatusListeners.remove(listener);
	}


	@Override
	public void addMapControlEventListener(MapControlEventListener listener)
	{
		mapControlEventListeners.add(listener);
	}


	@Override
	public void removeMapControlEventListener(MapControlEventListener listener)
	{
		mapControlEventListeners.remove(listener);
	}


	/**
	 * Native code is told a camera listener exists only when the set goes from empty to one; a
	 * duplicate add returns false and changes nothing.
	 */
	public void addCameraMovementListener(CameraMovementListener listener)
	{
		boolean added = cameraMovementListeners.add(listener);

		if (added && (cameraMovementListeners.size() == 1))
		{
			SetHasCameraMovementListener(true);
		}
	}

	/**
	 * The native flag is cleared only when the last listener is removed.
	 */
	public void removeCameraMovementListener(CameraMovementListener listener)
	{
		boolean removed = cameraMovementListeners.remove(listener);

		if (removed && cameraMovementListeners.isEmpty())
		{
			SetHasCameraMovementListener(false);
		}
	}

	@Override
	public void addPoiEventListener(PoiEventListener listener)
	{
		poiEventListeners.add(listener);
	}


	@Override
	public void removePoiEventListener(PoiEventListener listener)
	{
		poiEventListeners.remove(listener);
	}


	public void onPoiSelected(PoiItem poiItem)
	{
		for (MapControlEventListener listener : mapControlEventListeners)
		{
			listener.onPoiSelected(poiItem);
		}
	}


	@Override
	public void addObjectsAheadDetectorEventListener(ObjectsAheadDetectorEventListener listener)
	{
		objectsAheadDetectorEventListeners.add(listener);
	}


	@Override
	public void removeObjectsAheadDetectorEventListener(ObjectsAheadDetectorEventListener listener)
	{
		objectsAheadDetectorEventListeners.remove(listener);
	}


	@Override
	public void addHudEventsListener(HudEventsListener listener)
	{
		hudEventsListeners.add(listener);
	}


	@Override
	public void removeHudEventsListener(HudEventsListener listener)
	{
		hudEventsListeners.remove(listener);
	}


	@Override
	public void addNotificationManagerEventListener(NotificationManagerEventListener listener)
	{
		notificationManagerEventListeners.add(listener);
	}


	@Override
	public void removeNotificationManagerEventListener(NotificationManagerEventListener listener)
	{
		notificationManagerEventListeners.remove(listener);
	}


	@Override
	public void addTrafficJamOnRouteEventListener(TrafficJamOnRouteEventListener listener)
	{
		// Unlike camera listeners, the native flag is set on every add and recomputed from
		// emptiness on every remove.
		trafficJamOnRouteEventListeners.add(listener);
		SetTrafficJamOnRouteEventListener(true);
	}


	@Override
	public void removeTrafficJamOnRouteEventListener(TrafficJamOnRouteEventListener listener)
	{
		trafficJamOnRouteEventListeners.remove(listener);
		SetTrafficJamOnRouteEventListener(!trafficJamOnRouteEventListeners.isEmpty());
	}


	@Override
	public void setTrafficJamOnRouteBitmapSize(int bitmapWidth, int bitmapHeight, int bitmapSizeScaling)
	{
		SetTrafficJamOnRouteBitmapSize(bitmapWidth, bitmapHeight, bitmapSizeScaling);
	}


	@Override
	public void addRenderingCompletedListener(RenderingCompletedListener listener)
	{
		renderingCompletedListeners.add(listener);
		SetHasRenderingCompletedListener(true);
	}


	@Override
	public void removeRenderingCompletedListener(RenderingCompletedListener listener)
	{
		renderingCompletedListeners.remove(listener);
		SetHasRenderingCompletedListener(!renderingCompletedListeners.isEmpty());
	}


	@Override
	public void addAudioEventListener(AudioEventListener listener)
	{
		audioEventListeners.add(listener);
	}


	@Override
	public void removeAudioEventListener(AudioEventListener listener)
	{
		audioEventListeners.remove(listener);
	}


	@Override
	public void addItemsOnMapEventListener(UserItemsOnMapEventListener listener)
	{
		userItemsOnMapEventListeners.add(listener);
	}


	@Override
	public void removeItemsOnMapEventListener(UserItemsOnMapEventListener listener)
	{
		userItemsOnMapEventListeners.remove(listener);
	}


	@Override
	public FormattedTimePeriod formatTimePeriodForPronouncing(final double timeIntervalInSeconds, final String locale, final boolean useLongerForm)
	{
		return FormatTimePeriodForPronouncing(timeIntervalInSeconds, locale, useLongerForm);
	}

	@Override
	public String formatDistance(final double distanceInMeters, final DistanceUnits distanceUnits, final String locale, final UnitFormatWidth unitFormatWidth)
	{
		return FormatDistance(distanceInMeters, distanceUnits.ToInt(), locale, unitFormatWidth.ToInt());
	}

	@Override
	public String formatSpeed(final double speedInKmPerHour, final SpeedUnits speedUnits, final String locale, final UnitFormatWidth unitFormatWidth)
	{
		return FormatSpeed(speedInKmPerHour, speedUnits.ToInt(), locale, unitFormatWidth.ToInt());
	}

	/**
	 * Repeated values are ignored. The value is mirrored into native code, and enabling starts an
	 * idle provider even if enableGps() was never called; disabling changes only the flags here.
	 */
	@Override
	public void setLocationUpdatesEnabled(boolean locationUpdatesEnabled)
	{
		Logger.LogI("[GPS] setLocationUpdatesEnabled: " + locationUpdatesEnabled);

		if (this.locationUpdatesEnabled == locationUpdatesEnabled)
		{
			return;
		}

		this.locationUpdatesEnabled = locationUpdatesEnabled;

		SetGpsEnabled(locationUpdatesEnabled);

		if (locationUpdatesEnabled)
		{
            if (!locationProvider.areLocationUpdatesStarted())
            {
                locationProvider.startLocationUpdates();
            }
        }
	}

	/**
	 * A missing bearing or speed is sent as -1, and the status machine then counts the position,
	 * so callers other than onLocationUpdated also advance GPS status.
	 */
	@Override
	public void setLocation(Location location)
	{
		Logger.LogI("[GPS] setLocation " + location.toString());

		final float bearing = location.hasBearing() ? location.getBearing(): -1.0f;
		final float speed = location.hasSpeed() ? location.getSpeed() : -1.0f;

		receivePosition(
			location.getLongitude(),
			location.getLatitude(),
			bearing,
			speed,
			location.getAccuracy(),
			location.getTime(),
			location.getAltitude()
		);

		onPositionReceived();
	}

    private native void receivePosition(double longitude, double latitude, float courseInDegrees, float speedInKmPerHour, float horizontalAccuracyInMeters, long time, double altitude);
	private native void receiveRawPosition(String nmeaString);

	@Override
	public boolean isNmeaEnabled()
	{
		return nmeaEnabled;
	}

	/**
	 * After start, GPS is cycled: disabled first if it was enabled, then enabled, which resets
	 * status to NoSignal. Before start only the field changes, and start() then overwrites it from
	 * metadata.
	 */
	@Override
	public void setNmeaEnabled(boolean nmeaEnabled)
	{
		Logger.LogI("[GPS] setNmeaEnabled " + nmeaEnabled);

		if (this.nmeaEnabled == nmeaEnabled)
		{
			return;
		}

		this.nmeaEnabled = nmeaEnabled;

		if (isSdkStarted)
		{
			if (gpsShouldBeEnabled)
			{
				disableGps();
			}

			enableGps();
		}
	}

	@Override
	public NavigationInfo getNavigationInfo()
	{
		return GetNavigationInfo();
	}

	@Override
	public RouteInfo getRouteInfo(int index)
	{
		return (RouteInfo) GetRouteInfo(index);
	}

	@Override
	public DirectionList getDirectionList()
	{
		return (DirectionList) GetRouteDirectionList();
	}

	@Override
	public RouteCalculationStatus getRouteCalculationStatus()
	{
		return RouteCalculationStatus.FromInt(GetRouteCalculationStatus());
	}

	@Override
	public SnappingResult snapPositionToRoad(MapCoord location, float accuracy, float timeLimitInSeconds, SnappingType snappingType)
	{
		return (SnappingResult) SnapPositionToRoad(location.lon, location.lat, accuracy, timeLimitInSeconds, snappingType.ToInt());
	}

    /**
     * getDirectionList() is called inside the loop, so native code is queried once per listener.
     */
    public void OnDirectionListAvailable()
	{
		for (OnRouteEventListener listener : onRouteEventListeners)
		{
            listener.onDirectionListCreated(getDirectionList());
		}
	}

	/**
	 * The same int codes are converted to DirectionType once per listener inside the loop.
	 */
	public void OnDirectionUpdated(int currentDirectionType, int nextDirectionType, int exitNumber, int lanesNumer, int laneInformation, String roadName, float distanceToTurnFromLastObservationPoint, float distanceToDestination, float timeToDestination, long utcTimeOfArrival)
	{
		for (OnRouteEventListener listener : onRouteEventListeners)
		{
			final DirectionType currentDirectionTypeToPass = DirectionType.FromInt(currentDirectionType);
			final DirectionType nextDirectionTypeToPass = DirectionType.FromInt(nextDirectionType);

            listener.onDirectionUpdated(
            	currentDirectionTypeToPass,
				nextDirectionTypeToPass,
				exitNumber,
				lanesNumer,
				laneInformation,
				roadName,
				distanceToTurnFromLastObservationPoint,
				distanceToDestination,
				timeToDestination,
				utcTimeOfArrival
			);
		}
	}

	/**
	 * Native ARGB pixels become one immutable Bitmap shared by every listener.
	 */
	public void OnTrafficJamBitmapCreated(int[] argbPixels, int width, int height)
	{
		final Bitmap bitmap = Bitmap.createBitmap(argbPixels, width, height, Bitmap.Config.ARGB_8888);

		for (TrafficJamOnRouteEventListener listener : trafficJamOnRouteEventListeners)
		{
            listener.onBitmapUpdated(bitmap);
		}
	}

    public void OnReroutingByTrafficSucceeded(boolean redrawLowerParts, int routeIndex, int trafficJamsCount)
	{
		for (RouteEventsListener listener : routeEventsListeners)
		{
            listener.onReroutingByTrafficSucceeded(redrawLowerParts, routeIndex, trafficJamsCount);
		}
	}

    public void OnRouteCalculationStarted(int routeCalculationReason)
	{
		for (RouteEventsListener listener : routeEventsListeners)
		{
            listener.onRouteCalculationStarted(RouteCalculationReason.FromInt(routeCalculationReason));
		}
	}

    public void OnRouteCalculationStatusUpdated(int routeCalculationStatus, int routeCalculationReason, int estimatedRemainingSeconds, boolean isFinalCalculation, int[] trafficJamsCounts)
	{
		for (RouteEventsListener listener : routeEventsListeners)
		{
			final RouteCalculationStatus routeCalculationStatusToSend = RouteCalculationStatus.FromInt(routeCalculationStatus);
			final RouteCalculationReason routeCalculationReasonToSend = RouteCalculationReason.FromInt(routeCalculationReason);

            listener.onRouteCalculationStatusUpdated(
                routeCalculationStatusToSend,
                routeCalculationReasonToSend,
                estimatedRemainingSeconds,
                isFinalCalculation,
                trafficJamsCounts
            );
		}
	}

    public void OnRouteCleared()
	{
		for (RouteEventsListener listener : routeEventsListeners)
		{
            listener.onRouteCleared();
		}
	}

    public void OnDemoRouteStarted()
	{
		for (OnRouteEventListener listener : onRouteEventListeners)
		{
            listener.onDemoRouteStarted();
		}
	}

    public void OnDemoRouteFinished()
	{
		for (OnRouteEventListener listener : onRouteEventListeners)
		{
            listener.onDemoRouteFinished();
		}
	}

    public void OnFinishAudioPlaying(boolean isCriticalDataAudio)
	{
		for (AudioEventListener listener : audioEventListeners)
		{
            listener.onFinishPlaying(isCriticalDataAudio);
		}
	}

    public void OnStartAudioPlaying(boolean isCriticalDataAudio)
	{
		for (AudioEventListener listener : audioEventListeners)
		{
            listener.onStartPlaying(isCriticalDataAudio);
		}
	}

    public void OnArrivalPointReached(boolean isDestinationPointReached)
	{
		for (OnRouteEventListener listener : onRouteEventListeners)
		{
            listener.onArrivalPointReached(isDestinationPointReached);
		}
	}

    public void OnWaypointPassed()
	{
		for (OnRouteEventListener listener : onRouteEventListeners)
		{
            listener.onWaypointPassed();
		}
	}

    public void NotificationManagerOnNewSafetyCameraAlert(float distanceInMeters, int safetyCameraType)
	{
		for (NotificationManagerEventListener listener : notificationManagerEventListeners)
		{
			final SafetyCameraType safetyCameraTypeToPass = SafetyCameraType.FromInt(safetyCameraType);

            listener.onNewSafetyCameraAlert(distanceInMeters, safetyCameraTypeToPass);
		}
	}

    public void NotificationManagerOnCloseSafetyCameraAlert()
	{
		for (NotificationManagerEventListener listener : notificationManagerEventListeners)
		{
            listener.onCloseSafetyCameraAlert();
		}
	}

    public void ObjectsAheadDetectorOnObstacleDetected(String obstacleName, float distanceToObstacleInMeters)
	{
		for (ObjectsAheadDetectorEventListener listener : objectsAheadDetectorEventListeners)
		{
            listener.onObstacleAhead(obstacleName, distanceToObstacleInMeters);
		}
	}

    public void ObjectsAheadDetectorOnObstaclePassed()
	{
		for (ObjectsAheadDetectorEventListener listener : objectsAheadDetectorEventListeners)
		{
            listener.onObstaclePassed();
		}
	}

    public void OnIsSecondaryDisplayConnectedChanged(boolean isSecondaryDisplayConnected)
    {
        for (HudEventsListener listener : hudEventsListeners)
        {
            listener.onIsSecondaryDisplayConnectedChanged(isSecondaryDisplayConnected);
        }
    }

	public void OnShouldDrawTrafficOnMapChanged(boolean shouldDrawTrafficOnMap)
    {
		for (HudEventsListener listener : hudEventsListeners)
		{
            listener.onShouldDrawTrafficOnMapChanged(shouldDrawTrafficOnMap);
		}
    }

	public void OnIsReroutingChanged(boolean isRerouting)
	{
		for (HudEventsListener listener : hudEventsListeners)
		{
			listener.onIsReroutingChanged(isRerouting);
		}
	}

    public void OnIsNightModeChanged(boolean isNightMode)
	{
		for (HudEventsListener listener : hudEventsListeners)
		{
            listener.onIsNightModeChanged(isNightMode);
		}
	}

    public void OnIsGpsEnabledChanged(boolean isGpsEnabled)
	{
		for (HudEventsListener listener : hudEventsListeners)
		{
            listener.onIsGpsEnabledChanged(isGpsEnabled);
		}
	}

    public void OnNavigationInfoUpdated()
	{
		for (HudEventsListener listener : hudEventsListeners)
		{
            listener.onNavigationInfoUpdated();
		}
	}

    public void OnCountryIso3CodeChanged(String countryIso3Code)
	{
		for (HudEventsListener listener : hudEventsListeners)
		{
            listener.onCountryIso3CodeChanged(countryIso3Code);
		}
	}

	public void OnPoiCategoriesUpdated()
	{
		for (PoiEventListener listener: poiEventListeners)
		{
			listener.onPoiCategoriesUpdated();
		}
	}

	/**
	 * Caches the position before notifying, so getExtrapolatedPosition() inside a listener returns
	 * the new value.
	 */
	public void OnPositionChanged(double longitudeInDegrees, double latitudeInDegrees)
	{
		extrapolatedPosition = new MapCoord(longitudeInDegrees, latitudeInDegrees);

		for (MapControlEventListener listener: mapControlEventListeners)
		{
			listener.onExtrapolatedPositionChanged(extrapolatedPosition);
		}
	}

	public void OnSingleTapOnMap(Point point)
	{
		for (MapControlEventListener listener : mapControlEventListeners)
		{
			listener.onSingleTapOnMap(point);
		}
	}

	public void OnDoubleTapOnMap(Point point)
	{
		for (MapControlEventListener listener : mapControlEventListeners)
		{
			listener.onDoubleTapOnMap(point);
		}
	}

	public void OnLongPressOnMap(Point point)
	{
		for (MapControlEventListener listener : mapControlEventListeners)
		{
			listener.onLongPressOnMap(point);
		}
	}

	public void OnSnapToGps(boolean snapToGps)
	{
		for (MapControlEventListener listener : mapControlEventListeners)
		{
			listener.onSnappingChanged(snapToGps);
		}
	}

	public void OnUserItemClicked(long itemId)
	{
		for (UserItemsOnMapEventListener listener : userItemsOnMapEventListeners)
		{
			listener.onUserMarkerClicked(itemId);
		}
	}

	public void OnUserItemLongPress(long itemId)
	{
		for (UserItemsOnMapEventListener listener : userItemsOnMapEventListeners)
		{
			listener.onUserMarkerLongPress(itemId);
		}
	}

	public void OnUserItemPressed(long itemId)
	{
		for (UserItemsOnMapEventListener listener : userItemsOnMapEventListeners)
		{
			listener.onUserMarkerPressed(itemId);
		}
	}

	public void OnUserItemUnpressed(long itemId)
	{
		for (UserItemsOnMapEventListener listener : userItemsOnMapEventListeners)
		{
			listener.onUserMarkerUnpressed(itemId);
		}
	}

	/**
	 * These MapControl callbacks are private and not called from Java code in this class; each
	 * builds a new MapCoord per listener, so a listener may keep the one it receives.
	 */
	private void MapControlMapMoved(double lon, double lat)
	{
		for (MapControlEventListener listener : mapControlEventListeners)
		{
			listener.onMovingIteration(new MapCoord(lon, lat));
		}
	}

	private void MapControlOnDraggingFinished(double lon, double lat)
	{
		for (MapControlEventListener listener : mapControlEventListeners)
		{
			listener.onMovingStopped(new MapCoord(lon, lat));
		}
	}

	private void MapControlOnDraggingStarted()
	{
		for (MapControlEventListener listener : mapControlEventListeners)
		{
			listener.onMovingStarted();
		}
	}

	private void MapControlOnRotatingEnded(float angle)
	{
		for (MapControlEventListener listener : mapControlEventListeners)
		{
			listener.onRotatingStopped(angle);
		}
	}

	private void MapControlOnRotatingIteration(float angle)
	{
		for (MapControlEventListener listener : mapControlEventListeners)
		{
			listener.onRotatingIteration(angle);
		}
	}

	private void MapControlOnRotatingStarted()
	{
		for (MapControlEventListener listener : mapControlEventListeners)
		{
			listener.onRotatingStarted();
		}
	}

	private void MapControlOnZoomingIteration(float zoom)
	{
		for (MapControlEventListener listener : mapControlEventListeners)
		{
			listener.onZoomingIteration(zoom);
		}
	}

	private void MapControlOnZoomingStarted()
	{
		for (MapControlEventListener listener : mapControlEventListeners)
		{
			listener.onZoomingStarted();
		}
	}

	private void MapControlOnZoomingStopped(float zoom)
	{
		for (MapControlEventListener listener : mapControlEventListeners)
		{
			listener.onZoomingStopped(zoom);
		}
	}

    private void OnMapCameraMoved(int cameraUpdateFlags)
	{
		for (CameraMovementListener listener : cameraMovementListeners)
		{
            listener.onMapCameraMoved(cameraUpdateFlags);
		}
	}

    /**
     * Iterates a copy-on-write list, so a listener may remove itself when rendering completes.
     */
    private void OnRenderingCompleted()
	{
		for (RenderingCompletedListener listener : renderingCompletedListeners)
		{
            listener.onRenderingCompleted();
		}
	}

	/**
	 * controlEventListeners is copy-on-write, so a listener may unregister during this callback.
	 */
	private void OnSdkSettingsUpdated()
	{
		for (ControlEventListener listener : controlEventListeners)
		{
			listener.onSettingsUpdated();
		}
	}

	/**
	 * Ignored until OnControlInitialized has run. Time arrives in seconds and is stored in
	 * milliseconds, so 1700 s becomes 1,700,000 ms; the snapped position is read from native code
	 * at the same moment, and both are cached for getCurrentGpsPosition and getSnappedPosition
	 * before listeners run.
	 */
	private void OnPositionReceived(double latitudeInDegrees, double longitudeInDegrees, float bearingInDegrees, float speedInKmPerHour, long timeInSeconds, float accuracyInMeters, float altitudeInMeters)
	{
		Logger.LogI(String.format("OnPositionReceived: (%s, %s), isControlInitialized: %s", latitudeInDegrees, longitudeInDegrees, isControlInitialized));

		if(isControlInitialized == false)
		{
			return;
		}

		gpsPosition = new Location("gps");
		gpsPosition.setLatitude(latitudeInDegrees);
		gpsPosition.setLongitude(longitudeInDegrees);
		gpsPosition.setBearing(bearingInDegrees);
		gpsPosition.setSpeed(speedInKmPerHour);
		gpsPosition.setTime(timeInSeconds * 1000);
		gpsPosition.setAccuracy(accuracyInMeters);
		gpsPosition.setAltitude(altitudeInMeters);
		snappedPosition = getCurrentPosition();

		for (MapControlEventListener listener : mapControlEventListeners)
		{
			listener.onGpsPositionReceived(gpsPosition, snappedPosition);
		}
	}

	public void StopMapInertia()
	{
		StopMapInertiaNative();
	}

	@Override
	public void cancelRouteCalculation()
	{
		CancelRouteCalculation();
	}

	public long getInitialUidTxBytes()
	{
		return initialUidTxBytes;
	}

	public long getInitialUidRxBytes()
	{
		return initialUidRxBytes;
	}

	/**
	 * Converts a screen point to map coordinates through native code; x and y widen to float.
	 */
	public MapCoord screenPointToMapCoord(Point point)
	{
		return (MapCoord) GetPositionOnMap(point.x, point.y);
	}

	@Override
	public Point mapCoordToScreenPoint(MapCoord location)
	{
		return (Point) GetPositionOnScreen(location.lon, location.lat);
	}

	/**
	 * Allowed only before the engine runs; marking the path as user-set makes start() skip
	 * installation.
	 */
	@Override
	public void setResourcePath(String customResourcePath)
	{
		if (applicationIsRunning)
		{
			throw new ValsarenException("Can't change resources path after start!");
		}

		resourcesPath = customResourcePath;
		resourcesPathSetByUser = true;
	}

	/**
	 * Same restriction, but the path goes straight to native code instead of being stored.
	 */
	@Override
	public void setExternalResourcePath(String externalResourcePath)
	{
		if (applicationIsRunning)
		{
			throw new ValsarenException("Can't change external resources path after start!");
		}

		SetExternalResourcePath(externalResourcePath);
	}

	public String getResourcesPath()
	{
		return resourcesPath;
	}

	/**
	 * These flags come from manifest metadata, so they can be read only between start() and
	 * destroy(), while metaData is non-null.
	 */
	public boolean isGpsTrackRecordingAlwaysOn()
	{
		return metaData.getBoolean("gpsTrackRecordingAlwaysOn");
	}

	public boolean isGpsTrackRecordingEnabled()
	{
		return metaData.getBoolean("gpsTrackRecordingEnabled");
	}

	@Override
	public boolean isPaused()
	{
		return isPaused;
	}

	/**
	 * The route methods differ only in the flags passed to MakeRoute, and all ignore null passing
	 * points; this one sets locationInsteadGpsData and takes an explicit route type selector.
	 */
	@Override
	public void addRoutesFromGpsPosition(MapCoord[] passingPoints, int routeTypeSelector)
	{
		if (passingPoints != null)
		{
			MakeRoute(passingPoints, /* isManualStart */ false, /* silentMode */ false, /* locationInsteadGpsData */ true, routeTypeSelector, ignoreAlternativesForShortRoutes);
		}
	}

	/**
	 * Sets isManualStart and passes the fixed selector 3, as do the other overloads that take no
	 * selector.
	 */
	@Override
	public void makeRoute(MapCoord[] passingPoints)
	{
		if (passingPoints != null)
		{
			MakeRoute(passingPoints, /* isManualStart */ true, /* silentMode */ false, /* locationInsteadGpsData */ false, 3, ignoreAlternativesForShortRoutes);
		}
	}

	@Override
	public void makeRouteFromGpsPosition(MapCoord[] passingPoints)
	{
		if (passingPoints != null)
		{
			MakeRoute(passingPoints, /* isManualStart */ false, /* silentMode */ false, /* locationInsteadGpsData */ false, 3, ignoreAlternativesForShortRoutes);
		}
	}

	@Override
	public void makeRouteFromGpsPosition(MapCoord[] passingPoints, int routeTypeSelector)
	{
		if (passingPoints != null)
		{
			MakeRoute(passingPoints, /* isManualStart */ false, /* silentMode */ false, /* locationInsteadGpsData */ false, routeTypeSelector, ignoreAlternativesForShortRoutes);
		}
	}

	@Override
	public void makeRouteFromGpsPosition(MapCoord[] passingPoints, boolean silentMode)
	{
		if (passingPoints != null)
		{
			MakeRoute(passingPoints, /* isManualStart */ false, /* silentMode */ silentMode, /* locationInsteadGpsData */ false, 3, ignoreAlternativesForShortRoutes);
		}
	}

	/**
	 * suspendTracking is passed in the silentMode position.
	 */
	@Override
	public void makeRouteFromGpsPosition(MapCoord[] passingPoints, int routeTypeSelector, boolean suspendTracking)
	{
		if (passingPoints != null)
		{
			final boolean isManualStart = false;
			final boolean silentMode = suspendTracking;
            final boolean locationInsteadGpsData = false;

			MakeRoute(passingPoints, isManualStart, silentMode, locationInsteadGpsData, routeTypeSelector, ignoreAlternativesForShortRoutes);
		}
	}

	/**
	 * Title-cases the first non-space character at the start and after each space and leaves every
	 * other character unchanged: "new  york" gives "New  York", "mIXED" gives "MIXED". Tabs and
	 * newlines are not space characters to Character.isSpaceChar, so they do not start a new word.
	 */
	public static String toTitleCase(String s)
	{
		StringBuilder stringBuilder = new StringBuilder();
		boolean nextTitleCase = true;

		for (char c : s.toCharArray())
		{
			if (Character.isSpaceChar(c))
			{
				nextTitleCase = true;
			}
			else if (nextTitleCase)
			{
				c = Character.toTitleCase(c);
				nextTitleCase = false;
			}

			stringBuilder.append(c);
		}

		return stringBuilder.toString();
	}

	public ApplicationPreferences GetApplicationPreferences()
	{
		return applicationPreferences;
	}

	public boolean hasLocationQuery()
	{
		return false;
	}

	public String getLocationQuery()
	{
		return "";
	}

	/**
	 * Returns this object, which implements the private API interface itself.
	 */
	public ValsarenPrivateApi getPrivateApi()
	{
		return this;
	}

	private void setTTSVoice(String voiceName) {}

	/**
	 * Private bridges, reachable only from this class; the wrappers above unpack MapCoord, Point
	 * and enum arguments into primitives before calling them.
	 */
	private native void CancelRouteCalculation();
	private native long CreateDirectedMarkerOnMap(String imageFileURI, float zoomingFactor, double lon, double lat, float zOrder, float offsetX, float offsetY, boolean hidden);
	private native long CreateDirectedMarkerOnMapFromByteBuffer(ByteBuffer pixels, int width, int height, float zoomingFactor, double lon, double lat, float zOrder, float offsetX, float offsetY, boolean hidden);
	private native long CreateImageOnMap(String imageFileURI, float zoomingFactor, Object[] locations);
	private native long CreateLineOnMap(int color, float width, Object[] locations);
	private native long CreateMarkerOnMap(String imageFileURI, float zoomingFactor, double lon, double lat, float offsetX, float offsetY, boolean hidden);
	private native long CreateMarkerOnMapFromByteBuffer(ByteBuffer pixels, int width, int height, float zoomingFactor, double lon, double lat, float offsetX, float offsetY, boolean hidden);
	private native long CreateTexturedLineOnMap(String imageFileURI, float zoomingFactor, float width, Object[] locations);
	private native void DeleteItemsOnMap(long[] ids);
	private native void FitBounds(double minLongitude, double minLatitude, double maxLongitude, double maxLatitude, int leftInPixels, int topInPixels, int rightInPixels, int bottomInPixels, boolean snapToGPS, float durationInSeconds, Object animationFinishedListener);
	private native String FormatDistance(double distanceInMeters, int units, String locale, int unitFormatWidth);
	private native String FormatSpeed(double speedInKmPerHour, int units, String locale, int unitFormatWidth);
	private native FormattedTimePeriod FormatTimePeriodForPronouncing(double timeInSeconds, String locale, boolean shortVersion);
	private native Object GetAddressAtLocation(double lon, double lat);
	private native int GetCountryDistanceUnits(String countryCode);
	private native Object GetCountryIso3Code(double lon, double lat);
	private native int GetCountrySpeedUnits(String countryCode);
	private native Object GetCurrentPosition();
	private native void GetFullPoiInfo(Object poiItem, Object fullPoiInfoCallback);
	private native int GetGuidanceOutput();
	private native Object GetMapControlCenter();
	private native int GetMapControlDetailLevel();
	private native Object GetMapControlGpsPosition();
	private native float GetMapControlPitch();
	private native float GetMapControlRotation();
	private native float GetMapControlZoom();
	private native float GetMaxZoomLevel();
	private native float GetMinZoomLevel();
	private native NavigationInfo GetNavigationInfo();
	private native boolean GetPanningGestureEnabled();
	private native Object GetPoiItemsAtLocation(double lon, double lat, double screenRadius);
	private native Object GetPoiItemsAtScreenPosition(int x, int y);
	private native Object GetPositionOnMap(float x, float y);
	private native Object GetPositionOnScreen(double lon, double lat);
	private native boolean GetRotationGestureEnabled();
	private native int GetRouteCalculationStatus();
	private native Object GetRouteDirectionList();
	private native Object GetRouteInfo(int routeIndex);
	private native Object GetRouteNumberScheme(int schemeType);
	private native int GetScreenDpiX();
	private native int GetScreenDpiY();
	private native boolean GetTiltGestureEnabled();
	private native long GetUserMarkerIdAtLocation(double lon, double lat, double screenRadius, boolean onlyClickable);
	private native long GetUserMarkerIdAtScreenPosition(int x, int y, boolean onlyClickable);
	private native int GetUserPolylineSize(long polylineId);
	private native boolean GetZoomGestureEnabled();
	private native boolean GetZoomOnDoubleTapEnabled();
	private native boolean GetZoomOnTwoFingerTapEnabled();
	private native void InsertPointsToPolyline(long polylineId, int startIndex, MapCoord[] locations);
	private native boolean IsCountryMapLoaded(String countryIso3Code, String stateIso3Code);
	private native boolean IsMapControlViewMode3D();
	private native boolean IsMapCurrentlyIn3D();
	private native boolean IsMapViewSnappedToGps();
	private native boolean IsRightHandTraffic(String countryCode);
	private native void MakeRoute(Object[] locations, boolean isManualStart, boolean silentMode, boolean locationInsteadGpsData, int routeType, boolean ignoreAlternativesForShortRoutes);
	private native void RemovePointsFromPolyline(long polylineId, int firstPointIndex, int pointsCount);
	private native void ReverseLookup(Object callback, double lon, double lat);
	private native void SetCurrentPosition(double lon, double lat);
	private native void SetExternalResourcePath(String externalResourcePath);
	private native void SetGpsEnabled(boolean gpsEnabled);
	private native void SetGuidanceOutput(int guidanceOutput);
	private native void SetHasCameraMovementListener(boolean hasListener);
	private native void SetHasRenderingCompletedListener(boolean hasListener);
	private native void SetMapControlCenter(double lon, double lat);
	private native void SetMapControlPitch(float pitchAngleInDegrees);
	private native void SetMapControlRotation(float rotationAngleInDegrees);
	private native void SetMapControlRotationAroundPoint(float rotationAngleInDegrees, float x, float y);
	private native void SetMapControlViewMode3D(boolean is3D);
	private native void SetMapControlZoom(float zoom);
	private native void SetMapControlZoomAroundPoint(float zoom, float x, float y);
	private native void SetMapState(float zoom, float rotationAngleInDegrees, double centerLon, double centerLat, float pitchAngleInDegrees);
	private native void SetMarkerHeading(long markerId, float angle);
	private native long SetMarkerPosition(long markerId, double lon, double lat);
	private native void SetPanningGestureEnabled(boolean panningGestureEnabled);
	private native void SetRotationGestureEnabled(boolean rotationGestureEnabled);
	private native void SetScreenDpi(int x, int y);
	private native void SetSnapToGps(boolean snapToGps);
	private native void SetTiltGestureEnabled(boolean tiltGestureEnabled);
	private native void SetTrafficJamOnRouteBitmapSize(int bitmapWidth, int bitmapHeight, int bitmapSizeScaling);
	private native void SetTrafficJamOnRouteEventListener(boolean enable);
	private native void SetUserItemHidden(long itemID, boolean hidden);
	private native void SetUserItemZLevel(long itemId, float zLevel);
	private native void SetUserMarkerClickable(long markerId, boolean isClickable);
	private native void SetUserMarkerImage(long markerId, String imageFileURI, float zoomingFactor, float offsetX, float offsetY);
	private native void SetUserMarkerImageFromByteBuffer(long markerId, ByteBuffer pixels, int width, int height, float zoomingFactor, float offsetX, float offsetY);
	private native void SetUserPolylineColor(long polylineId, int color);
	private native void SetUserPolylineWidth(long polylineId, float width);
	private native void SetZoomGestureEnabled(boolean zoomGestureEnabled);
	private native void SetZoomOnDoubleTapEnabled(boolean zoomOnDoubleTapEnabled);
	private native void SetZoomOnTwoFingerTapEnabled(boolean zoomOnTwoFingerTapEnabled);
	private native Object SnapPositionToRoad(double lon, double lat, float accuracy, float timeLimitInSeconds, int vehicleType);
	private native void StartAddressLookup(Object callback, String query, double lon, double lat, String locale);
	private native void StartPoiLookup(Object callback, String query, int[] poiCategoriesIds, double lon, double lat, double maxDistance, int maxResultsCount);
	private native void StopMapInertiaNative();
	private native String nativeGetAdvertisementKey(int adBannerType);
	private native void setApplicationVersion(String applicationVersion, String applicationBuild);
	private native void setBundleId(String bundleId);
	private native void setDeviceName(String deviceName);
	private native void setDeviceScreenResolution(int width, int height);
	private native void setDisplayFixedOrientationEnabled(boolean fixedOrientation);
	private native void setMainDisplayDpi(float dpiX, float dpiY);

	public native Object GetNearestPoiItemAtPoint(int x, int y);

	/**
	 * Gesture natives take the event position, the gesture value (scale or rotation angle, where
	 * present) and the time the event fired.
	 */
	public native void MapControlStartZooming(float eventX, float eventY, float scale, double firedTime);
	public native void MapControlUpdateZooming(float eventX, float eventY, float scale, double firedTime);
	public native void MapControlStopZooming(float eventX, float eventY, float scale, double firedTime);
	public native void MapControlStartTwoTouchesPan(float eventX, float eventY, double firedTime);
	public native void MapControlUpdateTwoTouchesPan(float eventX, float eventY, double firedTime);
	public native void MapControlStopTwoTouchesPan(float eventX, float eventY, double firedTime);
	public native void MapControlStartRotation(float eventX0, float eventY0, float rotationAngle, double firedTime);
	public native void MapControlUpdateRotation(float eventX0, float eventY0, float rotationAngle, double firedTime);
	public native void MapControlStopRotation(float eventX0, float eventY0, float rotationAngle, double firedTime);

	/**
	 * The remaining natives implement interface methods directly, with no Java-side checks before
	 * native code runs.
	 */
	@Override
	public native void applyRoute(int routeIndex);
	public native void askTTSVoicesUpdate();
	@Override
	public native void clearAlternativeRoutes();
	@Override
	public native void clearMapCacheOnDisk();
	@Override
	public native void clearRoute();
	@Override
	public native boolean doesCountryUseMetricSystem(String countryCode);
	@Override
	public native void enableRerouting(boolean enabled);
	@Override
	public native MapRectangle getAlternativeRouteBounds(int routeIndex);
	@Override
	public native String[] getAvailableMapSchemes();
	@Override
	public native MapRectangle getBounds(MapCoord[] points);
	@Override
	public native MapRectangle getBoundsOfTheRestOfTheRoute();
	@Override
	public native String getCurrentMapScheme();
	@Override
	public native int getCurrentRouteIndex();
	@Override
	public native double getDistanceToSafetyCameraAlert();
	@Override
	public native String getDownloadedProductsPath();
	@Override
	public native String getGoogleApiKey();
	@Override
	public native MapRectangle getRouteBounds();
	@Override
	public native MapCoord getRouteMarkerLocationOnTheRestOfTheRoute();
	@Override
	public native MapCoord[] getRoutePolyline(int routeIndex);
	@Override
	public native int getRoutesCount();
	@Override
	public native NearPoiItemAlerter getSpeedCameraAlerter();
	@Override
	public native String[] getSupportedTextToSpeechLocales();
	public native String getTextToSpeechLocale();
	@Override
	public native String getUniqueID();
	@Override
	public native boolean isDemoRouteActive();
	public native boolean isDrawAlternativeRoutesEnabled();
	@Override
	public native boolean isDrivingBuddyEnabled();
	public native boolean isGpsExtrapolationEnabled();
	@Override
	public native boolean isGpsFilterEnabled();
	@Override
	public native boolean isMapUpdateTestModeEnabled();
	@Override
	public native boolean isOfflineTrackingEnabled();
	@Override
	public native boolean isReroutingEnabled();
	@Override
	public native boolean isRouteCreated();
	@Override
	public native boolean isSnappingDebugEnabled();
	@Override
	public native void loadMapScheme(String mapSchemeName);
	@Override
	public native void makeScreenshot(ScreenshotCallback callback);
	public native void redraw();
	@Override
	public native void reloadColorScheme();
	@Override
	public native void saveCurrentTrack();
	@Override
	public native void selectRoute(int routeIndex);
	@Override
	public native void setApplicationVendorId(String id);
	@Override
	public native void setDownloadedProductsPath(String downloadedProductsPath);
	@Override
	public native void setDrawAlternativeRoutesEnabled(boolean drawAlternativeRoutesEnabled);
	@Override
	public native void setDrawRouteEnabled(boolean drawRouteEnabled);
	public native void setGpsExtrapolationEnabled(boolean isGpsExtrapolationEnabled);
	@Override
	public native void setGpsFilterEnabled(boolean isGpsFilterEnabled);
	public native void setIsInForeground(boolean isInForeground);
	public native void setJavaThreadName();
	@Override
	public native void setOfflineTrackingEnabled(boolean isEnabled);
	@Override
	public native void setSkipRouteByTrafficLength(float skipRouteByTrafficLength);
	@Override
	public native void setSkipRouteByTrafficTime(float skipRouteByTrafficTime);
	@Override
	public native void setSnappingDebugEnabled(boolean snappingDebugEnabled);
	@Override
	public native void setTextToSpeechLocale(String locale);
	@Override
	public native void setUrlForTrafficServer(String urlForTrafficServer);
	@Override
	public native void setUserDataPath(String userDataPath);
	@Override
	public native void skipRoute();
	@Override
	public native void startDemoRoute();
	@Override
	public native void stopDemoRoute();
	@Override
	public native void throwNativeException(String message);

}
