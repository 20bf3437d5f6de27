/*
 * Exposes methods to JavaScript running in an Android WebView through @JavascriptInterface, and
 * forwards each call with its arguments unchanged to one of two controllers. Screen-related calls
 * such as opening, showing, hiding or playing video go to the display controller; device actions
 * such as calling, messaging, alerts or vibration go to the utility controller. The class is
 * abstract, so a subclass supplies whatever else JSBridge requires. Both controllers are set in
 * the constructor but the fields are public and not final, so any later calls go to whatever
 * instances the fields hold at that time.
 */
package com.garvevo.mobilesdk.publisher.bridge;

import android.webkit.JavascriptInterface;

import com.garvevo.mobilesdk.publisher.bridge.controllers.DisplayController;
import com.garvevo.mobilesdk.publisher.bridge.controllers.UtilityController;

public abstract class JSBridgeImplementation
  implements JSBridge
{
  public UtilityController utilityController;
  public DisplayController displayController;
  
  public JSBridgeImplementation(UtilityController utilityController, DisplayController displayController)
  {
    this.utilityController = utilityController;
    this.displayController = displayController;
  }
  
  /**
   * Android calls annotated methods on a WebView thread, not the main thread, so each controller
   * receives the call on that thread.
   */
  @JavascriptInterface
  public void activate(String event)
  {
    this.utilityController.activate(event);
  }
  
  @JavascriptInterface
  public void close()
  {
    this.displayController.close();
  }
  
  @JavascriptInterface
  public void deactivate(String event)
  {
    this.utilityController.deactivate(event);
  }
  
  /**
   * The getters have no annotation, so page script cannot call them.
   */
  public DisplayController getDisplayController()
  {
    return this.displayController;
  }
  
  public UtilityController getUtilityController()
  {
    return this.utilityController;
  }
  
  @JavascriptInterface
  public void hide()
  {
    this.displayController.hide();
  }
  
  @JavascriptInterface
  public void makeCall(String number)
  {
    this.utilityController.makeCall(number);
  }
  
  @JavascriptInterface
  public void onImageSize(int width, int height)
  {
    this.utilityController.onImageSize(width, height);
  }
  
  @JavascriptInterface
  public void open(String url, boolean back, boolean forward, boolean refresh)
  {
    this.displayController.open(url, back, forward, refresh);
  }
  
  @JavascriptInterface
  public void openMap(String url, boolean fullscreen)
  {
    this.displayController.openMap(url, fullscreen);
  }
  
  /**
   * position and both style strings are passed on without checks; the display controller decides
   * their format.
   */
  @JavascriptInterface
  public void playVideo(String url, boolean audioMuted, boolean autoPlay, boolean controls, boolean loop, int[] position, String startStyle, String stopStyle)
  {
    this.displayController.playVideo(url, audioMuted, autoPlay, controls, loop, position, startStyle, stopStyle);
  }
  
  @JavascriptInterface
  public void sendMail(String recipient, String subject, String body)
  {
    this.utilityController.sendMail(recipient, subject, body);
  }
  
  @JavascriptInterface
  public void sendSMS(String recipient, String body)
  {
    this.utilityController.sendSMS(recipient, body);
  }
  
  @JavascriptInterface
  public void show()
  {
    this.displayController.show();
  }
  
  @JavascriptInterface
  public void showAlert(String message)
  {
    this.utilityController.showAlert(message);
  }
  
  @JavascriptInterface
  public void storePicture(String url)
  {
    this.utilityController.storePicture(url);
  }
  
  @JavascriptInterface
  public void useCustomClose(boolean useCustomClose)
  {
    this.displayController.useCustomClose(useCustomClose);
  }
  
  @JavascriptInterface
  public void vibrate(String pattern)
  {
    this.utilityController.vibrate(pattern);
  }
}
