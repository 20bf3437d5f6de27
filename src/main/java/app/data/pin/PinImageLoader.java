/*
 * Caches map pin images as PNG files in the app's internal files directory and hands them out as
 * map marker descriptors or drawables. downloadPin first checks the cache through isPinCached. It
 * then builds the URL from the permission config, fetches a bitmap through pinCache and writes it
 * under the name given by pinFileName. getPinDescriptor and getPinDrawable read only a file that
 * is already cached. On a miss they start a download and return a fallback or null, so the image
 * shows up on a later call. The context and pinCache fields must be set before any method runs.
 */
package app.data.pin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import app.config.contract.PermissionConfig;
import app.config2.ConfigAccess;
import app.model.reports.ReportList;
import app.network.urls.UrlProvider;
import n.a.f.q.net.WebserviceClient;
import parsers.BitmapParser;
import nl.talririx.fmcore.data.model.reports.Lba;

public class PinImageLoader {
   public Context context;
   public WebserviceClient pinCache;

   /**
    * Returns true when the pin was already cached or was just fetched and written. Returns false
    * for any failure after the cache check.
    */
   public final boolean downloadPin(Lba lba) {
      try {
         if(this.isPinCached(lba)) {
            return true;
         }
      } catch (Exception e) {
         String message = "Exception while predownloading LBA pin: " + e.getMessage();
         // A failure while checking the cache returns true, so no download is tried for this pin.
         return true;
      }

      String fileName;
      PermissionConfig config;
      Context appContext;
      try {
         fileName = this.pinFileName(lba);
         config = ConfigAccess.getPermissionConfig();
         appContext = this.context;
      } catch (Exception e) {
         String message = "Exception while predownloading LBA pin: " + e.getMessage();
         return false;
      }

      UrlProvider urlProvider = (UrlProvider)config;
      try {
         File filesDir = this.context.getFilesDir();
         File file = new File(filesDir, fileName);
         // Refuses any name whose canonical path leaves the files directory, for example a
         // image name containing "../".
         if(!file.getCanonicalPath().startsWith(filesDir.getCanonicalPath() + File.separator)) {
            String message = "Invalid LBA pin file name: " + fileName;
            return false;
         }
         String url = urlProvider.getLbaImageUrl(appContext, lba);
         // BitmapParser turns the response into the Bitmap that is cast here.
         Bitmap bitmap = (Bitmap)this.pinCache.getData(url, new BitmapParser());
         if(bitmap == null) {
            return false;
         }
         FileOutputStream stream = new FileOutputStream(file);
         // Always written as PNG at quality 100; a null bitmap from getData returns false before
         // the file is created.
         bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
         stream.close();
         return true;
      } catch (Exception e) {
         String message = "Exception while predownloading LBA pin: " + e.getMessage();
         return false;
      }
   }

   public final boolean isPinCached(Lba lba) {
      String fileName = this.pinFileName(lba);
      // fileList names the files in the same private directory that getFilesDir returns, where
      // downloadPin writes.
      String[] files = this.context.fileList();
      int count = files.length;
      int index = 0;

      while(index < count) {
         String file = files[index];
         ++index;
         // The match ignores case, so image names differing only in letter case are treated as
         // the same file.
         if(file.equalsIgnoreCase(fileName)) {
            return true;
         }
      }

      return false;
   }

   public final String pinFileName(Lba lba) {
      // The image name forms the file name directly; two pins with the same image name share a
      // file.
      return "lba-img-" + lba.getImageName();
   }

   /**
    * Each report's pin is fetched in turn, and a failed pin does not stop the ones after it.
    */
   public void downloadPinImages(ReportList lbas) {
      for (Lba lba : lbas) {
         if(!this.downloadPin(lba)) {
            String message = "Failed to download pin image Lba for " + lba.toString();
         }
      }

   }

   public BitmapDescriptor getPinDescriptor(Lba lba, int fallbackResource) {
      try {
         if(this.isPinCached(lba)) {
            // fromFile takes a file name in internal storage, which matches the name downloadPin
            // wrote.
            return BitmapDescriptorFactory.fromFile(this.pinFileName(lba));
         }

         // The download result is ignored, and this call still returns the fallback resource.
         this.downloadPin(lba);
      } catch (Exception e) {
         String message = "Exception loading LBA pin: " + e.toString();
      }

      return BitmapDescriptorFactory.fromResource(fallbackResource);
   }

   public Drawable getPinDrawable(Lba lba) {
      try {
         if(this.isPinCached(lba)) {
            Bitmap bitmap;
            // Try-with-resources closes the stream even if decoding throws.
            try (FileInputStream input = this.context.openFileInput(this.pinFileName(lba))) {
               bitmap = BitmapFactory.decodeStream(input);
            }
            // decodeStream yields null for an unreadable image, and that case falls through to
            // return null.
            if(bitmap != null) {
               return new BitmapDrawable(this.context.getResources(), bitmap);
            }
         } else {
            this.downloadPin(lba);
         }
      } catch (Exception e) {
         String message = "Exception loading LBA pin drawable: " + e;
      }

      return null;
   }
}
