/*
 * Maps a numeric settings screen id to the fragment that shows it. Both createFragment overloads
 * end in the two-argument one: a non-null settingScreenId short-circuits to a "when" screen for
 * that id, and otherwise a switch on setting_screen builds the matching fragment. Signal-type
 * screens share one fragment class and are told which screen they are through setSettingScreen,
 * while other screens each have their own class. Ids with no case fall back to the settings home
 * fragment, so a fragment is returned for every int.
 */
package app.model;

import app.settings.audio.BluetoothProfileFragment;
import app.settings.audio.ForceAudioStreamFragment;
import app.settings.audio.ForceSpeakerFragment;
import app.settings.audio.SettingsFragment;
import app.settings.audio.SpeechSettingsFragment;
import app.settings.autostart.AutoStartSettingsFragment;
import app.settings.autostart.BluetoothAutoStartFragment;
import app.settings.autostart.MotionAutoStartFragment;
import app.calendar.settings.CalendarSettingsFragment;
import app.settings.cits.CitsBaseUrlFragment;
import app.settings.cits.ForceAllVrisFragment;
import app.settings.cits.VehicleFragment;
import app.settings.fragments.FcdSettingsFragment;
import app.settings.fragments.LanguageSettingsFragment;
import app.settings.fragments.OverlaySettingsFragment;
import app.settings.fragments.ParkingSettingsFragment;
import app.settings.fragments.PersonalDataFragment;
import app.settings.fragments.WelreNixManageFragment;
import app.settings.fragments.GalbeZoHistoryFragment;
import app.settings.fragments.VehicleTypeFragment;
import app.settings.home.SettingsHomeFragment;
import app.settings.nightmode.NightModeSettingsFragment;
import app.settings.navigation.NavigationSettingsFragment;
import app.settings.signal.SignalSettingsScreen;
import app.settings.signal.WhenSettingsScreen;
import app.settings.staticmode.StaticModeSettingsFragment;
import app.ui.settings.SettingsBaseFragment;
import app.ui.settings.SocialMediaBlockerFragment;
import ui.settings.advanced.AdvancedSettingsFragment;
import nl.talririx.controllers.fragments.settings.advanced.general.SettingsTripRegistrationFragment;
import kotlin.jvm.internal.Intrinsics;
import org.androidannotations.api.builder.FragmentBuilder;

public final class SettingsFragmentFactory {

   /**
    * Passes a null settingScreenId, so the result always comes from the switch on setting_screen.
    */
   public static final SettingsBaseFragment createFragment(int setting_screen) {
      return createFragment(setting_screen, (Integer)null);
   }

