/*
 * Holds one report direction option: an id, a required text, an optional report value and label,
 * and a default flag. Its equals, hashCode and toString cover all five fields.
 */
package app.ui;


import kotlin.jvm.internal.Intrinsics;
import com.android.tools.r8.GeneratedOutlineSupport;

public final class ReportDirection {
    public final int id;
    public String label;
    public boolean defaultValue;
    public Object reportValue;
    public final String text;

    public ReportDirection(int id, String text, Object reportValue, String label, boolean defaultValue) {
        // A null text throws NullPointerException through the Kotlin check, so no instance is ever
        // created without text.
        if (text != null) {
            this.id = id;
            this.text = text;
            this.reportValue = reportValue;
            this.label = label;
            this.defaultValue = defaultValue;
        } else {
            Intrinsics.checkNotNullParameter(null, "text");
            throw null;
        }
    }

    /**
     * Defaults to no label and a defaultValue of false.
     */
    public ReportDirection(int id, String text, Object reportValue) {
        this(id, text, reportValue, null, false);
    }

    public ReportDirection(int id, String text, Object reportValue, String label) {
        this(id, text, reportValue, label, false);
    }

    public final int getReportId() {
        return this.id;
    }

    public final Object getReportValue() {
        return this.reportValue;
    }

    // Falls back to the default value of each argument whose bit is set in mask
    public ReportDirection(int id, String text, Object reportValue, String label, boolean defaultValue, int mask) {
        // Only bits 4, 8 and 0x10 are read; the id and text are always passed through. For
        // example, a mask of 0x0C nulls both reportValue and label but keeps defaultValue.
        this(id, text, (mask & 4) != 0 ? null : reportValue, (mask & 8) != 0 ? null : label, (mask & 0x10) != 0 ? false : defaultValue);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ReportDirection) {
                ReportDirection reportDirection = (ReportDirection) obj;
                // All five fields must match, and areEqual treats two null values as equal.
                if (this.id == reportDirection.id && Intrinsics.areEqual(this.text, reportDirection.text) && Intrinsics.areEqual(this.reportValue, reportDirection.reportValue) && Intrinsics.areEqual(this.label, reportDirection.label) && this.defaultValue == reportDirection.defaultValue) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each field is folded in with a multiplier of 31, null fields count as 0, and the boolean
        // adds 1 or 0 last.
        int i = this.id * 31;
        String str = this.text;
        int i2 = 0;
        int hashCode = (i + (str != null ? str.hashCode() : 0)) * 31;
        Object obj = this.reportValue;
        int hashCode2 = (hashCode + (obj != null ? obj.hashCode() : 0)) * 31;
        String str2 = this.label;
        if (str2 != null) {
            i2 = str2.hashCode();
        }
        int i3 = (hashCode2 + i2) * 31;
        boolean z = this.defaultValue;
        int i4 = z ? 1 : 0;
        return i3 + i4;
    }

    @Override
    public String toString() {
        // The result has the form ReportDirection(id=…, text=…, reportValue=…, label=…,
        // defaultValue=…).
        StringBuilder builder = GeneratedOutlineSupport.builder("ReportDirection(id=");
        builder.append(this.id);
        builder.append(", text=");
        builder.append(this.text);
        builder.append(", reportValue=");
        builder.append(this.reportValue);
        builder.append(", label=");
        builder.append(this.label);
        builder.append(", defaultValue=");
        return GeneratedOutlineSupport.appendAndBuild(builder, this.defaultValue, ")");
    }
}
