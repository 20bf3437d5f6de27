/*
 * Derives a compass bearing from the device's accelerometer and magnetometer. Each sensor event
 * updates the stored reading for its type. Both latest readings are then combined into a rotation
 * matrix and an orientation, and the azimuth is passed to the callback as whole degrees. No
 * bearing is reported while the readings give no rotation matrix.
 */
package landeto.cits.sdk.core.manager;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CITSSensorBearingEventListener implements SensorEventListener {
   public final Function1<Integer, Unit> callback;
   /**
    * Latest readings, cloned from each event so later events cannot overwrite them.
    */
   public float[] accelerometerData;
   public float[] magnetometerData;
   public float[] rMatrix;
   public float[] iMatrix;
   public float[] orientationValues;

   public final Function1<Integer, Unit> getCallback() {
      return this.callback;
   }

   public void onAccuracyChanged(Sensor sensor, int accuracy) {
   }

   public void onSensorChanged(SensorEvent sensorEvent) {
      if (sensorEvent != null) {
         Sensor sensor = sensorEvent.sensor;
         // Events from any other sensor type update nothing but still trigger a recomputation from
         // the stored readings.
         switch(sensor.getType()) {
         // accelerometer
         case 1:
            this.accelerometerData = sensorEvent.values.clone();
            break;
         // magnetic field
         case 2:
            this.magnetometerData = sensorEvent.values.clone();
         }

         // getRotationMatrix returns false when the readings yield no usable matrix, and then
         // nothing is reported.
         boolean success = SensorManager.getRotationMatrix(this.rMatrix, this.iMatrix, this.accelerometerData, this.magnetometerData);
         if (!success) {
            return;
         }

         SensorManager.getOrientation(this.rMatrix, this.orientationValues);
         // azimuth normalized to 0..359 degrees
         int bearing = (int)(360 + Math.toDegrees(this.orientationValues[0])) % 360;
         this.callback.invoke(bearing);
      }

   }

   public CITSSensorBearingEventListener(Function1<? super Integer, Unit> callback) {
      this.callback = (Function1<Integer, Unit>) callback;
      // Sizes follow the SensorManager contracts: three-axis readings, 3x3 matrices stored in 9
      // floats, and three orientation angles.
      this.accelerometerData = new float[3];
      this.magnetometerData = new float[3];
      this.rMatrix = new float[9];
      this.iMatrix = new float[9];
      this.orientationValues = new float[3];
   }
}
