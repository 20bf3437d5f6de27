/*
 * Makes sure the app's assets are unpacked from the APK into an "assets" directory on internal or
 * external storage. OnStart builds a helper whose onStart checks the saved preferences and either
 * reports the existing install or reinstalls, for example when the package file's modification
 * time changes or key asset folders are empty. A reinstall runs on a new thread: native code
 * unpacks into a "_temp" sibling directory, and the entries are then moved into place. The result
 * is posted back through mHandler, where preferences are saved and the Listener is told the
 * outcome. When internal storage runs out of space, the install is retried once on external
 * storage.
 */
package mivono.android.navigationsystem;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import evtavo.ValsarenControl.ControlInitializationError;

import mivono.android.navigationsystem.ApplicationPreferences.InstallationStorage;

/**
 * Helper class which provides interface for install assets files
 */
public final class InstallationHelper {

    /**
     * Failures found before the background thread starts, and the already-installed case, are
     * reported synchronously on the caller's thread. Other results arrive through mHandler.
     * onResourcesPreparationStarted fires at most once per helper, even across the retry on
     * external storage. onResourcesPreparationFinished fires only after a successful unpack.
     * onInstallationFailed may receive a null directory.
     */
    static interface Listener {

        public void onResourcesPreparationStarted();

        public void onResourcesPreparationFinished();

        public void onInstallationSucceeded(File installationDirectory);

        public void onInstallationFailed(File installationDirectory, ControlInitializationError controlInitializationError);
    }

    /**
     * Must be called on a thread with a Looper, because the helper's Handler is created with the
     * no-argument constructor and install results are posted to it.
     */
    public static void OnStart(Context context, ApplicationPreferences applicationPreferences, Listener listener)
    {
        final InstallationHelper helper = new InstallationHelper(context, applicationPreferences, listener);
        helper.onStart();
    }

    /**
     * Returns the root files directory of the chosen storage, without the assets subfolder;
     * install removes the listed asset names found directly there. NONE gives null.
     */
    public static File getOldApplicationInstallationDirectory(Context context, InstallationStorage installationStorage) {
        switch (installationStorage) {
            case INTERNAL:
                return context.getFilesDir();
            case EXTERNAL:
                return context.getExternalFilesDir(null);
            default:
                return null;
        }
    }

    /**
     * NONE gives null, which onStart treats as having no assets.
     */
    public static File getApplicationInstallationDirectory(Context context, InstallationStorage installationStorage) {
        switch (installationStorage) {
            case INTERNAL:
                // "assets" directory in internal application storage
                return new File(context.getFilesDir(), ASSETS_INSTALLATION_DIRECTORY_NAME);
            case EXTERNAL:
                // "assets" directory in external application storage
                return new File(context.getExternalFilesDir(null), ASSETS_INSTALLATION_DIRECTORY_NAME);
            default:
                return null;
        }
    }

    /**
     * Subdirectory name in which assets files will be unpacked
     */
    public static final String ASSETS_INSTALLATION_DIRECTORY_NAME = "assets";

    /**
     * Path to assets in APK
     */
    public static final String ASSETS_PATH_IN_PACKAGE = "assets/";

    /**
     * Suffix for temporary installation directory
     */
    public static final String TEMP_ASSETS_DIRECTORY_SUFFIX = "_temp";
    /**
     * Default asset names, used when no assets list file exists
     */
    public static final String[] DEFAULT_ASSETS_FILE_NAMES = {"cacert.pem", "countries_synonyms.txt", "locale", "maps", "nonBackupable", "parasite_words.txt",
            "poi_categories.txt", "poi_synonyms.txt", "skins"};

    /**
     * Guards onResourcesPreparationStarted so it is sent only once, even when installation
     * restarts on external storage.
     */
    public boolean resourcesPreparationHasBeenStarted = false;

    /**
     * Bound to the thread that constructs the helper; the installer thread posts its result here,
     * so result processing and the listener calls run on that thread.
     */
    public final Handler mHandler = new Handler();

    public Listener mListener;

    public Context mContext;

    /**
     * Path of the APK; unpackAssets reads from it, and its lastModified time is how updates are
     * detected.
     */
    public String mPackageCodePath;

