/*
 * Pairs a CitsSpeedAdvice with an added flag as an immutable value, with equality and hashing over
 * both fields. VRISpeedAdviceBusHolder's bus carries these wrappers.
 */
package app.cits.bus;

import kotlin.jvm.internal.Intrinsics;

import nl.talririx.fmcore.models.data.cits.CitsSpeedAdvice;

public final class SpeedAdviceWrapper {
    public final boolean added;
    public final CitsSpeedAdvice speedAdvice;

    public SpeedAdviceWrapper(CitsSpeedAdvice speedAdvice2, boolean added2) {
        this.speedAdvice = speedAdvice2;
        this.added = added2;
    }

    public final CitsSpeedAdvice getSpeedAdvice() {
        return this.speedAdvice;
    }

    public final boolean isAdded() {
        return this.added;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SpeedAdviceWrapper) {
                SpeedAdviceWrapper speedAdviceWrapper = (SpeedAdviceWrapper) obj;
                // Intrinsics.areEqual is null-safe, so two wrappers with null advice and the same
                // flag compare equal.
                if (Intrinsics.areEqual(this.speedAdvice, speedAdviceWrapper.speedAdvice)) {
                    if (this.added == speedAdviceWrapper.added) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        CitsSpeedAdvice citsSpeedAdvice = this.speedAdvice;
        // Example: an advice hash of 7 with added true gives 7 * 31 + 1 = 218. A null advice
        // contributes 0, so the result is just 0 or 1.
        int hashCode = (citsSpeedAdvice != null ? citsSpeedAdvice.hashCode() : 0) * 31;
        int addedHash = this.added ? 1 : 0;
        if (addedHash != 0) {
            addedHash = 1;
        }
        return hashCode + addedHash;
    }

    @Override
    public String toString() {
        StringBuilder el = new StringBuilder("CitsSpeedAdviceWrapper(");
        el.append("speedAdvice=");
        el.append(this.speedAdvice);
        el.append(", ");
        el.append("added=");
        el.append(this.added);
        el.append(")");
        return el.toString();
    }
}
