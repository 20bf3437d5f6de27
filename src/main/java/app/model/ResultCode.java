/*
 * Parses result text into a ResultCode via the Companion: exactly success, badrequest or
 * unauthorized give their constant, other text gives UNKNOWN, and null throws.
 */
package app.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum ResultCode {
    SUCCESS,
    BAD_REQUEST,
    UNAUTHORIZED,
    UNKNOWN;

    public static final ResultCodeParser Companion = new ResultCodeParser(null);

    public static final class ResultCodeParser {
        public ResultCodeParser(DefaultConstructorMarker defaultConstructorMarker) {
        }

        public final ResultCode fromString(String result) {
            if (result != null) {
                // Each branch compares the hash first and then confirms with equals. Matching is
                // therefore case-sensitive, and a string that only shares a hash falls through to
                // UNKNOWN.
                int hashCode = result.hashCode();
                if (hashCode != -2024810774) {
                    if (hashCode != -1867169789) {
                        if (hashCode == 620910836 && result.equals("unauthorized")) {
                            return ResultCode.UNAUTHORIZED;
                        }
                    } else if (result.equals("success")) {
                        return ResultCode.SUCCESS;
                    }
                } else if (result.equals("badrequest")) {
                    return ResultCode.BAD_REQUEST;
                }
                return ResultCode.UNKNOWN;
            }
            // A null result fails the Kotlin parameter check, which throws, so the throw after it
            // ends this path without a return.
            Intrinsics.checkNotNullParameter(null, "result");
            throw null;
        }
    }
}
