/*
 * Receives a detected-activity snapshot, takes the list of probable activities from its
 * recognition result and passes that list to the service's static handleDetectedActivities, along
 * with the service captured at construction.
 */
package app.autostart;

import com.google.android.gms.awareness.snapshot.DetectedActivityResponse;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import nl.talririx.services.autostart.AutoStartDetectionService;

public final class ActivityResponseListener<TResult>
  implements OnSuccessListener<DetectedActivityResponse>
{
  public final AutoStartDetectionService service;
  
  public ActivityResponseListener(AutoStartDetectionService paramAutoStartDetectionService)
  {
    service = paramAutoStartDetectionService;
  }
  
  @SuppressWarnings("unchecked")
  public final void onSuccess(DetectedActivityResponse detectedActivityResponse)
  {
    AutoStartDetectionService service = this.service;
    // Each step checks for null with the Kotlin intrinsics and throws at once. A null response,
    // recognition result or activity list therefore never reaches the handler.
    Intrinsics.checkNotNullParameter(detectedActivityResponse, "detectedActivityResponse");
    ActivityRecognitionResult activityRecognitionResult = detectedActivityResponse.getActivityRecognitionResult();
    Intrinsics.checkNotNullExpressionValue(activityRecognitionResult, "detectedActivityResponse.activityRecognitionResult");
    List probableActivities = activityRecognitionResult.getProbableActivities();
    Intrinsics.checkNotNullExpressionValue(probableActivities, "detectedActivityResponse…Result.probableActivities");
    AutoStartDetectionService.handleDetectedActivities(service, probableActivities);
  }
}
