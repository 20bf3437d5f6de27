/*
 * Turns a PelranorNotification into a map report built on BaseReport. It keeps the notification's
 * type, a distance bucketed to multiples of 25, and free text and title normalised to empty
 * strings. Display name and description are looked up from string resources by type, and a
 * non-empty title takes precedence for the name. Small and large icons come lazily from
 * PelranorReportSupplier, are cached, and are paired with the Kotlin property references in
 * PROPERTIES. equals compares geohashes, and the parcel constructor reads the base fields and then
 * the four fields that writeToParcel appends.
 */
package nl.talririx.fmcore.models.data.reports;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.MarkerOptions;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import app.config.contract.AppUtils;
import app.report.types.ReportType;

import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.selvoto.pelranor.model.PelranorNotification;
import nl.selvoto.pelranor.model.PelranorTypeEnum;

import org.jetbrains.annotations.NotNull;

import unnamed.PelranorReportSupplier;
import kotlin.LazyKt;

/**
 * A report built from a PelranorNotification. Marker icon, colour and category are fixed the same
 * way in both constructors and are not parcelled.
 */
public final class PelranorReport extends BaseReport {
    /**
     * Set once in a constructor. From a notification it is bucketed, so 137 becomes 125; the
     * parcel constructor takes the stored value as is.
     */
    public final double distance;
    @NonNull
    public final PelranorTypeEnum type;
    @NonNull
    public String freetext;
    @NonNull
    public String title;

    /**
     * Kotlin Lazy runs the supplier on the first getValue and caches the result for later calls.
     * The two lazies differ only in the int passed to PelranorReportSupplier.
     */
    public final Lazy smallIconLazy = LazyKt.lazy(new PelranorReportSupplier(1, this));
    public final Lazy largeIconLazy = LazyKt.lazy(new PelranorReportSupplier(0, this));

    @Override
    public int getSmallIconRes(){
        Lazy lazy = this.smallIconLazy;
        KProperty kProperty = PROPERTIES[0];
        // The lazy value is boxed, so it is cast to Number and unboxed; PROPERTIES[0] is the
        // matching small-icon property reference.
        return ((Number) lazy.getValue()).intValue();
    }
    @Override
    public int getIconRes(){
        Lazy lazy = this.largeIconLazy;
        KProperty kProperty = PROPERTIES[1];
        return ((Number) lazy.getValue()).intValue();
    }

    /**
     * Both railway crossing types share one drawable; every other type, SLOWING_DOWN_TRAFFIC
     * included, falls back to the generic icon.
     */
    public static final int getIconResource(PelranorReport pelranorReport) {
        int icon;
        switch (pelranorReport.type) {
            case RAILWAY_CROSSING:
            case UNSECURED_RAILWAY_CROSSING:
                icon = R.drawable.icon_railway_crossing;
                break;
            case BRIDGE_CLOSED:
                icon = R.drawable.report_bridge_closed;
                break;
            default:
                icon = R.drawable.icon_overige;
                break;
        }

        return icon;
    }

    public final double getDistance() {
        return this.distance;
    }

    @NonNull
    public final PelranorTypeEnum getType() {
        return this.type;
    }

    @NonNull
    public final String getFreetext() {
        return this.freetext;
    }

    @Override
    public int getPinRes() {
        // Same value for every report, fixed in both constructors.
        return markerIcon;
    }

    @Override
    public int getColorRes() {
        return markerColor;
    }

