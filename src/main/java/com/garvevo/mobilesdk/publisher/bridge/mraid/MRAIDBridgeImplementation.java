/*
 * Bridges MRAID calls from an ad's JavaScript to native code. A calendar request first shows a
 * non-cancelable confirmation dialog; only on Confirm is the JSON parsed through ObjectMapper and
 * handed to the calendar app as an edit Intent. Resize parses its properties and forwards them to
 * the rich media view callback, and expand delegates to the display controller. Failures on these
 * paths are reported back to the page by injecting an error-event script through that same
 * callback, and the callback and context given to the constructor are used on every path.
 */
package com.garvevo.mobilesdk.publisher.bridge.mraid;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.garvevo.mobilesdk.publisher.bridge.JSBridgeImplementation;
import com.garvevo.mobilesdk.publisher.bridge.JSBridgeInjectionBuilderFactory;
import com.garvevo.mobilesdk.publisher.bridge.controllers.DisplayController;
import com.garvevo.mobilesdk.publisher.bridge.controllers.UtilityController;
import com.garvevo.mobilesdk.publisher.bridge.js.JavaScriptLibrary;
import com.garvevo.mobilesdk.publisher.bridge.json.ObjectMapper;
import com.garvevo.mobilesdk.publisher.bridge.mraid.w3ccalendar.W3CCalendarEvent;
import com.garvevo.mobilesdk.publisher.bridge.mraid.w3ccalendar.W3CCalendarRepeatRule;
import com.garvevo.mobilesdk.publisher.bridge.sizeunit.SizeUnitType;
import com.garvevo.mobilesdk.publisher.locale.LocalizedTextsProvider;
import com.garvevo.mobilesdk.publisher.log.SDKLogger;
import com.garvevo.mobilesdk.publisher.model.internal.AdType;
import com.garvevo.mobilesdk.publisher.view.internal.RichMediaViewCallback;

import app.util.LocalizedText;

public class MRAIDBridgeImplementation extends JSBridgeImplementation implements MRAID2Bridge {

    /**
     * Built with DIP units in the constructor and returned as is by
     * getJSBridgeInjectionBuilderFactory.
     */
    public JSBridgeInjectionBuilderFactory jsBridgeInjectionBuilderFactory;
    public static final SDKLogger LOGGER = new SDKLogger(MRAIDBridgeImplementation.class);
    public RichMediaViewCallback richMediaViewCallback;
    /**
     * Serves both as the dialog's parent and as the context that starts the calendar activity; the
     * NEW_TASK flag added there lets a non-activity context launch it.
     */
    public Context context;

    public MRAIDBridgeImplementation(UtilityController utilityController,
                                     DisplayController displayController,
                                     RichMediaViewCallback richMediaViewCallback,
                                     Context context) {
        super(utilityController, displayController);
        this.jsBridgeInjectionBuilderFactory = new JSBridgeInjectionBuilderFactory(SizeUnitType.DIP);
        this.richMediaViewCallback = richMediaViewCallback;
        this.context = context;
    }

