/*
 * Normalizes and checks six-character plates built from three runs of letters and digits.
 * formatPlate strips hyphens and tries five pattern groups in a fixed order. It puts hyphens back
 * at the run boundaries of the first group that matches, and otherwise returns an uppercased copy.
 * isValid tests the raw input, which may have single hyphens between runs, against the same
 * fourteen regexes, but builds them inline instead of calling the getter functions. Each getter
 * builds a new list of compiled Regex objects on every call, so nothing is shared between calls.
 */
package app.licenseplate

import java.util.Locale
import kotlin.text.Regex

/**
 *
 * Format a license plate, recognizes the template.
 * If no template was recognized, toUpperCase() is applied.
 *
 * @return formatted String or (if no template matching was possible) uppercase String
 */
fun formatPlate(licensePlate: String): String {
    // All hyphens are removed first, so the optional hyphens in the regexes never matter here.
    // Every match is then exactly six characters long, which keeps the fixed substring indices
    // below in range.
    val cleanedUp = licensePlate.replace("-", "")
    getStandardPatterns().forEach { regex: Regex ->
        if (regex.matches(cleanedUp)) {
            // Splits as 2-2-2 and keeps the input's case, e.g. "ab1234" becomes "ab-12-34".
            return "${cleanedUp.substring(0, 2)}-${cleanedUp.substring(2, 4)}-${cleanedUp.substring(4, 6)}"
        }
    }
    getTwoThreeOnePatterns().forEach { regex: Regex ->
        if (regex.matches(cleanedUp)) {
            // Splits as 2-3-1, e.g. "12ABC3" becomes "12-ABC-3".
            return "${cleanedUp.substring(0, 2)}-${cleanedUp.substring(2, 5)}-${cleanedUp.substring(5, 6)}"
        }
    }
    getOneThreeTwoPatterns().forEach { regex: Regex ->
        if (regex.matches(cleanedUp)) {
            // Splits as 1-3-2, e.g. "1ABC23" becomes "1-ABC-23".
            return "${cleanedUp.substring(0, 1)}-${cleanedUp.substring(1, 4)}-${cleanedUp.substring(4, 6)}"
        }
    }
    getThreeTwoOnePatterns().forEach { regex: Regex ->
        if (regex.matches(cleanedUp)) {
            // Splits as 3-2-1, e.g. "ABC12D" becomes "ABC-12-D".
            return "${cleanedUp.substring(0, 3)}-${cleanedUp.substring(3, 5)}-${cleanedUp.substring(5, 6)}"
        }
    }
    getOneTwoThreePatterns().forEach { regex: Regex ->
        if (regex.matches(cleanedUp)) {
            // Splits as 1-2-3, e.g. "A12BCD" becomes "A-12-BCD".
            return "${cleanedUp.substring(0, 1)}-${cleanedUp.substring(1, 3)}-${cleanedUp.substring(3, 6)}"
        }
    }
    // Reached when no group matches, including empty or overlong input. Hyphens stay removed and
    // case mapping follows the device locale, e.g. "ab-cd-e" becomes "ABCDE".
    return cleanedUp.uppercase(Locale.getDefault())
}

/**
 * Validate a license plate against all known regexes
 *
 * @return true if the plate is valid
 */
fun isValid(licensePlate: String): Boolean {
    // Matching runs on the unmodified input, so a hyphen is accepted only at the two run
    // boundaries and at most once at each. For example "AB-12-34" and "AB1234" pass but "A-B1234"
    // does not.
    val patterns = ArrayList<Regex>()

    val startsWithLiteralEndsWithDigit = ArrayList<Regex>()
    startsWithLiteralEndsWithDigit.add(Regex("^[a-zA-Z]{2}[-]?[\\d]{2}[-]?[\\d]{2}$"))
    startsWithLiteralEndsWithDigit.add(Regex("^[\\d]{2}[-]?[\\d]{2}[-]?[a-zA-Z]{2}$"))
    startsWithLiteralEndsWithDigit.add(Regex("^[\\d]{2}[-]?[a-zA-Z]{2}[-]?[\\d]{2}$"))
    startsWithLiteralEndsWithDigit.add(Regex("^[a-zA-Z]{2}[-]?[\\d]{2}[-]?[a-zA-Z]{2}$"))
    startsWithLiteralEndsWithDigit.add(Regex("^[a-zA-Z]{2}[-]?[a-zA-Z]{2}[-]?[\\d]{2}$"))
    startsWithLiteralEndsWithDigit.add(Regex("^[\\d]{2}[-]?[a-zA-Z]{2}[-]?[a-zA-Z]{2}$"))
    patterns.addAll(startsWithLiteralEndsWithDigit)

    val startsWithTwoDigitsEndsWithOne = ArrayList<Regex>()
    startsWithTwoDigitsEndsWithOne.add(Regex("^[\\d]{2}[-]?[a-zA-Z]{3}[-]?[\\d]{1}$"))
    startsWithTwoDigitsEndsWithOne.add(Regex("^[a-zA-Z]{2}[-]?[\\d]{3}[-]?[a-zA-Z]{1}$"))
    patterns.addAll(startsWithTwoDigitsEndsWithOne)

    val startsWithOneDigitEndsWithTwo = ArrayList<Regex>()
    startsWithOneDigitEndsWithTwo.add(Regex("^[\\d]{1}[-]?[a-zA-Z]{3}[-]?[\\d]{2}$"))
    startsWithOneDigitEndsWithTwo.add(Regex("^[a-zA-Z]{1}[-]?[\\d]{3}[-]?[a-zA-Z]{2}$"))
    patterns.addAll(startsWithOneDigitEndsWithTwo)

    val startsWithThreeDigitsEndsWithOne = ArrayList<Regex>()
    startsWithThreeDigitsEndsWithOne.add(Regex("^[a-zA-Z]{3}[-]?[\\d]{2}[-]?[a-zA-Z]{1}$"))
    startsWithThreeDigitsEndsWithOne.add(Regex("^[\\d]{3}[-]?[a-zA-Z]{2}[-]?[\\d]{1}$"))
    patterns.addAll(startsWithThreeDigitsEndsWithOne)

    val startsWithOneDigitEndsWithThree = ArrayList<Regex>()
    startsWithOneDigitEndsWithThree.add(Regex("^[a-zA-Z]{1}[-]?[\\d]{2}[-]?[a-zA-Z]{3}$"))
    startsWithOneDigitEndsWithThree.add(Regex("^[\\d]{1}[-]?[a-zA-Z]{2}[-]?[\\d]{3}$"))
    patterns.addAll(startsWithOneDigitEndsWithThree)

    // Returns true at the first match; an empty string matches none and gives false.
    patterns.forEach { regex ->
        if (regex.matches(licensePlate)) {
            return true
        }
    }
    return false
}

