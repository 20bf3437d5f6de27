/*
 * Models a stretch of road as an ordered list of LatLng points and derives cached geometry from
 * it: the start and end locations, a closed polygon with bounds, the summed length and the bearing
 * of the first leg. matchSegment and matchRoadSegment test a position against consecutive point
 * pairs and return the bearing of the first pair it lies near. Both the parcel constructor and
 * writeToParcel chain to BaseReport and then handle the geohash list followed by the points, so
 * the two must keep the same field order.
 */
package nl.talririx.fmcore.data.model.reports

import android.content.Context
import android.location.Location
import android.os.Parcel
import android.text.TextUtils
import app.geo.geohash.GeoHash
import app.state.AvgSpeedState
import app.config.contract.AppUtils.Helpers
import com.google.android.gms.maps.model.LatLng
import lib.geometry.polygon.Point
import lib.geometry.polygon.Polygon
import lib.geometry.polygon.Polygon.Bounds
import lib.geometry.polygon.Segment
import lu.rtl.newmedia.rtltrafic.R
import java.util.Arrays

abstract class BaseTrajectReport : BaseReport {

    var geoHashes : MutableList<GeoHash> = mutableListOf()
    /**
     * Ordered road points; null means no geometry. The derived properties below compute from it
     * only while their field is null and then keep the value, so replacing points afterwards does
     * not refresh values already computed.
     */
    var points: List<LatLng>? = null

    var currentLocation: Location? = null

    // Geohash (precision 5) of the start location, computed on first access
    override fun getReportType(): GeoHash? {
            // If super has no value or no start location exists yet, nothing is stored and the
            // check runs again on the next call.
            if (super.getReportType() == null && minLocation != null) {
                setReportType(GeoHash.encode(minLocation!!.latitude, minLocation!!.longitude, 5))
            }
            return super.getReportType()
        }


    /**
     * The location is always the first point of the stretch.
     */
    override fun getLocation(): Location? {
        return minLocation
    }

    override fun setLocation(location: Location?) {

    }

    /** Where the stretch starts and ends: its first and its last point. */
    fun getStartLocation(): Location? = minLocation

    fun getEndLocation(): Location? = maxLocation

    /**
     * Cached on first access from the first point; stays null and is retried while points is null
     * or empty.
     */
    var minLocation: Location? = null
        get() {
            if (field == null && points != null) {
                val min = points!!.firstOrNull()
                if (min != null) {
                    field = Helpers.toLocation(min)
                }
            }
            return field
        }
        private set

    /**
     * Mirrors minLocation using the last point, so with a single point both hold the same
     * coordinate.
     */
    var maxLocation: Location? = null
        get() {
            if (field == null && points != null) {
                val min = points!!.lastOrNull()
                if (min != null) {
                    field = Helpers.toLocation(min)
                }
            }
            return field
        }
        private set

    /**
     * Built once from points: each point widens the bounding box and joins the previous point by a
     * segment, then a closing segment joins the last point back to the first.
     */
    var polygon: Polygon? = null
        get() {
            if (field == null) {
                val _points = mutableListOf<Point>()
                val segments = mutableListOf<Segment>()
                var _bounds: Bounds? = null

                if (points != null) {
                    var first = true

                    for (coord in points!!) {
                        val p = Point(coord.latitude, coord.longitude)

                        if (first) {
                            first = false
                            _bounds = Bounds()

                            // The first point seeds all four bounds so later comparisons have a
                            // starting range.
                            _bounds.maxX = p.x
                            _bounds.minX = p.x
                            _bounds.maxY = p.y
                            _bounds.minY = p.y
                        } else if (_bounds != null) {
                            if (p.x > _bounds.maxX) {
                                _bounds.maxX = p.x
                            } else if (p.x < _bounds.minX) {
                                _bounds.minX = p.x
                            }

                            if (p.y > _bounds.maxY) {
                                _bounds.maxY = p.y
                            } else if (p.y < _bounds.minY) {
                                _bounds.minY = p.y
                            }
                        }

                        _points.add(p)

                        // Each point after the first adds one segment from its predecessor, so n
                        // points give n-1 road segments.
                        if (_points.size > 1) {
                            segments.add(Segment(_points[_points.size - 2], p))
                        }
                    }
                }

                // This check runs before anything is cached, so a null or short points list throws
                // on every access; callers must check the size first, as matchRoadSegment does.
                if (_points.size < 3) {
                    throw RuntimeException("Polygon must have at least 3 points")
                }

                // Example: 4 points give 3 road segments plus this closing segment, 4 in all.
                segments.add(Segment(_points[_points.size - 1], _points[0]))

                field = Polygon(segments, _bounds)
            }
            return field
        }
        private set