    public static final KProperty[] PROPERTIES;
    static {
        // Index 0 describes smallIcon and index 1 largeIcon, matching the indexes read in
        // getSmallIconRes and getIconRes; reordering them would pair a getter with the wrong
        // property.
        KProperty[] p = new KProperty[2];
        PropertyReference1Impl smallIconLazy = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PelranorReport.class), "smallIcon", "getSmallIcon()I");
        Reflection.property1(smallIconLazy);
        p[0] = (KProperty) (smallIconLazy);
        PropertyReference1Impl largeIconLazy = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PelranorReport.class), "largeIcon", "getLargeIcon()I");
        Reflection.property1(largeIconLazy);
        p[1] = (KProperty) (largeIconLazy);
        PROPERTIES = p;
    }

    @Override
    public String getTitle(@NonNull Context context)  {
        return null;
    }

    @Override
    @NonNull
    public String getDescription(@NonNull Context context) {
        // Only four types have descriptions, and any other type returns an empty string.
        // checkNotNullExpressionValue throws if getString ever returned null, which keeps the
        // NonNull contract.
        switch (type) {
            case BRIDGE_CLOSED:
                String string = context.getString(R.string.bridge_closed_description);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…ridge_closed_description)");
                return string;
            case RAILWAY_CROSSING:
                string = context.getString(R.string.railway_crossing_description);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…way_crossing_description)");
                return string;
            case UNSECURED_RAILWAY_CROSSING:
                string = context.getString(R.string.unsecured_railway_crossing_description);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…way_crossing_description)");
                return string;
            case SLOWING_DOWN_TRAFFIC:
                string = context.getString(R.string.slowing_down_traffic_description);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…down_traffic_description)");
                return string;
            default:
                return "";
        }
    }

    @Nullable
    @Override
    public MarkerOptions getMarkerOptions(@NonNull Context context) {
        return null;
    }

    @Override
    public ReportType getCategory() {
        return category;
    }

    @Override
    public boolean equals(Object other) {
        // Equal only to another PelranorReport with the same geohash; areEqual also treats two
        // null geohashes as equal.
        return (other instanceof PelranorReport) && Intrinsics.areEqual((Object) ((PelranorReport) other).getGeoHash(), (Object) getGeoHash());
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Base fields go first because the parcel constructor calls super(parcel) before reading
        // the rest. The four fields below are read back in exactly this order.
        super.writeToParcel(dest, flags);
        AppUtils.Helpers.writeNullableEnum(dest, this.type);
        // distance is boxed so the nullable helper can write it; here it is never null.
        AppUtils.Helpers.writeNullableDouble(dest, Double.valueOf(this.distance));
        AppUtils.Helpers.writeNullableString(dest, this.freetext);
        AppUtils.Helpers.writeNullableString(dest, this.title);
    }

    // Bit 2 of the mask set means compactDisplay was not given and defaults to false.
    public static String getDisplayName$default(PelranorReport pelranorReport, Context context, boolean compactDisplay, int mask) {
        // The mask bit for the second parameter decides whether the given compactDisplay is
        // replaced by the default.
        if ((mask & 2) != 0) {
            compactDisplay = false;
        }
        return pelranorReport.getDisplayName(context, compactDisplay);
    }

    @NotNull
    public final String getDisplayName(@NotNull Context context, boolean compactDisplay) {
        // Guards against a null context from a Java caller; checkNotNullParameter throws before
        // any resource lookup.
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }

        // A non-empty title from the notification overrides the type-based name. title is never
        // null, because the notification constructor normalises it and the parcel constructor
        // checks it.
        if (this.title.length() > 0) {
            return this.title;
        }

        // compactDisplay changes the result only for the two railway crossing types, which have
        // single-line string variants. Other listed types ignore it, and unlisted types return an
        // empty string.
        switch (this.type) {
            case RAILWAY_CROSSING:
                String string = context.getString(compactDisplay ? R.string.railway_crossing_single_line : R.string.railway_crossing);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(if (si….string.railway_crossing)");
                return string;
            case UNSECURED_RAILWAY_CROSSING:
                string = context.getString(compactDisplay ? R.string.unsecured_railway_crossing_single_line : R.string.unsecured_railway_crossing);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(if (si…secured_railway_crossing)");
                return string;
            case BRIDGE_CLOSED:
                string = context.getString(R.string.cits_bridge_open);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.cits_bridge_open)");
                return string;
            case SLOWING_DOWN_TRAFFIC:
                string = context.getString(R.string.slowing_down_traffic);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.slowing_down_traffic)");
                return string;
            default:
                return "";
        }
    }

    public final boolean hasFreetext() {
        // freetext is never null: the notification constructor turns null into an empty string and
        // the parcel constructor rejects null.
        return this.freetext.length() > 0;
    }

    public final int markerIcon;

    public final int markerColor;

    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    public final ReportType category;

    public static final class PelranorReportCreator implements Parcelable.Creator {
        public PelranorReportCreator(DefaultConstructorMarker marker) {
        }

        @Override
        public Object createFromParcel(@NonNull Parcel parcel) {
            // Delegates to the parcel constructor, which reads the base fields, then type,
            // distance, freetext and title.
            return new PelranorReport(parcel);
        }

        @Override
        public Object[] newArray(int size) {
            return new PelranorReport[size];
        }
    }

    public PelranorReport(@NonNull PelranorNotification pelranorNotification) {
        this.markerIcon = R.drawable.pin_overige;
        this.markerColor = R.color.report_type_other_incident;
        this.category = ReportType.INCIDENT;
        // The notification's name becomes the geohash that equals compares.
        setGeoHash(pelranorNotification.getName());
        setLocation(pelranorNotification.getLocation());
        // Bucketed to a multiple of 25: a distance of 137 gives 5 after dividing and rounding,
        // then 125 after multiplying.
        this.distance = (double) (Math.round(pelranorNotification.getDistance() / 25) * 25);
        this.type = pelranorNotification.getType();
        // Null freetext and title become empty strings, so hasFreetext and getDisplayName can call
        // length without a null check.
        String freetext = pelranorNotification.getFreetext();
        if (freetext == null) {
            freetext = "";
        }
        this.freetext = freetext;
        String title = pelranorNotification.getTitle();
        if (title == null) {
            title = "";
        }
        this.title = title;
    }

    public PelranorReport(@androidx.annotation.NonNull Parcel parcel) {
        // super(parcel) must run first, because writeToParcel wrote the base fields before this
        // class's own.
        super(parcel);
        markerIcon = R.drawable.pin_overige;
        markerColor = R.color.report_type_other_incident;
        category = ReportType.INCIDENT;
        // Each read is followed by a not-null check. A parcel holding null for type, distance,
        // freetext or title makes construction throw rather than leave a null in a NonNull field.
        PelranorTypeEnum type = AppUtils.Helpers.readNullableEnum(parcel, PelranorTypeEnum.class);
        Intrinsics.checkNotNullExpressionValue(type, "nl.roadalert.core.u…sterTypeEnum::class.java)");
        this.type = type;
        Double nullableDouble = AppUtils.Helpers.readNullableDouble(parcel);
        Intrinsics.checkNotNullExpressionValue(nullableDouble, "nl.roadalert.core.u…elUtil.readDouble(parcel)");
        distance = nullableDouble.doubleValue();
        String nullableString = AppUtils.Helpers.readNullableString(parcel);
        Intrinsics.checkNotNullExpressionValue(nullableString, "nl.roadalert.core.u…elUtil.readString(parcel)");
        freetext = nullableString;
        nullableString = AppUtils.Helpers.readNullableString(parcel);
        Intrinsics.checkNotNullExpressionValue(nullableString, "nl.roadalert.core.u…elUtil.readString(parcel)");
        title = nullableString;
    }

    /**
     * Parcelable looks up this public static CREATOR field; the constructor argument is ignored.
     */
    public static final PelranorReportCreator CREATOR = new PelranorReportCreator(null);
}
