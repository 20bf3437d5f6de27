/*
 * Shows which of three related apps are installed and lets the user open each one or reach its
 * store page. updateInstalledStatus attaches click handling to the three buttons and scans
 * installed packages with getTouringAppPackages. It reveals an installed marker for each match and
 * writes the count into a progress bar and a formatted text. Clicks go through onClick to
 * openAppOrStore, which uses isAppInstalled to choose between launching the app and opening a
 * store listing.
 */
package nl.talririx.controllers.activities.myapps;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.controllers.activities.base.BaseActivity;

public class MyAppsActivity extends BaseActivity  implements View.OnClickListener {

    /**
     * Package names used both to match the scanned package list and to build launch or store
     * intents.
     */
    public static final String TOURING_TRAVEL="be.touring.travel";
    public static final String TOURING_ASSIST="be.landeto.touringassist";
    public static final String TOURING_MOBILIS="be.landeto.touringmobilis";

    public ImageView travelButton ;
    public ImageView travelInstalledIcon ;
    public ImageView assistButton;
    public ImageView assistInstalledIcon ;
    public ImageView mobilisButton ;
    public ImageView mobilisInstalledIcon ;
    public ProgressBar progressBar ;
    public TextView installedAppsText ;
    // Starts at one because the mobilis app is always shown as installed
    public int installedCount=1;


    /**
     * Expects every view field to be bound first, because each one is dereferenced here. The
     * mobilis marker is shown without checking. If the scan finds the mobilis package, it falls to
     * the default branch, so it is not counted twice. Example: with travel and assist both
     * installed, the count is 1 + 1 + 1 = 3 for both the progress and the text.
     */
    public void updateInstalledStatus(){
        travelButton.setOnClickListener(this);
        assistButton.setOnClickListener(this);
        mobilisButton.setOnClickListener(this);
        mobilisInstalledIcon.setVisibility(View.VISIBLE);

        ArrayList<String> installedApps=getTouringAppPackages();
        for (String installedApp:installedApps){
            switch (installedApp){
                case TOURING_TRAVEL:{
                    this.travelInstalledIcon.setVisibility(View.VISIBLE);
                    installedCount++;
                    break;
                }
                case TOURING_ASSIST:{
                    this.assistInstalledIcon.setVisibility(View.VISIBLE);
                    installedCount++;
                    break;
                }
                default:{}
            }
        }
        progressBar.setProgress(installedCount);
        // The count is passed as a string argument to the downloaded_apps format.
        installedAppsText.setText(getString(R.string.downloaded_apps,new StringBuilder("").append(installedCount).toString()));
    }

    public boolean isAppInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        try {
            // Only whether NameNotFoundException is thrown matters; the returned package info is
            // discarded.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public ArrayList<String> getTouringAppPackages(){
        PackageManager pm = getPackageManager();
        ArrayList<String> apps=new ArrayList<String>();
        List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
        for (ApplicationInfo packageInfo : packages) {
            // This is a prefix match, so any package under either prefix is returned, including
            // the mobilis package and packages not named by the constants.
            if (packageInfo.packageName.startsWith("be.landeto.touring")||packageInfo.packageName.startsWith("be.touring")) {
                apps.add(packageInfo.packageName);
            }
        }
        return apps;
    }

    @Override
    public void onClick(View v) {
        // Ids other than the three app buttons are ignored.
        switch (v.getId()){
            case R.id.iv_touring_travel:{
                openAppOrStore(TOURING_TRAVEL);
                break;
            }
            case R.id.iv_touring_assist:{
                openAppOrStore(TOURING_ASSIST);
                break;
            }
            case R.id.iv_touring_mobilis:{
                openAppOrStore(TOURING_MOBILIS);
                break;
            }
            default:{}
        }
    }

    public void closeScreen(){
        finish();
    }

    public final void openAppOrStore(String packageId){
        // When the app is not installed, the market scheme is tried first. If no app handles it,
        // the ActivityNotFoundException falls back to the web store URL.
        if (isAppInstalled(packageId)){
            Intent launchIntent = getPackageManager().getLaunchIntentForPackage(packageId);
            startActivity(launchIntent);
        }else{
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageId)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageId)));
            }
        }
    }

}
