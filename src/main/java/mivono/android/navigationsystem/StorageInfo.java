/*
 * Builds a list of storage directories usable by the app from four sources: the system external
 * storage directory, /proc/mounts, /system/etc/vold.fstab and the app's internal files dir.
 * updateStoragePaths runs the whole scan. It clears both collections and seeds the system external
 * storage path. loadMounts then records every mount and keeps those that pass the pattern filters.
 * loadVoldFstab adds entries only if they are already mounted, addInternalStorageIfRequired adds
 * the files dir unless a found root covers it, and setStorageTypes classifies each result.
 * getBasePath and getResourcesPath convert between a storage root and the app's own folder under
 * it.
 */
package mivono.android.navigationsystem;

import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Scanner;
import java.util.regex.Pattern;

public class StorageInfo {

    /**
     * Declaration order matters because StoragePath.compareTo sorts by ordinal, so UNDEFINED sorts
     * first and EXTERNAL_MEMORY_CARD last.
     */
    public enum StorageType {
        UNDEFINED,              // 0
        INTERNAL_STORAGE,       // 1
        INTERNAL_MEMORY_CARD,   // 2
        EXTERNAL_MEMORY_CARD    // 3
    }

    /**
     * Non-static inner class, so instances are created through a StorageInfo instance. Identity is
     * the File path alone: equals and hashCode ignore mode, device and storageType, so a
     * vold.fstab entry is found in mountedStoragePaths by mount point even when its mode and
     * device differ from the /proc/mounts entry.
     */
    public class StoragePath implements Comparable<StoragePath>{

        public StoragePath(File path, String mode, String device) {
            this.path = path;
            this.mode = mode;
            this.device = device;
        }

        @Override
        public boolean equals(Object object) {
            if (object instanceof StoragePath)
                return this.path.equals(((StoragePath)object).path);
            else
                return false;
        }

        @Override
        public int compareTo(StoragePath another) {
            // Orders by storage type only, following the enum's declaration order; two paths of
            // the same type compare as 0 here.
            return storageType.compareTo(another.storageType);
        }

        @Override
        public int hashCode() {
            return path.hashCode();
        }

        public String getAbsolutePath() {
            return path.getAbsolutePath();
        }

        public String getDevice() {
            return device;
        }

        public String getMode() {
            return mode;
        }

        public File getPath() {
            return path;
        }

        public StorageType getStorageType() {
            return storageType;
        }

        public void setStorageType(StorageType storageType) {
            this.storageType = storageType;
        }

        public final File path;
        public final String device;
        public final String mode;

        /**
         * Stays UNDEFINED until setStorageTypes runs at the end of updateStoragePaths;
         * generateStorageTypeForPath never returns UNDEFINED.
         */
        public StorageType storageType = StorageType.UNDEFINED;
    }

    public static final String MOUNTS_PATH = "/proc/mounts";
    public static final String VOLD_FSTAB_PATH = "/system/etc/vold.fstab";
    public static final String VOLD_MOUNT_POINT_PREFIX = "dev_mount";

    /**
     * /proc/mounts lines have six whitespace-separated fields (device, mount point, type, options,
     * dump, pass); shorter lines are logged and skipped.
     */
    public final static int MOUNTS_FIELDS_COUNT = 6;
    /**
     * Minimum field count for a dev_mount line, since loadVoldEntry reads indices 2 to 4.
     */
    public final static int VOLD_FSTAB_FIELDS_COUNT = 5;

    /**
     * Matched only against the device field of a mount entry.
     */
    public final static String[] MOUNTS_GOOD_DEVICE_PATTERNS = {"/dev/block/vold", "/mnt/media_rw"};

    /**
     * Matched only against the mount point, as a case-insensitive substring, so "sdcard" also
     * accepts a path such as /storage/sdcard1.
     */
    public final static String[] MOUNTS_GOOD_PATH_PATTERNS = {"external", "external_sd", "sdcard", "microsd",
            "storage_ext", "storage-ext", "ext_storage", "ext-storage", "extstorage",
            "ext_sd", "extsd", "ext-sd", "sd_ext", "sdext", "sd-ext"};

    /**
     * Matched against the whole mount line, so the filesystem type column is checked too; any
     * tmpfs mount is rejected even under a good path.
     */
    public final static String[] MOUNTS_BAD_PATTERNS = {"/mnt/secure", "/mnt/asec", "secure/asec", "tmpfs"};