    var progress: Float? = null

    /**
     * Sum of Location.distanceBetween results in metres over consecutive pairs; null or
     * single-point input yields 0, which is cached like any other total.
     */
    var totalDistance: Float? = null
        get() {
            if (field == null) {
                var dist = 0f
                var lastPoint: LatLng? = null
                if (points != null) {
                    for (point in points!!) {
                        if (lastPoint != null) {
                            val results = FloatArray(3)
                            Location.distanceBetween(
                                (lastPoint.latitude),
                                (lastPoint.longitude),
                                (point.latitude),
                                (point.longitude),
                                results
                            )
                            dist += results[0]
                        }
                        lastPoint = point
                    }
                }
                // Assigning through the private setter stores the value in the backing field that
                // is returned below.
                totalDistance = dist
            }
            return field
        }
        private set

    /**
     * Holds the bearingBetween value of the first two points; stays null with fewer than two
     * points.
     */
    var initialDistance: Float? = null
        get() {
            if (field == null && points != null && points!!.size > 1) {
                initialDistance = Helpers.bearingBetween(points!![0], points!![1])
            }
            return field
        }
        private set


    override fun getSummary(context: Context): String {
        return context.getString(R.string.common_trajectcontrole)
    }

    /**
     * Walks consecutive point pairs in order and returns the bearing of the first pair whose
     * polyline lies within the margin of the location, or null if none does.
     */
    open fun matchSegment(location: Location, minDistance: Double): Float? {
        if (points == null || points!!.isEmpty()) {
            return null
        }

        val coord = Helpers.toLatLng(location)


        for (i in points!!.indices) {
            var distance = minDistance
            val p1 = points!![i]
            var p2: LatLng? = null

            // The last index has no successor, so p2 stays null and that pass matches nothing.
            if (points!!.size > i + 1) {
                p2 = points!![i + 1]
            }

            // The last segment of the active average speed check is matched with a wider margin
            if (isAvgSpeedCheck && p2 == points!!.lastOrNull() && this == AvgSpeedState.avgSpeedCheck) {
                distance = 50.0
            }

            if (p2 != null) {
                if (Helpers.isOnPolyline(
                        coord,
                        Arrays.asList(p1, p2),
                        distance
                    )
                ) {
                    return Helpers.bearingBetween(p1, p2)
                }
            }
        }

        return null
    }


    data class ProgressResult(
        @JvmField var hasResult: Boolean = false,
        @JvmField var hasRouteResult: Boolean = false,
        @JvmField var currentProgress: Float = 0f,
        @JvmField var remainingProgress: Float = 0f,
        @JvmField var maxProgress: Float = 0f,
        @JvmField var currentProgressForRoute: Float = 0f,
        @JvmField var remainingProgressForRoute: Float = 0f,
        @JvmField var maxProgressForRoute: Float = 0f,
        @JvmField var currentProgressMinutes: Float = 0f,
        @JvmField var remainingProgressMinutes: Float = 0f,
        @JvmField var maxProgressMinutes: Float = 0f,
        @JvmField var currentProgressMinutesForRoute: Float = 0f,
        @JvmField var remainingProgressMinutesForRoute: Float = 0f,
        @JvmField var maxProgressMinutesForRoute: Float = 0f
    )

