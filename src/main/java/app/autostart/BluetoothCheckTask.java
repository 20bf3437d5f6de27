/*
 * Runs as a periodic check that reschedules itself on the service's handler. While auto-start is
 * active, it walks the linked Bluetooth addresses. As soon as one counts as connected, it
 * auto-starts the app and returns without posting itself again. Otherwise, if auto-start is
 * enabled, it requests activity updates to learn whether the user is moving. It then reposts
 * itself after the service's update interval.
 */
package app.autostart;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import app.bluetooth.BluetoothMonitor;

import nl.talririx.services.autostart.AutoStartDetectionService;

public final class BluetoothCheckTask
  implements Runnable
{
  public final AutoStartDetectionService service;
  public final Context context;
  
  public BluetoothCheckTask(AutoStartDetectionService paramAutoStartDetectionService, Context paramContext)
  {
    service = paramAutoStartDetectionService;
    context = paramContext;
  }
  
  public void run()
  {
    if (AutoStartDetectionService.isAutoStartActive(service))
    {
      AutoStartDetectionService.Companion.log("Checking if a linked bluetooth device is connected");
      Set localSet = AutoStartDetectionService.getLinkedBluetoothDevices(service);
      boolean bool = localSet instanceof Collection;
      boolean anyConnected = false;
      // For a Set the instanceof test is always true, so the loop is skipped only when there are
      // no linked addresses, and anyConnected stays false.
      if ((!bool) || (!localSet.isEmpty()))
      {
        Iterator localIterator = localSet.iterator();
        while (localIterator.hasNext())
        {
          String address = (String)localIterator.next();
          BluetoothMonitor monitor = AutoStartDetectionService.getBluetoothMonitor(service);
          // Starts as true so that an address already in connectedAddresses counts without
          // querying the adapter.
          boolean deviceConnected = true;
          // A linked device that is not known as connected counts when a bonded device with its address plays audio
          if (!monitor.connectedAddresses.contains(address))
          {
            BluetoothAdapter adapter = monitor.getBluetoothAdapter();
            Iterable bondedDevices = adapter.getBondedDevices();
            ArrayList matchingDevices = new ArrayList();
            for (Object bonded : bondedDevices)
            {
              BluetoothDevice device = (BluetoothDevice)bonded;
              if (Intrinsics.areEqual(device.getAddress(), address)) {
                matchingDevices.add(bonded);
              }
            }
            // Reset to false. An address with no bonded match, or whose matches have neither A2DP
            // playback nor headset audio, does not count.
            deviceConnected = false;
            Iterator deviceIterator = matchingDevices.iterator();
            while (deviceIterator.hasNext())
            {
              BluetoothDevice device = (BluetoothDevice)deviceIterator.next();
              // Either profile proxy may be null, and a null proxy's check is skipped for that
              // device.
              BluetoothA2dp a2dp = monitor.a2dpProfile;
              if ((a2dp != null) && (a2dp.isA2dpPlaying(device)))
              {
                deviceConnected = true;
                break;
              }
              BluetoothHeadset headset = monitor.headsetProfile;
              if ((headset != null) && (headset.isAudioConnected(device)))
              {
                deviceConnected = true;
                break;
              }
            }
          }
          if (deviceConnected)
          {
            anyConnected = true;
            break;
          }
        }
      }
      if (anyConnected)
      {
        AutoStartDetectionService.Companion.log("Bluetooth device is connected, auto starting app.");
        AutoStartDetectionService.autoStartApp(service, service);
        // Returning here ends the periodic loop, because the task is not posted again.
        return;
      }
    }
    // Reached when auto-start is inactive or when no linked address counted as connected.
    if (AutoStartDetectionService.isAutoStartEnabled(service))
    {
      AutoStartDetectionService.Companion.log("Checking if user is moving");
      AutoStartDetectionService.requestActivityUpdates(service, context);
    }
    // Reached on every path that did not auto-start, whether or not activity updates were
    // requested.
    AutoStartDetectionService.getHandler(service).postDelayed(this, AutoStartDetectionService.getUpdateInterval(service));
  }
}