    public static final File SYSTEM_EXTERNAL_STORAGE_PATH =
        Environment.getExternalStorageDirectory();
    /**
     * These fields read NavigationSystem.context when the class is initialised, so that context
     * must be set before StorageInfo is first used, or initialisation fails with a
     * NullPointerException.
     */
    public static final File SYSTEM_INTERNAL_FILES_DIR =
        NavigationSystem.context.getFilesDir();

    public static final String INTERNAL_DATA_PATH = "/data/data/";
    public static final String FALLBACK_RELATIVE_PATH =
        NavigationSystem.context.getPackageName();

    /**
     * Keyed by absolute path. Insertion order gives the order of getStoragePaths, and putting an
     * existing key replaces the entry but keeps its original position.
     */
    public LinkedHashMap<String, StoragePath> availableStoragePaths;
    /**
     * Holds every well-formed /proc/mounts entry, filtered or not; used only to check that a
     * vold.fstab mount point is actually mounted.
     */
    public HashSet<StoragePath> mountedStoragePaths;

    public int lastRemovableMemoryCardNumber;

    /**
     * Runs a full scan at once, reading /proc/mounts and vold.fstab on the calling thread.
     */
    public StorageInfo() {
        availableStoragePaths = new LinkedHashMap<String, StoragePath>();
        mountedStoragePaths = new HashSet<StoragePath>();

        updateStoragePaths();
    }

    /* Adds the system internal files dir unless one of the previously discovered
     * storage paths already contains it. */
    private void addInternalStorageIfRequired() {
        String internalFilesPathCanonical;

        try {
            // this could potentially throw an IOException
            internalFilesPathCanonical = SYSTEM_INTERNAL_FILES_DIR.getCanonicalPath();
        }
        catch (IOException ex) {
            // If the files dir cannot be resolved, nothing is added.
            return;
        }

        // check if one of the available storage paths is a prefix to our internal
        // files path. if that is the case, do nothing
        for (StoragePath storagePath : availableStoragePaths.values()) {
            File path = storagePath.getPath();

            // this could potentially throw an IOException
            String storagePathCanonical;

            try {
                // Canonical paths resolve symlinks on both sides. The test is a plain string
                // prefix, so a root of /data covers /data/data/app/files. A root that cannot be
                // resolved is skipped and does not block the add.
                storagePathCanonical = path.getCanonicalPath();

                if (internalFilesPathCanonical.startsWith(storagePathCanonical)) {
                    return;
                }
            }
            catch (IOException ignored) {

            }
        }

        // path is currently not stored, add it
        StoragePath path = new StoragePath(SYSTEM_INTERNAL_FILES_DIR, "auto", "");
        // Keyed by the path as getFilesDir returned it, so getBasePath and getResourcesPath
        // recognise it by File equality with SYSTEM_INTERNAL_FILES_DIR.
        availableStoragePaths.put(path.getAbsolutePath(), path);
    }

    /**
     * Classifies by exact File equality with the two system directories; any other path, including
     * a subdirectory of them, counts as an external memory card.
     */
    private StorageType generateStorageTypeForPath(String path) {
        StorageType storageType = StorageType.UNDEFINED;

        File actualPath = new File(path);

        if (actualPath.equals(SYSTEM_INTERNAL_FILES_DIR)) {
            storageType = StorageType.INTERNAL_STORAGE;
        }
        else if (actualPath.equals(SYSTEM_EXTERNAL_STORAGE_PATH)) {
            // system-defined external storage path
            if (!Environment.isExternalStorageRemovable()) {
                // Non-removable primary external storage, such as emulated storage, is reported as
                // an internal memory card.
                storageType = StorageType.INTERNAL_MEMORY_CARD;
            }
            else {
                storageType = StorageType.EXTERNAL_MEMORY_CARD;
            }
        }
        else { // all other paths are external memory cards
            storageType = StorageType.EXTERNAL_MEMORY_CARD;
        }

        return storageType;
    }

    /**
     * Returns the app's external files dir relative to the system external storage path, or null
     * when it is unavailable. Example: external storage /sdcard and files dir
     * /sdcard/Android/data/app/files give Android/data/app/files. The optional slash after the
     * prefix is removed too, so the result does not start with one. A files dir outside the prefix
     * comes back as its full absolute path.
     */
    private String getRelativeFilesDir() {
        File filesDir = NavigationSystem.context.getExternalFilesDir(null);

        if (filesDir == null) {
            // external files directory is not available right now
            return null;
        }

        String path = filesDir.getAbsolutePath().replaceFirst(
            "^" + Pattern.quote(SYSTEM_EXTERNAL_STORAGE_PATH.getPath()) + "/?", "");

        // Empty only when the files dir is the external storage root itself; the package name is
        // used then.
        if (path.isEmpty()) {
            path = FALLBACK_RELATIVE_PATH;
        }

        // the fallback may be null or empty as well
        if (path == null || path.isEmpty()) {
            return null;
        }

        return path;
    }

