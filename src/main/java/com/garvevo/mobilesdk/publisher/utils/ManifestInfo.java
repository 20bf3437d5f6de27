/*
 * Inspects the host app's own package once, at construction, and records three flags used for
 * caching. They show whether the application meta-data holds the expected value under cachingUuid,
 * whether the caching service class is declared, and whether both external-storage read and write
 * permissions are requested. Each check swallows package-manager errors and leaves its flag false,
 * so a failed lookup reads the same as an absent entry.
 */
package com.garvevo.mobilesdk.publisher.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Bundle;

public class ManifestInfo {

    public static final String CACHING_METADATA_NAME = "cachingUuid";
    /**
     * Compared with equals against the meta-data string, so a missing key, a non-string value or
     * any other text leaves the flag false.
     */
    public static final String CACHING_ENABLED_UUID = "5164b968-e269-49d5-ba20-6ec37bd3aeb0";

    public boolean areCachingPermissionsPresent;
    public boolean isCachingServicePresent;
    public boolean isMetadataKeyPresent;

    public ManifestInfo(Context context) {
        initMetadataPresence(context);
        initServicePresence(context);
        initPermissionsPresence(context);
    }

    private void initMetadataPresence(Context context) {
        boolean metadataKeyPresent = false;
        PackageManager pm = context.getPackageManager();

        try {
            // The GET_META_DATA flag is needed; without it applicationInfo.metaData is not filled
            // in.
            ApplicationInfo applicationInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = applicationInfo.metaData;
            if (metaData != null) {
                String value = metaData.getString(CACHING_METADATA_NAME);
                metadataKeyPresent = CACHING_ENABLED_UUID.equals(value);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        this.isMetadataKeyPresent = metadataKeyPresent;
    }

    private void initPermissionsPresence(Context context) {
        int sdkVersion = Build.VERSION.SDK_INT;
        areCachingPermissionsPresent = true;

        boolean hasStoragePermission = false;
        boolean hasExternalWritePermission = false;

        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);

            String[] requestedPermissions = packageInfo.requestedPermissions;
            if (requestedPermissions != null && requestedPermissions.length >= 0) {
                // Both permissions must appear among those requested; only one of them leaves
                // areCachingPermissionsPresent false. This checks the manifest requests only, not
                // whether the user granted them at runtime.
                for (String permission : requestedPermissions) {
                    if (permission.equals("android.permission.READ_EXTERNAL_STORAGE")) {
                        hasStoragePermission = true;
                    } else if (permission.equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
                        hasExternalWritePermission = true;
                    }
                }
            }
        } catch (Exception e) {
            hasStoragePermission = false;
            hasExternalWritePermission = false;
        }

        areCachingPermissionsPresent = hasStoragePermission && hasExternalWritePermission;
    }

    private void initServicePresence(Context context) {
        boolean serviceFound = false;

        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES);
            ServiceInfo[] services = packageInfo.services;
            // Matches the service by its fully qualified class name and stops at the first match;
            // any exception raised while reading the services, for example when none are declared,
            // leaves serviceFound false.
            if (services.length >= 0) {
                for (ServiceInfo serviceInfo : services) {
                    if (serviceInfo.name.equals("com.garvevo.mobilesdk.publisher.vast.cache.VastCachingService")) {
                        serviceFound = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
        }

        this.isCachingServicePresent = serviceFound;
    }

    public boolean areCachingPermissionsPresent() {
        return areCachingPermissionsPresent;
    }

    public boolean isCachingServicePresent() {
        return isCachingServicePresent;
    }

    public boolean isMetadataKeyPresent() {
        return isMetadataKeyPresent;
    }
}
