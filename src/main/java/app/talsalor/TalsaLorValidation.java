package app.talsalor;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import app.util.LocalizedText;
import kotlin.jvm.internal.Intrinsics;

/**
 * Tracks the user's progress along one road closure path; identity rests on talsaLorId alone.
 */
public final class TalsaLorValidation {
   public final String talsaLorId;
   public final List<LatLng> talsaLorGpsPath;
   public boolean isBeingAlerted;
   public final ArrayList<LatLng> userGpsPathThroughTalsaLor;
   public boolean wasUserOnTalsaLorGpsPath;
   public int extraCheckCount;

   // Bits 16 and 32 of defaultsMask replace the last two arguments with their defaults.
   public TalsaLorValidation(String talsaLorId, List talsaLorGpsPath, boolean isBeingAlerted, ArrayList userGpsPathThroughTalsaLor, boolean wasUserOnTalsaLorGpsPath, int extraCheckCount, int defaultsMask) {
      // Applied before the null checks, so defaults replace any value passed for these two.
      if ((defaultsMask & 16) != 0) {
         wasUserOnTalsaLorGpsPath = false;
      }

      if ((defaultsMask & 32) != 0) {
         extraCheckCount = 0;
      }

      // Throws if id, closure path or user path is null.
      Intrinsics.checkParameterIsNotNull(talsaLorId, "talsaLorId");
      Intrinsics.checkParameterIsNotNull(talsaLorGpsPath, "talsaLorGpsPath");
      Intrinsics.checkParameterIsNotNull(userGpsPathThroughTalsaLor, "userGpsPathThroughTalsaLor");
      this.talsaLorId = talsaLorId;
      this.talsaLorGpsPath = talsaLorGpsPath;
      this.isBeingAlerted = isBeingAlerted;
      this.userGpsPathThroughTalsaLor = userGpsPathThroughTalsaLor;
      this.wasUserOnTalsaLorGpsPath = wasUserOnTalsaLorGpsPath;
      this.extraCheckCount = extraCheckCount;
   }

   @Override
   public boolean equals(Object other) {
      // Compares the id with the other validation's id, so two instances with the same id
      // count as equal to each other.
      return this == other || other instanceof TalsaLorValidation && Intrinsics.areEqual(this.talsaLorId, ((TalsaLorValidation)other).talsaLorId);
   }

   @Override
   public int hashCode() {
      // Hashes only the id, so the mutable fields can change without changing the hash.
      return this.talsaLorId.hashCode();
   }

   @Override
   public String toString() {
      return LocalizedText.finish(LocalizedText.start("TalsaLorValidation(talsaLorId=").append(this.talsaLorId).append(", talsaLorGpsPath=").append(this.talsaLorGpsPath).append(", isBeingAlerted=").append(this.isBeingAlerted).append(", userGpsPathThroughTalsaLor=").append(this.userGpsPathThroughTalsaLor).append(", wasUserOnTalsaLorGpsPath=").append(this.wasUserOnTalsaLorGpsPath).append(", extraCheckCount="), this.extraCheckCount, ")");
   }
}
