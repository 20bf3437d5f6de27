/*
 * Reads user and build settings for callers that reach them through the ServiceProvider contract;
 * each method turns one stored preference into a typed value. Booleans go through
 * LocalizedText.getCheckedBoolean, and numbers through AppPreferences.getInteger or getFloat
 * followed by a not-null check before unboxing. Enum-like values go through valueOf on a stored
 * string, and a few flags through PrefKeys accessors. The singleton holds no fields besides
 * INSTANCE, so each result reflects whatever the preference stores return at call time.
 */
package app.settings;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import app.config.contract.ServiceProvider;
import app.reports.model.VehicleType2;
import app.route.model.OvertakingRule;
import app.navigation.checker.NavigationPreferences;
import n.a.f.q.preferences.PreferenceStore;
import app.misc.AppPreferences;
import app.misc.PrefKeys;
import app.misc.AppVariant;
import app.util.LocalizedText;

/**
 * Singleton that answers settings queries from stored app preferences. Each method rejects a null
 * context by calling Intrinsics.checkNotNullParameter with the parameter name and then throwing, so no preference read is
 * attempted without one.
 */
public final class AppSettingsAccessor implements ServiceProvider {
   public static final AppSettingsAccessor INSTANCE = new AppSettingsAccessor();

   /**
    * Needs no context and returns the static NavigationPreferences.fmProHotspotsEnabled store
    * itself.
    */
   public PreferenceStore getSettingsStore() {
      return NavigationPreferences.fmProHotspotsEnabled;
   }

   public boolean isAudioDelayEnabled(Context context) {
      if (context == null) {
         Intrinsics.checkNotNullParameter(null, "context");
         throw null;
      } else {
         // The third argument is the message text handed to getCheckedBoolean alongside the key.
         return LocalizedText.getCheckedBoolean(context, AppPreferences.AUDIO_DELAY, "AppPreferences.getBoolea…pPreferences.AUDIO_DELAY)");
      }
   }

   /**
    * The Float from AppPreferences is checked by Intrinsics.checkNotNullExpressionValue before it is unboxed on return.
    */
   public float getAudioDelayMs(Context context) {
      if (context == null) {
         Intrinsics.checkNotNullParameter(null, "context");
         throw null;
      } else {
         Float delay = AppPreferences.getFloat(context, AppPreferences.AUDIO_DELAY_IN_MS);
         Intrinsics.checkNotNullExpressionValue(delay, "AppPreferences.getFloat(…rences.AUDIO_DELAY_IN_MS)");
         return delay;
      }
   }

   /**
    * The Integer is passed to Intrinsics.checkNotNullExpressionValue before auto-unboxing to int on return.
    */
   public int getSectionControlSeconds(Context context) {
      if (context == null) {
         Intrinsics.checkNotNullParameter(null, "context");
         throw null;
      } else {
         Integer seconds = AppPreferences.getInteger(context, AppPreferences.SIGNAL_SECTION_CONTROL_SECONDS);
         Intrinsics.checkNotNullExpressionValue(seconds, "AppPreferences.getIntege…_SECTION_CONTROL_SECONDS)");
         return seconds;
      }
   }

   /**
    * Reads PrefKeys.signalAlraRexSeconds, the same key family as getSignalAlraRexSeconds but
    * through a different accessor.
    */
   public int getHotspotSetting(Context context) {
      if (context == null) {
         Intrinsics.checkNotNullParameter(null, "context");
         throw null;
      } else {
         // Goes through the PrefKeys accessor's getInt, so unlike the AppPreferences.getInteger
         // readers there is no boxed Integer to null-check here.
         return PrefKeys.signalAlraRexSeconds.getInt(context);
      }
   }

   public boolean isForceAlarmStream(Context context) {
      if (context == null) {
         Intrinsics.checkNotNullParameter(null, "context");
         throw null;
      } else {
         // Each force-stream and speaker flag is a separate preference; nothing here stops two of
         // them being true at the same time.
         return LocalizedText.getCheckedBoolean(context, AppPreferences.FORCE_ALARM_STREAM, "AppPreferences.getBoolea…ences.FORCE_ALARM_STREAM)");
      }
   }

   public boolean isForceMediaStream(Context context) {
      if (context == null) {
         Intrinsics.checkNotNullParameter(null, "context");
         throw null;
      } else {
         return LocalizedText.getCheckedBoolean(context, AppPreferences.FORCE_MEDIA_STREAM, "AppPreferences.getBoolea…ences.FORCE_MEDIA_STREAM)");
      }
   }

   public boolean isForceSpeaker(Context context) {
      if (context == null) {
         Intrinsics.checkNotNullParameter(null, "context");
         throw null;
      } else {
         return LocalizedText.getCheckedBoolean(context, AppPreferences.FORCE_SPEAKER, "AppPreferences.getBoolea…references.FORCE_SPEAKER)");
      }
   }