    private StoragePath getStoragePath(String absolutePath) {
        return availableStoragePaths.get(absolutePath);
    }

    /**
     * Checks the live file system at call time, so a missing directory is rejected.
     */
    private boolean isGoodPath(StoragePath path) {
        File file = path.getPath();

        return file.exists() && file.isDirectory();
    }

    private boolean isMounted(StoragePath path) {
        return mountedStoragePaths.contains(path);
    }

    /**
     * A missing /proc/mounts leaves mountedStoragePaths empty, which makes loadVoldFstab reject
     * every entry.
     */
    private void loadMounts() {
        Scanner scanner;

        try {
            scanner = new Scanner(new File(MOUNTS_PATH));
        }
        catch (FileNotFoundException ex) {
            Logger.LogE("Unable to load mounts");
            return;
        }

        while (scanner.hasNextLine()) {
            loadMountsEntry(scanner.nextLine());
        }

        scanner.close();
    }

    private void loadMountsEntry(String line) {
        Logger.LogI("Reading /proc/mounts entry: " + line);

        String fields[] = line.split("\\s+");

        if (fields.length < MOUNTS_FIELDS_COUNT) {
            Logger.LogW("Invalid /proc/mounts entry: " + line);
            return;
        }

        // Field 0 is the device and field 1 the mount point, and the mode is fixed at auto.
        // Example: "/dev/block/vold/sd1 /mnt/extsd vfat rw 0 0" passes both good tests and has no
        // bad pattern, so it is kept if the directory exists.
        StoragePath newStoragePath = new StoragePath(new File(fields[1]), "auto", fields[0]);

        // Recorded before filtering so that vold.fstab entries can be matched against every
        // mounted point.
        mountedStoragePaths.add(newStoragePath);

        boolean isGoodDevicePattern = stringContainsPattern(
            newStoragePath.getDevice(), MOUNTS_GOOD_DEVICE_PATTERNS);

        boolean isGoodPathPattern = stringContainsPattern(
            newStoragePath.getAbsolutePath(), MOUNTS_GOOD_PATH_PATTERNS);

        boolean isBadPattern = stringContainsPattern(line, MOUNTS_BAD_PATTERNS);

        boolean isGoodPath = isGoodPath(newStoragePath);

        Logger.LogI(String.format(Locale.US, "Checked path '%s', " +
                "isGoodDevicePattern: %s, isGoodPathPattern: %s, isBadPattern: %s, isGoodPath: %s",
            newStoragePath.getPath().getAbsolutePath(),
            isGoodDevicePattern,
            isGoodPathPattern,
            isBadPattern,
            isGoodPath));

        // Kept only if the device or the path looks like a memory card, no bad pattern occurs in
        // the line and the directory exists. A later entry with the same mount point replaces the
        // earlier one in place.
        if ((isGoodDevicePattern || isGoodPathPattern) && !isBadPattern && isGoodPath) {
            availableStoragePaths.put(newStoragePath.getAbsolutePath(), newStoragePath);
        }
    }

    private void loadVoldEntry(String line) {
        if (!line.startsWith(VOLD_MOUNT_POINT_PREFIX)) {
            return;
        }

        String[] fields = line.split("\\s+");

        if (fields.length < VOLD_FSTAB_FIELDS_COUNT) {
            return;
        }

        // The third field becomes the path, the fourth is stored as mode and the fifth as device.
        // Example: "dev_mount sdcard /mnt/sdcard auto /devices/x" yields path /mnt/sdcard with
        // mode auto.
        StoragePath newStoragePath = new StoragePath(new File(fields[2]), fields[3], fields[4]);

        // Requires the mount point to appear in /proc/mounts, so loadMounts must have run first;
        // the match is by path only.
        if (isMounted(newStoragePath) && isGoodPath(newStoragePath)) {
            availableStoragePaths.put(newStoragePath.getAbsolutePath(), newStoragePath);
        }
    }

