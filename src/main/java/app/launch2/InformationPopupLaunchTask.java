/*
 * Launch worker for information popups. execute starts WeatherWarningFetch in the background with
 * an empty list and an empty reference cell, both shared with that lambda. parseInformationArray
 * turns a JSON array of alerts into InformationItem objects, taking each priority from the alert
 * type. The static accessor forwards to the parser. FACTORY builds the task through
 * InfoPopupLaunchTaskFactoryRef.
 */
package app.launch2;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.logging.ReportLogger;
import app.model.AlertType;
import app.model.Priority;
import app.popup.info.InformationItem;
import app.presenter.BaseWorker;
import app.util.singleton.SingletonHolder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import org.jetbrains.anko.AsyncKt;

public final class InformationPopupLaunchTask extends BaseWorker {

   public static final Factory FACTORY = new Factory((DefaultConstructorMarker)null);
   public final Context context;

   public InformationPopupLaunchTask(Context context, DefaultConstructorMarker constructorMarker) {
      this.context = context;
   }

   public static final ArrayList<InformationItem> access$parseInformationPopups(InformationPopupLaunchTask task, JSONArray jsonArray) {
      return task.parseInformationArray(jsonArray);
   }

   @Override
   public void execute() {
      ArrayList deferredNotifications = new ArrayList();
      // A mutable cell the background lambda can reassign, since a captured local cannot be
      // changed; it starts as null.
      Ref.ObjectRef detailedWeatherAlertStatusFetched = new Ref.ObjectRef();
      detailedWeatherAlertStatusFetched.element = null;
      AsyncKt.doAsync(this, null, new WeatherWarningFetch(this, deferredNotifications, detailedWeatherAlertStatusFetched));
   }

   public final ArrayList<InformationItem> parseInformationArray(JSONArray result) {
      ArrayList<InformationItem> alertList = new ArrayList<>();

      // A null array yields an empty list instead of an error.
      if (result != null) {
         // One malformed entry ends the loop: items parsed before it are kept and the rest are
         // dropped. For example, if entry 2 of 5 is not an object, only entries 0 and 1 can
         // appear.
         try {
            int length = result.length();

            for(int index = 0; index < length; ++index) {
               JSONObject jsonResult = result.getJSONObject(index);
               // Entries lacking either type or message are skipped without logging.
               if(jsonResult.has("type") && jsonResult.has("message")) {
                  AlertType.AlertTypeParser parser = AlertType.parser;
                  String type = jsonResult.getString("type");
                  Intrinsics.checkExpressionValueIsNotNull(type, "jsonResult.getString(\"type\")");
                  AlertType alertType = parser.parse(type);
                  // The priority is derived from the parsed type, not read from the JSON.
                  alertList.add(new InformationItem(Priority.factory.mapToPriority(alertType), alertType, jsonResult.getString("message")));
               }
            }
         } catch (JSONException e) {
            e.printStackTrace();
            ReportLogger.logger.error(e.getMessage());
         }
      }

      return alertList;
   }

   @Override
   public String getTag() {
      return "InformationPopupLaunchTask";
   }

   public static final class Factory extends SingletonHolder<InformationPopupLaunchTask> {

      public Factory(DefaultConstructorMarker constructorMarker) {
         super(InfoPopupLaunchTaskFactoryRef.INSTANCE);
      }
   }
}