   public OvertakingRule getCitsForceMode(Context context) {
      if (context == null) {
         Intrinsics.checkNotNullParameter(null, "context");
         throw null;
      } else {
         String mode = AppPreferences.getString(context, AppPreferences.CITS_FORCE_ALL_VRIS);
         Intrinsics.checkNotNullExpressionValue(mode, "AppPreferences.getString…nces.CITS_FORCE_ALL_VRIS)");
         // The result is whatever OvertakingRule.valueOf gives for the stored string; no default
         // is substituted here.
         return OvertakingRule.valueOf(mode);
      }
   }

   public int getSignalHotspotSeconds(Context context) {
      if (context == null) {
         Intrinsics.checkNotNullParameter(null, "context");
         throw null;
      } else {
         Integer seconds = AppPreferences.getInteger(context, AppPreferences.SIGNAL_HOTSPOT_SECONDS);
         // The value is null-checked before unboxing, so a missing value fails with a message
         // naming the expression rather than at the unboxing step.
         Intrinsics.checkNotNullExpressionValue(seconds, "AppPreferences.getIntege…s.SIGNAL_HOTSPOT_SECONDS)");
         return seconds;
      }
   }

   public boolean isRoadsideFeatureEnabled(Context context) {
      if (context == null) {
         Intrinsics.checkNotNullParameter(null, "context");
         throw null;
      } else {
         // The result is the PrefKeys.muteSoundWhileCalling value, read through its getBoolean
         // accessor.
         return PrefKeys.muteSoundWhileCalling.getBoolean(context);
      }
   }

   public int getSignalAlraRexSeconds(Context context) {
      if (context == null) {
         Intrinsics.checkNotNullParameter(null, "context");
         throw null;
      } else {
         // Seconds come from SIGNAL_ROAD_WORKS_SECONDS through the same boxed read and check used
         // by the other second counters.
         Integer seconds = AppPreferences.getInteger(context, AppPreferences.SIGNAL_ROAD_WORKS_SECONDS);
         Intrinsics.checkNotNullExpressionValue(seconds, "AppPreferences.getIntege…IGNAL_ROAD_WORKS_SECONDS)");
         return seconds;
      }
   }

   public boolean isClosedNotificationShown(Context context) {
      if (context == null) {
         Intrinsics.checkNotNullParameter(null, "context");
         throw null;
      } else {
         return LocalizedText.getCheckedBoolean(context, AppPreferences.SHOW_CLOSED_NOTIFICATION, "AppPreferences.getBoolea…SHOW_CLOSED_NOTIFICATION)");
      }
   }

   public int getWelreNixSeconds(Context context) {
      if (context == null) {
         Intrinsics.checkNotNullParameter(null, "context");
         throw null;
      } else {
         // Reads the SIGNAL_SPEED_CAM_SECONDS key; getGalbeZoSeconds below uses
         // SIGNAL_SPEED_TRAP_SECONDS in the same way.
         Integer seconds = AppPreferences.getInteger(context, AppPreferences.SIGNAL_SPEED_CAM_SECONDS);
         Intrinsics.checkNotNullExpressionValue(seconds, "AppPreferences.getIntege…SIGNAL_SPEED_CAM_SECONDS)");
         return seconds;
      }
   }

   public int getGalbeZoSeconds(Context context) {
      if (context == null) {
         Intrinsics.checkNotNullParameter(null, "context");
         throw null;
      } else {
         Integer seconds = AppPreferences.getInteger(context, AppPreferences.SIGNAL_SPEED_TRAP_SECONDS);
         Intrinsics.checkNotNullExpressionValue(seconds, "AppPreferences.getIntege…IGNAL_SPEED_TRAP_SECONDS)");
         return seconds;
      }
   }

   public int getTrafficJamSeconds(Context context) {
      if (context == null) {
         Intrinsics.checkNotNullParameter(null, "context");
         throw null;
      } else {
         Integer seconds = AppPreferences.getInteger(context, AppPreferences.SIGNAL_TRAFFIC_JAM_SECONDS);
         Intrinsics.checkNotNullExpressionValue(seconds, "AppPreferences.getIntege…GNAL_TRAFFIC_JAM_SECONDS)");
         return seconds;
      }
   }

   public boolean isHspProfileUsed(Context context) {
      if (context == null) {
         Intrinsics.checkNotNullParameter(null, "context");
         throw null;
      } else {
         return LocalizedText.getCheckedBoolean(context, AppPreferences.USE_HSP_PROFILE, "AppPreferences.getBoolea…ferences.USE_HSP_PROFILE)");
      }
   }

