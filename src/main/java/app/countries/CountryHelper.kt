/*
 * Maps integer country ids 0 to 37 to ISO two-letter codes, raw GeoJSON resources, phone prefixes,
 * localized names and welcome texts, and answers membership checks on those ids. getCountryValue
 * holds the one id table, and the name, GeoJSON and reverse-lookup methods all read through it. Id
 * 37, null and any id outside the table resolve to the code "unknown" with resource -1.
 */
package app.countries

import android.content.Context
import app.config2.ConfigAccess
import java.util.Locale
import lu.rtl.newmedia.rtltrafic.R

object CountryHelper {
    /**
     * Equality covers all three fields, as for any data class.
     */
    data class UserCountryValue(val mCountryCode: String, val mGeoJsonResource: Int, val mCountryPhoneCode: String)

    @JvmStatic
    fun getCountryCode(integer: Int?): String {
        return getCountryValue(integer).mCountryCode
    }

    @JvmStatic
    fun getCountryName(integer: Int?): String {
        // Id 37 gives "n/a". Every other id goes through the code table and the JVM country
        // display name in the device locale. For example, 13 gives "de", shown as "Germany" under
        // an English locale.
        return when (integer) {
            37 -> "n/a"
            else -> {
                Locale("", getCountryCode(integer)).getDisplayCountry(Locale.getDefault())
            }
        }
    }

    @JvmStatic
    fun getCountryValue(integer: Int?): UserCountryValue {
        // Null and ids outside 0..37 take the else branch, which returns the same value as 37, so
        // callers cannot tell them apart. Only ids 0, 1, 12, 13 and 23 carry a phone prefix.
        return when (integer) {
            0 -> UserCountryValue("nl", R.raw.nl, "+31")
            1 -> UserCountryValue("be", R.raw.be, "+32")
            2 -> UserCountryValue("ad", R.raw.ad, "")
            3 -> UserCountryValue("at", R.raw.at, "")
            4 -> UserCountryValue("ba", R.raw.ba, "")
            5 -> UserCountryValue("bg", R.raw.bg, "")
            6 -> UserCountryValue("hr", R.raw.hr, "")
            7 -> UserCountryValue("cy", R.raw.cy, "")
            8 -> UserCountryValue("cz", R.raw.cz, "")
            9 -> UserCountryValue("dk", R.raw.dk, "")
            10 -> UserCountryValue("ee", R.raw.ee, "")
            11 -> UserCountryValue("fi", R.raw.fi, "")
            12 -> UserCountryValue("fr", R.raw.fr, "+33")
            13 -> UserCountryValue("de", R.raw.de, "+49")
            14 -> UserCountryValue("gb", R.raw.gb, "")
            15 -> UserCountryValue("gr", R.raw.gr, "")
            16 -> UserCountryValue("hu", R.raw.hu, "")
            17 -> UserCountryValue("is", R.raw.`is`, "")
            18 -> UserCountryValue("ie", R.raw.ie, "")
            19 -> UserCountryValue("it", R.raw.it, "")
            20 -> UserCountryValue("lv", R.raw.lv, "")
            21 -> UserCountryValue("li", R.raw.li, "")
            22 -> UserCountryValue("lt", R.raw.lt, "")
            23 -> UserCountryValue("lu", R.raw.lu, "+352")
            24 -> UserCountryValue("mt", R.raw.mt, "")
            25 -> UserCountryValue("no", R.raw.no, "")
            26 -> UserCountryValue("pl", R.raw.pl, "")
            27 -> UserCountryValue("pt", R.raw.pt, "")
            28 -> UserCountryValue("ro", R.raw.ro, "")
            29 -> UserCountryValue("rs", R.raw.rs, "")
            30 -> UserCountryValue("si", R.raw.si, "")
            31 -> UserCountryValue("sk", R.raw.sk, "")
            32 -> UserCountryValue("es", R.raw.es, "")
            33 -> UserCountryValue("se", R.raw.se, "")
            34 -> UserCountryValue("ch", R.raw.ch, "")
            35 -> UserCountryValue("tr", R.raw.tr, "")
            36 -> UserCountryValue("ua", R.raw.ua, "")
            37 -> UserCountryValue("unknown", -1, "")
            else -> UserCountryValue("unknown", -1, "")
        }
    }

