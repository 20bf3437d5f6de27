/*
 * Builds the endpoint URLs of the app's services, mostly by reading a string resource through the
 * given Context. The resource text is then returned as is, has one argument formatted into it, or
 * has text appended to it. Country-based URLs turn an int country into a code through
 * CountryHelper before it goes into the resource or a query string. The instance holds no fields
 * besides INSTANCE, so methods can be called in any order. Their only inputs are the arguments,
 * resources, display density and the parking API's debug flag.
 */
package app.network.urls;

import android.content.Context;
import android.content.res.Resources;

import java.util.Arrays;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;

import app.config.contract.AppUtils;
import app.config.contract.PermissionConfig;
import app.countries.CountryHelper;

import nl.talririx.fmcore.data.model.reports.Lba;
import nl.talririx.services.parking.Parking4411Api;

/**
 * Singleton that builds service URLs from string resources. Each method rejects null arguments
 * through Intrinsics.checkNotNullParameter followed by a throw.
 */
public final class UrlProvider implements PermissionConfig {
   public static final UrlProvider INSTANCE = new UrlProvider();

   public String getAppServiceUrl(Context context, String arguments) {
      if (context == null) {
         Intrinsics.checkNotNullParameter(null, "context");
         // checkNotNullParameter throws for a null value, so this throw is not reached in
         // practice; either way a null context ends the call with an exception.
         throw null;
      } else if (arguments == null) {
         Intrinsics.checkNotNullParameter(null, "arguments");
         throw null;
      } else {
         StringBuilder builder = new StringBuilder();
         builder.append(context.getString(R.string.url_app_service));
         // The arguments are appended directly with no separator, so any separator must already be
         // in the resource text or in arguments.
         builder.append(arguments);
         return builder.toString();
      }
   }

   public String getCountryUrl(Context context, int country) {
      if (context == null) {
         Intrinsics.checkNotNullParameter(null, "context");
         throw null;
      } else if (country == 0 || 1 == country) {
         return this.getFcdUrl(context, CountryHelper.getCountryCode(country));
      } else if (37 == country) {
         return this.getFcdUrl(context, "unknown");
      } else {
         // Every other country shares the "eu" FCD URL and is selected by a query parameter. For
         // example, country 5 gives getFcdUrl(context, "eu") + "?country=" + getCountryCode(5).
         String fcdUrl = this.getFcdUrl(context, "eu");
         StringBuilder builder = new StringBuilder();
         builder.append(fcdUrl);
         builder.append("?country=");
         builder.append(CountryHelper.getCountryCode(country));
         return builder.toString();
      }
   }

   public String getFcdUrl(Context context, String fcdType) {
      if (context == null) {
         Intrinsics.checkNotNullParameter(null, "context");
         throw null;
      } else if (fcdType == null) {
         Intrinsics.checkNotNullParameter(null, "fcdType");
         throw null;
      } else {
         // fcdType is the format argument of the url_fcd resource, so the resource's placeholder
         // decides where it lands.
         String url = context.getString(R.string.url_fcd, fcdType);
         // checkNotNullExpressionValue throws if getString returned null; its second argument is
         // only the message text.
         Intrinsics.checkNotNullExpressionValue(url, "context.getString(R.string.url_fcd, fcdType)");
         return url;
      }
   }

   @Override
   public String getLbaCheckUrl(Context context) {
      if (context == null) {
         Intrinsics.checkNotNullParameter(null, "context");
         throw null;
      } else {
         String url = context.getString(R.string.url_lba_check);
         Intrinsics.checkNotNullExpressionValue(url, "context.getString(R.string.url_lba_check)");
         return url;
      }
   }

   @Override
   public String getLbaDataUrl(Context context) {
      if (context == null) {
         Intrinsics.checkNotNullParameter(null, "context");
         throw null;
      } else {
         StringBuilder builder = new StringBuilder();
         builder.append(context.getString(R.string.url_lba_data_prod));
         // The data URL is the url_lba_data_prod text with ".gz" appended.
         builder.append(".gz");
         return builder.toString();
      }
   }

