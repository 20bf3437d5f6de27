/*
 * Location source: start takes a Kotlin function that receives Location values, and stop is its
 * counterpart.
 */
package landeto.cits.sdk.core.interfaces;

import android.location.Location;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface CITSLocationProvider {

   void start(Function1<? super Location, Unit> callback);

   void stop();
}
