package be.landeto.commons.http;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import java.text.ParseException;
import java.util.Map;

import org.apache.commons.lang3.time.DateUtils;

public class ImageVolleyRequest extends Request<byte[]> {

    /**
     * How long before it's actually expired.
     */
    public static final long EXPIRE = 59000L;

    /**
     * Lowest time until app checks server again.
     */
    public static final long SOFT_EXPIRE = 50000L;
    public Response.Listener<byte[]> mListener;

    public ImageVolleyRequest(String method, Response.Listener<byte[]> listener, Response.ErrorListener errorListener) {
        // Method 0 is passed to the parent constructor; the string named method is passed as its
        // second argument.
        super(0, method, errorListener);
        mListener = listener;
    }

    /**
     * Parses a date header value into a timestamp.
     *
     * @param date the date header value
     * @return the timestamp in milliseconds, or 0 if the date could not be parsed
     */
    public long dateToTimeStamp(String date) {
        long time = 0;
        // A malformed Date header leaves time at 0 instead of throwing.
        try {
            time = DateUtils.parseDate(date, "EEE, dd MMM yyyy HH:mm:ss zzz").getTime();
        } catch (ParseException e) {

        }
        return time;
    }

    /**
     * Builds a cache entry for the response with fixed soft and hard expiry times.
     *
     * @param response the network response
     * @return the cache entry with the EXPIRE and SOFT_EXPIRE times set
     */

    public Cache.Entry getCorrectEntry(NetworkResponse response) {


        // Both expiry times are measured from the local clock when the response is handled, not
        // from the server's Date or caching headers.
        long currentTime = System.currentTimeMillis();
        Map<String, String> headers = response.headers;
        long serverDate = 0;

        String serverEtag;
        String headerValue;

        headerValue = headers.get("Date");
        if (headerValue != null) {
            // serverDate stays 0 when the header is absent.
            serverDate = dateToTimeStamp(headerValue);
        }

        serverEtag = headers.get("ETag");

        final long cacheHitButRefreshed = SOFT_EXPIRE;
        final long cacheExpired = EXPIRE;
        // For example, a response handled at 1000000 ms gets soft expiry 1050000 and ttl 1059000.
        final long softExpire = currentTime + cacheHitButRefreshed;
        final long ttl = currentTime + cacheExpired;

        Cache.Entry entry = new Cache.Entry();
        entry.data = response.data;
        entry.etag = serverEtag;
        entry.softTtl = softExpire;
        entry.ttl = ttl;
        entry.serverDate = serverDate;
        entry.responseHeaders = headers;

        return entry;
    }


    @Override
    public Response<byte[]> parseNetworkResponse(NetworkResponse response) {
        byte[] data = response.data;
        // The raw bytes are returned unchanged; only the cache entry is built specially.
        Cache.Entry entry = getCorrectEntry(response);
        return Response.success(data, entry);
    }

    @Override
    public void deliverResponse(byte[] response) {
        mListener.onResponse(response);
    }


}