   @Override
   public String getLbaImageUrl(Context context, Lba lba) {
      if (context == null) {
         Intrinsics.checkNotNullParameter(null, "context");
         throw null;
      } else if (lba == null) {
         Intrinsics.checkNotNullParameter(null, "lba");
         throw null;
      } else {
         StringBuilder builder = new StringBuilder();
         builder.append(context.getString(R.string.url_lba_img));
         // The image name is used twice, as the leading path segment and as the pin file suffix.
         // For example, name "a" on a density 2.625 screen gives
         // "a/android/drawable-xhdpi/lba_pin-a" after the url_lba_img base.
         String pathPrefix = lba.getImageName();
         Resources resources = context.getResources();
         Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
         float density = resources.getDisplayMetrics().density;
         String densityName;
         // Picks the highest density bucket the screen reaches: 3.0 and up is xxhdpi, 2.0 up to
         // 3.0 is xhdpi, 1.5 up to 2.0 is hdpi, and anything lower is mdpi.
         if (density >= 3.0F) {
            densityName = "xxhdpi";
         } else if (density >= 2.0F) {
            densityName = "xhdpi";
         } else if (density >= 1.5F) {
            densityName = "hdpi";
         } else {
            densityName = "mdpi";
         }

         String pinSuffix = lba.getImageName();
         Object[] formatArgs = new Object[]{pathPrefix, densityName, pinSuffix};
         String path = String.format("%s/android/drawable-%s/lba_pin-%s", Arrays.copyOf(formatArgs, formatArgs.length));
         Intrinsics.checkNotNullExpressionValue(path, "java.lang.String.format(format, *args)");
         builder.append(path);
         return builder.toString();
      }
   }

   @Override
   public String getParkingDataUrl(Context context) {
      if (context == null) {
         Intrinsics.checkNotNullParameter(null, "context");
         throw null;
      } else {
         return context.getString(R.string.url_parking_4411_data_prod);
      }
   }

   public String getParkingLoginUrl(Context context) {
      if (context == null) {
         Intrinsics.checkNotNullParameter(null, "context");
         throw null;
      } else {
         String url;
         // In the parking API's debug mode, a fixed staging login address is returned and the
         // resource is not read.
         if (Parking4411Api.INSTANCE.getDEBUG_MODE()) {
            url = "https://staging.parking-service.example/nl/login";
         } else {
            url = context.getString(R.string.url_parking_4411_login_page);
            Intrinsics.checkNotNullExpressionValue(url, "context.getString(R.stri…_parking_4411_login_page)");
         }

         return url;
      }
   }

   public String getParkingSupportUrl(Context context) {
      if (context == null) {
         Intrinsics.checkNotNullParameter(null, "context");
         throw null;
      } else {
         String url = context.getString(R.string.url_parking_4411_support_page);
         Intrinsics.checkNotNullExpressionValue(url, "context.getString(R.stri…arking_4411_support_page)");
         return url;
      }
   }

   @Override
   public String getReportDataUrl(Context context, int country) {
      if (context == null) {
         Intrinsics.checkNotNullParameter(null, "context");
         throw null;
      } else {
         // The country code is the format argument of url_report_data; for example,
         // getReportDataUrl(context, 5) formats the resource with getCountryCode(5).
         String url = context.getString(R.string.url_report_data, CountryHelper.getCountryCode(country));
         Intrinsics.checkNotNullExpressionValue(url, "context.getString(\n//   ….getCountryCode(country))");
         return url;
      }
   }

   @Override
   public String getReportsUrl(Context context) {
      if (context == null) {
         Intrinsics.checkNotNullParameter(null, "context");
         throw null;
      } else {
         String url = context.getString(R.string.url_reports_prod);
         Intrinsics.checkNotNullExpressionValue(url, "context.getString(if (Bu….string.url_reports_prod)");
         return url;
      }
   }

