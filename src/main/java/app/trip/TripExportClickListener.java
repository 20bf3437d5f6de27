/*
 * On click, loads the trips that the export screen has selected and writes them to a CSV file in
 * the app's private files directory. It then offers that file to other apps through a share
 * chooser.
 */
package app.trip;

import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.util.List;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.tripregistration.TripExportActivity;

public final class TripExportClickListener implements View.OnClickListener {
    public final TripExportActivity activity;

    public TripExportClickListener(TripExportActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        ((TabLayout) this.activity.findViewById(R.id.activityTripExportTabLayout)).getSelectedTabPosition();
        List selectedTrips = TripExportActivity.loadSelectedTrips(this.activity);
        // A null selection or a null file ends the click quietly, and no share sheet is shown.
        if (selectedTrips != null) {
            TripExportActivity tripExportActivity = this.activity;
            File exportFile = TripExportActivity.exportTripsCsv(tripExportActivity, tripExportActivity.getFilesDir(), selectedTrips);
            if (exportFile != null) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The read and write grants let the receiving app open the content URI it is
                // given.
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The authority is the package name plus .fileprovider, so the manifest must
                // declare a FileProvider with that authority whose paths cover the files
                // directory.
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this.activity, this.activity.getPackageName() + ".fileprovider", exportFile));
                this.activity.startActivity(Intent.createChooser(intent, this.activity.getString(R.string.tripregistration_export)));
            }
        }
    }
}