    /**
     * Tolerance is 30, narrowed to 16 for an average speed check on the road named "A12"; returns
     * the bearing of the first road segment near the location.
     */
    fun matchRoadSegment(location: Location, currentRoad: String): Float? {
        if (points == null || points!!.isEmpty()) {
            return null
        }

        val point = Point(location.latitude, location.longitude)
        var accuracy = 30f
        if (isAvgSpeedCheck && currentRoad == "A12") {
            accuracy = 16f
        }

        /**
         * The size is checked before touching polygon because its getter throws for fewer than 3
         * points.
         */
        if (points != null && points!!.size >= 3) {
            if (polygon != null) {
                // The last segment only closes the polygon and is not part of the road.
                for (segment in polygon!!.segments.dropLast(1)) {
                    if (segment.isNear(point, accuracy)) {
                        return Helpers.bearingBetween(
                            LatLng(segment.start.latitude, segment.start.longitude),
                            LatLng(segment.end.latitude, segment.end.longitude)
                        )
                    }
                }
            }
        } else if (points != null && points!!.size == 2) {
            // Two points need no polygon: a single segment is tested directly, without a closing
            // edge.
            val a = Point(points!![0].latitude, points!![0].longitude)
            val b = Point(points!![1].latitude, points!![1].longitude)
            val segment = Segment(a, b)


            if (segment.isNear(point, accuracy)) {
                return Helpers.bearingBetween(
                    LatLng(segment.start.latitude, segment.start.longitude),
                    LatLng(segment.end.latitude, segment.end.longitude)
                )
            }
        }
        /**
         * A single point, or no segment near enough, gives null.
         */
        return null
    }

    constructor() {}

    /**
     * Reads in writeToParcel order after BaseReport's fields: a presence byte, a count and that
     * many geohashes, then the point count and two doubles per point.
     */
    constructor(`in`: Parcel) : super(`in`) {
        val readFromParcel = ArrayList<GeoHash?>()
        if (`in`.readByte().toInt() == 0x01) {
            val geoHashCount = `in`.readInt()
            for (i in 0 until geoHashCount) {
                readFromParcel.add(Helpers.readGeoHash(`in`))
            }
        }
        // Entries come from readGeoHash, which the writer pairs with writeNullableGeoHash.
        geoHashes = readFromParcel as MutableList<GeoHash>
        val size = `in`.readInt()
        // Both -1 (null) and 0 (empty) leave points null, so an empty list comes back as null.
        if (size > 0) {
            val result = DoubleArray(size * 2)
            `in`.readDoubleArray(result)
            points = Helpers.toLatLngList(result)
        }

    }

    fun parseGeoHashes(geohashes: String) {
        geoHashes = ArrayList()

        if (!TextUtils.isEmpty(geohashes)) {
            // Splits on commas and drops trailing empty entries, so "u1 , u2," yields the entries
            // "u1 " and " u2".
            val split = geohashes.split("\\,".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (i in split) {
                // Trims spaces and control characters, turning " u2" into "u2" before decoding.
                val entry = i.trim({ it <= ' ' })
                val geoHash = GeoHash.decode(entry)
                geoHashes.add(geoHash)
            }
        }
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        super.writeToParcel(parcel, flags)

        val geoHashList = this.geoHashes
        // The presence byte lets the reader skip the count when no list was written.
        parcel.writeByte((if (geoHashList == null) 0x00 else 0x01).toByte())
        if (geoHashList != null) {
            parcel.writeInt(geoHashList.size)
            for (geoHash in geoHashList) {
                Helpers.writeNullableGeoHash(parcel, geoHash)
            }
        }
        // -1 marks null points; the array follows only for a non-empty list, matching the reader's
        // size > 0 check.
        parcel.writeInt(if (points == null) -1 else points!!.size)

        if (points != null && points!!.isNotEmpty()) {
            parcel.writeDoubleArray(Helpers.toDoubleArray(points!!))
        }
    }
}
