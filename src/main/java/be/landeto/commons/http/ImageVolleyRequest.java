package be.landeto.commons.http;

import f.b.b.a.j_2;
import f.b.b.m_2;
import f.b.b.p_2;
import f.b.b.r_2;

import java.text.ParseException;
import java.util.Map;

import p.b.a.a.b.d_2;

public class ImageVolleyRequest extends p_2<byte[]> {

    /**
     * How long before it's actually expired.
     */
    public static final long EXPIRE = 59000L;

    /**
     * Lowest time until app checks server again.
     */
    public static final long SOFT_EXPIRE = 50000L;
    public r_2.b_2<byte[]> mListener;

    public ImageVolleyRequest(String method, r_2.b_2<byte[]> listener, r_2.a_2 errorListener) {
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
            time = d_2.a(date).getTime();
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

    public f.b.b.b_2.a_2 getCorrectEntry(m_2 response) {


        // Both expiry times are measured from the local clock when the response is handled, not
        // from the server's Date or caching headers.
        long currentTime = System.currentTimeMillis();
        Map<String, String> headers = response.b;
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

        f.b.b.b_2.a_2 entry = new f.b.b.b_2.a_2();
        entry.a = response.a;
        entry.b = serverEtag;
        entry.f = softExpire;
        entry.e = ttl;
        entry.c = serverDate;
        entry.g = headers;

        return entry;
    }


    @Override
    public r_2<byte[]> parseNetworkResponse(m_2 response) {
        byte[] data = response.a;
        // The raw bytes are returned unchanged; only the cache entry is built specially.
        f.b.b.b_2.a_2 entry = getCorrectEntry(response);
        return new r_2<byte[]>(data, entry);
    }

    @Override
    public void deliverResponse(byte[] response) {
        ((j_2) mListener).a(response);
    }


}
