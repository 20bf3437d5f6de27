package nl.selvoto.pelranor.extensions;

public final class Int_ExtensionsKt
{
    /**
     * Round the given integer to the nearest multiple of 25 and return this number.
     *
     * @return the integer rounded to the nearest multiple of 25
     */
    public static final long roundTo25(int value)
    {
        // Math.round rounds halves up, so 37 / 25 = 1.48 gives 25 and 38 / 25 = 1.52 gives 50; -37
        // gives -25.
        return Math.round((double) value / 25) * 25;
    }
}