    public ApplicationPreferences mApplicationPreferences;

    public InstallationHelper(Context context, ApplicationPreferences applicationPreferences, Listener listener) {
        this.mContext = context;
        this.mPackageCodePath = this.mContext.getPackageCodePath();
        this.mApplicationPreferences = applicationPreferences;
        this.mListener = listener;
    }

    /**
     * Treats the install as damaged when any of icudata, maps or skins is missing or lists no
     * entries. A plain file also counts as damaged, because list returns null for it. Example: an
     * empty skins directory makes this return true.
     */
    public static boolean areAssetsCorrupted(File installationDirectory) {
        String[] assetsFileNames = {"icudata", "maps", "skins"};

        for (String assetsFileName : assetsFileNames) {
            File file = new File(installationDirectory, assetsFileName);
            if (!file.exists()) {
                return true;
            }

            String[] subFiles = file.list();
            if (subFiles == null || subFiles.length == 0) {
                return true;
            }
        }

        return false;
    }

    /**
     * Deletes depth-first and stops at the first child that cannot be removed, leaving the
     * remaining entries in place. A null or missing path counts as success, so callers can clear
     * directories that may not exist.
     */
    public static boolean deleteRecursively(File path) {
        if (path == null || !path.exists()) {
            return true;
        }

        if (path.isDirectory()) {
            File[] files = path.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (!deleteRecursively(file)) {
                        return false;
                    }
                }
            }
        }

        return path.delete();
    }

    private long getApplicationPackageLastModificationTime() {
        File packageFile = new File(this.mPackageCodePath);
        return packageFile.lastModified();
    }

    /**
     * Any difference counts as an update, including the initial -1 recorded before a first
     * install.
     */
    private boolean hasApplicationBeenUpdated() {
        return this.mApplicationPreferences.applicationPackageLastModificationTime != getApplicationPackageLastModificationTime();
    }

    /**
     * Resolves the canonical target directory on the calling thread and reports UnknownError with
     * a null directory if it cannot. Otherwise it starts a new thread running Installer; the
     * outcome arrives later through mHandler.
     */
    private void installCoreApplication(InstallationStorage installationStorage) {
        Logger.LogI("Core installer start");
        CoreInstallationParams params = new CoreInstallationParams();
        try {
            params.packagePath = this.mPackageCodePath;
            params.assetsPathInPackage = ASSETS_PATH_IN_PACKAGE;
            params.installationStorage = installationStorage;
            final File installationDirectory = getApplicationInstallationDirectory(this.mContext, params.installationStorage);
            if (installationDirectory == null) {
                Logger.LogE("installationDirectory == null");
                this.mListener.onInstallationFailed(null, ControlInitializationError.UnknownError);
                return;
            }

            // The canonical path also fixes the temp directory name, since install appends _temp
            // to it: ".../files/assets" becomes ".../files/assets_temp".
            params.absoluteInstallationDirectory = installationDirectory.getCanonicalPath();
        } catch (IOException e) {
            e.printStackTrace();
            Logger.LogE("Exception: " + e.toString());
            this.mListener.onInstallationFailed(null, ControlInitializationError.UnknownError);
            return;
        }

        if (!resourcesPreparationHasBeenStarted) {
            mListener.onResourcesPreparationStarted();
            resourcesPreparationHasBeenStarted = true;
        }

        Runnable r = new Installer(params);
        new Thread(r).start();
    }

    private boolean isApplicationPackageOnExternalStorage() throws IOException {
        return isPathOnExternalStorage(new File(this.mPackageCodePath));
    }

    private boolean isCoreApplicationInstalled() {
        // Storage NONE, which is also the value load gives when nothing is saved, means nothing is
        // installed.
        return this.mApplicationPreferences.applicationInstallationStorage != InstallationStorage.NONE;
    }

    private boolean isExternalStorageAvailable() {
        String externalStorageState = Environment.getExternalStorageState();
        return externalStorageState.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Compares canonical paths by string prefix. When the external storage is not mounted, the
     * result is false without resolving either path.
     */
    private boolean isPathOnExternalStorage(File path) throws IOException {
        if (!isExternalStorageAvailable())
            return false;

        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        String parent = externalStorageDirectory.getCanonicalPath();
        String child = path.getCanonicalPath();

        return child.startsWith(parent);
    }

    /**
     * Reinstalls in four cases: nothing is recorded, the recorded directory is gone, the APK has
     * changed, or the core assets look damaged. Otherwise it reports the existing directory
     * straight away on the caller's thread.
     */
    private void onStart() {
        if (!isCoreApplicationInstalled())
            installCoreApplication();
        else {
            File installationDirectory = getApplicationInstallationDirectory(this.mContext,
                    this.mApplicationPreferences.applicationInstallationStorage);
            boolean noAssets = installationDirectory == null || !installationDirectory.isDirectory();
            if (noAssets) {
                // Resetting the storage to NONE, in memory only, makes
                // selectApplicationInstallationStorage choose storage afresh instead of reusing
                // the missing location.
                this.mApplicationPreferences.applicationInstallationStorage = InstallationStorage.NONE;
                installCoreApplication();
            } else if (hasApplicationBeenUpdated() || areAssetsCorrupted(installationDirectory)) {
                installCoreApplication();
            } else {
                this.mListener.onInstallationSucceeded(installationDirectory);
            }
        }
    }

    /**
     * Runs on mHandler's thread with the result the installer thread produced.
     */
    private void processCoreInstallationResult(CoreInstallationResult result) {
        Logger.LogI("Core installer end");
        File installationDirectory = new File(result.params.absoluteInstallationDirectory);
        switch (result.code) {
            // Preferences are saved before the listener hears of success, and the directory it
            // receives is rebuilt from the storage value just saved.
            case UnpackAssetsResult.OK: {
                processSuccessfulCoreInstallation(result);
                mListener.onResourcesPreparationFinished();
                this.mListener.onInstallationSucceeded(getApplicationInstallationDirectory(this.mContext,
                        this.mApplicationPreferences.applicationInstallationStorage));
                return;
            }
            case UnpackAssetsResult.NOT_ENOUGH_MEMORY: {
                // Running out of space on internal storage restarts the whole install on external
                // storage, with nothing saved about the failed attempt. If external storage also
                // reports NOT_ENOUGH_MEMORY, the failure is reported as NotEnoughSpace.
                if (result.params.installationStorage == InstallationStorage.INTERNAL) {
                    installCoreApplication(InstallationStorage.EXTERNAL);
                } else {
                    this.mListener.onInstallationFailed(installationDirectory, ControlInitializationError.NotEnoughSpace);
                }
                return;
            }
            default: {
                Logger.LogE("invalid result: " + result.code);
                this.mListener.onInstallationFailed(installationDirectory, ControlInitializationError.UnknownError);
                return;
            }
        }
    }

    private void processSuccessfulCoreInstallation(CoreInstallationResult result) {
        this.mApplicationPreferences.applicationInstallationStorage = result.params.installationStorage;
        this.mApplicationPreferences.applicationPackageLastModificationTime = getApplicationPackageLastModificationTime();
        mApplicationPreferences.save();
    }

    /**
     * A storage already recorded wins. Otherwise external storage is chosen only when the APK sits
     * on external storage and the app's external files directory exists; every other case gives
     * internal storage.
     */
    private InstallationStorage selectApplicationInstallationStorage(boolean appOnExternalStorage) {
        if (mApplicationPreferences.applicationInstallationStorage != InstallationStorage.NONE)
            return mApplicationPreferences.applicationInstallationStorage;

        return appOnExternalStorage && mContext.getExternalFilesDir(null) != null ?
                InstallationStorage.EXTERNAL :
                InstallationStorage.INTERNAL;
    }

    @SuppressWarnings("unused")
    private boolean shouldInstallCoreApplicationToExternalStorage() throws IOException {
        return isApplicationPackageOnExternalStorage();
    }

    /**
     * An IOException while resolving canonical paths becomes UnknownError with no directory.
     */
    private void installCoreApplication() {
        try {
            boolean appOnExternalStorage = isApplicationPackageOnExternalStorage();
            InstallationStorage installationStorage = selectApplicationInstallationStorage(appOnExternalStorage);
            installCoreApplication(installationStorage);
        } catch (IOException e) {
            e.printStackTrace();
            Logger.LogE("Exception: " + e.toString());
            this.mListener.onInstallationFailed(null, ControlInitializationError.UnknownError);
        }
    }

    /**
     * Native unpack; its return value is matched against the UnpackAssetsResult codes, where 0
     * means success.
     */
    private native int unpackAssets(String packagePath, String assetsPathInPackage, String absoluteInstallationDirectory);

    /**
     * Codes returned by unpackAssets; install also sets FATAL_ERROR itself for file failures on
     * the Java side.
     */
    private static class UnpackAssetsResult {
        public static final int OK = 0;
        public static final int NOT_ENOUGH_MEMORY = 1;
        public static final int FATAL_ERROR = 2;
    }

    private class CoreInstallationParams {

        public String packagePath;

        public String assetsPathInPackage;

        public String absoluteInstallationDirectory;

        public InstallationStorage installationStorage;
    }

    /**
     * code starts as OK and is overwritten by install.
     */
    private class CoreInstallationResult {

        public CoreInstallationParams params = new CoreInstallationParams();

        public int code = UnpackAssetsResult.OK;
    }

    private class Installer implements Runnable {

        public final CoreInstallationParams params;

        public Installer(CoreInstallationParams params) {
            this.params = params;
        }

        /**
         * Does the file work on the installer thread, then posts the result so that
         * processCoreInstallationResult and the listener calls run on mHandler's thread.
         */
        @Override
        public void run() {
            final CoreInstallationParams params = this.params;
            final CoreInstallationResult result = install(params);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    processCoreInstallationResult(result);
                }
            });
        }

        private CoreInstallationResult install(CoreInstallationParams params) {
            // First clears asset names directly under the storage root, using that root's list
            // file or the default names. The return of removeOldAssets is not checked here, so
            // leftovers there do not stop the install.
            File oldApplicationInstallationDirectory = getOldApplicationInstallationDirectory(mContext, params.installationStorage);
            Set<String> oldAssetsNames = AssetNamesHelper.getAssetNames(oldApplicationInstallationDirectory);
            removeOldAssets(oldApplicationInstallationDirectory, oldAssetsNames);
            CoreInstallationResult result = new CoreInstallationResult();
            result.params = params;
            Logger.LogI(String.format(
                    "Unpacking assets, packagePath: '%s',"
                    + "assetsPathInPackage: '%s',"
                    + "absoluteInstallationDirectory: '%s'",
                            params.packagePath, params.assetsPathInPackage, params.absoluteInstallationDirectory));

            // Unpacking goes into a sibling _temp directory, cleared first, so a failed unpack
            // leaves the live assets directory as it was.
            final File tempAssetsDirectory = new File(params.absoluteInstallationDirectory + TEMP_ASSETS_DIRECTORY_SUFFIX);
            if (!deleteRecursively(tempAssetsDirectory)) {
                result.code = UnpackAssetsResult.FATAL_ERROR;
                return result;
            }

            try {
                result.code = unpackAssets(params.packagePath, params.assetsPathInPackage, tempAssetsDirectory.getCanonicalPath());
                // A nonzero native code is kept by the catch, so NOT_ENOUGH_MEMORY still
                // triggers the external retry.
                if (result.code != 0) {
                    throw new IOException();
                }

                File assetsDirectory = new File(params.absoluteInstallationDirectory);
                // Creates the live directory only when it is absent; a mkdirs failure ends the
                // install with FATAL_ERROR.
                if (!assetsDirectory.exists())
                if (!assetsDirectory.mkdirs()) {
                    throw new IOException();
                }

                // Names recorded for the live directory that the new unpack did not produce are
                // deleted as obsolete. Example: recorded {maps, skins, old} and new {maps, skins}
                // removes only old. When the live directory has no list file, the default names
                // are used as the recorded set.
                final HashSet<String> newAssetsNames = new HashSet<String>(Arrays.asList(tempAssetsDirectory.list()));
                final Set<String> obsoleteAssetNames = AssetNamesHelper.getAssetNames(assetsDirectory);
                obsoleteAssetNames.removeAll(newAssetsNames);
                if (!removeOldAssets(assetsDirectory, obsoleteAssetNames)) {
                    throw new IOException();
                }

                // Each new top-level entry replaces its live counterpart: the live entry is
                // deleted first, then the temp entry is renamed into place. Because the temp
                // directory is a sibling, the rename is a move within the same parent tree.
                for (File tempSubDirectory : tempAssetsDirectory.listFiles()) {
                    File subDirectory = new File(assetsDirectory, tempSubDirectory.getName());
                    if (!deleteRecursively(subDirectory) || !tempSubDirectory.renameTo(subDirectory)) {
                        throw new IOException();
                    }
                }

                tempAssetsDirectory.delete();                    
                // The list is written last, so it records the names only after every move has
                // succeeded. It is the recorded set that the next install's obsolete-name cleanup
                // reads. A write failure lands in the catch and becomes FATAL_ERROR.
                AssetNamesHelper.saveAssetNames(newAssetsNames, assetsDirectory);
            } catch (IOException e) {
                // Only failures on the Java side after a successful unpack are turned into
                // FATAL_ERROR here.
                if (result.code == UnpackAssetsResult.OK) {
                    result.code = UnpackAssetsResult.FATAL_ERROR;
                }
            } finally {
                // Deletion of the temp tree is attempted on every path, whether the install
                // succeeded or failed.
                deleteRecursively(tempAssetsDirectory);
            }

            return result;
        }

        /**
         * Deletes each named entry directly under the directory and skips names that do not exist.
         * A null or missing directory counts as success. The first entry that cannot be deleted
         * stops the loop and returns false.
         */
        public boolean removeOldAssets(File oldApplicationInstallationDirectory, Set<String> oldAssetsNames) {
            if (oldApplicationInstallationDirectory == null || !oldApplicationInstallationDirectory.exists())
                return true;
            Logger.LogI("Removing old assets in " + oldApplicationInstallationDirectory.getPath());

            for (String assetName : oldAssetsNames) {
                File file = new File(oldApplicationInstallationDirectory, assetName);
                if (!file.exists())
                    continue;

                Logger.LogI("Removing " + file.getPath());

                if (!deleteRecursively(file))
                    return false;
            }

            return true;
        }
    }

    /**
     * Stores the set of top-level asset names in assets_list.txt, one name per line, inside the
     * directory those names describe.
     */
    private static class AssetNamesHelper {

        public static final String ASSETS_LIST_FILE_NAME = "assets_list.txt";

        /**
         * Falls back to the default names when the list file is missing or unreadable, so cleanup
         * still targets the usual entries. Each call returns a new mutable set, which install then
         * edits with removeAll.
         */
        public static Set<String> getAssetNames(File assetsDirectory) {
            File assetsListFile = new File(assetsDirectory, ASSETS_LIST_FILE_NAME);
            if (assetsListFile.exists()) {
                try {
                    return getAssetNamesFromFile(assetsListFile);
                } catch (IOException e) {
                }
            }

            return new HashSet<String>(Arrays.asList(DEFAULT_ASSETS_FILE_NAMES));
        }

        /**
         * May throw when it is impossible to get the names of the assets
         */
        public static Set<String> getAssetNamesFromFile(File assetsListFile) throws IOException {
            // Each line becomes one name, and duplicate lines collapse into a single set entry.
            Set<String> result = new HashSet<String>();

            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new FileReader(assetsListFile));
                String assetName = reader.readLine();
                while (assetName != null) {
                    result.add(assetName);
                    assetName = reader.readLine();
                }
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                    }
                }
            }

            return result;
        }

        /**
         * Overwrites any existing list. Errors from close are ignored, but write errors propagate
         * to the caller.
         */
        public static void saveAssetNames(Iterable<String> assetNames, File assetsDirectory) throws IOException {
            BufferedWriter writer = null;
            try {
                writer = new BufferedWriter(new FileWriter(new File(assetsDirectory, ASSETS_LIST_FILE_NAME)));
                for (String assetName : assetNames) {
                    writer.write(assetName);
                    writer.newLine();
                }
            } finally {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
    }
}
