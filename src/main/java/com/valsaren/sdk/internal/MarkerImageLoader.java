/*
 * Decodes marker images from files or drawables into RGBA image data on a shared worker pool, then
 * posts the result to a callback on the Handler the caller passes in. Each load is tracked by
 * marker id through its own cancel flag in imagesBeingLoaded. Starting a new load for an id
 * cancels the previous one. A canceled load still calls back, but with null. File results go into
 * a small LRU cache keyed by file and checked against the file size, and all access to the map and
 * cache holds lock.
 */
package com.valsaren.sdk.internal;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import androidx.collection.LruCache;

import mivono.android.navigationsystem.NavigationSystem;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class MarkerImageLoader {
    public interface Callback {
        void onFinished(NavigationSystem.ImageData imageData);
    }

    /**
     * Counts entries rather than bytes, because the cache does not override sizeOf, so at most
     * eight decoded files stay cached.
     */
    public static final int FILE_CACHE_CAPACITY = 8;
    /**
     * Static, so every loader instance shares these two threads, and any further loads wait in the
     * queue.
     */
    public static final ExecutorService EXECUTOR_SERVICE = Executors.newFixedThreadPool(2);

    public final LruCache<File, CachedImageData> cacheForImagesFromFiles = new LruCache<>(FILE_CACHE_CAPACITY);
    @SuppressLint("UseSparseArrays") public final HashMap<Long /*markerId*/, AtomicBoolean /*canceled*/> imagesBeingLoaded = new HashMap<>();
    public final Object lock = new Object();

    public void loadImage(final long markerBitmapId, final File file, final Callback callback, final Handler callbackHandler) {
        // Cancels any load still running for this id first, so only the newest request for a
        // marker can deliver non-null data.
        cancelImageLoading(markerBitmapId);

        // Each request gets a fresh flag, and onImageDataLoaded compares flags by identity to tell
        // this request apart from a later one for the same id.
        final AtomicBoolean canceled = new AtomicBoolean();
        synchronized (lock) {
            imagesBeingLoaded.put(markerBitmapId, canceled);
        }

        EXECUTOR_SERVICE.execute(new Runnable() {
            @Override
            public void run() {
                doLoadImage(markerBitmapId, file, callback, callbackHandler, canceled);
            }
        });
    }
    public void loadImage(final long markerBitmapId, final Drawable drawable, final Callback callback, final Handler callbackHandler) {
        cancelImageLoading(markerBitmapId);

        final AtomicBoolean canceled = new AtomicBoolean();
        synchronized (lock) {
            imagesBeingLoaded.put(markerBitmapId, canceled);
        }

        EXECUTOR_SERVICE.execute(new Runnable() {
            @Override
            public void run() {
                doLoadImage(markerBitmapId, drawable, callback, callbackHandler, canceled);
            }
        });
    }
    public void cancelImageLoading(long markerBitmapId) {
        AtomicBoolean canceled;
        synchronized (lock) {
            canceled = imagesBeingLoaded.remove(markerBitmapId);
        }
        // Null means no load is registered for the id; the lock guards only the map, so the flag
        // is set outside it.
        if (canceled != null) {
            canceled.set(true);
        }
    }
    public void cancelImageLoading() {
        synchronized (lock) {
            // cancel all
            for (AtomicBoolean aboolean : imagesBeingLoaded.values()) {
                aboolean.set(true);
            }
            // The flags are set before the map is cleared, so pending callbacks still fire but
            // receive null.
            imagesBeingLoaded.clear();
        }
    }

    private void doLoadImage(final long markerBitmapId, final Drawable drawable, final Callback callback, final Handler callbackHandler, final AtomicBoolean canceled) {
        NavigationSystem.ImageData imageData = NavigationSystem.drawableToRgbaBytes(drawable, canceled);
        onImageDataLoaded(markerBitmapId, imageData, callback, callbackHandler, canceled);
    }
    private void doLoadImage(final long markerBitmapId, File file, final Callback callback, final Handler callbackHandler, final AtomicBoolean canceled) {
        // This size is both the hit test and the value stored with a new entry: an entry cached at
        // 1024 bytes misses once the file is 2048 bytes, and the reload replaces that entry.
        final long fileSizeBytes = file.length();
        CachedImageData cachedImageData;

        // try to get from cache; an entry is only a hit if the file size is unchanged
        synchronized (lock) {
            cachedImageData = cacheForImagesFromFiles.get(file);
        }
        if (cachedImageData != null && cachedImageData.fileSizeBytes == fileSizeBytes) {
            onImageDataLoaded(markerBitmapId, cachedImageData.imageData, callback, callbackHandler, canceled);
            return;
        }


        // load from file
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        // A file that fails to decode yields null, which is not cached and reaches the callback as
        // null.
        NavigationSystem.ImageData imageData = (bitmap != null) ? NavigationSystem.bitmapToRgbaBytes(bitmap, canceled) : null;
        if (imageData != null) {
            synchronized (lock) {
                // put to cache together with the file size, so a changed file is not considered a hit
                cacheForImagesFromFiles.put(file, new CachedImageData(imageData, fileSizeBytes));
            }
        }
        onImageDataLoaded(markerBitmapId, imageData, callback, callbackHandler, canceled);
    }

    private void onImageDataLoaded (final long markerBitmapId, final NavigationSystem.ImageData imageData, final Callback callback, final Handler callbackHandler, final AtomicBoolean canceled) {
        synchronized (lock) {
            // Removes the entry only while it is still this request's flag, because a newer load
            // for the same id replaces it and must stay registered.
            if (imagesBeingLoaded.get(markerBitmapId) == canceled) {
                imagesBeingLoaded.remove(markerBitmapId);
            }
        }

        callbackHandler.post(new Runnable() {
            @Override
            public void run() {
                // The flag is read on the handler's thread when the callback runs, so a cancel
                // that lands after loading but before delivery still yields null.
                callback.onFinished(canceled.get() ? null : imageData);
            }
        });
    }

    private final class CachedImageData {
        public final long fileSizeBytes;
        public NavigationSystem.ImageData imageData;
        public CachedImageData(NavigationSystem.ImageData imageData, long fileSizeBytes) {
            this.imageData = imageData;
            this.fileSizeBytes = fileSizeBytes;
        }
    }
}