fun getTwoThreeOnePatterns(): ArrayList<Regex> {
    val startsWithTwoDigitsEndsWithOne = ArrayList<Regex>()
    startsWithTwoDigitsEndsWithOne.add(Regex("^[\\d]{2}[-]?[a-zA-Z]{3}[-]?[\\d]{1}$"))
    startsWithTwoDigitsEndsWithOne.add(Regex("^[a-zA-Z]{2}[-]?[\\d]{3}[-]?[a-zA-Z]{1}$"))
    return startsWithTwoDigitsEndsWithOne
}

fun getOneThreeTwoPatterns(): ArrayList<Regex> {
    val startsWithOneDigitEndsWithTwo = ArrayList<Regex>()
    startsWithOneDigitEndsWithTwo.add(Regex("^[\\d]{1}[-]?[a-zA-Z]{3}[-]?[\\d]{2}$"))
    startsWithOneDigitEndsWithTwo.add(Regex("^[a-zA-Z]{1}[-]?[\\d]{3}[-]?[a-zA-Z]{2}$"))
    return startsWithOneDigitEndsWithTwo
}

fun getOneTwoThreePatterns(): ArrayList<Regex> {
    val startsWithOneDigitEndsWithThree = ArrayList<Regex>()
    startsWithOneDigitEndsWithThree.add(Regex("^[a-zA-Z]{1}[-]?[\\d]{2}[-]?[a-zA-Z]{3}$"))
    startsWithOneDigitEndsWithThree.add(Regex("^[\\d]{1}[-]?[a-zA-Z]{2}[-]?[\\d]{3}$"))
    return startsWithOneDigitEndsWithThree
}

fun getThreeTwoOnePatterns(): ArrayList<Regex> {
    val startsWithThreeDigitsEndsWithOne = ArrayList<Regex>()
    startsWithThreeDigitsEndsWithOne.add(Regex("^[a-zA-Z]{3}[-]?[\\d]{2}[-]?[a-zA-Z]{1}$"))
    startsWithThreeDigitsEndsWithOne.add(Regex("^[\\d]{3}[-]?[a-zA-Z]{2}[-]?[\\d]{1}$"))
    return startsWithThreeDigitsEndsWithOne
}

/**
 * formatPlate checks these first; the six regexes cover every mix of letter and digit pairs except
 * all letters and all digits.
 */
fun getStandardPatterns(): ArrayList<Regex> {
    val startsWithLiteralEndsWithDigit = ArrayList<Regex>()
    startsWithLiteralEndsWithDigit.add(Regex("^[a-zA-Z]{2}[-]?[\\d]{2}[-]?[\\d]{2}$"))
    startsWithLiteralEndsWithDigit.add(Regex("^[\\d]{2}[-]?[\\d]{2}[-]?[a-zA-Z]{2}$"))
    startsWithLiteralEndsWithDigit.add(Regex("^[\\d]{2}[-]?[a-zA-Z]{2}[-]?[\\d]{2}$"))
    startsWithLiteralEndsWithDigit.add(Regex("^[a-zA-Z]{2}[-]?[\\d]{2}[-]?[a-zA-Z]{2}$"))
    startsWithLiteralEndsWithDigit.add(Regex("^[a-zA-Z]{2}[-]?[a-zA-Z]{2}[-]?[\\d]{2}$"))
    startsWithLiteralEndsWithDigit.add(Regex("^[\\d]{2}[-]?[a-zA-Z]{2}[-]?[a-zA-Z]{2}$"))
    return startsWithLiteralEndsWithDigit
}