   public String getRoadMaxSpeedUrl(Context context, String endpoint) {
      if (context == null) {
         Intrinsics.checkNotNullParameter(null, "context");
         throw null;
      } else if (endpoint == null) {
         Intrinsics.checkNotNullParameter(null, "endpoint");
         throw null;
      } else {
         String url = context.getString(R.string.url_road_and_max_speed, endpoint);
         Intrinsics.checkNotNullExpressionValue(url, "context.getString(R.stri…_and_max_speed, endpoint)");
         return url;
      }
   }

   /** An endpoint of the road info service ("info", "reverse"). */
   public String getUrl(Context context, String endpoint) {
      // This is pure delegation, so a null context or endpoint fails inside getRoadMaxSpeedUrl
      // with the same parameter names.
      return getRoadMaxSpeedUrl(context, endpoint);
   }

   public String getAlraRexUrl(Context context, int country) {
      if (context == null) {
         Intrinsics.checkNotNullParameter(null, "context");
         throw null;
      } else {
         // Uses the same country-code formatting as getReportDataUrl, but into the road works
         // resource.
         String url = context.getString(R.string.url_reports_road_works, CountryHelper.getCountryCode(country));
         Intrinsics.checkNotNullExpressionValue(url, "context.getString(R.stri….getCountryCode(country))");
         return url;
      }
   }

   public String getTrajectUrl(Context context, String fileName) {
      if (context == null) {
         Intrinsics.checkNotNullParameter(null, "context");
         throw null;
      } else if (fileName == null) {
         Intrinsics.checkNotNullParameter(null, "fileName");
         throw null;
      } else {
         // fileName fills the url_traject placeholder, whereas getConfigUrl appends its fileName
         // to the end of the resource text.
         String url = context.getString(R.string.url_traject, fileName);
         Intrinsics.checkNotNullExpressionValue(url, "context.getString(R.string.url_traject, fileName)");
         return url;
      }
   }

   public String getTravelTimesUrl(Context context) {
      if (context == null) {
         Intrinsics.checkNotNullParameter(null, "context");
         throw null;
      } else {
         String url = context.getString(R.string.url_traveltimes);
         Intrinsics.checkNotNullExpressionValue(url, "context.getString(R.string.url_traveltimes)");
         return url;
      }
   }

   public String getAppVersionString(Context context) {
      if (context == null) {
         Intrinsics.checkNotNullParameter(null, "context");
         throw null;
      } else {
         // The context is only null-checked; buildUserAgent receives only the fixed values "9.5"
         // and 558.
         return AppUtils.Helpers.buildUserAgent("9.5", 558);
      }
   }

   public String getConfigUrl(Context context, String fileName) {
      if (context == null) {
         Intrinsics.checkNotNullParameter(null, "context");
         throw null;
      } else if (fileName == null) {
         Intrinsics.checkNotNullParameter(null, "fileName");
         throw null;
      } else {
         StringBuilder builder = new StringBuilder();
         // Plain concatenation: fileName goes after the url_config text with no separator added.
         builder.append(context.getString(R.string.url_config));
         builder.append(fileName);
         return builder.toString();
      }
   }

   @Override
   public String getHotspotDataUrl(Context context) {
      if (context == null) {
         Intrinsics.checkNotNullParameter(null, "context");
         throw null;
      } else {
         String url = context.getString(R.string.url_hotspot_data);
         Intrinsics.checkNotNullExpressionValue(url, "context.getString(R.string.url_hotspot_data)");
         return url;
      }
   }

   public String getTrafficOverlayUrl(Context context) {
      if (context == null) {
         Intrinsics.checkNotNullParameter(null, "context");
         throw null;
      } else {
         String url = context.getString(R.string.url_traffic_overlay);
         Intrinsics.checkNotNullExpressionValue(url, "context.getString(R.string.url_traffic_overlay)");
         return url;
      }
   }
}
