/*
 * Launch worker that logs and removes crash reports left by the crash reporter library. execute
 * runs CrashFileUploader in the background, and that lambda gets its file list from
 * listCrashReports. The constructor ignores its Context. FACTORY builds the task through
 * CrashTaskFactoryRef.
 */
package app.launch2;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.presenter.BaseWorker;
import app.util.singleton.SingletonHolder;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.anko.AsyncKt;

public final class WriteCrashesLaunchTask extends BaseWorker {

   public static final Factory FACTORY = new Factory((DefaultConstructorMarker)null);

   public WriteCrashesLaunchTask(Context context, DefaultConstructorMarker constructorMarker) {}

   @Override
   public void execute() {
      AsyncKt.doAsync(this, null, new CrashFileUploader(this));
   }

   public final List<File> listCrashReports() {
      String crashReportPath = com.balsikandar.crashreporter.CrashReporter.getCrashReportPath();
      String path;
      // A null or empty configured path falls back to the library's default location.
      if(TextUtils.isEmpty(crashReportPath)) {
         path = com.balsikandar.crashreporter.utils.CrashUtil.getDefaultPath();
         Intrinsics.checkExpressionValueIsNotNull(path, "CrashUtil.getDefaultPath()");
      } else {
         Intrinsics.checkExpressionValueIsNotNull(crashReportPath, "crashReportPath");
         path = crashReportPath;
      }

      File directory = new File(path);
      // A missing path or a path that is not a directory yields an empty list, so the uploader
      // only cancels the task.
      if(directory.exists() && directory.isDirectory()) {
         List<File> reports = new ArrayList<>();
         File[] files = directory.listFiles();
         Intrinsics.checkExpressionValueIsNotNull(files, "directory.listFiles()");

         // Every directory entry is added without filtering by name or type.
         for(int index = 0; index < files.length; ++index) {
            File it = files[index];
            Intrinsics.checkExpressionValueIsNotNull(it, "it");
            reports.add(it);
         }

         // Newest reports first
         Collections.sort(reports, Collections.reverseOrder());
         return reports;
      } else {
         // Kotlin's shared immutable empty list; callers must not add to it.
         return (List)EmptyList.INSTANCE;
      }
   }

   @Override
   public String getTag() {
      return "WriteCrashesLaunchTask";
   }

   public static final class Factory extends SingletonHolder<WriteCrashesLaunchTask> {

      public Factory(DefaultConstructorMarker constructorMarker) {
         super(CrashTaskFactoryRef.INSTANCE);
      }
   }
}