   /**
    * When settingScreenId is non-null it decides the result and setting_screen is ignored; for
    * example createFragment(2, 11) gives a when screen for 11, not the navigation settings.
    */
   public static final SettingsBaseFragment createFragment(int setting_screen, Integer settingScreenId) {
      SettingsBaseFragment fragment;
      // A given settingScreenId always opens the "when" screen for that setting.
      if (settingScreenId != null) {
         // Unboxing cannot throw here, since null was ruled out just above.
         int screenId = settingScreenId;
         WhenSettingsScreen.WhenSettingsScreenBuilder whenBuilder = WhenSettingsScreen.newBuilder();
         // The id travels to the fragment as an argument under the key mSettingScreen.
         whenBuilder.arg("mSettingScreen", screenId);
         fragment = whenBuilder.build();
         // Throws if the builder returned null, so a null fragment never reaches the caller.
         Intrinsics.checkExpressionValueIsNotNull(fragment, "SettingsWhenFragment_.bu\u2026SettingScreen(it).build()");
         return fragment;
      } else {
         // Ids with a case: 0 to 17, 19 to 25, 27 to 29 and 31 to 40; 18, 26, 30, negatives and
         // anything above 40 reach the default branch.
         switch (setting_screen) {
         case 11:
            // Signal screens reuse one fragment class; the number given to setSettingScreen equals
            // the case id, and it is the only thing that sets these fragments apart.
            SignalSettingsScreen.SignalSettingsScreenBuilder speedTrapsBuilder = SignalSettingsScreen.newBuilder();
            speedTrapsBuilder.setSettingScreen(11);
            fragment = speedTrapsBuilder.build();
            Intrinsics.checkExpressionValueIsNotNull(fragment, "SettingsSignalFragment_.\u2026reen(SPEED_TRAPS).build()");
            // Returns directly instead of breaking, which has the same effect as the shared return
            // after the switch.
            return fragment;
         case 12:
            SignalSettingsScreen.SignalSettingsScreenBuilder speedCamsBuilder = SignalSettingsScreen.newBuilder();
            speedCamsBuilder.setSettingScreen(12);
            fragment = speedCamsBuilder.build();
            Intrinsics.checkExpressionValueIsNotNull(fragment, "SettingsSignalFragment_.\u2026creen(SPEED_CAMS).build()");
            break;
         case 13:
            SignalSettingsScreen.SignalSettingsScreenBuilder speedChecksBuilder = SignalSettingsScreen.newBuilder();
            speedChecksBuilder.setSettingScreen(13);
            fragment = speedChecksBuilder.build();
            Intrinsics.checkExpressionValueIsNotNull(fragment, "SettingsSignalFragment_.\u2026AVG_SPEED_CHECKS).build()");
            break;
         case 14:
            SignalSettingsScreen.SignalSettingsScreenBuilder trafficJamsBuilder = SignalSettingsScreen.newBuilder();
            trafficJamsBuilder.setSettingScreen(14);
            fragment = trafficJamsBuilder.build();
            Intrinsics.checkExpressionValueIsNotNull(fragment, "SettingsSignalFragment_.\u2026een(TRAFFIC_JAMS).build()");
            break;
         case 15:
            SignalSettingsScreen.SignalSettingsScreenBuilder incidentsBuilder = SignalSettingsScreen.newBuilder();
            incidentsBuilder.setSettingScreen(15);
            fragment = incidentsBuilder.build();
            Intrinsics.checkExpressionValueIsNotNull(fragment, "SettingsSignalFragment_.\u2026Screen(INCIDENTS).build()");
            break;
         case 16:
            SignalSettingsScreen.SignalSettingsScreenBuilder emergencyVehiclesBuilder = SignalSettingsScreen.newBuilder();
            emergencyVehiclesBuilder.setSettingScreen(16);
            fragment = emergencyVehiclesBuilder.build();
            Intrinsics.checkExpressionValueIsNotNull(fragment, "SettingsSignalFragment_.\u2026n(HULPVOERTUIGEN).build()");
            break;
         case 17:
            SignalSettingsScreen.SignalSettingsScreenBuilder hotspotsBuilder = SignalSettingsScreen.newBuilder();
            hotspotsBuilder.setSettingScreen(17);
            fragment = hotspotsBuilder.build();
            Intrinsics.checkExpressionValueIsNotNull(fragment, "SettingsSignalFragment_.\u2026gScreen(HOTSPOTS).build()");
            break;
         case 0:
            // Screens from here on with a plain constructor get no arguments set.
            fragment = new SettingsFragment();
            break;
         case 1:
            fragment = new NightModeSettingsFragment();
            break;
         case 2:
            fragment = new NavigationSettingsFragment();
            break;
         case 35:
            fragment = new StaticModeSettingsFragment();
            break;
         case 3:
            fragment = new AutoStartSettingsFragment();
            break;
         case 4:
            fragment = new BluetoothAutoStartFragment();
            break;
         case 5:
            fragment = new MotionAutoStartFragment();
            break;
         case 7:
            fragment = new ParkingSettingsFragment();
            break;
         case 10:
            fragment = new VehicleFragment();
            break;
         case 9:
            fragment = new VehicleTypeFragment();
            break;
         case 19:
            fragment = new PersonalDataFragment();
            break;
         case 21:
            fragment = new SocialMediaBlockerFragment();
            break;
         case 6:
            fragment = new AdvancedSettingsFragment();
            break;
         case 20:
            fragment = new LanguageSettingsFragment();
            break;
         case 22:
            fragment = new OverlaySettingsFragment();
            break;
         case 23:
            fragment = new GalbeZoHistoryFragment();
            break;
         case 34:
            fragment = new FcdSettingsFragment();
            break;
         case 8:
            // The builder is used only for its args(): the fragment is created with new and those
            // arguments are attached with setArguments.
            FragmentBuilder welreNixManageBuilder = WelreNixManageFragment.builder();
            fragment = new WelreNixManageFragment();
            fragment.setArguments(welreNixManageBuilder.args());
            Intrinsics.checkExpressionValueIsNotNull(fragment, "SettingsWelreNixManageme\u2026agment_.builder().build()");
            break;
         case 29:
            SignalSettingsScreen.SignalSettingsScreenBuilder alraRexBuilder = SignalSettingsScreen.newBuilder();
            alraRexBuilder.setSettingScreen(29);
            fragment = alraRexBuilder.build();
            Intrinsics.checkExpressionValueIsNotNull(fragment, "SettingsSignalFragment_.\u2026creen(ROAD_WORKS).build()");
            break;
         case 38:
            // Ids 29 and 37 to 40 also go to the signal fragment, each with its own id.
            SignalSettingsScreen.SignalSettingsScreenBuilder bridgeOpeningsBuilder = SignalSettingsScreen.newBuilder();
            bridgeOpeningsBuilder.setSettingScreen(38);
            fragment = bridgeOpeningsBuilder.build();
            Intrinsics.checkExpressionValueIsNotNull(fragment, "SettingsSignalFragment_.\u2026(BRIDGE_OPENINGS).build()");
            break;
         case 39:
            SignalSettingsScreen.SignalSettingsScreenBuilder slowingDownTrafficBuilder = SignalSettingsScreen.newBuilder();
            slowingDownTrafficBuilder.setSettingScreen(39);
            fragment = slowingDownTrafficBuilder.build();
            Intrinsics.checkExpressionValueIsNotNull(fragment, "SettingsSignalFragment_.\u2026ING_DOWN_TRAFFIC).build()");
            break;
         case 40:
            SignalSettingsScreen.SignalSettingsScreenBuilder meefvakBuilder = SignalSettingsScreen.newBuilder();
            meefvakBuilder.setSettingScreen(40);
            fragment = meefvakBuilder.build();
            Intrinsics.checkExpressionValueIsNotNull(fragment, "SettingsSignalFragment_.\u2026EEFVAK_ROTTERDAM).build()");
            break;
         case 37:
            SignalSettingsScreen.SignalSettingsScreenBuilder railwayCrossingBuilder = SignalSettingsScreen.newBuilder();
            railwayCrossingBuilder.setSettingScreen(37);
            fragment = railwayCrossingBuilder.build();
            Intrinsics.checkExpressionValueIsNotNull(fragment, "SettingsSignalFragment_.\u2026RAILWAY_CROSSING).build()");
            break;
         case 31:
            fragment = new SettingsTripRegistrationFragment();
            break;
         case 36:
            fragment = new CalendarSettingsFragment();
            break;
         case 24:
            fragment = new CitsBaseUrlFragment();
            break;
         case 25:
            // Built like case 8: a new instance plus the builder's argument bundle.
            FragmentBuilder forceAllVrisBuilder = ForceAllVrisFragment.builder();
            fragment = new ForceAllVrisFragment();
            fragment.setArguments(forceAllVrisBuilder.args());
            Intrinsics.checkExpressionValueIsNotNull(fragment, "SettingsCitsForceAllVRIs\u2026agment_.builder().build()");
            break;
         case 27:
            fragment = new ForceAudioStreamFragment();
            break;
         case 28:
            fragment = new ForceSpeakerFragment();
            break;
         case 32:
            fragment = new SpeechSettingsFragment();
            break;
         case 33:
            fragment = new BluetoothProfileFragment();
            break;
         default:
            // Any unmatched id, such as 18 or 99, lands here and gets the settings home fragment,
            // built like case 8.
            FragmentBuilder homeBuilder = SettingsHomeFragment.newBuilder();
            fragment = new SettingsHomeFragment();
            fragment.setArguments(homeBuilder.args());
            Intrinsics.checkExpressionValueIsNotNull(fragment, "SettingsHomeFragment_.builder().build()");
         }

         // Each case and the default assign fragment before breaking, so it is always set here.
         return fragment;
      }
   }
}