    @JvmStatic
    fun isBelgium(integer: Int?): Boolean {
        return integer == 1
    }

    @JvmStatic
    fun isLegacyRegion(integer: Int?): Boolean {
        // True for ids 0, 1 and 23 (nl, be and lu in the table) and for 37; null and all other ids
        // give false.
        return integer == 1 || integer == 0 || integer == 23 || integer == 37
    }

    @JvmStatic
    fun isSpecificCountry(integer: Int?): Boolean {
        return integer == 13
    }
    @JvmStatic
    fun isSupportedCountry(integer: Int): Boolean {
        // Ids 0, 1, 9, 12, 13, 23 and 33 (nl, be, dk, fr, de, lu and se). Unlike the checks above,
        // it takes a non-null Int.
        return integer == 0 || integer == 1 || integer == 9 || integer == 23 || integer == 33 || integer == 12 || integer ==13
    }

    @JvmStatic
    fun getFilteredCountryIds(): Array<Int> {
        // Keeps the order of getAllCountryIds, so the result is always [0, 1, 9, 12, 13, 23, 33].
        return getAllCountryIds().filter { isSupportedCountry(it) }.toTypedArray()
    }

    @JvmStatic
    fun isNetherlands(integer: Int?): Boolean {
        return integer == 0
    }

    /** The Dutch checks of the callers (NL favourites, NL road colours): the same as isNetherlands. */
    @JvmStatic
    fun isUkraine(integer: Int?): Boolean {
        return isNetherlands(integer)
    }

    /** The Belgian checks of the callers (BE favourites, BE road colours): id 1. */
    @JvmStatic
    fun isTurkey(integer: Int?): Boolean {
        return integer == 1
    }

    @JvmStatic
    fun isTrackedRegion(integer: Int): Boolean {
        return integer == 14
    }

    @JvmStatic
    fun getWelcomeMessage(integer: Int, context: Context): String {
        // Seven ids get a fixed greeting whatever the device locale. Every other id, 37 included,
        // fills the europe_mode_title format with getCountryName, so 37 inserts "n/a".
        return when (integer) {
            3 -> "Willkommen in Österreich"
            8 -> "Vítej v České republice"
            12 -> "Bienvenue en France"
            13 -> "Willkommen in Deutschland"
            19 -> "Benvenuto in Italia"
            32 -> "Bienvenido a España"
            34 -> "Willkommen in der Schweiz"
            else -> String.format(context.getString(R.string.europe_mode_title), getCountryName(integer))

        }
    }

    @JvmStatic
    fun getGeoJsonResource(integer: Int): Int {
        // Returns -1 for 37 and for unmapped ids, so callers must check it before opening the
        // resource.
        return getCountryValue(integer).mGeoJsonResource
    }

    @JvmStatic
    fun getDefaultCountry(): Int {
        return ConfigAccess.getCountryCode()
    }

    @JvmStatic
    fun getCountryIdByCode(iso2Code: String): Int {
        // Scans every id in table order with a case-insensitive match, so "DE" and "de" both give
        // 13. Passing "unknown" reaches 37 through the loop.
        for (id in getAllCountryIds()) {
            if (getCountryValue(id).mCountryCode.equals(iso2Code, ignoreCase = true)) {
                return id
            }
        }
        return 37 // unknown country when nothing matches
    }

    @JvmStatic
    fun getAllCountryIds(): Array<Int> {
        // Builds a new array on each call, listing every id getCountryValue maps in ascending
        // order, 37 included.
        return arrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18,
            19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37)
    }
}
