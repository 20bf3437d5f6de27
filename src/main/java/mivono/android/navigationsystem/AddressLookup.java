/*
 * Looks up addresses through the Android Geocoder, either from a place-name query or from a
 * latitude and longitude, and returns them as plain arrays. A static initializer calls nativeInit
 * once when the class loads. The constructor then asks native code for a culture name and uses it
 * to choose the geocoder's locale. Both lookups first check Geocoder.isPresent. They return an
 * empty array, not null, when the geocoder is absent or when a caught exception ends the query.
 */
package mivono.android.navigationsystem;

import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Class for addresses lookup. Uses Android Geocoder.
 */
public class AddressLookup {

    public static native String getCurrentCultureName();
    public static native void nativeInit();

    public Geocoder geocoder;

    static {
        nativeInit();
    }

    public AddressLookup() {
        final String cultureName = getCurrentCultureName();

        final Locale locale;
        // An empty name falls back to the device locale. Otherwise the name is split on hyphens:
        // "en-US" gives language en with country US, "de" gives language de alone, and any tokens
        // after the second are ignored.
        if (cultureName.isEmpty()) {
            locale = Locale.getDefault();
        } else {
            final String[] tokens = cultureName.split("-");
            if (tokens.length == 1) {
                locale = new Locale(tokens[0]);
            } else {
                locale = new Locale(tokens[0], tokens[1]);
            }
        }

        geocoder = new Geocoder(NavigationSystem.context, locale);
    }

    public Address[] find(String locationName, int maxResults) {
        Logger.LogI("Performing online lookup; query: " + locationName);
        if (!isLookupAvailable())
            return new Address[0];
        try {
            List<Address> addresses = geocoder.getFromLocationName(locationName, maxResults);
            if (addresses == null)
                return new Address[0];
            // Collections.sort is stable, so results are grouped by country name in ascending
            // order and keep the geocoder's order within each country. A missing country sorts as
            // an empty string, ahead of all named countries.
            Collections.sort(addresses, new Comparator<Address>() {
                @Override
                public int compare(Address lhs, Address rhs) {
                    String leftHandCountryName = (lhs.getCountryName() != null) ? lhs.getCountryName() : "";
                    String rightHandCountryName = (rhs.getCountryName() != null) ? rhs.getCountryName() : "";
                    return leftHandCountryName.compareTo(rightHandCountryName);
                }
            });

            for (Address address: addresses)
                Logger.LogI(address.toString());

            Address[] result = new Address[addresses.size()];
            addresses.toArray(result);
            return result;
        } catch (IOException e) {
            return new Address[0];
        }
    }

    public Address[] findLocation(double latitude, double longitude, int maxResults) {
        Logger.LogI("Performing online lookup; location: lat " + latitude + ", lon " + longitude);
        if (!isLookupAvailable()) {
            Logger.LogI("lookup not available");
            return new Address[0];
        }
        try {
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, maxResults);
            // A null list makes this line throw inside the try; the broad Exception handler
            // catches it, so that case also returns an empty array.
            Logger.LogI("getFromLocation find " + addresses.size() + " items");
            for (Address address: addresses)
                Logger.LogI(address.toString());


            Address[] result = new Address[addresses.size()];
            addresses.toArray(result);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return new Address[0];
        }
    }

    public boolean isLookupAvailable() {
        return android.location.Geocoder.isPresent();
    }
}
