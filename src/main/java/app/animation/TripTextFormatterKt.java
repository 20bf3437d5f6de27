/*
 * Turns a Trip into display strings: distance, duration, start and end places, start and end
 * times, and one semicolon-separated summary line. Each method checks its non-null arguments with
 * Kotlin Intrinsics, which throw on null, then reads fields or helper results from the Trip. Four
 * of them fill a string resource through Context.getString; formatSummary instead builds its text
 * by string concatenation. The methods share no state and can be called in any order.
 */
package app.animation;

import android.content.Context;

import java.text.DateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import lu.rtl.newmedia.rtltrafic.R;

import app.trip.Trip;
import app.trip.TripTarget;

public final class TripTextFormatterKt {

   //Formazioni del numero di chilometri
   public static final String formatDistance(final Trip  receiver, Context context) {
      Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
      Intrinsics.checkParameterIsNotNull(context, "context");
      // %.0f rounds to whole units using the default locale's digits, so 12.6 becomes "13";
      // Arrays.copyOf only copies the one-element argument array.
      String text = context.getString(R.string.tripregistration_distance, new Object[]{String.format(Locale.getDefault(), "%.0f", Arrays.copyOf(new Object[]{receiver.totalDistance()}, 1))});
      Intrinsics.checkExpressionValueIsNotNull(text, "context.getString(R.stri\u2026lateTotalDistanceInKm()))");
      return text;
   }

   //Formazioni della durata
   public static final String formatDuration(final Trip  receiver, final Context  context) {
      String text;
      Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
      Intrinsics.checkParameterIsNotNull(context, "context");
      Calendar duration = receiver.duration();
      Intrinsics.checkExpressionValueIsNotNull(duration, "this.getTripDuration()");

      // Hours and minutes come from two separate duration() calls. Example: a Calendar at 1:05
      // gives hours 1 and minutes 5, which selects the hour-and-minute string below.
      final int hours = duration.get(Calendar.HOUR);
      duration = receiver.duration();
      Intrinsics.checkExpressionValueIsNotNull(duration, "this.getTripDuration()");

      final int minutes = duration.get(Calendar.MINUTE);


      // With zero hours only the minutes are shown, so 0 h 45 fills the minutes-only string with
      // "45"; otherwise both numbers are passed, for example "2" and "5".
      if(hours == 0) {
         text = context.getString(R.string.tripregistration_trip_duration_min, new Object[]{Integer.toString(minutes)});
         Intrinsics.checkExpressionValueIsNotNull(text, "context.getString(R.stri\u2026nteger.toString(minutes))");
      } else {
         text = context.getString(R.string.tripregistration_trip_duration_hour_min, new Object[]{Integer.toString(hours), Integer.toString(minutes)});
         Intrinsics.checkExpressionValueIsNotNull(text, "context.getString(R.stri\u2026nteger.toString(minutes))");
      }

      return text;
   }

   //Formazione del percorso
   public static final String formatRoute(final Trip  receiver, Context context) {
      Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
      Intrinsics.checkParameterIsNotNull(context, "context");
      // The from/to string gets whatever extractSegment returns for each of the two addresses, not
      // the raw address fields.
      String text = context.getString(R.string.tripregistration_detail_from_to, new Object[]{receiver.extractSegment(receiver.startAddress), receiver.extractSegment(receiver.endAddress)});
      Intrinsics.checkExpressionValueIsNotNull(text, "context.getString(R.stri\u2026sString(this.endAddress))");
      return text;
   }


   //Formazione tempo di partenza e di arrivo
   public static final String formatTimeRange(final Trip  receiver, Context context) {
      Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
      Intrinsics.checkParameterIsNotNull(context, "context");
      // getTimeInstance(3) is DateFormat.SHORT, giving a short time such as 9:05 PM in the default
      // locale; startTime and endTime are epoch milliseconds wrapped in Date.
      String text = context.getString(R.string.tripregistration_trip_start_endtime, new Object[]{DateFormat.getTimeInstance(3).format(new Date(receiver.startTime)), DateFormat.getTimeInstance(3).format(new Date(receiver.endTime))});
      Intrinsics.checkExpressionValueIsNotNull(text, "context.getString(R.stri\u2026ormat(this.getEndTime()))");
      return text;
   }

   //Formazioni del sommario
   public static final String formatSummary(final Trip  receiver, Context context) {
      Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
      Intrinsics.checkParameterIsNotNull(context, "context");
      // fromValue turns the stored target value into a TripTarget, and that target's titleRes
      // string goes into the summary.
      String target = context.getString(TripTarget.Companion.fromValue(receiver.target).titleRes);
      // DateFormat.format accepts a Number as epoch milliseconds, which is why startTime is boxed
      // into a Long here.
      String start = DateFormat.getDateTimeInstance().format(Long.valueOf(receiver.startTime));
      String end = DateFormat.getDateTimeInstance().format(Long.valueOf(receiver.endTime));
      // Fields are joined in the order id, target, start, end, start address, end address,
      // distance and title. The distance is printed with Java's default number text, for example
      // 12.6, not rounded as in formatDistance.
      return receiver.id + ";" + target + ";" + start + ";" + end + ";" + receiver.startAddress + ";" + receiver.endAddress + ";" + receiver.totalDistance() + ";" + receiver.title;
   }


}
