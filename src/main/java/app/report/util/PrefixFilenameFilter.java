/*
 * Accepts directory entries whose names begin with a fixed prefix, for use when listing files.
 */
package app.report.util;

import java.io.File;
import java.io.FilenameFilter;

import kotlin.text.StringsKt;

public final class PrefixFilenameFilter
implements FilenameFilter {
    private final String prefix;

    public PrefixFilenameFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public final boolean accept(File file, String name) {
        // The match is case-sensitive: the false argument turns off case folding.
        return StringsKt.startsWith(name, this.prefix, false);
    }
}
