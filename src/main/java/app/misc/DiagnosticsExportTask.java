/*
 * Gathers diagnostic data into one zip in the app's files directory on a background thread, then
 * offers it on the main thread as an email attachment through a share chooser. doInBackground
 * first writes privacy data when its preference is enabled: cached locations always, and saved
 * trips only for a tester account. A failure in either step ends the task with false. It then
 * writes a preferences JSON, zips each log group by file-name prefix, adds extra truck logs and
 * zips everything. That zip result is handed to onPostExecute, which builds the email only when it
 * is true.
 */
package app.misc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.config.contract.AppUtils.Helpers;
import location.DefaultLocationService;
import app.config.contract.AppUtils;
import lu.rtl.newmedia.rtltrafic.R;
import kotlin.text.StringsKt;
import org.apache.commons.lang3.time.DateFormatUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.tools.r8.GeneratedOutlineSupport;

public final class DiagnosticsExportTask extends AsyncTask {
    /**
     * Used on both threads; the chooser at the end is started only when this is an Activity.
     */
    public final Context context;

    /**
     * Goes into the email body next to the fixed version code and version name.
     */
    public final String appVersion;

    @Override
    public Object doInBackground(Object... params) {
        Context context = this.context;
        List<File> files = new ArrayList<File>();
        // The privacy-data section runs only when logging of privacy data is enabled; the same
        // variable later holds the zip result.
        boolean isContentFound = PrefKeys.logPrivacyData.isEnabled(context);
        if (isContentFound) {
            boolean isLocationsWritten = false;
            try {
                // A JSONException leaves isLocationsWritten false, which ends the whole export
                // with false.
                isLocationsWritten = AppUtils.Helpers.writeJsonFile(context, DefaultLocationService.getInstance(context).toJson(), "cached_locations.json");
            } catch (JSONException e) {
                // the export stops below when the locations could not be written
            }
            if (!isLocationsWritten) {
                return false;
            }
            files.add(new File(context.getFilesDir(), "cached_locations.json"));
            // Saved trips are added only for a tester account, and failing to write them also
            // aborts the export.
            if (AppVariant.isTesterLoggedIn(context)) {
                boolean isTripsWritten;
                try {
                    JSONArray savedTrips = AppUtils.Helpers.getSavedRoutes(context);
                    FileOutputStream stream = null;
                    OutputStreamWriter writer = null;
                    try {
                        stream = context.openFileOutput("saved_trips.json", Context.MODE_PRIVATE);
                        // Writes the trips as UTF-8 text into the app's private files directory,
                        // where the zip step later picks them up.
                        writer = new OutputStreamWriter(stream, "UTF-8");
                        writer.write(savedTrips.toString());
                        writer.flush();
                        isTripsWritten = true;
                    } catch (Exception e) {
                        isTripsWritten = false;
                    } finally {
                        // Closing the writer also closes the stream, and closing it again has no
                        // effect; close failures are ignored so the write result stands.
                        try {
                            if (writer != null) {
                                writer.close();
                            }
                            if (stream != null) {
                                stream.close();
                            }
                        } catch (IOException e) {
                            // a failing close does not change the result
                        }
                    }
                } catch (JSONException e) {
                    // Building the saved routes JSON failed, which counts the same as a failed
                    // write.
                    isTripsWritten = false;
                }
                if (isTripsWritten) {
                    files.add(new File(context.getFilesDir(), "saved_trips.json"));
                } else {
                    return false;
                }
            }
        }
        boolean isSuccess = false;
        // The preferences file is always attempted; isSuccess depends only on no JSONException
        // being thrown while it is built and written.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("bluetoothPrefs", AppUtils.Helpers.buildBluetoothSettings(context));
            jsonObject.put("audioPrefs", AppUtils.Helpers.buildSettingsJson(context));
            jsonObject.put("signalPrefs", AppUtils.Helpers.buildSpeedSettings(context));
            jsonObject.put("proPrefs", AppUtils.Helpers.buildAccountSettings(context));
            jsonObject.put("otherPrefs", AppUtils.Helpers.buildNightmodeSettings(context));
            AppUtils.Helpers.writeJsonFile(context, jsonObject, "preferences.json");
            isSuccess = true;
        } catch (JSONException e) {
            GeneratedOutlineSupport.builder("Exception writing app preferences json: ", e);
        }
        if (isSuccess) {
            files.add(new File(context.getFilesDir(), "preferences.json"));
            // Each log group is zipped by file-name prefix, and a null result is skipped rather
            // than failing the export.
            File logZip = Helpers.createLogZip(context, "log.", "logfiles.zip");
            if (logZip != null) {
                files.add(logZip);
            }
            File dataLogZip = Helpers.createLogZip(context, "log_data", "log_datafiles.zip");
            if (dataLogZip != null) {
                files.add(dataLogZip);
            }
            File citsLogZip = Helpers.createLogZip(context, "log_cits", "log_citsfiles.zip");
            if (citsLogZip != null) {
                files.add(citsLogZip);
            }

            File navigationLogZip = Helpers.createLogZip(context, "log_navigation", "log_navigationfiles.zip");
            if (navigationLogZip != null) {
                files.add(navigationLogZip);
            }

            File autostartLogZip = Helpers.createLogZip(context, "log_autostart", "log_autostart.zip");
            if (autostartLogZip != null) {
                files.add(autostartLogZip);
            }

            if (AppVariant.isTruckFlavor()) {
                // The truck flavour adds two log files from the log subdirectory directly, without
                // zipping them first.
                files.add(new File(context.getFilesDir() + "/log", "log_truckmeister.log"));
                files.add(new File(context.getFilesDir() + "/log", "log_truckmeister_test_reports.log"));
            }
            // The result of the whole task is whether the final zip could be written.
            isContentFound = Helpers.zipFiles(context, "app_diagnosis.zip", files);
            return isContentFound;
        }
        isContentFound = false;
        return isContentFound;
    }

    @Override
    @SuppressLint({"StringFormatMatches"})
    public void onPostExecute(Object exported) {
        // The cast holds because doInBackground returns a boolean on every path; false means
        // nothing is shared.
        if (((Boolean) exported).booleanValue()) {
            Context context = this.context;
            File inputFile = new File(context.getFilesDir(), "app_diagnosis.zip");
            // The authority must match a FileProvider declared for the app with a path that covers
            // the files directory, or getUriForFile throws.
            Uri uriForFile = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", inputFile);
            Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
            // The read and write URI permission grants let the receiving app open the attachment.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setType("vnd.android.cursor.dir/email");
            // A signed-in tester receives the report at their own address; otherwise the address
            // comes from a string resource.
            String emailReceiver = AppVariant.getTesterUserName(context);
            if (emailReceiver == null) {
                emailReceiver = context.getString(R.string.email_diagnosis_file);
            }

            intent.putExtra("android.intent.extra.EMAIL", new String[]{emailReceiver});
            ArrayList<Uri> uriArrayList = new ArrayList<>();
            uriArrayList.add(uriForFile);
            intent.putParcelableArrayListExtra("android.intent.extra.STREAM", uriArrayList);
            intent.putExtra("android.intent.extra.SUBJECT", context.getString(R.string.diagnosis_subject));
            String appName = context.getString(com.garvevo.mobilesdk.R.string.app_name);
            // The version code and name are fixed literals, separate from the appVersion passed to
            // the constructor.
            String versionCode = String.valueOf(558);
            String versionName = "9.5";
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;

            // Determine deviceName
            String deviceName;
            // Avoids repeating the maker: with manufacturer "maker", the model "Maker M1" gives
            // "Maker M1", and the model "M1" also gives "Maker M1" through manufacturer plus
            // model.
            if (StringsKt.startsWith(model.toLowerCase(), manufacturer.toLowerCase(), false)) {
                deviceName = StringsKt.capitalize(model);
            } else {
                deviceName = StringsKt.capitalize(manufacturer) + " " + model;
            }

            String androidVersion = Build.VERSION.SDK_INT + " " + Build.VERSION.RELEASE;
            String dateStr = DateFormatUtils.format(new Date(), "dd-MM-yyyy hh:mm");
            String content = context.getString(R.string.diagnosis_content, appName, this.appVersion, versionCode, versionName, deviceName, androidVersion, dateStr);
            intent.putExtra("android.intent.extra.TEXT", content);
            // Only an Activity can start the chooser for a result (request code 16); with any
            // other context nothing is shown.
            if (this.context instanceof Activity) {
                ((Activity) this.context).startActivityForResult(Intent.createChooser(intent, this.context.getString(R.string.diagnosis_action)), 16);
            }
        }
    }

    public DiagnosticsExportTask(Context context, String appVersion) {
        super();
        this.context = context;
        this.appVersion = appVersion;
    }
}