   public Integer[] getVehicleDimensions(Context context) {
      if (context == null) {
         Intrinsics.checkNotNullParameter(null, "context");
         throw null;
      } else {
         // The array has a fixed order: index 0 is width, 1 is height, 2 is weight. Each read
         // passes 0 as a third argument, and the array always has length 3, so callers index it
         // rather than test its length.
         Integer[] dimensions = new Integer[3];
         Integer value = AppPreferences.getInteger(context, AppPreferences.VEHICLE_WIDTH, 0);
         Intrinsics.checkNotNullExpressionValue(value, "AppPreferences.getIntege…erences.VEHICLE_WIDTH, 0)");
         dimensions[0] = value;
         value = AppPreferences.getInteger(context, AppPreferences.VEHICLE_HEIGHT, 0);
         Intrinsics.checkNotNullExpressionValue(value, "AppPreferences.getIntege…rences.VEHICLE_HEIGHT, 0)");
         dimensions[1] = value;
         value = AppPreferences.getInteger(context, AppPreferences.VEHICLE_WEIGHT, 0);
         Intrinsics.checkNotNullExpressionValue(value, "AppPreferences.getIntege…rences.VEHICLE_WEIGHT, 0)");
         dimensions[2] = value;
         return dimensions;
      }
   }

   public boolean isVehicleTrailer(Context context) {
      if (context == null) {
         Intrinsics.checkNotNullParameter(null, "context");
         throw null;
      } else {
         return LocalizedText.getCheckedBoolean(context, AppPreferences.VEHICLE_TRAILER, "AppPreferences.getBoolea…ferences.VEHICLE_TRAILER)");
      }
   }

   public VehicleType2 getVehicleType(Context context) {
      if (context == null) {
         Intrinsics.checkNotNullParameter(null, "context");
         throw null;
      } else {
         String type = AppPreferences.getString(context, AppPreferences.VEHICLE_TYPE);
         Intrinsics.checkNotNullExpressionValue(type, "AppPreferences.getString…Preferences.VEHICLE_TYPE)");
         // As with getCitsForceMode, the stored string goes straight to VehicleType2.valueOf.
         return VehicleType2.valueOf(type);
      }
   }

   public int getVehicleWeight(Context context) {
      if (context == null) {
         Intrinsics.checkNotNullParameter(null, "context");
         throw null;
      } else {
         // Uses the same VEHICLE_WEIGHT key as dimensions[2] of getVehicleDimensions, but is read
         // without the 0 argument.
         Integer weight = AppPreferences.getInteger(context, AppPreferences.VEHICLE_WEIGHT);
         Intrinsics.checkNotNullExpressionValue(weight, "AppPreferences.getIntege…eferences.VEHICLE_WEIGHT)");
         return weight;
      }
   }

   public int getTrailerWeight(Context context) {
      if (context == null) {
         Intrinsics.checkNotNullParameter(null, "context");
         throw null;
      } else {
         // Trailer weight is stored under its own key and is read whatever isVehicleTrailer
         // returns.
         Integer weight = AppPreferences.getInteger(context, AppPreferences.VEHICLE_WEIGHT_TRAILER);
         Intrinsics.checkNotNullExpressionValue(weight, "AppPreferences.getIntege…s.VEHICLE_WEIGHT_TRAILER)");
         return weight;
      }
   }

   public boolean isGeoFeatureEnabled(Context context) {
      if (context == null) {
         Intrinsics.checkNotNullParameter(null, "context");
         throw null;
      } else {
         // Backed by PrefKeys.enableNavigationDirections; isLocationFeatureEnabled below reads
         // enableNavigationGuidance instead.
         return PrefKeys.enableNavigationDirections.getBoolean(context);
      }
   }

   public boolean isLocationFeatureEnabled(Context context) {
      if (context == null) {
         Intrinsics.checkNotNullParameter(null, "context");
         throw null;
      } else {
         return PrefKeys.enableNavigationGuidance.getBoolean(context);
      }
   }

   public boolean isProductionBuild(Context context) {
      if (context == null) {
         Intrinsics.checkNotNullParameter(null, "context");
         throw null;
      } else {
         // The context is only null-checked; the answer comes from AppVariant.isProduction, not
         // from preferences.
         return AppVariant.isProduction();
      }
   }

   public boolean isWelreNixWhenTooFast(Context context) {
      if (context == null) {
         Intrinsics.checkNotNullParameter(null, "context");
         throw null;
      } else {
         // The same boolean read as the other flags, keyed by SIGNAL_WELRENIX_WHEN_TOO_FAST.
         return LocalizedText.getCheckedBoolean(context, AppPreferences.SIGNAL_WELRENIX_WHEN_TOO_FAST, "AppPreferences.getBoolea…L_WELRENIX_WHEN_TOO_FAST)");
      }
   }

   public boolean isAutoCloseEnabled(Context context) {
      if (context == null) {
         Intrinsics.checkNotNullParameter(null, "context");
         throw null;
      } else {
         return LocalizedText.getCheckedBoolean(context, AppPreferences.APP_AUTO_CLOSE, "AppPreferences.getBoolean(context, APP_AUTO_CLOSE)");
      }
   }
}
