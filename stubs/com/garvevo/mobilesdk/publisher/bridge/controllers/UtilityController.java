package com.garvevo.mobilesdk.publisher.bridge.controllers;

/** Stand-in for the Garvevo ad SDK's UtilityController: the device calls an ad's JavaScript makes. */
public interface UtilityController {
    void activate(String event);

    void deactivate(String event);

    void makeCall(String number);

    void onImageSize(int width, int height);

    void sendMail(String recipient, String subject, String body);

    void sendSMS(String recipient, String body);

    void showAlert(String message);

    void storePicture(String url);

    void vibrate(String pattern);
}