    @Override
    @android.webkit.JavascriptInterface
    public void createCalendarEvent(final String w3CCalendarObject, final String w3cCalendarRepeatRuleObject) {
        final LocalizedTextsProvider localizedTextsProvider = new LocalizedTextsProvider();
        LOGGER.d("createCalendarEvent: " + w3CCalendarObject + ", repeatRule: " + w3cCalendarRepeatRuleObject);

        // Nothing is parsed before the user answers: the raw strings are captured by the
        // listeners, so malformed JSON is only detected after Confirm is pressed.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(localizedTextsProvider.getText(context, LocalizedTextsProvider.TextResources.TXT_CREATE_CALENDAR_EVENT_ALERT));

        builder.setNegativeButton(localizedTextsProvider.getText(context, LocalizedTextsProvider.TextResources.TXT_DONT_ALLOW), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Declining fires an error event tagged createCalendarEvent instead of closing
                // silently, so the ad's error listener learns the request ended.
                richMediaViewCallback.injectJavaScript(JavaScriptLibrary.getFireErrorEventJS("Cancelled by user.", "createCalendarEvent"));
                dialog.dismiss();
            }
        });

        builder.setPositiveButton(localizedTextsProvider.getText(context, LocalizedTextsProvider.TextResources.TXT_CONFIRM), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    W3CCalendarEvent calendarEvent = ObjectMapper.mapW3CCalendarObject(w3CCalendarObject);

                    // A null repeat-rule string, or one that maps to null, leaves the event
                    // without recurrence; only the event object itself is required.
                    if (w3cCalendarRepeatRuleObject != null) {
                        W3CCalendarRepeatRule calendarRepeatRule = ObjectMapper.mapW3CCalendarRepeatRule(w3cCalendarRepeatRuleObject);
                        if (calendarRepeatRule != null) {
                            calendarEvent.setRecurrence(calendarRepeatRule);
                        }
                    }

                    LOGGER.d("createCalendarEvent - created object: " + calendarEvent.toString());
                    createCalendarEvent(calendarEvent);
                } catch (Exception e) {
                    LOGGER.e("Failed to create calendar event.", e);
                    richMediaViewCallback.injectJavaScript(JavaScriptLibrary.getFireErrorEventJS("Invalid parameters.", "createCalendarEvent"));
                } finally {
                    dialog.dismiss();
                }
            }
        });

        // With cancel disabled, back presses and outside taps cannot close the dialog, so it only
        // ends through one of the two buttons, each of which either reports to the page or opens
        // the calendar.
        builder.setCancelable(false);
        builder.create().show();
    }

    @Override
    @JavascriptInterface
    public void expandMRAID2(String url, String expandProperties) {
        getDisplayController().expand(url, expandProperties, AdType.MRAID);
    }

    @Override
    @JavascriptInterface
    public JSBridgeInjectionBuilderFactory getJSBridgeInjectionBuilderFactory() {
        return jsBridgeInjectionBuilderFactory;
    }

    @Override
    @JavascriptInterface
    public void resize(String resizePropertiesJson) {
        try {
            // On failure the page gets an error event, and the callback's onError is also called
            // with the exception message appended.
            richMediaViewCallback.resizeMRAID2(ObjectMapper.mapResizeProperties(resizePropertiesJson));
        } catch (Exception e) {
            LOGGER.e("Failed to resize ad.", e);
            richMediaViewCallback.injectJavaScript(JavaScriptLibrary.getFireErrorEventJS("Invalid parameters.", "resize"));
            richMediaViewCallback.onError(LocalizedText.newBuilder("Error in expand: ").append(e.getMessage()).toString());
        }
    }

    /**
     * Builds an ACTION_EDIT intent for the calendar event MIME type so the user reviews the
     * prefilled event before saving it; the start time must be present, while location, end,
     * summary, description, status, transparency and recurrence are added only when non-null.
     */
    @JavascriptInterface
    private void createCalendarEvent(W3CCalendarEvent w3CCalendarObject) {
        Intent intent = new Intent(Intent.ACTION_EDIT);
        intent.setType("vnd.android.cursor.item/event");
        // Start and end are each written under two extra names carrying the same millisecond
        // value.
        intent.putExtra("beginTime", w3CCalendarObject.getStart().getTimeInMillis());
        intent.putExtra("dtstart", w3CCalendarObject.getStart().getTimeInMillis());
        intent.putExtra("calendar_id", w3CCalendarObject.getId());
        // The time zone extra holds the zone's display name, not its ID.
        intent.putExtra("eventTimezone", w3CCalendarObject.getStart().getTimeZone().getDisplayName());

        if (w3CCalendarObject.getLocation() != null) {
            intent.putExtra("eventLocation", w3CCalendarObject.getLocation());
        }
        if (w3CCalendarObject.getEnd() != null) {
            intent.putExtra("endTime", w3CCalendarObject.getEnd().getTimeInMillis());
            intent.putExtra("dtend", w3CCalendarObject.getEnd().getTimeInMillis());
        }
        if (w3CCalendarObject.getSummary() != null) {
            intent.putExtra("title", w3CCalendarObject.getSummary());
        }
        if (w3CCalendarObject.getDescription() != null) {
            intent.putExtra("description", w3CCalendarObject.getDescription());
        }
        // Default availability is 2 (tentative), also used when no transparency is given
        int transparency = 2;
        if (w3CCalendarObject.getStatus() != null) {
            // Status ordinal mapped to the calendar provider's event status values
            int status = 0;
            int ordinal = w3CCalendarObject.getStatus().ordinal();
            // Traced: ordinal 2 gives 1, ordinal 3 gives 2, and any other ordinal, including 0 and
            // 1, leaves 0.
            if (ordinal == 2) {
                status = 1;
            } else if (ordinal == 3) {
                status = 2;
            }
            intent.putExtra("eventStatus", status);
        }
        if (w3CCalendarObject.getTransparency() != null) {
            // Transparency ordinal mapped to the calendar provider's availability values
            int ordinal = w3CCalendarObject.getTransparency().ordinal();
            // Traced: ordinal 0 gives 1, ordinal 1 gives 0, and any other ordinal keeps the
            // default of 2.
            if (ordinal == 0) {
                transparency = 1;
            } else if (ordinal == 1) {
                transparency = 0;
            }
        }
        intent.putExtra("availability", transparency);

        if (w3CCalendarObject.getRecurrence() != null) {
            // The repeat rule is serialized to an RFC 5545 rule string, the format the rrule extra
            // takes.
            intent.putExtra("rrule", w3CCalendarObject.getRecurrence().toRFC5545());
        }

        intent.putExtra("hasAttendeeData", false);

        // Set flags
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }
}