    private void loadVoldFstab() {
        Scanner scanner;

        try {
            scanner = new Scanner(new File(VOLD_FSTAB_PATH));
        }
        catch (FileNotFoundException ex) {
            Logger.LogE("Unable to load vold.fstab");
            return;
        }

        while (scanner.hasNextLine()) {
            loadVoldEntry(scanner.nextLine());
        }

        scanner.close();
    }

    private void setStorageTypes() {
        // Covers every available path, including the internal files dir added just before.
        for (StoragePath path : availableStoragePaths.values()) {
            StorageType storageType = generateStorageTypeForPath(path.getAbsolutePath());

            path.setStorageType(storageType);
        }
    }

    /**
     * Case-insensitive substring match. Locale.US keeps the lowercasing independent of the device
     * locale, which matters for letters such as the Turkish dotless i. An empty pattern list gives
     * false.
     */
    private boolean stringContainsPattern(String line, String[] patterns) {
        for (String pattern : patterns) {
            if (line.toLowerCase(Locale.US).contains(pattern.toLowerCase(Locale.US))) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the map's live values view, so its contents change when updateStoragePaths runs
     * again.
     */
    public Collection<StoragePath> getAvailableStoragePaths() {
        return availableStoragePaths.values();
    }

    /* Converts an absolute storage path to its base path.
     * The internal files directory maps to INTERNAL_DATA_PATH; for all other
     * paths the relative files directory (if known) is removed. */
    public String getBasePath(String path) {
        String basePath;

        // System's internal files directory is stored separately
        if (new File(path).equals(SYSTEM_INTERNAL_FILES_DIR)) {
            basePath = INTERNAL_DATA_PATH;
        }
        else {
            String relativeFilesDir = getRelativeFilesDir();

            if (relativeFilesDir != null) {
                // Removes the first literal occurrence of the relative dir anywhere in the path.
                // Example: /sdcard/Android/data/app/files with relative Android/data/app/files
                // gives /sdcard/, keeping the trailing slash.
                basePath = path.replaceFirst(Pattern.quote(relativeFilesDir), "");
            } else {
                // Without a known relative dir, the path comes back unchanged.
                basePath = path;
            }
        }

        return basePath;
    }

    /**
     * Converts an absolute storage path to the resources path.
     *
     * The internal files directory is returned as is; other paths get the
     * relative files directory appended, or an empty string if it is not
     * available (external files directory might not be available yet).
     * @param path storage path
     * @return Resource path
     */
    public String getResourcesPath(String path) {
        String resourcesPath;

        if (new File(path).equals(SYSTEM_INTERNAL_FILES_DIR)) {
            resourcesPath = path;
        }
        else {
            String relativeFilesDir = getRelativeFilesDir();

            if (relativeFilesDir != null) {
                // Example: /sdcard with relative Android/data/app/files gives
                // /sdcard/Android/data/app/files.
                resourcesPath = path + "/" + relativeFilesDir;
            }
            else {
                resourcesPath = "";
            }
        }

        return resourcesPath;
    }

    public String[] getStoragePaths() {
        ArrayList<String> paths = new ArrayList<String>();

        for (StoragePath path : availableStoragePaths.values()) {
            paths.add(path.getAbsolutePath());
        }

        // Order follows the map's insertion order, so the system external storage path comes
        // first.
        return paths.toArray(new String[availableStoragePaths.size()]);
    }

    public void updateStoragePaths() {
        // Entries from earlier calls are removed, so each update reflects only the current paths.
        availableStoragePaths.clear();
        // These steps must run in order. Mounts are read before vold.fstab because vold entries
        // need mountedStoragePaths. The internal files check runs after both so that it sees every
        // root. Types come last so that every entry, the internal one included, is classified.
        mountedStoragePaths.clear();
        lastRemovableMemoryCardNumber = 1;

        // always include the system external storage directory
        StoragePath path = new StoragePath(SYSTEM_EXTERNAL_STORAGE_PATH, "auto", "");
        // Inserted first, so it keeps the head of the order even if a mount entry for the same
        // path later replaces it. Unlike the other sources, it is not checked with isGoodPath.
        availableStoragePaths.put(path.getAbsolutePath(), path);

        loadMounts();
        loadVoldFstab();
        addInternalStorageIfRequired();
        setStorageTypes();
    }

    static {
        // Runs the native nativeInit once when the class is initialised; if no native
        // implementation is loaded, this throws UnsatisfiedLinkError and the class cannot be used.
        nativeInit();
    }

    public static native void nativeInit();
}
