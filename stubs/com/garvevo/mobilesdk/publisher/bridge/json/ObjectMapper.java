package com.garvevo.mobilesdk.publisher.bridge.json;

import com.garvevo.mobilesdk.publisher.bridge.mraid.w3ccalendar.W3CCalendarEvent;
import com.garvevo.mobilesdk.publisher.bridge.mraid.w3ccalendar.W3CCalendarRepeatRule;
import com.garvevo.mobilesdk.publisher.model.internal.ResizeProperties;

import org.json.JSONException;
import org.json.JSONObject;

import java.time.OffsetDateTime;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/** Stand-in for the Garvevo ad SDK's ObjectMapper: reads the JSON objects an ad's JavaScript sends (org.json). */
public class ObjectMapper {

    public static W3CCalendarEvent mapW3CCalendarObject(String json) throws JSONException {
        JSONObject event = new JSONObject(json);
        String status = event.optString("status", null);
        String transparency = event.optString("transparency", null);
        return new W3CCalendarEvent(event.optString("id", null), event.optString("description", null),
                event.optString("location", null), event.optString("summary", null),
                date(event.optString("start", null)), date(event.optString("end", null)),
                status == null ? null : W3CCalendarEvent.Status.valueOf(status.toUpperCase(Locale.ROOT)),
                transparency == null ? null : W3CCalendarEvent.Transparency.valueOf(transparency.toUpperCase(Locale.ROOT)));
    }

    public static W3CCalendarRepeatRule mapW3CCalendarRepeatRule(String json) throws JSONException {
        JSONObject rule = new JSONObject(json);
        return new W3CCalendarRepeatRule(rule.getString("frequency"), rule.optInt("interval", 1),
                date(rule.optString("expires", null)));
    }

    public static ResizeProperties mapResizeProperties(String json) throws JSONException {
        JSONObject resize = new JSONObject(json);
        ResizeProperties properties = new ResizeProperties();
        properties.setWidth(resize.getInt("width"));
        properties.setHeight(resize.getInt("height"));
        properties.setOffsetX(resize.optInt("offsetX"));
        properties.setOffsetY(resize.optInt("offsetY"));
        properties.setAllowOffscrean(resize.optBoolean("allowOffscreen", true));
        if ("top-right".equals(resize.optString("customClosePosition", "top-right"))) {
            properties.setCustomClosePosition(ResizeProperties.ClosePosition.TOP_RIGHT);
        }
        return properties;
    }

    private static Calendar date(String text) {
        return text == null ? null : GregorianCalendar.from(OffsetDateTime.parse(text).toZonedDateTime());
    }
}
