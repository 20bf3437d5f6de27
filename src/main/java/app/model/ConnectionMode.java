/*
 * Connection modes: nothing active (IDLE) or a Bluetooth connection.
 */
package app.model;

public enum ConnectionMode {
  IDLE,
  BLUETOOTH;

}
