/*
 * Maps a road type code and a country id to Android color resource ids for a road label's fill,
 * border, background and text. Each method handles road type 2 first with its own fixed colors.
 * Otherwise it picks a palette from the CountryHelper checks, trying isUkraine and then isTurkey;
 * fill and border also consult isSpecificCountry. All four methods return resource ids, not color
 * values.
 */
package app.countries;

import lu.rtl.newmedia.rtltrafic.R;

public final class RoadColors {
    static {
        new RoadColors();
    }

    /**
     * Example: roadType 7 with isUkraine true gives road_type_a_nl, roadType 1 gives
     * road_type_n_nl, and any other type gives road_type_default_nl.
     */
    public static final int fillColor(int roadType, int countryId) {
        if (roadType == 2) {
            return R.color.road_type_e;
        }
        if (CountryHelper.isUkraine(countryId)) {
            return (roadType == 0 || roadType == 7) ? R.color.road_type_a_nl : roadType != 1 ? R.color.road_type_default_nl : R.color.road_type_n_nl;
        } else if (CountryHelper.isTurkey(countryId)) {
            return (roadType == 0 || roadType == 3) ? R.color.road_type_a_be : R.color.road_type_default_be;
        } else if (CountryHelper.isSpecificCountry(countryId) && roadType == 4) {
            return R.color.road_type_n_nl;
        } else {
            return R.color.road_type_default;
        }
    }

    /**
     * Transparent is returned for type 2, for every type where isUkraine holds, and for type 4
     * where isSpecificCountry holds. For example, roadType 5 in a country matching none of the
     * checks gets road_type_b_border_be.
     */
    public static final int borderColor(int roadType, int countryId) {
        if (roadType != 2) {
            if (CountryHelper.isUkraine(countryId)) {
                return android.R.color.transparent;
            }
            if (CountryHelper.isTurkey(countryId)) {
                return (roadType == 0 || roadType == 3) ? R.color.road_type_a_border_be : android.R.color.transparent;
            } else if (CountryHelper.isSpecificCountry(countryId) && roadType == 4) {
                return android.R.color.transparent;
            } else {
                return R.color.road_type_b_border_be;
            }
        }
        return android.R.color.transparent;
    }

    public static final int backgroundColor(int roadType, int countryId) {
        if (roadType != 2) {
            // Unlike fill and border, isSpecificCountry is not consulted here, so any country
            // matching neither Ukraine nor Turkey gets road_type_b_text_be for every type except
            // 2.
            return CountryHelper.isUkraine(countryId) ? (roadType == 0 || roadType == 7) ? R.color.road_type_a_nl : roadType == 1 ? R.color.road_type_n_nl : R.color.road_type_urban_background : CountryHelper.isTurkey(countryId) ? (roadType == 0 || roadType == 3) ? R.color.road_type_a_be : R.color.road_type_urban_background : R.color.road_type_b_text_be;
        }
        return R.color.road_type_e;
    }

    public static final int textColor(int roadType, int countryId) {
        if (roadType != 2) {
            // Uses the same branch layout as backgroundColor. For example, roadType 3 where
            // isTurkey holds gives road_type_a_text_be.
            return CountryHelper.isUkraine(countryId) ? (roadType == 0 || roadType == 7) ? R.color.road_type_a_text_nl : roadType == 1 ? R.color.road_type_n_text_nl : R.color.road_type_urban_text : CountryHelper.isTurkey(countryId) ? (roadType == 0 || roadType == 3) ? R.color.road_type_a_text_be : R.color.road_type_urban_text : R.color.road_type_b_text_be;
        }
        return R.color.road_type_e_text;
    }
}
